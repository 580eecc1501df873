/*
 * Wraps three calls of the shared API client: a gift card list and a coupon list for a course from
 * a start offset, and card activation. The two lists return separate nested types of CouponEntity,
 * while activation returns CouponEntity itself. Each stream makes its request on the IO scheduler
 * and emits on the Android main thread once subscribed.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.CouponEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CouponModel {

    public Observable<CouponEntity.MGiftCardEntity> getGiftCardDatas(String siteId, String version, String sessionId,
                                                                     String courseId,String start){
        return RetrofitUtil.getDemoApi().getGiftCardList(siteId,version,sessionId,courseId,start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<CouponEntity.MCouponEntity> getCouponDatas(String siteId, String version, String sessionId,
                                                                 String courseId,String start){
        return RetrofitUtil.getDemoApi().getCouponList(siteId,version,sessionId,courseId,start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * Sends partnerId, prepareNum, activationCode and invalidateCode in that order. All are
     * Strings, so a swap with the client signature would still compile.
     */
    public Observable<CouponEntity> activationCard(String siteId, String version, String sessionId,
                                                                 String partnerId,String prepareNum,String activationCode,String invalidateCode){
        return RetrofitUtil.getDemoApi().activationCard(siteId,version,sessionId,partnerId,prepareNum,activationCode,invalidateCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
