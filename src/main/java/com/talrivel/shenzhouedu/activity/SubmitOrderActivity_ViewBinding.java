/*
 * Binds the submit-order screen's views into the fields of a SubmitOrderActivity, and sends clicks
 * from eight views to that activity's single onViewClicked(View). The constructor looks up each
 * view under source by id and casts it to the field's declared type; the quoted description names
 * the field or method in the error raised if a view is missing or has the wrong type. The target
 * and the eight clickable views are held as state so that unbind can later clear the fields and
 * detach the listeners. Call unbind at most once after construction: a second call throws
 * IllegalStateException.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

/**
 * The type parameter lets a subclass of SubmitOrderActivity use this binding, since every
 * assignment goes through fields that T inherits.
 */
public class SubmitOrderActivity_ViewBinding<T extends SubmitOrderActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as meaning the bindings were
     * already cleared.
     */
    protected T target;
    /**
     * Each of the eight view fields keeps one clickable view so unbind can remove its listener.
     * Five of these views are also stored in target fields, but order_back, pay_account_btn and
     * pay_now_btn are held only here.
     */
    private View view2131297678;
    private View view2131297682;
    private View view2131297679;
    private View view2131297680;
    private View view2131297685;
    private View view2131297645;
    private View view2131297676;
    private View view2131297683;

    @UiThread
    public SubmitOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch reference reused for each view that gets a click listener, so the same instance
        // can go to the target field, the view field and setOnClickListener.
        View view;
        target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodityName'", TextView.class);
        target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodity_price, "field 'commodityPrice'", TextView.class);
        target.commodityPrice1 = Utils.findRequiredViewAsType(source, R.id.commodity_price_1, "field 'commodityPrice1'", TextView.class);
        target.commodityPrice2 = Utils.findRequiredViewAsType(source, R.id.commodity_price_2, "field 'commodityPrice2'", TextView.class);
        target.payAlipayCkb = Utils.findRequiredViewAsType(source, R.id.pay_alipay_ckb, "field 'payAlipayCkb'", CheckBox.class);
        target.payWechatCkb = Utils.findRequiredViewAsType(source, R.id.pay_wechat_ckb, "field 'payWechatCkb'", CheckBox.class);
        target.payAccountBanlance = Utils.findRequiredViewAsType(source, R.id.pay_account_banlance, "field 'payAccountBanlance'", TextView.class);
        target.payAccountCkb = Utils.findRequiredViewAsType(source, R.id.pay_account_ckb, "field 'payAccountCkb'", CheckBox.class);
        target.commodityPrice3 = Utils.findRequiredViewAsType(source, R.id.commodity_price_3, "field 'commodityPrice3'", TextView.class);
        target.activitySubmitOrder = Utils.findRequiredViewAsType(source, R.id.activity_submit_order, "field 'activitySubmitOrder'", LinearLayout.class);
        // Views that are both a field and a click source are found once as a plain View and then
        // cast, so the field and the listener share one instance and one error description.
        view = Utils.findRequiredView(source, R.id.pay_account_recharge_btn, "field 'payAccountRechargeBtn' and method 'onViewClicked'");
        target.payAccountRechargeBtn = Utils.castView(view, R.id.pay_account_recharge_btn, "field 'payAccountRechargeBtn'", LinearLayout.class);
        view2131297678 = view;
        // DebouncingOnClickListener drops a repeated click until the main thread has processed the
        // previous one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every handler passes the clicked view, so the target's single onViewClicked has
                // to tell the eight buttons apart by the view itself, for example by its id.
                target.onViewClicked(clickedView);
            }
        });
        target.hasCoupon = Utils.findRequiredViewAsType(source, R.id.has_coupon, "field 'hasCoupon'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.orderToolbar = Utils.findRequiredViewAsType(source, R.id.order_toolbar, "field 'orderToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.pay_coupon_btn, "field 'payCouponBtn' and method 'onViewClicked'");
        target.payCouponBtn = Utils.castView(view, R.id.pay_coupon_btn, "field 'payCouponBtn'", RelativeLayout.class);
        view2131297682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.hasActivity = Utils.findRequiredViewAsType(source, R.id.has_activity, "field 'hasActivity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pay_activity_btn, "field 'payActivityBtn' and method 'onViewClicked'");
        target.payActivityBtn = Utils.castView(view, R.id.pay_activity_btn, "field 'payActivityBtn'", RelativeLayout.class);
        view2131297679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.againPayRecyclerView = Utils.findRequiredViewAsType(source, R.id.again_pay_recyclerView, "field 'againPayRecyclerView'", RecyclerView.class);
        target.singleRl = Utils.findRequiredViewAsType(source, R.id.single_rl, "field 'singleRl'", RelativeLayout.class);
        target.submitOrderTitle = Utils.findRequiredViewAsType(source, R.id.submit_order_title, "field 'submitOrderTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pay_alipay_btn, "field 'payAlipayBtn' and method 'onViewClicked'");
        target.payAlipayBtn = Utils.castView(view, R.id.pay_alipay_btn, "field 'payAlipayBtn'", LinearLayout.class);
        view2131297680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_wechat_btn, "field 'payWechatBtn' and method 'onViewClicked'");
        target.payWechatBtn = Utils.castView(view, R.id.pay_wechat_btn, "field 'payWechatBtn'", LinearLayout.class);
        view2131297685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound only for its click; the target has no field for this view, so it is reachable only
        // through view2131297645.
        view = Utils.findRequiredView(source, R.id.order_back, "method 'onViewClicked'");
        view2131297645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_account_btn, "method 'onViewClicked'");
        view2131297676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_now_btn, "method 'onViewClicked'");
        view2131297683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Reading this.target into a local and checking it first makes a repeated unbind fail
        // before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields stops the activity from holding the view hierarchy after
        // unbinding.
        target.commodityName = null;
        target.commodityPrice = null;
        target.commodityPrice1 = null;
        target.commodityPrice2 = null;
        target.payAlipayCkb = null;
        target.payWechatCkb = null;
        target.payAccountBanlance = null;
        target.payAccountCkb = null;
        target.commodityPrice3 = null;
        target.activitySubmitOrder = null;
        target.payAccountRechargeBtn = null;
        target.hasCoupon = null;
        target.tv2 = null;
        target.tv1 = null;
        target.line = null;
        target.orderToolbar = null;
        target.payCouponBtn = null;
        target.hasActivity = null;
        target.payActivityBtn = null;
        target.againPayRecyclerView = null;
        target.singleRl = null;
        target.submitOrderTitle = null;
        target.payAlipayBtn = null;
        target.payWechatBtn = null;

        // The listeners must be removed before the references are dropped: each anonymous listener
        // captures target, so a view that still held one would keep the activity reachable.
        view2131297678.setOnClickListener(null);
        view2131297678 = null;
        view2131297682.setOnClickListener(null);
        view2131297682 = null;
        view2131297679.setOnClickListener(null);
        view2131297679 = null;
        view2131297680.setOnClickListener(null);
        view2131297680 = null;
        view2131297685.setOnClickListener(null);
        view2131297685 = null;
        view2131297645.setOnClickListener(null);
        view2131297645 = null;
        view2131297676.setOnClickListener(null);
        view2131297676 = null;
        view2131297683.setOnClickListener(null);
        view2131297683 = null;

        // Cleared last, so a later unbind call hits the null check above.
        this.target = null;
    }
}
