/*
 * Connects ACActivity's views: the constructor assigns the RecyclerView field and attaches a click
 * listener to the back button that calls onViewClicked. unbind reverses this, nulling the field,
 * detaching the listener and clearing the target.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class ACActivity_ViewBinding<T extends ACActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so unbind can remove its listener.
   */
  private View view2131297647;

  @UiThread
  public ACActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.activityRecycler = Utils.findRequiredViewAsType(source, R.id.activity_recycler, "field 'activityRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.order_coupon_back, "method 'onViewClicked'");
    view2131297647 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick.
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityRecycler = null;

    view2131297647.setOnClickListener(null);
    view2131297647 = null;

    this.target = null;
  }
}
