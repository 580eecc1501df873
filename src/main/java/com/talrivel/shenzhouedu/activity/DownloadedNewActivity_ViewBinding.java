/*
 * Connects DownloadedNewActivity to its layout: the constructor looks up each required view in
 * source, stores it in the activity's fields, and attaches click listeners that all forward to the
 * activity's single onViewClicked handler. The views that get listeners are also kept in the
 * private view fields so that unbind can detach those listeners later. The constructor must run
 * first, and unbind may run only once, because a second call throws.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class DownloadedNewActivity_ViewBinding<T extends DownloadedNewActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null at the end of unbind, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * Each private view field keeps a clicked view only so that unbind can clear its listener. All
     * five are set in the constructor and nulled in unbind.
     */
    private View view2131296882;

    private View view2131296414;

    private View view2131296901;

    private View view2131296885;

    private View view2131296919;

    @UiThread
    public DownloadedNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // source or the view has another type, so a layout mismatch fails here rather than as a
        // later null.
        target.downloadEdTitle = Utils.findRequiredViewAsType(source, R.id.download_ed_title, "field 'downloadEdTitle'", TextView.class);
        // The view is fetched untyped first so that the same reference both fills the typed field
        // and receives the listener.
        view = Utils.findRequiredView(source, R.id.download_ed_edit, "field 'downloadEdEdit' and method 'onViewClicked'");
        target.downloadEdEdit = Utils.castView(view, R.id.download_ed_edit, "field 'downloadEdEdit'", TextView.class);
        view2131296882 = view;
        // DebouncingOnClickListener shares one enabled flag across all such listeners, so a second
        // click on any bound view is ignored until the first click's posted reset has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.downloadedRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloaded_recyclerView, "field 'downloadedRecyclerView'", RecyclerView.class);
        target.cachingSpace = Utils.findRequiredViewAsType(source, R.id.caching_space, "field 'cachingSpace'", TextView.class);
        target.usableSpace = Utils.findRequiredViewAsType(source, R.id.usable_space, "field 'usableSpace'", TextView.class);
        view = Utils.findRequiredView(source, R.id.all_ckb, "field 'allCkb' and method 'onViewClicked'");
        target.allCkb = Utils.castView(view, R.id.all_ckb, "field 'allCkb'", CheckBox.class);
        view2131296414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.downloaded_del, "field 'downloadedDel' and method 'onViewClicked'");
        target.downloadedDel = Utils.castView(view, R.id.downloaded_del, "field 'downloadedDel'", Button.class);
        view2131296901 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No activity field is set for the back and more views; they reach the activity only as
        // the argument passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.download_ed_title_back, "method 'onViewClicked'");
        view2131296885 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.downloading_more, "method 'onViewClicked'");
        view2131296919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of this method, so a null here means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.downloadEdTitle = null;
        target.downloadEdEdit = null;
        target.downloadedRecyclerView = null;
        target.cachingSpace = null;
        target.usableSpace = null;
        target.allCkb = null;
        target.downloadedDel = null;

        // Listeners are removed before the references are dropped, because the anonymous listeners
        // capture target and would otherwise stay attached to the views.
        view2131296882.setOnClickListener(null);
        view2131296882 = null;
        view2131296414.setOnClickListener(null);
        view2131296414 = null;
        view2131296901.setOnClickListener(null);
        view2131296901 = null;
        view2131296885.setOnClickListener(null);
        view2131296885 = null;
        view2131296919.setOnClickListener(null);
        view2131296919 = null;

        this.target = null;
    }
}
