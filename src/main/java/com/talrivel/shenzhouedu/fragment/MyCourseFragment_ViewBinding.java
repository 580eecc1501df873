/*
 * Finds the recycler and refresh layout by id in the source view and stores them in
 * MyCourseFragment's fields. unbind clears those fields and then its own target, so a second call
 * throws IllegalStateException. The quoted field names appear in the error raised when a required
 * view is missing or has the wrong type.
 */
package com.talrivel.shenzhouedu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shenzhouedu.R;

public class MyCourseFragment_ViewBinding<T extends MyCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mycourseRecycler = Utils.findRequiredViewAsType(source, R.id.mycourse_recycler, "field 'mycourseRecycler'", RecyclerView.class);
    target.mycourseRefresh = Utils.findRequiredViewAsType(source, R.id.mycourse_refresh, "field 'mycourseRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A target that is already null means unbind ran before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mycourseRecycler = null;
    target.mycourseRefresh = null;

    this.target = null;
  }
}
