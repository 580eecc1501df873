/*
 * Connects SettlementAccountActivity's annotated fields and its click handler to views found in
 * the given root. The constructor fills five view fields and attaches one shared click listener to
 * the back and confirm buttons. Both buttons forward to onViewClicked, which tells them apart by
 * view id. The two button references are kept so that unbind can detach the listeners; unbind
 * works only once.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class SettlementAccountActivity_ViewBinding<T extends SettlementAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the confirm button so that unbind can remove its listener.
   */
  private View view2131297958;

  /**
   * Keeps the back button for the same reason.
   */
  private View view2131297963;

  @UiThread
  public SettlementAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.wechatAccountName = Utils.findRequiredViewAsType(source, R.id.wechat_account_name, "field 'wechatAccountName'", TextView.class);
    target.wechatWay = Utils.findRequiredViewAsType(source, R.id.wechat_way, "field 'wechatWay'", RelativeLayout.class);
    target.alipayAccountName = Utils.findRequiredViewAsType(source, R.id.alipay_account_name, "field 'alipayAccountName'", TextView.class);
    target.alipayWay = Utils.findRequiredViewAsType(source, R.id.alipay_way, "field 'alipayWay'", RelativeLayout.class);
    target.settlementPrice = Utils.findRequiredViewAsType(source, R.id.settlement_price, "field 'settlementPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settlement_result_back, "method 'onViewClicked'");
    view2131297963 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, which stops a
    // double tap from sending two settlement requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_conform, "method 'onViewClicked'");
    view2131297958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the last step clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wechatAccountName = null;
    target.wechatWay = null;
    target.alipayAccountName = null;
    target.alipayWay = null;
    target.settlementPrice = null;

    // Removes the listener before the reference is dropped, so the view no longer calls back into
    // the activity.
    view2131297963.setOnClickListener(null);
    view2131297963 = null;
    view2131297958.setOnClickListener(null);
    view2131297958 = null;

    this.target = null;
  }
}
