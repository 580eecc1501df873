/*
 * Runs the account-recharge checkout: builds an order string from the chosen amount, asks the
 * presenter for prices and coupons, and creates the order. initData builds shopData and calls
 * getOrderData, and showDataSuccess then fills the price views and the coupon list. Picking a
 * coupon opens OrderCouponActivity; its result triggers getCommodityPrice, and
 * showRefreshPriceData shows the discounted price. Picking a new amount in the pop-up clears the
 * coupon and reloads. Pay-now calls createAppOrder, and showCreatOrderData passes the order to
 * SureOrderActivity and closes this screen.
 */
package com.talrivel.shenzhouedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.SubmitOrderContract;
import com.talrivel.shenzhouedu.entity.CreatOrderEntity;
import com.talrivel.shenzhouedu.entity.GoToPayEntity;
import com.talrivel.shenzhouedu.entity.PayAgainEnity;
import com.talrivel.shenzhouedu.entity.PaySuccessEntity;
import com.talrivel.shenzhouedu.entity.QueryPayTypeEntity;
import com.talrivel.shenzhouedu.entity.RefreshPriceEntity;
import com.talrivel.shenzhouedu.entity.SubmitOrderEntity;
import com.talrivel.shenzhouedu.presenter.SubmitOrderPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.widget.RechargePop;

import java.io.Serializable;
import java.util.List;

/**
 * 充值
 */

public class RechargeActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity> implements SubmitOrderContract.View, RechargePop.OnRechargeItemClickLister {

    @BindView(R.id.commodity_name)
    TextView commodityName;
    @BindView(R.id.commodity_price)
    TextView commodityPrice;
    @BindView(R.id.commodity_price_1)
    TextView commodityPrice1;
    @BindView(R.id.commodity_price_2)
    TextView commodityPrice2;
    @BindView(R.id.pay_alipay_ckb)
    CheckBox payAlipayCkb;
    @BindView(R.id.pay_wechat_ckb)
    CheckBox payWechatCkb;
    @BindView(R.id.commodity_price_3)
    TextView commodityPrice3;
    @BindView(R.id.has_coupon)
    TextView hasCoupon;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.pay_coupon_btn)
    RelativeLayout payCouponBtn;
    /**
     * Every method here uses this field, so it must have been assigned by getPresenter() before
     * they run.
     */
    private SubmitOrderPresenter submitOrderPresenter;
    private String shopData;
    private double price;
    /**
     * Filled by showDataSuccess; while it is null or empty the coupon button does nothing.
     */
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    /**
     * Request code for the coupon picker; onActivityResult only acts on this code paired with
     * result code 702.
     */
    private int REQUESTCODE = 701;  // 选择优惠券Activity
    /**
     * Stays null until a coupon is picked and is reset to null when the amount changes, so
     * createAppOrder gets null when no coupon applies.
     */
    private String couponCode;
    private String couponName;
    private RechargePop rechargePop;

    @Override
    public SubmitOrderPresenter getPresenter() {
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // The presenter needs the view attached before initData calls getOrderData.
        submitOrderPresenter.attachView(this, this);
        tv2.setVisibility(View.GONE);               // 已优惠:
        commodityPrice1.setVisibility(View.GONE);   // 已优惠的价格
        tv1.setText("无优惠");                        // 优惠信息
        rechargePop = new RechargePop(this);
        rechargePop.setOnRechargeItemClickLister(this);
        // Alipay starts selected so that pay-now always has a payment type; the two pay buttons
        // keep exactly one box checked.
        payAlipayCkb.setChecked(true);      // 默认设置为支付宝支付
    }

    @Override
    protected void initData() {
        // 拼接商品
        shopData = "0-ACCOUNT-" + getIntent().getDoubleExtra(Constant.RECHARGE_PRICE, 0);
        // The amount is a double, so an extra of 50 gives "0-ACCOUNT-50.0"; a missing extra
        // defaults to 0 and gives "0-ACCOUNT-0.0".
        submitOrderPresenter.getOrderData(shopData);
    }

    @Override
    public void showDataSuccess(SubmitOrderEntity entity) {
        // 商品订单的初始数据
        price = entity.getEntity().getShopVoList().get(0).getPrice();
        couponCodeList = entity.getEntity().getCouponCodeList();
        // Before a coupon, all four price views show the same base price.
        commodityPrice.setText(String.valueOf(price));
        commodityPrice1.setText(String.valueOf(price));
        commodityPrice2.setText(String.valueOf(price));
        commodityPrice3.setText(String.valueOf(price));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code must also match, so backing out of the picker leaves the coupon
        // unchanged. data is read without a null check.
        if (resultCode == 702 && requestCode == REQUESTCODE) {
            couponCode = data.getStringExtra(Constant.COUPON_CODE);
            couponName = data.getStringExtra(Constant.COUPON_NAME);
            // Prices are requested again with the chosen coupon and null as the middle argument;
            // the reply goes to showRefreshPriceData.
            submitOrderPresenter.getCommodityPrice(shopData, null, couponCode);
        }
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity entity) {
        // 使用优惠券之后的价格
        tv2.setVisibility(View.VISIBLE);               // 已优惠:
        commodityPrice1.setVisibility(View.VISIBLE);   // 已优惠的价格
        tv1.setText("已优惠: ");                        // 优惠信息
        // The discount amount comes from getYhPrice, and the payable total comes from
        // getRealPrice, shown in two places.
        commodityPrice1.setText(String.valueOf(entity.getEntity().getPriceMap().getYhPrice()));
        commodityPrice2.setText(String.valueOf(entity.getEntity().getPriceMap().getRealPrice()));
        commodityPrice3.setText(String.valueOf(entity.getEntity().getPriceMap().getRealPrice()));
        // couponName was stored in onActivityResult before the price request, so the label matches
        // the coupon that was priced.
        hasCoupon.setText(couponName);
    }

    @Override
    public void showCreatOrderData(CreatOrderEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, entity.getEntity().getOrder().getOrderNo());
        // 获得支付方式
        String payType = "";
        // WeChat wins if both boxes are somehow checked; if neither is, payType stays empty.
        if (payWechatCkb.isChecked()) {
            payType = Constant.WEIXIN_TYPE;
        } else if (payAlipayCkb.isChecked()) {
            payType = Constant.ALIPAY_TYPE;
        }
        bundle.putString(Constant.PAY_TYPE, payType);
        bundle.putString(Constant.SHOP_DATA, shopData);
        // The amount comes from the server's order, not from the locally shown price.
        bundle.putDouble(Constant.ORDER_PRICE_KEY, entity.getEntity().getOrder().getRealPrice());
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_ACCOUNT_TYPE);
        startActivity(SureOrderActivity.class, bundle);
        // Finishing here means going back from SureOrderActivity does not return to this checkout.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showPayResult(GoToPayEntity entity) {

    }

    @OnClick({R.id.recharge_change_price, R.id.order_back, R.id.pay_wechat_btn, R.id.pay_alipay_btn, R.id.pay_coupon_btn, R.id.pay_now_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;

            // 重新选择充值金额
            case R.id.recharge_change_price:
                rechargePop.showPopupWindow(line);
                break;

            case R.id.pay_wechat_btn:
                payWechatCkb.setChecked(true);
                payAlipayCkb.setChecked(false);
                break;

            case R.id.pay_alipay_btn:
                payAlipayCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                break;

            // 优惠券
            case R.id.pay_coupon_btn:
                // With no coupons there is nothing to pick, so the picker is not opened.
                if (couponCodeList == null || couponCodeList.size() == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The list is cast to Serializable at runtime to fit in the bundle.
                bundle.putSerializable(Constant.ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);
                startActivityForResult(OrderCouponActivity.class, bundle, REQUESTCODE);
                break;

            // 提交订单 生成订单
            case R.id.pay_now_btn:
                // These branches use the same priority as showCreatOrderData, so the order and the
                // bundle agree on the pay type.
                if (payWechatCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.WEIXIN_TYPE, shopData, "0", couponCode);
                } else if (payAlipayCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.ALIPAY_TYPE, shopData, "0", couponCode);
                }
                break;
        }
    }

    @Override
    public void showPaySuccess(PaySuccessEntity paySuccessEntity) {

    }

    @Override
    public void showPayAgain(PayAgainEnity payAgainEnity) {

    }

    @Override
    public void showPayType(QueryPayTypeEntity entity) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_stateView);
    }

    @Override
    public void onRechargeItemClick(double price) {
        // A coupon priced for the old amount no longer applies, so the coupon and its views are
        // reset before the new amount is loaded.
        rechargePop.dismiss();
        couponCode = null;
        tv2.setVisibility(View.GONE);               // 已优惠:
        commodityPrice1.setVisibility(View.GONE);   // 已优惠的价格
        tv1.setText("无优惠");                        // 优惠信息
        hasCoupon.setText("");
        // For example, picking 100 gives "0-ACCOUNT-100.0", and showDataSuccess then overwrites
        // all four price views.
        shopData = "0-ACCOUNT-" + price;
        submitOrderPresenter.getOrderData(shopData);
    }
}
