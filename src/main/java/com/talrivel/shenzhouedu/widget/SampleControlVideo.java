/*
 * Wraps GSY's StandardGSYVideoPlayer with a course control overlay and a study-time counter. The
 * constructors inflate the overlay and wire its buttons to optional listeners. The start methods
 * record the address, title and purchase flag, reset the counter, set which controls show, hand
 * the address to GSY and restart the tick. The tick runs on the main looper and adds one second
 * only while GSY reports CURRENT_STATE_PLAYING. It reposts itself until destroyHandler clears the
 * handler, so destroyHandler must be called when the screen goes away or the tick keeps running.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talrivel.shenzhouedu.R;

/**
 * The course video player: GSY's standard player plus the course controls drawn over it — a
 * centre play button (before anything is resolved), "next lesson", "switch to audio", "ask the
 * teacher" and a speed button — and a study-time counter that ticks once a second while a video
 * plays and reports the seconds through {@link StuTimeNotify}.
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {

    /**
     * One tick per second, so totalTime counts whole seconds of playing; for example, 90 ticks in
     * the playing state report 90.
     */
    private static final int TICK_MS = 1000;

    private View centerPlay;
    private View speedBtn;
    private View changeAudioBtn;
    private View videoAnswerBtn;
    private View nextCourseBtn;

    private AudioClickListener audioClickListener;
    private OnClickNextCourseListener onClickNextCourseListener;
    private AnswerClickListener answerClickListener;
    private StuTimeNotify stuTimeNotify;
    private OnClickCenterPlayListener onClickCenterPlayListener;

    private String playUrl;
    private String playTitle;
    private boolean isBuy;
    /** Seconds the current video has been playing. */
    private int totalTime;
    /**
     * Created lazily on the main looper by startTimeCount and set back to null by destroyHandler;
     * null means the counter is stopped.
     */
    private Handler timeHandler;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Seconds spent paused, buffering or in any other state are not counted, but the tick
            // keeps rescheduling, so counting resumes when playback does.
            if (getCurrentState() == CURRENT_STATE_PLAYING) {
                totalTime++;
                if (stuTimeNotify != null) {
                    stuTimeNotify.stuTimeNotify(totalTime);
                }
            }
            // Reposting only while the handler exists is what lets destroyHandler end the loop:
            // after it nulls the field, a run already under way schedules no further tick.
            if (timeHandler != null) {
                timeHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    public SampleControlVideo(Context context) {
        super(context);
        initControls(context);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControls(context);
    }

    private void initControls(Context context) {
        // Inflated without attaching, then added with MATCH_PARENT so the overlay covers the whole
        // player; being added after GSY's own views, it is drawn above them.
        View controls = LayoutInflater.from(context).inflate(R.layout.c_sample_video_controls, this, false);
        addView(controls, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        centerPlay = controls.findViewById(R.id.c_video_center_play);
        speedBtn = controls.findViewById(R.id.c_video_speed);
        changeAudioBtn = controls.findViewById(R.id.c_video_change_audio);
        videoAnswerBtn = controls.findViewById(R.id.c_video_answer);
        nextCourseBtn = controls.findViewById(R.id.c_video_next);
        // The next-lesson button stays hidden until startSeekToPlay shows it.
        nextCourseBtn.setVisibility(GONE);
        centerPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCenterPlayListener != null) {
                    onClickCenterPlayListener.onCenterClick();
                }
            }
        });
        changeAudioBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioClickListener != null) {
                    // The listener receives the current playback position from GSY, the same kind
                    // of value startSeekToPlay accepts as positionMs.
                    audioClickListener.onClick(v, getCurrentPositionWhenPlaying());
                }
            }
        });
        videoAnswerBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answerClickListener != null) {
                    answerClickListener.onAnswerClick();
                }
            }
        });
        nextCourseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickNextCourseListener != null) {
                    onClickNextCourseListener.onClickNextCourse();
                }
            }
        });
    }

    /**
     * Plays a resolved address from the start; the course controls appear once something plays.
     */
    public void startPlay(String url, String title, boolean isBuy) {
        startSeekToPlay(url, title, isBuy, 0);
    }

    /**
     * Plays a resolved address from positionMs (back from the audio screen).
     */
    public void startSeekToPlay(String url, String title, boolean isBuy, int positionMs) {
        // isBuy is kept so rePlaySingleLoop can reuse it; the answer button shows only when it is
        // true.
        this.isBuy = isBuy;
        this.playUrl = url;
        this.playTitle = title;
        // Each new start resets the counter, so getTotalTime covers the current video only.
        totalTime = 0;
        centerPlay.setVisibility(GONE);
        changeAudioBtn.setVisibility(VISIBLE);
        videoAnswerBtn.setVisibility(isBuy ? VISIBLE : GONE);
        nextCourseBtn.setVisibility(VISIBLE);
        setUp(url, false, title);
        // Zero or a negative value means play from the beginning, so no seek is set.
        if (positionMs > 0) {
            setSeekOnStart(positionMs);
        }
        startPlayLogic();
        startTimeCount();
    }

    /**
     * A downloaded video, played from the start.
     */
    public void startLocalPlay(String url, String title) {
        // Unlike startSeekToPlay, this leaves the audio, answer and next-lesson buttons as they
        // were and does not change isBuy. The next-lesson button stays hidden unless an earlier
        // online play showed it.
        this.playUrl = url;
        this.playTitle = title;
        totalTime = 0;
        centerPlay.setVisibility(GONE);
        setUp(url, false, title);
        startPlayLogic();
        startTimeCount();
    }

    /**
     * Plays the current address again: resumes a paused video, or starts it over.
     */
    public void restartPlay() {
        // A paused video resumes at its position; otherwise the saved address is set up again from
        // the start. totalTime is not reset in either case.
        if (getCurrentState() == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (playUrl != null) {
            setUp(playUrl, false, playTitle);
            startPlayLogic();
        }
        // The counter is restarted even when playUrl is null and nothing plays; it simply adds
        // nothing until the state is playing.
        startTimeCount();
    }

    /**
     * The same video again from the start (no next lesson: not bought, or nothing chosen).
     */
    public void rePlaySingleLoop(String url, String title) {
        if (url == null) {
            return;
        }
        // Goes through startSeekToPlay with the last isBuy, so the controls and the counter reset
        // as for a fresh start.
        startSeekToPlay(url, title, isBuy, 0);
    }

    public void videoPause() {
        onVideoPause();
    }

    private void startTimeCount() {
        if (timeHandler == null) {
            timeHandler = new Handler(Looper.getMainLooper());
        }
        // Removing a pending tick first keeps a single tick in the queue; without it, repeated
        // starts would each post one and the count would rise by two or more per second.
        timeHandler.removeCallbacks(tick);
        timeHandler.postDelayed(tick, TICK_MS);
    }

    /**
     * Stops the study-time counter (the screen is going away).
     */
    public void destroyHandler() {
        if (timeHandler != null) {
            timeHandler.removeCallbacks(tick);
            timeHandler = null;
        }
    }

    /**
     * Seconds the current video has been playing.
     */
    public int getTotalTime() {
        return totalTime;
    }

    public View getCenterPlay() {
        return centerPlay;
    }

    /**
     * speedBtn gets no listener in this class; callers reach it only through this getter.
     */
    public View getSpeenBtn() {
        return speedBtn;
    }

    public View getChangeAudioBtn() {
        return changeAudioBtn;
    }

    public View getVideoAnswerBtn() {
        return videoAnswerBtn;
    }

    public void setAudioClickListener(AudioClickListener audioClickListener) {
        this.audioClickListener = audioClickListener;
    }

    public void setOnClickNextCourseListener(OnClickNextCourseListener onClickNextCourseListener) {
        this.onClickNextCourseListener = onClickNextCourseListener;
    }

    public void setOnAnswerClickListener(AnswerClickListener answerClickListener) {
        this.answerClickListener = answerClickListener;
    }

    public void setStuTimeNotify(StuTimeNotify stuTimeNotify) {
        this.stuTimeNotify = stuTimeNotify;
    }

    public void setOnClickCenterListener(OnClickCenterPlayListener onClickCenterPlayListener) {
        this.onClickCenterPlayListener = onClickCenterPlayListener;
    }

    public interface AnswerClickListener {
        void onAnswerClick();
    }

    public interface StuTimeNotify {
        void stuTimeNotify(int duration);
    }

    public interface OnClickNextCourseListener {
        void onClickNextCourse();
    }

    public interface AudioClickListener {
        void onClick(View v, int duration);
    }

    public interface OnClickCenterPlayListener {
        void onCenterClick();
    }
}
