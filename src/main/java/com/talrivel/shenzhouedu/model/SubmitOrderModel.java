/*
 * Holds the checkout requests: order data for goods, a price refresh, order creation, an order
 * query by id, the payment-type list and starting payment. Each method forwards its arguments
 * unchanged to RetrofitUtil.getDemoApi() and returns an Observable that runs on the IO scheduler
 * and emits on the Android main thread. No method holds state, so the caller chooses the order of
 * calls.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.CreatOrderEntity;
import com.talrivel.shenzhouedu.entity.GoToPayEntity;
import com.talrivel.shenzhouedu.entity.PayAgainEnity;
import com.talrivel.shenzhouedu.entity.QueryPayTypeEntity;
import com.talrivel.shenzhouedu.entity.RefreshPriceEntity;
import com.talrivel.shenzhouedu.entity.SubmitOrderEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubmitOrderModel {

    //根据商品ID获取订单数据
    public Observable<SubmitOrderEntity> getOrderData(String userId, String sign, String timeStamp, String token, String goodsId, String couponId, String pcode) {
        return RetrofitUtil.getDemoApi().getOrderData(userId, sign, timeStamp, token, goodsId, couponId, pcode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取商品实时价格
    public Observable<RefreshPriceEntity> getCommodityPrice(String userId, String sign, String timeStamp, String token, String goodsId, String couponId, String pcode) {
        // This takes the same seven arguments as getOrderData but emits a RefreshPriceEntity
        // instead of the full order data.
        return RetrofitUtil.getDemoApi().getCommodityPrice(userId, sign, timeStamp, token, goodsId, couponId, pcode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //创建订单
    public Observable<CreatOrderEntity> createAppOrder(String userId, String sign, String timeStamp, String token, String couponGoodsList, String equipment, String payType,
                                                       String devInfo, String devPrivateCode, String orderDescribe) {
        // couponGoodsList is a single string, so the caller must encode any list before this call.
        // devInfo and devPrivateCode are sent again by gotoPay.
        return RetrofitUtil.getDemoApi().createAppOrder(userId, sign, timeStamp, token, couponGoodsList, equipment, payType, devInfo, devPrivateCode, orderDescribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //根据订单ID查询订单
    public Observable<PayAgainEnity> queryOrderData(String userId, String sign, String timeStamp, String token, String orderIds) {
        // orderIds is one string, so several ids must already be joined by the caller.
        return RetrofitUtil.getDemoApi().queryOrderData(userId, sign, timeStamp, token, orderIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //查询支付类型
    public Observable<QueryPayTypeEntity> queryPayTypeList(String userId, String sign, String timeStamp) {
        // This is the only request here that sends neither a token nor order data, just the user
        // id, sign and timestamp.
        return RetrofitUtil.getDemoApi().queryPayTypeList(userId, sign, timeStamp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This takes the order id plus payType, equipment, extraParam and the same device fields that
     * createAppOrder sends.
     */
    public Observable<GoToPayEntity> gotoPay(String userId, String sign, String timeStamp, String token, String id, String payType, String equipment, String extraParam,
                                             String devInfo, String devPrivateCode) {
        return RetrofitUtil.getDemoApi().gotoPay(userId, sign, timeStamp, token, id, payType, equipment, extraParam, devInfo, devPrivateCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
