/*
 * Drives the order-submission screen: it loads the order, refreshes its price, creates the order,
 * queries an existing order, lists payment types, fetches payment details and confirms payment.
 * Each public method follows the same path. With no network it calls showNetErrorView and sends
 * nothing. Otherwise it rebuilds the parameter set through ParameterUtils, signs the resulting
 * map, and passes the same values to a model call whose subscription is registered with
 * addSubscription. The result then goes to mView as data, a server message or an error. The two
 * models and the cached userId are shared by all requests.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.SubmitOrderContract;
import com.talrivel.shenzhouedu.entity.CreatOrderEntity;
import com.talrivel.shenzhouedu.entity.GoToPayEntity;
import com.talrivel.shenzhouedu.entity.PayAgainEnity;
import com.talrivel.shenzhouedu.entity.PaySuccessEntity;
import com.talrivel.shenzhouedu.entity.QueryPayTypeEntity;
import com.talrivel.shenzhouedu.entity.RefreshPriceEntity;
import com.talrivel.shenzhouedu.entity.SubmitOrderEntity;
import com.talrivel.shenzhouedu.model.SubmitOrderModel;
import com.talrivel.shenzhouedu.model.SureOrderModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 描述：提交订单
 */
public class SubmitOrderPresenter extends BasePresenter<SubmitOrderContract.View> implements SubmitOrderContract.Presenter {

    /**
     * Serves every request except paySuccess, which goes through sureOrderModel.
     */
    private final SubmitOrderModel submitOrderModel;
    private final SureOrderModel sureOrderModel;
    private final Context mContext;
    private final String userId;

    public SubmitOrderPresenter(Context context) {
        this.mContext = context;
        submitOrderModel = new SubmitOrderModel();
        sureOrderModel = new SureOrderModel();
        // The stored user id is read once, at construction, and kept as a string. A later change
        // to the stored value is not seen by this presenter, and every request sends the value
        // captured here.
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    /**
     * 获取订单数据
     */
    @Override
    public void getOrderData(String prodIds) {
        // Without a connection no parameters are built and no request is made; only the
        // network-error view is shown.
        if (NetWorkUtils.isNetworkConnected(mContext)) {
            // Parameters accumulate in ParameterUtils between resetParams and getParamsMap, so a
            // request must reset first. Otherwise keys left over from a previous request would end
            // up in the signed map.
            ParameterUtils.resetParams();
            ParameterUtils.putParams("userId", userId);
            ParameterUtils.putParams("orderType", "COMMON");
            ParameterUtils.putParams("shopData", prodIds);
            ParameterUtils.putParams("type", "1");
            TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
            // The signature and timestamp come from paramsMap, while the model receives the raw
            // values. The literals "COMMON" and "1" therefore have to match the ones put at 53 and
            // 55.
            addSubscription(submitOrderModel.getOrderData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                    userId,
                    "COMMON",
                    prodIds, "1").subscribe(new Consumer<SubmitOrderEntity>() {
                @Override
                public void accept(SubmitOrderEntity submitOrderEntity) throws Exception {
                    // A refused response still ends in the content view, so the screen leaves its
                    // loading state.
                    if (submitOrderEntity.isSuccess()) {
                        mView.showDataSuccess(submitOrderEntity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(submitOrderEntity.getMessage());
                        mView.showContentView();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A transport failure, unlike a refusal, switches to the retry view. It is the
                    // only method here that does so.
                    Log.e("zqerror", "获取订单数据异常:" + throwable.getMessage());
                    mView.showDataError("服务器开小差了~~~");
                    mView.showRetryView();
                }
            }));
        } else {
            mView.showNetErrorView();
        }
    }

    /**
     * 刷新页面商品价格
     */
    @Override
    public void getCommodityPrice(String shopData, String activityCode, String couponCode) {
        if (NetWorkUtils.isNetworkConnected(mContext)) {
            ParameterUtils.resetParams();
            ParameterUtils.putParams("userId", userId);
            ParameterUtils.putParams("shopData", shopData);
            // A null code is left out of the signed map but is still passed to the model as null.
            // The activity code is signed under the key "activityId".
            if (activityCode != null) {
                ParameterUtils.putParams("activityId", activityCode);
            }
            if (couponCode != null) {
                ParameterUtils.putParams("couponCode", couponCode);
            }

            TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
            addSubscription(submitOrderModel.getCommodityPrice(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                    userId, shopData, activityCode, couponCode).subscribe(new Consumer<RefreshPriceEntity>() {
                @Override
                public void accept(RefreshPriceEntity refreshPriceEntity) throws Exception {
                    if (refreshPriceEntity.isSuccess()) {
                        // Only a successful response carries a price; a refusal shows its message.
                        mView.showRefreshPriceData(refreshPriceEntity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(refreshPriceEntity.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // After a transport failure the current content stays visible, and the
                    // exception message is shown to the user.
                    mView.showDataError("获取页面价格异常:" + throwable.getMessage());
                    Log.e("zqerror", "获取页面价格异常:" + throwable.getMessage());
                    mView.showContentView();
                }
            }));
        } else {
            mView.showNetErrorView();
        }
    }

    /**
     * 生成APP订单
     */
    @Override
    public void createAppOrder(String activityId, String prodIds, String activityCode, String couponCode) {
        if (NetWorkUtils.isNetworkConnected(mContext)) {
            // The loading view appears before the request. The success, refusal and failure
            // branches below all call showContentView to clear it.
            mView.showLoadingView();
            String orderType;
            // "COMMON" is checked first and is also the fallback. For example, "ACCOUNT_7" gives
            // ACCOUNT, "COMMON_3,ACCOUNT_7" gives COMMON, and "5" gives COMMON. prodIds must be
            // non-null, because contains is called on it.
            if (prodIds.contains("COMMON")) {
                orderType = "COMMON";
            } else if (prodIds.contains("ACCOUNT")) {
                orderType = "ACCOUNT";
            } else {
                orderType = "COMMON";
            }
            ParameterUtils.resetParams();
            ParameterUtils.putParams("userId", userId);
            // The first argument is signed and sent as the payment type, under the key "payType".
            ParameterUtils.putParams("payType", activityId);
            ParameterUtils.putParams("orderType", orderType);
            ParameterUtils.putParams("shopData", prodIds);
            if (activityCode != null) {
                ParameterUtils.putParams("activityId", activityCode);
            }
            if (couponCode != null) {
                ParameterUtils.putParams("couponCode", couponCode);
            }
            ParameterUtils.putParams("type", "1");

            TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
            addSubscription(submitOrderModel.createAppOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                    userId, activityId, orderType, prodIds, activityCode, couponCode, "1")
                    .subscribe(new Consumer<CreatOrderEntity>() {
                        @Override
                        public void accept(CreatOrderEntity creatOrderEntity) throws Exception {
                            if (creatOrderEntity.isSuccess()) {
                                mView.showCreatOrderData(creatOrderEntity);
                                mView.showContentView();
                            } else {
                                mView.showDataError(creatOrderEntity.getMessage());
                                mView.showContentView();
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
     * 查询订单信息
     */
    @Override
    public void queryOrderData(String orderId, String orderNo) {
        if (NetWorkUtils.isNetworkConnected(mContext)) {
            ParameterUtils.resetParams();
            // Either identifier may be null and is then left out of the signed map. Unlike the
            // other requests, this one sends no userId.
            if (orderId != null) {
                ParameterUtils.putParams("orderId", orderId);
            }
            if (orderNo != null) {
                ParameterUtils.putParams("orderNo", orderNo);
            }

            TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
            addSubscription(submitOrderModel.queryOrderData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                    orderId, orderNo).subscribe(new Consumer<PayAgainEnity>() {
                @Override
                public void accept(PayAgainEnity enity) throws Exception {
                    if (enity.isSuccess()) {
                        mView.showPayAgain(enity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(enity.getMessage());
                        mView.showContentView();
                    }
                }

            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mView.showDataError("查询订单信息异常:" + throwable.getMessage());
                    Log.e("zqerror", "查询订单信息异常:" + throwable.getMessage());
                    mView.showContentView();
                }
            }));
        } else {
            mView.showNetErrorView();
        }

    }

    /**
     * 检测课程报名状态
     */
    @Override
    public void paySuccess(String payWay, String type, String orderNo, String checkCode, String price) {
        if (NetWorkUtils.isNetworkConnected(mContext)) {
            ParameterUtils.resetParams();
            ParameterUtils.putParams("payType", payWay);
            ParameterUtils.putParams("orderType", type);
            ParameterUtils.putParams("orderNo", orderNo);
            // The optional check code is signed under "externalOrderNo" only when present, but it
            // is always passed to the model, null included.
            if (checkCode != null) {
                ParameterUtils.putParams("externalOrderNo", checkCode);
            }
            ParameterUtils.putParams("userId", userId);
            ParameterUtils.putParams("price", price);

            TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
            addSubscription(sureOrderModel.paySuccess(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                    payWay, type, orderNo, checkCode, userId, price)
                    .subscribe(new Consumer<PaySuccessEntity>() {
                        @Override
                        public void accept(PaySuccessEntity paySuccessEntity) throws Exception {
                            // A refused confirmation shows the server message without calling
                            // showContentView, so the view keeps whatever state it had.
                            if (paySuccessEntity.isSuccess()) {
                                mView.showPaySuccess(paySuccessEntity);
                                mView.showContentView();
                            } else {
                                mView.showDataError(paySuccessEntity.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mView.showDataError("提交订单信息异常:" + throwable.getMessage());
                            Log.e("zqerror", "提交订单信息异常:" + throwable.getMessage());
                            mView.showContentView();
                        }
                    }));
        } else {
            mView.showNetErrorView();
        }
    }

    /**
     * 查询支付方式列表
     */
    @Override
    public void queryPayTypeList() {
        if (NetWorkUtils.isNetworkConnected(mContext)) {
            ParameterUtils.resetParams();
            // The request carries no business fields; noParams is called after the reset to set up
            // an otherwise empty parameter set for signing.
            ParameterUtils.noParams();
            TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
            addSubscription(submitOrderModel.queryPayTypeList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                    .subscribe(new Consumer<QueryPayTypeEntity>() {
                        @Override
                        public void accept(QueryPayTypeEntity queryPayTypeEntity) throws Exception {
                            if (queryPayTypeEntity.isSuccess()) {
                                mView.showPayType(queryPayTypeEntity);
                                mView.showContentView();
                            } else {
                                // A refusal shows the fixed Constant.ONLY_ACCOUNT text rather than
                                // the server message.
                                mView.showDataError(Constant.ONLY_ACCOUNT);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mView.showDataError("获取支付类型异常:" + throwable.getMessage());
                            Log.e("zqerror", "获取支付类型异常:" + throwable.getMessage());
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
    public void gotoPay(String activityId, String activityCode, String payWay, String orderData, String payType) {
        if (NetWorkUtils.isNetworkConnected(mContext)) {
            ParameterUtils.resetParams();
            ParameterUtils.putParams("userId", userId);
            // The arguments are signed by position under shopData, shareKey, orderNo, orderType
            // and payType, and the model receives them in that same order. The key "shareKey" is
            // added only when activityCode is non-null, and fromType is fixed at "1".
            ParameterUtils.putParams("shopData", activityId);
            if (activityCode != null) {
                ParameterUtils.putParams("shareKey", activityCode);
            }
            ParameterUtils.putParams("orderNo", payWay);
            ParameterUtils.putParams("orderType", orderData);
            ParameterUtils.putParams("payType", payType);
            ParameterUtils.putParams("fromType", "1");

            TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
            addSubscription(submitOrderModel.gotoPay(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                    userId, activityId, activityCode, payWay, orderData, payType, "1").subscribe(new Consumer<GoToPayEntity>() {
                @Override
                public void accept(GoToPayEntity goToPayEntity) throws Exception {
                    if (goToPayEntity.isSuccess()) {
                        mView.showPayResult(goToPayEntity);
                        mView.showContentView();
                    } else {
                        // As in paySuccess, a refusal leaves the view state as it is; only a
                        // transport failure forces the content view.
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
