/*
 * Checkout screen that prices an order, lets the user pick a coupon, an activity and a pay method,
 * then pays. It runs in one of two modes chosen by the IS_PAY_AGAIN extra. In the new-order mode,
 * initData builds an "id-type-1" shop string and asks the presenter for order data;
 * showDataSuccess then requests the price, and showRefreshPriceData fills in the totals. In the
 * re-pay mode, an existing order is fetched by number and showPayAgain fills in the totals. The
 * pay button either creates an order, which hands off to SureOrderActivity, or calls gotoPay,
 * whose answer showPayResult sends to WeChat, Alipay or straight to the success screen. The fields
 * price, balance, payType, shopData, orderNo, activityId and couponCode are shared by these
 * callbacks.
 */
package com.talrivel.shenzhouedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.SubmitChildOrderAdapter;
import com.talrivel.shenzhouedu.alipay.tools.AliPayTools;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.SubmitOrderContract;
import com.talrivel.shenzhouedu.entity.CreatOrderEntity;
import com.talrivel.shenzhouedu.entity.GoToPayEntity;
import com.talrivel.shenzhouedu.entity.MyOrderEntity;
import com.talrivel.shenzhouedu.entity.PayAgainEnity;
import com.talrivel.shenzhouedu.entity.PaySuccessEntity;
import com.talrivel.shenzhouedu.entity.QueryPayTypeEntity;
import com.talrivel.shenzhouedu.entity.RefreshPriceEntity;
import com.talrivel.shenzhouedu.entity.SubmitOrderEntity;
import com.talrivel.shenzhouedu.presenter.SubmitOrderPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.widget.RechargePop;
import com.talrivel.shenzhouedu.wxapi.WechatPay;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述:提交订单activity
 */

public class SubmitOrderActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity> implements SubmitOrderContract.View, RechargePop.OnRechargeItemClickLister, AliPayTools.OnRequestListener, WechatPay.WXPayResultCallBack {
    @BindView(R.id.order_toolbar)
    Toolbar orderToolbar;
    /**
     * Assigned only in getPresenter; initView and initData dereference it, so getPresenter must
     * have run before them.
     */
    private SubmitOrderPresenter submitOrderPresenter;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.commodity_name)
    TextView commodityName;
    @BindView(R.id.commodity_price)
    TextView commodityPrice;
    @BindView(R.id.has_coupon)
    TextView hasCoupon;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.commodity_price_1)
    TextView commodityPrice1;
    /**
     * Null until showDataSuccess stores the server list; the coupon row opens the picker only when
     * this is non-null and non-empty.
     */
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    private RechargePop rechargePop;
    /**
     * Request code for the coupon picker; onActivityResult accepts a coupon only when this code
     * comes back with result code 702.
     */
    private int REQUESTCODE = 701;

    /**
     * Request code for the activity picker; paired with result code 602 in onActivityResult.
     */
    private int ACREQUESTCODE = 601;
    @BindView(R.id.pay_account_ckb)
    CheckBox payAccountCkb;
    @BindView(R.id.pay_alipay_ckb)
    CheckBox payAlipayCkb;
    @BindView(R.id.pay_wechat_ckb)
    CheckBox payWechatCkb;
    @BindView(R.id.pay_account_recharge_btn)
    LinearLayout payAccountRechargeBtn;
    @BindView(R.id.commodity_price_2)
    TextView commodityPrice2;
    @BindView(R.id.pay_account_banlance)
    TextView payAccountBanlance;
    @BindView(R.id.activity_submit_order)
    LinearLayout activitySubmitOrder;
    @BindView(R.id.has_activity)
    TextView hasActivity;
    @BindView(R.id.commodity_price_3)
    TextView commodityPrice3;
    @BindView(R.id.pay_alipay_btn)
    LinearLayout payAlipayBtn;
    @BindView(R.id.pay_wechat_btn)
    LinearLayout payWechatBtn;
    @BindView(R.id.pay_coupon_btn)
    RelativeLayout payCouponBtn;
    @BindView(R.id.pay_activity_btn)
    RelativeLayout payActivityBtn;
    /**
     * Always realPrice plus freightPrice, e.g. 98.0 + 2.0 = 100.0; pay-now compares it with
     * balance to choose between paying and showing the recharge popup.
     */
    private double price;    //价格
    /**
     * Shop lines as "id-type-count"; a single line ending in "-1" for a new order, or comma-joined
     * lines rebuilt from the server in re-pay mode.
     */
    private String shopData;
    private int useNum;
    /**
     * Both flags only ever become true, in showPayType; while false, the price callbacks fall back
     * to preselecting the account checkbox.
     */
    private boolean canAlipay;
    private boolean canWechat;
    @BindView(R.id.single_rl)
    RelativeLayout singleRl;
    @BindView(R.id.again_pay_recyclerView)
    RecyclerView againPayRecyclerView;
    @BindView(R.id.submit_order_title)
    TextView submitOrderTitle;
    private boolean isPayAgain;
    /**
     * Set only by showPayAgain, so it holds a value only in re-pay mode, which is the only path
     * that passes it to gotoPay.
     */
    private String orderType;
    private int courseId;
    private String courseType;
    private int courseNum;
    private String orderNo;
    /**
     * Stays null until a coupon is picked, and is passed as null to the price and create-order
     * requests until then.
     */
    private String couponCode;
    private String payType;
    private int attendId;
    private String couponName;
    /**
     * Set just before a picker opens, so that onRestart on return skips the reset and reload;
     * cleared by showRefreshPriceData or by a result with no selection.
     */
    private boolean isToCoupon;
    private List<MyOrderEntity.EntityBean.OrderDetailsListBean> childOrderData;
    private double realPrice;
    private int examId;
    /**
     * A long that defaults to 0, so String.valueOf sends "0" while no activity is chosen; a picker
     * result without the extra stores -1.
     */
    private long activityId;
    private String orderName;
    private String activityName;
    private List<SubmitOrderEntity.EntityBean.ActivityBean> activityList;
    private boolean isToActivity;

    @Override
    protected View injectTarget() {
        // The presenter's loading and error states are drawn into this container.
        return findViewById(R.id.order_stateView);
    }

    @Override
    public SubmitOrderPresenter getPresenter() {
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // Binds the presenter to this view so that its callbacks below (showDataSuccess,
        // showRefreshPriceData and the rest) reach this activity.
        submitOrderPresenter.attachView(this, this);
        // The discount label and amount stay hidden until a price reply reports a discount above
        // zero.
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        tv1.setText("无优惠");
        rechargePop = new RechargePop(this);
        //注册充值项点击接口
        rechargePop.setOnRechargeItemClickLister(this);
        // Registration is needed for wechatPayEvent to receive the WeChat result message.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unRegisterSomething() {
        unRegisterSomething(this);
    }

    /**
     * Account balance as last reported by either showDataSuccess or showPayAgain; drives the
     * recharge button and the pay-now branch.
     */
    private double balance;
    private double freightPrice;
    private int memberId;
    private int questionId;

    @Override
    protected void initData() {
        isPayAgain = getIntent().getBooleanExtra(Constant.IS_PAY_AGAIN, false);
        // Pay types are requested in both modes. If a price reply arrives before showPayType,
        // canAlipay and canWechat are still false and the account box is preselected.
        submitOrderPresenter.queryPayTypeList();
        showLoadingView();
        if (isPayAgain) {
            singleRl.setVisibility(View.GONE);
            againPayRecyclerView.setVisibility(View.VISIBLE);
            submitOrderTitle.setText("重新支付订单");
            // A layout manager that refuses vertical scrolling, so the child-order list itself
            // never scrolls.
            againPayRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
            childOrderData = (List<MyOrderEntity.EntityBean.OrderDetailsListBean>) getIntent().getSerializableExtra(Constant.ORDER_CHILD_DATA_KEY);
            payCouponBtn.setVisibility(View.GONE);
            payActivityBtn.setVisibility(View.GONE);
            commodityName.setText(orderName);
            // The child orders passed in by the caller are shown as they are; the amounts come
            // from the server reply in showPayAgain.
            SubmitChildOrderAdapter submitChildOrderAdapter = new SubmitChildOrderAdapter(R.layout.item_submit_child_order, childOrderData);
            againPayRecyclerView.setAdapter(submitChildOrderAdapter);

            //请求重新支付的接口
            submitOrderPresenter.queryOrderData(null, orderNo);
        } else {
            singleRl.setVisibility(View.VISIBLE);
            againPayRecyclerView.setVisibility(View.GONE);
            // This local variable hides the orderType field, so the field stays unset in the
            // new-order mode.
            String orderType = getIntent().getStringExtra(Constant.ORDER_TYPE_KEY);
            shopData = handleData(orderType);
            //商品ID- 商品类型- 商品数量
            submitOrderPresenter.getOrderData(shopData);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When returning from another screen, such as RechargeActivity, the pay boxes are cleared
        // and the data reloaded so that a changed balance is picked up; returning from a picker
        // keeps the current choice.
        if (!isToCoupon && !isToActivity) {
            payAccountCkb.setChecked(false);
            payAlipayCkb.setChecked(false);
            payWechatCkb.setChecked(false);
            if (isPayAgain) submitOrderPresenter.queryOrderData(null, orderNo);
            else submitOrderPresenter.getOrderData(shopData);
        }
    }

    /**
     * 处理生成订单时的详细数据
     *
     * @param orderType
     * @return
     */
    private String handleData(String orderType) {
        // Builds one "id-type-1" line from the intent, e.g. course id 12 gives "12-" + orderType +
        // "-1". orderType must be non-null; an unmatched type returns "". The count is always 1
        // here.
        StringBuilder stringBuilder = new StringBuilder();
        //1.判断是什么情况的订单类型
        if (orderType.equals(Constant.ORDER_COURSE)) {
            courseId = getIntent().getIntExtra(Constant.COURSEID, -1);
            stringBuilder.append(courseId).append("-").append(orderType).append("-").append("1");
            courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
            courseNum = getIntent().getIntExtra(Constant.COURSE_NUM, -1);
            // These course extras default to -1 and are only forwarded, to SureOrderActivity and
            // PaySuccessActivity.
            useNum = getIntent().getIntExtra(Constant.USE_NUM, -1);
        } else if (orderType.equals(Constant.ORDER_EXAM)) {
            examId = getIntent().getIntExtra(Constant.EXAM_TRUE_ID, -1);
            stringBuilder.append(examId).append("-").append(orderType).append("-").append("1");
        } else if (orderType.equals(Constant.ORDER_MEMBER)) {
            memberId = getIntent().getIntExtra(Constant.MEMBER_ID_KEY, -1);
            stringBuilder.append(memberId).append("-").append(orderType).append("-").append("1");
        } else if (orderType.equals(Constant.ORDER_QA)) {
            questionId = getIntent().getIntExtra(Constant.QUESTIONID_KEY, -1);
            stringBuilder.append(questionId).append("-").append(orderType).append("-").append("1");
        } else if (orderType.equals(Constant.ORDER_ATTEND)) {
            attendId = getIntent().getIntExtra(Constant.QUESTIONID_KEY, -1);
            stringBuilder.append(attendId).append("-").append(orderType).append("-").append("1");
        }
        return stringBuilder.toString();
    }

    @Override
    public void showDataSuccess(SubmitOrderEntity submitOrderEntity) {
        //加载商品名字
        String shopName = submitOrderEntity.getEntity().getShopVoList().get(0).getShopName();
        commodityName.setText(shopName);
        //加载优惠券信息
        if (submitOrderEntity.getEntity().getCouponCodeList() != null) {
            couponCodeList = submitOrderEntity.getEntity().getCouponCodeList();
            if (couponCodeList.size() != 0) {
                hasCoupon.setText("有" + couponCodeList.size() + "张可用");
                hasCoupon.setTextColor(getResources().getColor(R.color.col_f40002));
            }
        }
        //加载活动信息
        if (submitOrderEntity.getEntity().getActivityList() != null) {
            activityList = submitOrderEntity.getEntity().getActivityList();
            if (activityList.size() != 0) {
                hasActivity.setText("选择优惠活动");
                hasActivity.setTextColor(getResources().getColor(R.color.col_3e83e5));
            }
        }
        //加载余额
        balance = submitOrderEntity.getEntity().getUserAccount().getBalance();
        //获得统一的交易价
        submitOrderPresenter.getCommodityPrice(shopData, String.valueOf(activityId), couponCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so a result meant for the other picker is never read as a coupon.
        // A matching result is expected to carry data.
        if (resultCode == 702 && requestCode == REQUESTCODE) {
            couponCode = data.getStringExtra(Constant.COUPON_CODE);
            couponName = data.getStringExtra(Constant.COUPON_NAME);
            hasCoupon.setText(couponName);
            // The coupon is priced together with the activity chosen so far.
            submitOrderPresenter.getCommodityPrice(shopData, String.valueOf(activityId), couponCode);
        }
        if (resultCode == 602 && requestCode == ACREQUESTCODE) {
            activityName = data.getStringExtra(Constant.ACTIVITY_NAME);
            hasActivity.setText(activityName);
            activityId = data.getLongExtra(Constant.ACTIVITY_ID, -1);
            // The activity and the coupon chosen so far are priced together, as createAppOrder
            // sends both ("0" = no activity, null = no coupon).
            submitOrderPresenter.getCommodityPrice(shopData, String.valueOf(activityId), couponCode);
        }
        // Backing out of a picker without choosing must not leave its flag set.
        if (resultCode != 702 && resultCode != 602) {
            isToCoupon = false;
            isToActivity = false;
        }
    }

    /**
     * ONLY_ACCOUNT is treated as a signal rather than a failure: it hides the Alipay and WeChat
     * rows and leaves only account payment. Any other error text is shown as a toast.
     */
    @Override
    public void showDataError(String error) {
        if (error.equals(Constant.ONLY_ACCOUNT)) {
            payAlipayBtn.setVisibility(View.GONE);
            payWechatBtn.setVisibility(View.GONE);
        } else {
            showShortToast(error);
        }
    }

    @Override
    public void applyResult() {

    }


    @Override
    public void setAdapter() {

    }

    @OnClick({R.id.order_back, R.id.pay_account_btn, R.id.pay_account_recharge_btn, R.id.pay_now_btn,
            R.id.pay_coupon_btn, R.id.pay_activity_btn, R.id.pay_alipay_btn, R.id.pay_wechat_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            // The three pay checkboxes are kept mutually exclusive by hand in these cases: each
            // button checks its own box and clears the other two.
            case R.id.pay_account_btn:
                payAccountCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                payAlipayCkb.setChecked(false);
                break;
            case R.id.pay_account_recharge_btn:
                rechargePop.showPopupWindow(line);
                break;
            // With price 100.0 and balance 80.0 and the account box checked, the recharge popup
            // opens; with balance 120.0 it pays from the account. If no box is checked, nothing
            // happens.
            case R.id.pay_now_btn:
                // Re-pay sends the existing orderNo to gotoPay. payType is stored first because
                // showPayResult branches on the field.
                if (isPayAgain) {
                    if (price > balance && payAccountCkb.isChecked()) {
                        rechargePop.showPopupWindow(line);
                    } else if (price <= balance && payAccountCkb.isChecked()) {
                        payType = Constant.ACCOUNT_TYPE;
                        submitOrderPresenter.gotoPay(shopData, null, orderNo, orderType, payType);
                    } else {
                        if (payWechatCkb.isChecked()) {
                            payType = Constant.WEIXIN_TYPE;
                            submitOrderPresenter.gotoPay(shopData, null, orderNo, orderType, payType);
                        } else if (payAlipayCkb.isChecked()) {
                            payType = Constant.ALIPAY_TYPE;
                            submitOrderPresenter.gotoPay(shopData, null, orderNo, orderType, payType);
                        }
                    }
                } else {
                    // A new order goes through createAppOrder with the chosen activity and coupon;
                    // its reply opens SureOrderActivity rather than paying here.
                    if (price > balance && payAccountCkb.isChecked()) {
                        rechargePop.showPopupWindow(line);
                    } else if (price <= balance && payAccountCkb.isChecked()) {
                        submitOrderPresenter.createAppOrder(Constant.ACCOUNT_TYPE, shopData, String.valueOf(activityId), couponCode);
                        payType = Constant.ACCOUNT_TYPE;
                    } else {
                        if (payWechatCkb.isChecked()) {
                            submitOrderPresenter.createAppOrder(Constant.WEIXIN_TYPE, shopData, String.valueOf(activityId), couponCode);
                            payType = Constant.WEIXIN_TYPE;
                        } else if (payAlipayCkb.isChecked()) {
                            submitOrderPresenter.createAppOrder(Constant.ALIPAY_TYPE, shopData, String.valueOf(activityId), couponCode);
                            payType = Constant.ALIPAY_TYPE;
                        }
                    }
                }
                break;
            case R.id.pay_coupon_btn:
                // The flag is set only when the picker really opens, so tapping with no coupons
                // does not disable the reload in onRestart.
                if (couponCodeList != null && couponCodeList.size() != 0) {
                    isToCoupon = true;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);
                    startActivityForResult(OrderCouponActivity.class, bundle, REQUESTCODE);
                }
                break;
            case R.id.pay_activity_btn:
                // Same guard as the coupon row, using the activity list and the activity request
                // code.
                if (activityList != null && activityList.size() != 0) {
                    isToActivity = true;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.ORDER_TO_ACTIVITY_DATA, (Serializable) activityList);
                    startActivityForResult(ACActivity.class, bundle, ACREQUESTCODE);
                }
                break;
            case R.id.pay_alipay_btn:
                payAlipayCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                payAccountCkb.setChecked(false);
                break;
            case R.id.pay_wechat_btn:
                payWechatCkb.setChecked(true);
                payAccountCkb.setChecked(false);
                payAlipayCkb.setChecked(false);
                break;
        }
    }

    /**
     * 获得商品的统一零售价成功
     *
     * @param refreshPriceEntity
     */
    @Override
    public void showRefreshPriceData(RefreshPriceEntity refreshPriceEntity) {
        // Total is real price plus freight, e.g. 98.0 + 2.0 = 100.0; the discount amount is only
        // displayed, not subtracted here.
        realPrice = refreshPriceEntity.getEntity().getPriceMap().getRealPrice();
        freightPrice = refreshPriceEntity.getEntity().getPriceMap().getFreightPrice();
        price = realPrice + freightPrice;
        if (refreshPriceEntity.getEntity().getPriceMap().getYhPrice() > 0) {
            tv2.setVisibility(View.VISIBLE);
            commodityPrice1.setVisibility(View.VISIBLE);
            tv1.setText("已优惠");
            commodityPrice1.setText(String.valueOf(refreshPriceEntity.getEntity().getPriceMap().getYhPrice()));
        } else {
            tv2.setVisibility(View.GONE);
            commodityPrice1.setVisibility(View.GONE);
            tv1.setText("无优惠");
        }
        commodityPrice.setText(String.valueOf(price));
        commodityPrice2.setText(String.valueOf(price));
        commodityPrice3.setText(String.valueOf(price));
        payAccountBanlance.setText(String.valueOf(balance));
        // When the balance is short, the recharge button is shown and Alipay is preselected if
        // offered, otherwise WeChat, otherwise the account. When the balance covers the total, the
        // account is preselected.
        if (price > balance) {
            payAccountRechargeBtn.setVisibility(View.VISIBLE);
            if (canAlipay && canWechat) {
                payAlipayCkb.setChecked(true);
            } else if (canAlipay && !canWechat) {
                payAlipayCkb.setChecked(true);
            } else if (!canAlipay && canWechat) {
                payWechatCkb.setChecked(true);
            } else {
                payAccountCkb.setChecked(true);
            }
        } else {
            payAccountRechargeBtn.setVisibility(View.GONE);
            payAccountCkb.setChecked(true);
        }
        // Clearing both flags here re-enables the reload in onRestart once a picker's choice has
        // been priced.
        isToCoupon = false;
        isToActivity = false;
    }

    @Override
    public void showCreatOrderData(CreatOrderEntity creatOrderEntity) {
        // The reply's order number becomes the key for the confirmation screen that finishes the
        // payment.
        orderNo = creatOrderEntity.getEntity().getOrder().getOrderNo();
        Log.i("zq", "初始化获取订单号" + orderNo);
        Bundle bundle1 = new Bundle();
        // The balance is passed as the displayed text, not as the balance field.
        bundle1.putString(Constant.ACCOUNT_BANLANCE, payAccountBanlance.getText().toString());
        bundle1.putString(Constant.ORDER_NUM_KEY, orderNo);
        bundle1.putString(Constant.SHOP_DATA, shopData);
        // This local hides the payType field. It is rebuilt from the checkboxes in the order
        // WeChat, account, Alipay, and stays "" if none is checked.
        String payType = "";
        if (payWechatCkb.isChecked() == true) {
            payType = Constant.WEIXIN_TYPE;
        } else if (payAccountCkb.isChecked() == true) {
            payType = Constant.ACCOUNT_TYPE;
        } else if (payAlipayCkb.isChecked() == true) {
            payType = Constant.ALIPAY_TYPE;
        }
        bundle1.putString(Constant.COURSE_TYPE_KEY, courseType);
        bundle1.putInt(Constant.COURSE_NUM, courseNum);
        bundle1.putInt(Constant.USE_NUM, useNum);
        bundle1.putString(Constant.PAY_TYPE, payType);
        bundle1.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_COMMON_TYPE);
        bundle1.putDouble(Constant.ORDER_PRICE_KEY, price);
        // finish removes this screen, so going back from the confirmation does not land on a stale
        // order.
        startActivity(SureOrderActivity.class, bundle1);
        finish();
    }

    @Override
    public void showPayAgain(PayAgainEnity payAgainEnity) {
        // All three values come from the server order, replacing whatever the intent supplied, so
        // that gotoPay matches the stored order.
        shopData = handlePayAgainData(payAgainEnity.getEntity().getOrder().getOrderDetailsList());
        orderNo = payAgainEnity.getEntity().getOrder().getOrderNo();
        orderType = payAgainEnity.getEntity().getOrder().getOrderType();
        balance = payAgainEnity.getEntity().getUserAccount().getBalance();
        payAccountBanlance.setText(String.valueOf(balance));
        // Uses the same rule as showRefreshPriceData: real price plus freight, compared with the
        // balance to choose the preselected pay method.
        price = payAgainEnity.getEntity().getOrder().getRealPrice() + payAgainEnity.getEntity().getOrder().getFreightPrice();
        if (price > balance) {
            payAccountRechargeBtn.setVisibility(View.VISIBLE);
            if (canAlipay && canWechat) {
                payAlipayCkb.setChecked(true);
            } else if (canAlipay && !canWechat) {
                payAlipayCkb.setChecked(true);
            } else if (!canAlipay && canWechat) {
                payWechatCkb.setChecked(true);
            } else {
                payAccountCkb.setChecked(true);
            }
        } else {
            payAccountRechargeBtn.setVisibility(View.GONE);
            payAccountCkb.setChecked(true);
        }
        if (payAgainEnity.getEntity().getOrder().getYhPrice() > 0) {
            tv2.setVisibility(View.VISIBLE);
            commodityPrice1.setVisibility(View.VISIBLE);
            tv1.setText("已优惠");
            commodityPrice1.setText(String.valueOf(payAgainEnity.getEntity().getOrder().getYhPrice()));
        } else {
            tv2.setVisibility(View.GONE);
            commodityPrice1.setVisibility(View.GONE);
            tv1.setText("无优惠");
        }
        commodityPrice.setText(String.valueOf(price));
        commodityPrice2.setText(String.valueOf(price));
        commodityPrice3.setText(String.valueOf(price));
        payAccountBanlance.setText(String.valueOf(balance));
    }

    /**
     * 处理订单的详细数据
     *
     * @param orderDetailsList
     * @return
     */
    private String handlePayAgainData(List<PayAgainEnity.EntityBean.OrderBean.OrderDetailsListBean> orderDetailsList) {
        StringBuilder sb1 = new StringBuilder();
        StringBuilder builder = new StringBuilder();
        for (PayAgainEnity.EntityBean.OrderBean.OrderDetailsListBean model : orderDetailsList) {
            // The per-item builder is emptied each pass so that lines do not accumulate.
            sb1.setLength(0);
            sb1.append(model.getShopId()).append("-").append(model.getShopType())
                    .append("-").append(model.getBuyNum());
            builder.append(sb1 + ",");
        }
        return builder.toString();
    }

    @Override
    public void showPaySuccess(PaySuccessEntity enity) {
        ToSuccessActivity();
    }

    /**
     * Reads the orderNo and payType fields, so both must be set before any success path calls
     * this; the screen then finishes.
     */
    private void ToSuccessActivity() {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        bundle.putString(Constant.PAY_TYPE, payType);
        //课程
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        //数量
        bundle.putInt(Constant.COURSE_NUM, courseNum);
        bundle.putInt(Constant.USE_NUM, useNum);
        //商品订类型
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_COMMON_TYPE);
        startActivity(PaySuccessActivity.class, bundle);
        finish();
    }

    @Override
    public void showPayType(QueryPayTypeEntity entity) {
        //1.获得支付的类型
        List<QueryPayTypeEntity.EntityBean> list = entity.getEntity();
        for (QueryPayTypeEntity.EntityBean model : list) {
            //支付宝支付方式
            if (model.getTypeKey().equals("ALIPAY")) {
                canAlipay = true;
                payAlipayBtn.setVisibility(View.VISIBLE);
            } else if (model.getTypeKey().equals("WEIXIN")) {
                canWechat = true;
                payWechatBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showPayResult(GoToPayEntity enity) {
        //判断选择的支持方式
        if (Constant.WEIXIN_TYPE.equals(payType)) {
            payType = Constant.WEIXIN_TYPE;
            // The branch follows the pay type the request was sent with. WeChat must be
            // initialised with the server's appid before doPay.
            GoToPayEntity.EntityBean.WeixinDataBean weixinData = enity.getEntity().getWeixinInfo().getWeixinData();
            //初始化微信支付
            WechatPay.init(SubmitOrderActivity.this, weixinData.getAppid());
            //执行微信支付
            WechatPay.getInstance().doPay(weixinData, this);
        } else if (Constant.ACCOUNT_TYPE.equals(payType)) {
            // Account payment needs no client-side step once the server accepts it, so the flow
            // goes straight to the success screen.
            payType = Constant.ACCOUNT_TYPE;
            ToSuccessActivity();
        } else if (Constant.ALIPAY_TYPE.equals(payType)) {
            payType = Constant.ALIPAY_TYPE;
            //执行支付请求
            AliPayTools.aliPay(SubmitOrderActivity.this, enity.getEntity().getOrderInfo(), this);
        }
    }

    /**
     * 充值项的点击回调接口
     *
     * @param rechargeValue
     */
    @Override
    public void onRechargeItemClick(double rechargeValue) {
        // The popup is closed before the recharge screen opens. On return, onRestart reloads the
        // order so that the new balance is shown.
        rechargePop.dismiss();
        Bundle bundle = new Bundle();
        bundle.putDouble(Constant.RECHARGE_PRICE, rechargeValue);
        startActivity(RechargeActivity.class, bundle);
    }

    /**
     * 支付宝支付成功的回调
     *
     * @param message
     */
    @Override
    public void onAlipaySuccess(String message) {
        // Alipay success goes to the same success screen as account and WeChat success.
        ToSuccessActivity();
    }

    /**
     * 支付宝支付失败的回调
     *
     * @param message
     */
    @Override
    public void onAlipayError(String message) {

    }

    @Override
    public int getLayoutId() {
        // The layout that supplies every view bound with @BindView above.
        return R.layout.activity_submit_order;
    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * Being sticky, the handler also receives the last Message posted before registration. It runs
     * on the main thread, so it may start an activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void wechatPayEvent(Message message) {
        // Only what == 121 leads to the success screen; any other value is read and ignored.
        if (message.what == 121) {
            //支付成功的返回显示
            ToSuccessActivity();
        } else {
            int type = message.what;
        }
    }

    /**
     * 微信支付成功回调
     */
    @Override
    public void onWechatPaySuccess() {
        // The three WeChat callbacks only log; navigation after WeChat payment happens only
        // through wechatPayEvent.
        Log.i("wechat","支付成功!---");
    }

    /**
     * 微信支付失败回调
     *
     * @param errorCode
     */
    @Override
    public void onWechatPayError(int errorCode) {
        Log.i("wechat","支付失败!---" + errorCode);
    }

    @Override
    public void onWechatPayCancel() {
        Log.i("wechat","支付取消!---");
    }
}
