/*
 * The constructor finds each view by id in the fragment's root and assigns it to the matching
 * field. The list and refresh fields come from class_hot_list and class_hot_refresh, so those ids
 * must stay in that layout. A missing view or one of the wrong class makes findRequiredViewAsType
 * throw. unbind nulls every field and the target, and a second unbind throws
 * IllegalStateException.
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

/**
 * Binds the five views of ClassMyFragment (the layout it shares with the hot tab).
 */
public class ClassMyFragment_ViewBinding<T extends ClassMyFragment> implements Unbinder {
    /**
     * Null after unbind, which lets unbind refuse to run twice.
     */
    protected T target;

    @UiThread
    public ClassMyFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.classHotNickName = Utils.findRequiredViewAsType(source, R.id.class_hot_nick_name, "field 'classHotNickName'", TextView.class);
        target.classHotGoBuy = Utils.findRequiredViewAsType(source, R.id.class_hot_go_buy, "field 'classHotGoBuy'", TextView.class);
        target.classHotEmptyLayout = Utils.findRequiredViewAsType(source, R.id.class_hot_empty_layout, "field 'classHotEmptyLayout'", LinearLayout.class);
        target.classMyListView = Utils.findRequiredViewAsType(source, R.id.class_hot_list, "field 'classMyListView'", RecyclerView.class);
        target.classMyRefresh = Utils.findRequiredViewAsType(source, R.id.class_hot_refresh, "field 'classMyRefresh'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.classHotNickName = null;
        target.classHotGoBuy = null;
        target.classHotEmptyLayout = null;
        target.classMyListView = null;
        target.classMyRefresh = null;

        this.target = null;
    }
}
