package com.talrivel.shenzhouedu.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shenzhouedu.R;

/**
 * Binds the list and refresh layout of ClassAllListFragment. Each lookup fails at once if the id
 * is absent or the view has a different type.
 */
public class ClassAllListFragment_ViewBinding<T extends ClassAllListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ClassAllListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.classAllListView = Utils.findRequiredViewAsType(source, R.id.class_all_list, "field 'classAllListView'", RecyclerView.class);
        target.classAllRefresh = Utils.findRequiredViewAsType(source, R.id.class_all_refresh, "field 'classAllRefresh'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.classAllListView = null;
        target.classAllRefresh = null;

        // Releases the fragment so the binding no longer references it.
        this.target = null;
    }
}
