/*
 * Connects an AudioPlayActivity to the views in its inflated layout through ButterKnife's Unbinder
 * contract. The constructor looks up each required view in the source view and stores it in the
 * matching target field. For the twelve clickable controls it also keeps the view in a private
 * holder field and installs a debouncing listener that forwards to target.onViewClicked. unbind
 * reverses all of this: it nulls every target field, detaches the listener from each held view and
 * then drops the target, so it can succeed only once after construction.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;

/**
 * T is bounded by AudioPlayActivity so the constructor can write that class's view fields directly
 * and call its onViewClicked without a cast.
 */
public class AudioPlayActivity_ViewBinding<T extends AudioPlayActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind detects that it has
     * already run.
     */
    protected T target;

    /**
     * Each holder keeps one clickable view so unbind can remove its listener later; views that
     * only display data get no holder because nothing was attached to them.
     */
    private View view2131296461;
    private View view2131296454;
    private View view2131296453;
    private View view2131296457;
    private View view2131296459;
    private View view2131296480;
    private View view2131296477;
    private View view2131296456;
    private View view2131296724;
    private View view2131296725;
    private View view2131296741;
    private View view2131296455;

    /**
     * Must run on the main thread, since it touches views and sets listeners. If a required view
     * is missing from source, or has the wrong class, ButterKnife throws an IllegalStateException
     * that quotes the description string, so the layout and these fields must stay in step.
     */
    @UiThread
    public AudioPlayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for every clickable control, it holds the plain view just long enough to cast it
        // into the target field, save it in a holder and attach a listener.
        View view;
        // The description names both the field and onViewClicked, so a lookup failure says which
        // binding needed the view.
        view = Utils.findRequiredView(source, R.id.audio_play_title_back, "field 'audioPlayTitleBack' and method 'onViewClicked'");
        target.audioPlayTitleBack = Utils.castView(view, R.id.audio_play_title_back, "field 'audioPlayTitleBack'", ImageView.class);
        view2131296461 = view;
        // The anonymous listener captures the final target, so while it is installed the view
        // keeps the activity reachable. DebouncingOnClickListener drops further clicks until the
        // re-enable it posts to the main thread has run, so a fast double tap on back or play
        // fires only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every control passes itself to the same onViewClicked, so the activity must tell
                // them apart from the view it receives.
                target.onViewClicked(clicked);
            }
        });
        // Display-only views are found and cast in one step and are not held, since no listener
        // needs detaching.
        target.audioplayCourseName = Utils.findRequiredViewAsType(source, R.id.audioplay_courseName, "field 'audioplayCourseName'", TextView.class);
        target.audioplayCourseSimg = Utils.findRequiredViewAsType(source, R.id.audioplay_course_simg, "field 'audioplayCourseSimg'", SimpleDraweeView.class);
        target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_seekBar, "field 'audioSeekBar'", SeekBar.class);
        target.audioplayPlayingTime = Utils.findRequiredViewAsType(source, R.id.audioplay_playing_time, "field 'audioplayPlayingTime'", TextView.class);
        target.audioplayAllTime = Utils.findRequiredViewAsType(source, R.id.audioplay_all_time, "field 'audioplayAllTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.audio_play, "field 'audioPlay' and method 'onViewClicked'");
        target.audioPlay = Utils.castView(view, R.id.audio_play, "field 'audioPlay'", ImageView.class);
        view2131296454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_pause, "field 'audioPause' and method 'onViewClicked'");
        target.audioPause = Utils.castView(view, R.id.audio_pause, "field 'audioPause'", ImageView.class);
        view2131296453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_last, "field 'audioPlayLast' and method 'onViewClicked'");
        target.audioPlayLast = Utils.castView(view, R.id.audio_play_last, "field 'audioPlayLast'", ImageView.class);
        view2131296457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_next, "field 'audioPlayNext' and method 'onViewClicked'");
        target.audioPlayNext = Utils.castView(view, R.id.audio_play_next, "field 'audioPlayNext'", ImageView.class);
        view2131296459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.audioplay_single_loop, "field 'audioplaySingleLoop' and method 'onViewClicked'");
        target.audioplaySingleLoop = Utils.castView(view, R.id.audioplay_single_loop, "field 'audioplaySingleLoop'", ImageView.class);
        view2131296480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.audioplay_list_loop, "field 'audioplayListLoop' and method 'onViewClicked'");
        target.audioplayListLoop = Utils.castView(view, R.id.audioplay_list_loop, "field 'audioplayListLoop'", ImageView.class);
        view2131296477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_directory, "field 'audioPlayDirectory' and method 'onViewClicked'");
        target.audioPlayDirectory = Utils.castView(view, R.id.audio_play_directory, "field 'audioPlayDirectory'", ImageView.class);
        view2131296456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound as a plain View with no cast, so any view class in the layout satisfies it.
        target.courseDetailDirectoryLine = Utils.findRequiredView(source, R.id.course_detail_directory_line, "field 'courseDetailDirectoryLine'");
        view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt' and method 'onViewClicked'");
        // These three controls are RadioButtons, yet they are wired through plain click listeners
        // like the image buttons rather than through check-change callbacks.
        target.courseDetailDirectoryDownloadRbt = Utils.castView(view, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt'", RadioButton.class);
        view2131296724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt' and method 'onViewClicked'");
        target.courseDetailDirectoryFeedbackRbt = Utils.castView(view, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt'", RadioButton.class);
        view2131296725 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt' and method 'onViewClicked'");
        target.courseDetailDirectoryShareRbt = Utils.castView(view, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt'", RadioButton.class);
        view2131296741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_back_to_videoplay, "field 'audioPlayBackToVideoplay' and method 'onViewClicked'");
        // This control is a TextView rather than an ImageView, but its clicks go to the same
        // handler.
        target.audioPlayBackToVideoplay = Utils.castView(view, R.id.audio_play_back_to_videoplay, "field 'audioPlayBackToVideoplay'", TextView.class);
        view2131296455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This is the last lookup. An exception on any earlier one ends the constructor with the
        // target only partly filled and the later listeners never attached.
        target.line = Utils.findRequiredView(source, R.id.audio_play_line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target's fields drops the activity's references to these views, so they no
        // longer stay reachable through the activity.
        target.audioPlayTitleBack = null;
        target.audioplayCourseName = null;
        target.audioplayCourseSimg = null;
        target.audioSeekBar = null;
        target.audioplayPlayingTime = null;
        target.audioplayAllTime = null;
        target.audioPlay = null;
        target.audioPause = null;
        target.audioPlayLast = null;
        target.audioPlayNext = null;
        target.audioplaySingleLoop = null;
        target.audioplayListLoop = null;
        target.audioPlayDirectory = null;
        target.courseDetailDirectoryLine = null;
        target.courseDetailDirectoryDownloadRbt = null;
        target.courseDetailDirectoryFeedbackRbt = null;
        target.courseDetailDirectoryShareRbt = null;
        target.audioPlayBackToVideoplay = null;
        target.line = null;

        // Removing the listener breaks the view's link to the captured target, and clearing the
        // holder means this binding keeps no view either.
        view2131296461.setOnClickListener(null);
        view2131296461 = null;
        view2131296454.setOnClickListener(null);
        view2131296454 = null;
        view2131296453.setOnClickListener(null);
        view2131296453 = null;
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
        view2131296459.setOnClickListener(null);
        view2131296459 = null;
        view2131296480.setOnClickListener(null);
        view2131296480 = null;
        view2131296477.setOnClickListener(null);
        view2131296477 = null;
        view2131296456.setOnClickListener(null);
        view2131296456 = null;
        view2131296724.setOnClickListener(null);
        view2131296724 = null;
        view2131296725.setOnClickListener(null);
        view2131296725 = null;
        view2131296741.setOnClickListener(null);
        view2131296741 = null;
        view2131296455.setOnClickListener(null);
        view2131296455 = null;

        // Cleared last, which is what makes a repeated unbind fail the null check above.
        this.target = null;
    }
}
