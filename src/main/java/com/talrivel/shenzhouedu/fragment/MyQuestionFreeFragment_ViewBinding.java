/*
 * Finds the question recycler and refresh layout by id in the source view and stores them in
 * MyQuestionFreeFragment's fields. unbind clears those fields and then its own target, so a second
 * call throws IllegalStateException. The quoted field names appear in the error raised when a
 * required view is missing or has the wrong type.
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

public class MyQuestionFreeFragment_ViewBinding<T extends MyQuestionFreeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyQuestionFreeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.myQuestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_question_recyclerView, "field 'myQuestionRecyclerView'", RecyclerView.class);
    target.myQuestionRefresh = Utils.findRequiredViewAsType(source, R.id.my_question_refresh, "field 'myQuestionRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A target that is already null means unbind ran before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myQuestionRecyclerView = null;
    target.myQuestionRefresh = null;

    this.target = null;
  }
}
