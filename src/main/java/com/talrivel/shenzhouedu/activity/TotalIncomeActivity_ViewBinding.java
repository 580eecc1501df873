/*
 * Connects TotalIncomeActivity to its layout. The constructor looks up each required view by id,
 * assigns the typed ones to the activity's fields, and gives the three clickable views debouncing
 * listeners that forward to onViewClicked. Those three views are also kept here so unbind can
 * detach their listeners. unbind nulls the fields, removes the listeners and drops the target, and
 * it throws if called again.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shenzhouedu.R;

public class TotalIncomeActivity_ViewBinding<T extends TotalIncomeActivity> implements Unbinder {
  /**
   * Non-null until unbind, and unbind uses it to refuse a repeated call.
   */
  protected T target;

  /**
   * These three view fields hold the click targets only so unbind can clear their listeners.
   */
  private View view2131296447;

  private View view2131297955;

  private View view2131297272;

  /**
   * findRequiredView throws when an id is missing, so every id listed must be present in the
   * source hierarchy.
   */
  @UiThread
  public TotalIncomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.totalIncomePrice = Utils.findRequiredViewAsType(source, R.id.total_income_price, "field 'totalIncomePrice'", TextView.class);
    target.totalOrderNum = Utils.findRequiredViewAsType(source, R.id.total_order_num, "field 'totalOrderNum'", TextView.class);
    target.cumulativeBillingCycle = Utils.findRequiredViewAsType(source, R.id.cumulative_billing_cycle, "field 'cumulativeBillingCycle'", TextView.class);
    View view;
    // The apply button is both a field and a click target, so the same lookup is cast to Button
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.apply_settlement_btn, "field 'applySettlementBtn' and method 'onViewClicked'");
    target.applySettlementBtn = Utils.castView(view, R.id.apply_settlement_btn, "field 'applySettlementBtn'", Button.class);
    view2131296447 = view;
    // Repeated taps in quick succession are dropped, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settlementDay = Utils.findRequiredViewAsType(source, R.id.settlement_day, "field 'settlementDay'", TextView.class);
    target.totalIncomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.total_income_recyclerView, "field 'totalIncomeRecyclerView'", RecyclerView.class);
    target.totalIncomeRefresh = Utils.findRequiredViewAsType(source, R.id.total_income_refresh, "field 'totalIncomeRefresh'", BGARefreshLayout.class);
    // The back and billing views only have handlers, so they are kept here and not on the
    // activity.
    view = Utils.findRequiredView(source, R.id.income_back, "method 'onViewClicked'");
    view2131297272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_blling_btn, "method 'onViewClicked'");
    view2131297955 = view;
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
    // The target is nulled at the end of unbind, so a second call is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalIncomePrice = null;
    target.totalOrderNum = null;
    target.cumulativeBillingCycle = null;
    target.applySettlementBtn = null;
    target.settlementDay = null;
    target.totalIncomeRecyclerView = null;
    target.totalIncomeRefresh = null;

    // Removing the listeners drops the views' references back to the activity.
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131297955.setOnClickListener(null);
    view2131297955 = null;

    this.target = null;
  }
}
