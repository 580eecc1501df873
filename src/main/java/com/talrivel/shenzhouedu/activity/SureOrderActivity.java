/*
 * Confirms an order or an account top-up before payment: it reads the order number, price, pay
 * type and order kind from the launching Intent, shows them, and on the pay button asks
 * SureOrderPresenter to create the payment. The presenter answers through showPayResult, which
 * starts WeChat or Alipay payment or, for account payment, goes straight to the success page;
 * showDataSuccess also leads there. Every success route ends in ToPaySuccessActivity, which
 * forwards the order details and closes this screen. Back presses open one of two exit popups,
 * whose listeners either close the screen or repeat the same gotoPay call.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.alipay.tools.AliPayTools;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.SureOrderContract;
import com.talrivel.shenzhouedu.entity.GoToPayEntity;
import com.talrivel.shenzhouedu.entity.PaySuccessEntity;
import com.talrivel.shenzhouedu.presenter.SureOrderPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.widget.ExitOrderPop;
import com.talrivel.shenzhouedu.widget.ExitRechargePop;
import com.talrivel.shenzhouedu.wxapi.WechatPay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SureOrderActivity extends BaseActivity<SureOrderPresenter, PaySuccessEntity>
        implements SureOrderContract.View, ExitOrderPop.OnOrderExitClickListener, AliPayTools.OnRequestListener,
        WechatPay.WXPayResultCallBack,ExitRechargePop.OnRechargeExitClickListener {


    @BindView(R.id.sure_order_num)
    TextView sureOrderNum;
    @BindView(R.id.sure_order_price)
    TextView sureOrderPrice;
    @BindView(R.id.sure_account_price)
    TextView sureAccountPrice;
    @BindView(R.id.sure_still_price)
    TextView sureStillPrice;
    @BindView(R.id.sure_account_layout)
    LinearLayout sureAccountLayout;
    @BindView(R.id.pay_type_tv)
    TextView payTypeTv;
    /**
     * Compared with Constant.ORDER_COMMON_TYPE and Constant.ORDER_ACCOUNT_TYPE; any other value
     * leaves the views unfilled and makes the pay and back actions do nothing.
     */
    private String orderType;
    private String orderNo;
    private double realPrice;
    private String shopData;
    /**
     * Compared with the WeChat, account and Alipay constants both to label the screen and, in
     * showPayResult, to choose how the payment is carried out.
     */
    private String payType;
    private SureOrderPresenter sureOrderPresenter;
    private ExitOrderPop exitOrderPop;
    private ExitRechargePop exitRechargePop;
    private String orderInfo;
    private GoToPayEntity.EntityBean.WeixinDataBean wechatInfo;
    private String courseType;
    /**
     * Only set for a common order, where a missing extra gives -1; for a top-up they keep the
     * default 0 and courseType stays null, yet all are still forwarded to PaySuccessActivity.
     */
    private int courseNum, useNum;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_pay_now);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_order;
    }

    @Override
    public SureOrderPresenter getPresenter() {
        // Kept in a field because initData calls attachView on it, so this must have run before
        // initData.
        sureOrderPresenter = new SureOrderPresenter(this);
        return sureOrderPresenter;
    }

    @Override
    protected void initData() {
        //设置状态栏与背景色一致
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        sureOrderPresenter.attachView(this, this);
        exitOrderPop = new ExitOrderPop(this);
        exitOrderPop.setOnExamExitClickListener(this);

        exitRechargePop = new ExitRechargePop(this);
        exitRechargePop.setOnExamExitClickListener(this);
        // Registered as a sticky subscriber, so a WeChat result Message posted before this point
        // is still delivered to wechatPayEvent.
        EventBus.getDefault().register(this);

        payType = getIntent().getStringExtra(Constant.PAY_TYPE);
        // Any other pay type leaves payTypeTv with its layout text.
        if (payType.equals(Constant.WEIXIN_TYPE)) {
            payTypeTv.setText(getString(R.string.pay_wechat));
        } else if (payType.equals(Constant.ACCOUNT_TYPE)) {
            payTypeTv.setText(getString(R.string.pay_account_way));
        } else if (payType.equals(Constant.ALIPAY_TYPE)) {
            payTypeTv.setText(getString(R.string.pay_alipay));
        }
        orderType = getIntent().getStringExtra(Constant.ORDER_TYPE_KEY);
        if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {
            commonOrderEvent();
        } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {
            accountOrderEvent();
        }
    }

    /**
     * 账户充值事件
     */
    private void accountOrderEvent() {
        // A top-up has no balance row, so the account layout is hidden and the remaining amount
        // equals the price.
        sureAccountLayout.setVisibility(View.GONE);
        shopData = getIntent().getStringExtra(Constant.SHOP_DATA);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        // A missing price extra yields -1, shown as "-1.0"; String.valueOf prints 100 as "100.0"
        // and 99.5 as "99.5".
        realPrice = getIntent().getDoubleExtra(Constant.ORDER_PRICE_KEY, -1);

        sureOrderNum.setText(orderNo);
        sureOrderPrice.setText(String.valueOf(realPrice));
        sureStillPrice.setText(String.valueOf(realPrice));
    }

    /**
     * 普通订单事件
     */
    private void commonOrderEvent() {
        // The balance arrives as a String and is only displayed; it is not subtracted, so
        // sureStillPrice still shows the full realPrice.
        String accountBalance = getIntent().getStringExtra(Constant.ACCOUNT_BANLANCE);
        sureAccountPrice.setText(accountBalance);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        realPrice = getIntent().getDoubleExtra(Constant.ORDER_PRICE_KEY, -1);
        shopData = getIntent().getStringExtra(Constant.SHOP_DATA);
        sureOrderNum.setText(orderNo);
        sureOrderPrice.setText(String.valueOf(realPrice));
        sureStillPrice.setText(String.valueOf(realPrice));
        //购买课程类型、课程数量
        courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
        courseNum = getIntent().getIntExtra(Constant.COURSE_NUM, -1);
        useNum = getIntent().getIntExtra(Constant.USE_NUM, -1);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void unRegisterSomething() {
        unRegisterSomething(this);
    }

    @Override
    public void showDataSuccess(PaySuccessEntity paySuccessEntity) {
        // Any successful presenter response is treated as a finished payment, whatever payType is.
        ToPaySuccessActivity();
    }

    /**
     * 支付成功后，跳转到支付成功界面
     */
    private void ToPaySuccessActivity() {
        // finish() after startActivity removes this screen, so going back from the success page
        // does not return to the order confirmation.
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        bundle.putString(Constant.PAY_TYPE, payType);

        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        bundle.putInt(Constant.COURSE_NUM, courseNum);
        bundle.putInt(Constant.USE_NUM, useNum);
        bundle.putString(Constant.ORDER_TYPE_KEY, orderType);
        startActivity(PaySuccessActivity.class, bundle);
        finish();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }


    @Override
    protected void reloadActivity() {

    }

    /**
     * Both buttons branch only on orderType; the two pay calls pass null as the second argument
     * and differ only in the order-type constant.
     */
    @OnClick({R.id.my_order_back, R.id.order_pay_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_order_back:
                if(orderType.equals(Constant.ORDER_COMMON_TYPE)){
                    exitOrderPop.showPopupWindow();
                }else if(orderType.equals(Constant.ORDER_ACCOUNT_TYPE)){
                    exitRechargePop.showPopupWindow();
                }

                break;
            case R.id.order_pay_now:
                if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {
                    sureOrderPresenter.gotoPay(shopData, null, orderNo, Constant.ORDER_COMMON_TYPE, payType);
                } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {
                    sureOrderPresenter.gotoPay(shopData, null, orderNo, Constant.ORDER_ACCOUNT_TYPE, payType);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showPayResult(GoToPayEntity goToPayEntity) {
        // The response is read according to payType: WeChat uses the nested weixin data, Alipay
        // only the order info string, and account payment reads nothing and moves to the success
        // page.
        if (payType.equals(Constant.WEIXIN_TYPE)) {
            // WechatPay.init receives the app id from this data before getInstance().doPay runs;
            // the outcome reaches the onWechatPay callbacks, which only log, while navigation
            // waits for wechatPayEvent.
            wechatInfo = goToPayEntity.getEntity().getWeixinInfo().getWeixinData();
            //初始化微信API
            WechatPay.init(this, wechatInfo.getAppid());
            //发起微信支付
            WechatPay.getInstance().doPay(wechatInfo, this);
        } else if (payType.equals(Constant.ACCOUNT_TYPE)) {
            ToPaySuccessActivity();
        } else if (payType.equals(Constant.ALIPAY_TYPE)) {
            orderInfo = goToPayEntity.getEntity().getOrderInfo();
            Log.i("alipay", "点击支付!");
            // This activity is passed as the listener, so the result returns through
            // onAlipaySuccess or onAlipayError.
            AliPayTools.aliPay(this, orderInfo, this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only opens the exit popup that matches orderType; super.onKeyDown is not called and
        // false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(orderType.equals(Constant.ORDER_COMMON_TYPE)){
                exitOrderPop.showPopupWindow();
            }else if(orderType.equals(Constant.ORDER_ACCOUNT_TYPE)){
                exitRechargePop.showPopupWindow();
            }

        }
        return false;
    }

    @Override
    public void onOrderExitClick(int orderType) {
        // The int parameter shadows the orderType field; 1 closes the screen, 2 retries payment as
        // a common order, other values do nothing.
        switch (orderType) {
            case 1:
                finish();
                break;
            case 2:
                sureOrderPresenter.gotoPay(shopData, null, orderNo, Constant.ORDER_COMMON_TYPE, payType);
                break;

        }
    }

    @Override
    public void onRechargeExitClick(int rechargeType) {
        // 1 closes the screen, 2 retries payment as a top-up, any other value is ignored.
        switch (rechargeType) {
            case 1:
                finish();
                break;
            case 2:
                sureOrderPresenter.gotoPay(shopData, null, orderNo, Constant.ORDER_ACCOUNT_TYPE, payType);
                break;

        }
    }

    /**
     * 支付宝支付成功回调
     *
     * @param payResult
     */
    @Override
    public void onAlipaySuccess(String payResult) {
        Log.i("alipay", "支付成功!---" + payResult);
        ToPaySuccessActivity();
    }

    /**
     * 支付宝支付失败回调
     *
     * @param errorMsg
     */
    @Override
    public void onAlipayError(String errorMsg) {
        // Failure is only logged; the screen stays open so the pay button can be pressed again.
        Log.i("alipay", "支付失败!---" + errorMsg);
    }

    /**
     * 微信支付请求结果
     *
     * @param message
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void wechatPayEvent(Message message) {
        //121 表示微信支付成功
        if (message.what == 121) {
            //跳转到支付成功页面
            ToPaySuccessActivity();
        }
    }

    /**
     * 微信支付成功回调
     */
    @Override
    public void onWechatPaySuccess() {
        // Only logs; the move to PaySuccessActivity happens when wechatPayEvent receives a Message
        // whose what is 121.
        Log.i("wechat", "支付成功!---");
    }

    @Override
    public void onWechatPayError(int errorCode) {
        // Errors and cancellations are only logged and leave the screen open for another attempt.
        Log.i("wechat", "支付失败!---" + errorCode);
    }

    @Override
    public void onWechatPayCancel() {
        Log.i("wechat", "支付取消!---");
    }
}
