/*
 * Confirms payment status and fetches payment details after an order already exists. Both methods
 * check connectivity, show the loading view, build and sign parameters through ParameterUtils, and
 * pass the same values to a model call registered with addSubscription. Confirmation uses
 * sureOrderModel and payment details use submitOrderModel. The user id captured at construction is
 * sent with both.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.SureOrderContract;
import com.talrivel.shenzhouedu.entity.GoToPayEntity;
import com.talrivel.shenzhouedu.entity.PaySuccessEntity;
import com.talrivel.shenzhouedu.model.SubmitOrderModel;
import com.talrivel.shenzhouedu.model.SureOrderModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * @Description: 检测支付状态
 */
public class SureOrderPresenter extends BasePresenter<SureOrderContract.View> implements SureOrderContract.Presenter {

    private final SureOrderModel sureOrderModel;
    private final SubmitOrderModel submitOrderModel;
    private final Context mContext;
    private final String userId;

    public SureOrderPresenter(Context context) {
        this.mContext = context;
        // Read once, at construction, so every request sends the id stored at that moment.
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        sureOrderModel = new SureOrderModel();
        submitOrderModel = new SubmitOrderModel();
    }

    /**
     * 检测课程报名状态
     */
    @Override
    public void paySuccess(String payType, String type, String orderId, String receipt, String price) {
        if (NetWorkUtils.isNetworkConnected(mContext)) {
            // The loading view is shown here, but neither a successful nor a refused confirmation
            // calls showContentView. Only the failure handler at 495 clears it.
            mView.showLoadingView();
            ParameterUtils.resetParams();
            ParameterUtils.putParams("payType", payType);
            ParameterUtils.putParams("orderType", type);
            ParameterUtils.putParams("orderNo", orderId);
            // A null receipt is left out of the signed map under "externalOrderNo", but it is
            // still passed to the model as null.
            if (receipt != null) {
                ParameterUtils.putParams("externalOrderNo", receipt);
            }
            ParameterUtils.putParams("userId", userId);
            ParameterUtils.putParams("price", price);

            TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
            addSubscription(sureOrderModel.paySuccess(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                    payType, type, orderId, receipt, userId, price).subscribe(new Consumer<PaySuccessEntity>() {
                @Override
                public void accept(PaySuccessEntity paySuccessEntity) throws Exception {
                    if (paySuccessEntity.isSuccess()) {
                        mView.showDataSuccess(paySuccessEntity);
                    } else {
                        mView.showDataError(paySuccessEntity.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mView.showDataError("提交订单异常:" + throwable.getMessage());
                    Log.e("zqerror", "提交订单异常:" + throwable.getMessage());
                    mView.showContentView();
                }
            }));
        } else {
            mView.showNetErrorView();
        }

    }

    /**
     * 获取支付信息
     */
    @Override
    public void gotoPay(String shopData, String shareKey, String orderNo, String orderType, String payType) {
        if (NetWorkUtils.isNetworkConnected(mContext)) {
            // The loading view is shown before the request and cleared on every response.
            mView.showLoadingView();
            // Parameters accumulate in ParameterUtils from this reset until getParamsMap, so all
            // puts must come between the two. fromType is fixed at "1" in both the signed map and
            // the model call.
            ParameterUtils.resetParams();
            ParameterUtils.putParams("userId", userId);
            ParameterUtils.putParams("shopData", shopData);
            if (shareKey != null) {
                ParameterUtils.putParams("shareKey", shareKey);
            }
            ParameterUtils.putParams("orderNo", orderNo);
            ParameterUtils.putParams("orderType", orderType);
            ParameterUtils.putParams("payType", payType);
            ParameterUtils.putParams("fromType", "1");

            TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
            addSubscription(submitOrderModel.gotoPay(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                    userId, shopData, shareKey, orderNo, orderType, payType, "1").subscribe(new Consumer<GoToPayEntity>() {
                @Override
                public void accept(GoToPayEntity goToPayEntity) throws Exception {
                    // Clearing the loading view before checking the flag means both the success
                    // and the refusal branch leave the content view showing.
                    mView.showContentView();
                    if (goToPayEntity.isSuccess()) {
                        mView.showPayResult(goToPayEntity);
                    } else {
                        mView.showDataError(goToPayEntity.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mView.showDataError("获取支付信息异常:" + throwable.getMessage());
                    Log.e("zqerror", "获取支付信息异常:" + throwable.getMessage());
                    mView.showContentView();
                }
            }));
        } else {
            mView.showNetErrorView();
        }
    }

}
