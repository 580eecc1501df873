/*
 * Connects AllReplyActivity's views: the constructor assigns the RecyclerView and refresh layout
 * fields and attaches a click listener to the back button that calls onViewClicked. The button is
 * kept in a field so unbind can detach its listener. unbind nulls both fields, removes the
 * listener and clears the target, and a repeated call throws.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shenzhouedu.R;

public class AllReplyActivity_ViewBinding<T extends AllReplyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can reach the back button again.
   */
  private View view2131296419;

  @UiThread
  public AllReplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.allReplyRecylcerView = Utils.findRequiredViewAsType(source, R.id.all_reply_recylcerView, "field 'allReplyRecylcerView'", RecyclerView.class);
    target.allReplyRefresh = Utils.findRequiredViewAsType(source, R.id.all_reply_refresh, "field 'allReplyRefresh'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.all_reply_back, "method 'onViewClicked'");
    view2131296419 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.allReplyRecylcerView = null;
    target.allReplyRefresh = null;

    // Removing the listener stops the view from calling the activity after unbind.
    view2131296419.setOnClickListener(null);
    view2131296419 = null;

    this.target = null;
  }
}
