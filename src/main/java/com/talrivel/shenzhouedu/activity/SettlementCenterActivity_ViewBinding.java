/*
 * Connects SettlementCenterActivity's three view fields and its back button to views found in the
 * given root. It keeps the button so that unbind can remove its listener. unbind clears every
 * reference and refuses a second call.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shenzhouedu.R;

public class SettlementCenterActivity_ViewBinding<T extends SettlementCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so that unbind can detach its listener.
   */
  private View view2131297959;

  @UiThread
  public SettlementCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is absent or of the wrong type.
    target.totalCycle = Utils.findRequiredViewAsType(source, R.id.total_cycle, "field 'totalCycle'", TextView.class);
    target.settlemnentRecyclerView = Utils.findRequiredViewAsType(source, R.id.settlemnent_recyclerView, "field 'settlemnentRecyclerView'", RecyclerView.class);
    target.settlemnentRefresh = Utils.findRequiredViewAsType(source, R.id.settlemnent_refresh, "field 'settlemnentRefresh'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.settlement_cycle_back, "method 'onViewClicked'");
    view2131297959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls the handler that takes no arguments, because only one view leads to it.
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalCycle = null;
    target.settlemnentRecyclerView = null;
    target.settlemnentRefresh = null;

    // Detaches the listener before the reference is dropped, so the button stops calling the
    // activity.
    view2131297959.setOnClickListener(null);
    view2131297959 = null;

    this.target = null;
  }
}
