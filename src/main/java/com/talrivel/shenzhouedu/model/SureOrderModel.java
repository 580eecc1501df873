package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.PaySuccessEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server whether an order has been paid. Runs on io and delivers on the main thread.
 */
public class SureOrderModel {

    //检测订单支付状态
    public Observable<PaySuccessEntity> paySuccess(String authCode, String sign, String timeStamp, String payType, String orderType,
                                                   String orderNo, String externalOrderNo, String userId, String price) {
        return RetrofitUtil.getDemoApi().paySuccess(authCode, sign, timeStamp, payType, orderType, orderNo, externalOrderNo, userId, price)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
