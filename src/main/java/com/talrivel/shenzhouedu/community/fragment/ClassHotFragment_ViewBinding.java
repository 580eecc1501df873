/*
 * Binds the hot-topic fragment's views onto its fields and later clears them. The constructor
 * finds the nickname text, the buy text, the empty layout, the list and the refresh layout by id
 * in `source`. `unbind` sets all five fields to null and refuses a second call.
 */
package com.talrivel.shenzhouedu.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shenzhouedu.R;

public class ClassHotFragment_ViewBinding<T extends ClassHotFragment> implements Unbinder {
    /**
     * Holds the fragment being bound. Null means the bindings have already been cleared.
     */
    protected T target;

    @UiThread
    public ClassHotFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is absent from
        // `source` or the view has another type. A layout missing one of these views therefore
        // fails here, at bind time.
        target.classHotNickName = Utils.findRequiredViewAsType(source, R.id.class_hot_nick_name, "field 'classHotNickName'", TextView.class);
        target.classHotGoBuy = Utils.findRequiredViewAsType(source, R.id.class_hot_go_buy, "field 'classHotGoBuy'", TextView.class);
        target.classHotEmptyLayout = Utils.findRequiredViewAsType(source, R.id.class_hot_empty_layout, "field 'classHotEmptyLayout'", LinearLayout.class);
        target.classHotListView = Utils.findRequiredViewAsType(source, R.id.class_hot_list, "field 'classHotListView'", RecyclerView.class);
        target.classHotRefresh = Utils.findRequiredViewAsType(source, R.id.class_hot_refresh, "field 'classHotRefresh'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated `unbind` throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.classHotNickName = null;
        target.classHotGoBuy = null;
        target.classHotEmptyLayout = null;
        target.classHotListView = null;
        target.classHotRefresh = null;

        // Dropping the reference frees the fragment and arms the guard above for any later call.
        this.target = null;
    }
}
