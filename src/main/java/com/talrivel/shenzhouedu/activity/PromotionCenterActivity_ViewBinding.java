/*
 * Wires a PromotionCenterActivity to its layout: the constructor finds each required view under
 * source, stores it in the activity's fields, and gives four clickable views a debouncing listener
 * that passes the clicked view to onViewClicked. Those four views are also kept in private fields
 * so that unbind can later detach their listeners. unbind is meant to run once after construction:
 * it nulls the activity's view fields, clears the listeners and then the target, so a second call
 * throws.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shenzhouedu.R;

public class PromotionCenterActivity_ViewBinding<T extends PromotionCenterActivity> implements Unbinder {
  /**
   * Activity that owns the bound fields; it is set to null at the end of unbind, and that is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these is set in the constructor to a view that gets a click listener, and it is used
   * only by unbind to detach that listener.
   */
  private View view2131297285;

  private View view2131298161;

  private View view2131297720;

  private View view2131297727;

  @UiThread
  public PromotionCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so the layout must contain all of these ids: a missing id or a
    // view of another type makes the helper fail here.
    target.totalIncome = Utils.findRequiredViewAsType(source, R.id.total_income, "field 'totalIncome'", TextView.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", ImageView.class);
    target.clientNum = Utils.findRequiredViewAsType(source, R.id.client_num, "field 'clientNum'", TextView.class);
    target.popularizeOrder = Utils.findRequiredViewAsType(source, R.id.popularize_order, "field 'popularizeOrder'", TextView.class);
    target.popularizeUser = Utils.findRequiredViewAsType(source, R.id.popularize_user, "field 'popularizeUser'", TextView.class);
    target.popularizeRecyclerView = Utils.findRequiredViewAsType(source, R.id.popularize_recyclerView, "field 'popularizeRecyclerView'", RecyclerView.class);
    target.popularizeRefresh = Utils.findRequiredViewAsType(source, R.id.popularize_refresh, "field 'popularizeRefresh'", BGARefreshLayout.class);
    // This view is both a field and a click source, so it is found once as a plain View and cast
    // for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.invite_friends_btn, "field 'inviteBtn' and method 'onViewClicked'");
    target.inviteBtn = Utils.castView(view, R.id.invite_friends_btn, "field 'inviteBtn'", LinearLayout.class);
    view2131297285 = view;
    // The debouncing listener ignores a click that comes too soon after the previous one. Every
    // listener here passes the clicked view so that the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, income and user buttons have no field; they are kept only so unbind can reach
    // them.
    view = Utils.findRequiredView(source, R.id.popularize_back, "method 'onViewClicked'");
    view2131297720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_income_btn, "method 'onViewClicked'");
    view2131298161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popularize_user_btn, "method 'onViewClicked'");
    view2131297727 = view;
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
    // The target is cleared at the end, so a second unbind throws here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalIncome = null;
    target.redPoint = null;
    target.clientNum = null;
    target.popularizeOrder = null;
    target.popularizeUser = null;
    target.popularizeRecyclerView = null;
    target.popularizeRefresh = null;
    target.inviteBtn = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that reach back to the activity.
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131297720.setOnClickListener(null);
    view2131297720 = null;
    view2131298161.setOnClickListener(null);
    view2131298161 = null;
    view2131297727.setOnClickListener(null);
    view2131297727 = null;

    this.target = null;
  }
}
