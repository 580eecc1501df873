/*
 * Sends WeChat Pay requests through a process-wide singleton around the OpenSDK IWXAPI. init must
 * run before getInstance returns anything. doPay stores the caller's callback, rejects a missing
 * or outdated WeChat app and incomplete prepay data, and otherwise sends a PayReq. WeChat's answer
 * arrives later through onResp, which maps the errCode to one callback method and then drops the
 * callback.
 */
package com.talrivel.shenzhouedu.wxapi;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.shenzhouedu.entity.GoToPayEntity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: sends the server's prepay data to the WeChat app through the OpenSDK. The result
 * comes back from WeChat through {@link #onResp(int)}; until then the order stays unpaid.
 */
public class WechatPay {

    /** 未安装微信或微信版本过低 */
    public static final int NO_OR_LOW_WX = 1;
    /** 支付参数错误 */
    public static final int ERROR_PAY_PARAM = 2;
    /** 支付失败 */
    public static final int ERROR_PAY = 3;

    private static WechatPay mWechatPay;
    private IWXAPI mWXApi;
    private WXPayResultCallBack mCallback;

    private WechatPay(Context context, String wxAppId) {
        // The application context is used, so the API does not keep a reference to the calling
        // activity.
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        mWXApi.registerApp(wxAppId);
    }

    public static void init(Context context, String wxAppId) {
        if (mWechatPay == null) {
            mWechatPay = new WechatPay(context, wxAppId);
        } else {
            // A later init keeps the existing API and registers the app id on it again.
            mWechatPay.mWXApi.registerApp(wxAppId);
        }
    }

    public static WechatPay getInstance() {
        // Null until init has been called.
        return mWechatPay;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    /**
     * 发起微信支付
     */
    public void doPay(GoToPayEntity.EntityBean.WeixinDataBean payParam, WXPayResultCallBack callback) {
        // Stored first, so every outcome, including the early errors below, goes to this caller; a
        // newer doPay replaces a callback still waiting on onResp.
        mCallback = callback;
        if (!checkWx()) {
            if (mCallback != null) {
                mCallback.onWechatPayError(NO_OR_LOW_WX);
            }
            return;
        }
        // All seven fields must be present. One empty value, such as a blank sign, ends the call
        // with ERROR_PAY_PARAM, and nothing is sent to WeChat.
        if (payParam == null || TextUtils.isEmpty(payParam.getAppid()) || TextUtils.isEmpty(payParam.getPartnerid())
                || TextUtils.isEmpty(payParam.getPrepayid()) || TextUtils.isEmpty(payParam.getPackageX())
                || TextUtils.isEmpty(payParam.getNoncestr()) || TextUtils.isEmpty(payParam.getTimestamp())
                || TextUtils.isEmpty(payParam.getSign())) {
            if (mCallback != null) {
                mCallback.onWechatPayError(ERROR_PAY_PARAM);
            }
            return;
        }
        PayReq req = new PayReq();
        req.appId = payParam.getAppid();
        req.partnerId = payParam.getPartnerid();
        req.prepayId = payParam.getPrepayid();
        req.packageValue = payParam.getPackageX();
        req.nonceStr = payParam.getNoncestr();
        req.timeStamp = payParam.getTimestamp();
        req.sign = payParam.getSign();
        // A false return means the request was not handed to WeChat, so ERROR_PAY is reported at
        // once; on true the outcome comes only through onResp.
        if (!mWXApi.sendReq(req) && mCallback != null) {
            mCallback.onWechatPayError(ERROR_PAY);
        }
    }

    /**
     * 支付回调响应 (errCode of WeChat's BaseResp: 0 paid, -2 cancelled, others failed)
     */
    public void onResp(int errorCode) {
        if (mCallback == null) {
            return;
        }
        if (errorCode == 0) {
            mCallback.onWechatPaySuccess();
        } else if (errorCode == -2) {
            mCallback.onWechatPayCancel();
        } else {
            mCallback.onWechatPayError(ERROR_PAY);
        }
        // Cleared after one answer, so a repeated onResp is ignored until the next doPay.
        mCallback = null;
    }

    /** 检测是否支持微信支付 */
    private boolean checkWx() {
        // Needs the WeChat app installed and its API level at least the OpenSDK's
        // PAY_SUPPORTED_SDK_INT.
        return mWXApi.isWXAppInstalled() && mWXApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public interface WXPayResultCallBack {
        void onWechatPaySuccess();

        void onWechatPayError(int errorCode);

        void onWechatPayCancel();
    }
}
