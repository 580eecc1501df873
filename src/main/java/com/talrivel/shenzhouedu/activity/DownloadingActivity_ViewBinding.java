/*
 * Binds DownloadingActivity's six view fields from the layout and sends clicks on the edit button,
 * the select-all box, the delete button and the back view to its onViewClicked. Views with
 * listeners are also held in the private view fields so that unbind can remove the listeners.
 * unbind clears the activity fields, the listeners and target, and throws if it is called again.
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

public class DownloadingActivity_ViewBinding<T extends DownloadingActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * The four private view fields exist only so that unbind can detach their listeners.
     */
    private View view2131296916;

    private View view2131296913;

    private View view2131296915;

    private View view2131297601;

    @UiThread
    public DownloadingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes this throw an exception that names the
        // field.
        target.downloadingRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloading_recyclerView, "field 'downloadingRecyclerView'", RecyclerView.class);
        target.cachingSpace = Utils.findRequiredViewAsType(source, R.id.caching_space, "field 'cachingSpace'", TextView.class);
        target.usableSpace = Utils.findRequiredViewAsType(source, R.id.usable_space, "field 'usableSpace'", TextView.class);
        view = Utils.findRequiredView(source, R.id.downloading_edit_btn, "field 'downloadingEditBtn' and method 'onViewClicked'");
        target.downloadingEditBtn = Utils.castView(view, R.id.downloading_edit_btn, "field 'downloadingEditBtn'", TextView.class);
        view2131296916 = view;
        // The debouncing listener ignores a second click on any bound view until the first click's
        // posted reset has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.downloading_all_ckb, "field 'downloadingAllCkb' and method 'onViewClicked'");
        target.downloadingAllCkb = Utils.castView(view, R.id.downloading_all_ckb, "field 'downloadingAllCkb'", CheckBox.class);
        view2131296913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.downloading_del, "field 'downloadingDel' and method 'onViewClicked'");
        target.downloadingDel = Utils.castView(view, R.id.downloading_del, "field 'downloadingDel'", Button.class);
        view2131296915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view gets a listener but no activity field, and onViewClicked tells it apart by
        // its id.
        view = Utils.findRequiredView(source, R.id.my_coupon_back, "method 'onViewClicked'");
        view2131297601 = view;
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
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.downloadingRecyclerView = null;
        target.cachingSpace = null;
        target.usableSpace = null;
        target.downloadingEditBtn = null;
        target.downloadingAllCkb = null;
        target.downloadingDel = null;

        // Listeners are cleared before the references are dropped, because each listener holds
        // target.
        view2131296916.setOnClickListener(null);
        view2131296916 = null;
        view2131296913.setOnClickListener(null);
        view2131296913 = null;
        view2131296915.setOnClickListener(null);
        view2131296915 = null;
        view2131297601.setOnClickListener(null);
        view2131297601 = null;

        this.target = null;
    }
}
