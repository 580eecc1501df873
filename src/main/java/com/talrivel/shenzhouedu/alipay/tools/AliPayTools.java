/*
 * Starts an Alipay payment on a new worker thread, because PayTask.payV2 blocks until the user
 * finishes or leaves checkout. The worker wraps the result map in a Message and sends it to a
 * static Handler. The Handler reads resultStatus and calls the static listener's success or error
 * method. One aliPay overload builds and signs the order parameters from an AliPayModel; the other
 * takes a string that is already signed. Both overloads replace the shared listener, so the result
 * goes to whichever listener was set by the most recent call.
 */
package com.talrivel.shenzhouedu.alipay.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付
 */
public class AliPayTools {
    /**
     * Tags payment-result messages so the Handler can tell them apart from any other message.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * @param activity
     * @param appId            appId
     * @param isRsa2           是否是Rsa2
     * @param rsaPrivate       rsa私钥
     * @param model            订单参数，只是参数，从后台获取的明文
     * @param mOnRequestListener   回调接口
     */
    public static void aliPay(final Activity activity, String appId, boolean isRsa2, String rsaPrivate, AliPayModel model, OnRequestListener mOnRequestListener){
        // The listener is stored before the thread starts, so it is already in place when the
        // Handler receives the result.
        sOnRequestListener = mOnRequestListener;
        //签名前准备好参数
        Map<String, String> param = AliPayOrderInfoUtil.buildOrderParamMap(appId,isRsa2, model.getOut_trade_no(), model.getName(),
                model.getMoney(), model.getDetail());
        //把参数拼接成字符串
        String orderParam = AliPayOrderInfoUtil.buildOrderParam(param);
        //对参数进行签名
        String sign = AliPayOrderInfoUtil.getSign(param, rsaPrivate,isRsa2);
        // The order string is the joined parameters, then "&", then the signature.
        final String orderInfo = orderParam + "&" + sign;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                // The result map rides in msg.obj, which the Handler casts back to Map<String,
                // String>.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * @param activity Activity
     * @param orderInfo 已签名好的的参数
     * @param mOnRequestListener 回调
     */
    public static void aliPay(final Activity activity, String orderInfo, OnRequestListener mOnRequestListener){
        // Skips building and signing; orderInfo must already be a complete signed order string.
        sOnRequestListener = mOnRequestListener;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that first
     * initializes AliPayTools; the listener calls run there, not on the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        //支付成功，处理自己的业务逻辑

                        sOnRequestListener.onAlipaySuccess(resultStatus);
                    } else {
                        // Every status other than "9000", null included, goes to onAlipayError
                        // with the raw status string.
                        sOnRequestListener.onAlipayError(resultStatus);
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Holds the listener for both overloads; a later aliPay call overwrites it before an earlier
     * payment has reported back.
     */
    private static OnRequestListener sOnRequestListener;

    /**
     * Both callbacks receive the raw resultStatus from PayResult.
     */
    public interface OnRequestListener{
        void onAlipaySuccess(String status);
        void onAlipayError(String status);
    }
}
