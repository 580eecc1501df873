/*
 * Loads check-in data and posts new check-ins. It has a save call, three fetches (calendar
 * records, total days, and whether today is checked in), a cache wrapper for each fetch, and a zip
 * that merges the three cached results into one CheckInEntity. The fetch and cache methods only
 * subscribe on io. getLocalCheckInShowData adds the single switch to the Android main thread after
 * combining, so anyone calling the other fetch or cache methods directly must choose their own
 * observer thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.cacheprovider.CacheProvider;
import com.talrivel.shenzhouedu.cacheprovider.DynamicKeyCons;
import com.talrivel.shenzhouedu.entity.CheckInEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

/**
 * Holds no state, and every call builds a new Observable.
 */
public class DateCheckInActivityModel {

    /**
     * 签到
     *
     * @param userId
     * @param siteId
     * @param subjectId
     * @param token
     * @return
     */
    public Observable<CheckInEntity.SaveCheckInEntity> checkIn(String userId, String siteId, String subjectId, String token){

        // Unlike the fetch methods below, this call moves its result to the main thread itself.
        return RetrofitUtil.getDemoApi().saveSignIn(userId, siteId, subjectId ,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取签到日历数据
     *
     * @param userId
     * @param siteId
     * @param subjectId
     * @param token
     * @return
     */
    public Observable<CheckInEntity.CheckInRecordEntity> getCheckInData(String userId,String siteId,String subjectId,String token){
        // There is no observeOn here. In getLocalCheckInShowData this stream is cached and zipped
        // on io threads and switched to the main thread once at the end.
        return RetrofitUtil.getDemoApi().getCheckInData(userId,siteId,subjectId,token)
                .subscribeOn(Schedulers.io());
    }
    /**
     * 缓存签到
     * @param checkInData
     * @param isUpdata
     * @param siteId
     * @return
     */
    public Observable<CheckInEntity.CheckInRecordEntity> getLocalCheckInData(Observable<CheckInEntity.CheckInRecordEntity> checkInData, String isUpdata, String siteId){

        // isUpdata is the dynamic key and siteId is the group. getLocalCheckInShowData passes a
        // DynamicKeyCons constant as text for the key and the token as the group.
        DynamicKeyGroup dynamicKeyGroup = new DynamicKeyGroup(isUpdata, siteId);
        // EvictDynamicKey(false) keeps any stored records, so checkInData is subscribed only when
        // RxCache has no entry for this key and group.
        return CacheProvider.getUserCache().getCheckInData(checkInData, dynamicKeyGroup, new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 获取今日是否签到
     *
     * @param userId
     * @param siteId
     * @param subjectId
     * @param token
     * @return
     */
    public Observable<CheckInEntity.IsCheckInEntity> getIsCheckIn(String userId,String siteId,String subjectId,String token){
        // Stays on io for the same reason as getCheckInData.
        return RetrofitUtil.getDemoApi().getIsCheckIn(userId,siteId,subjectId,token)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 缓存今日是否签到
     * @param checkIn
     * @param isUpdata
     * @param siteId
     * @return
     */
    public Observable<CheckInEntity.IsCheckInEntity> getLocalIsCheckIn(Observable<CheckInEntity.IsCheckInEntity> checkIn, String isUpdata, String siteId){

        DynamicKeyGroup dynamicKeyGroup = new DynamicKeyGroup(isUpdata, siteId);
        // Uses the same caching pattern as getLocalCheckInData. From the zip it is keyed by
        // DynamicKeyCons.IS_CHECK_IN, so it never shares an entry with the records or the totals.
        return CacheProvider.getUserCache().getIsCheckIn(checkIn, dynamicKeyGroup, new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取签到总天数
     *
     * @param userId
     * @param siteId
     * @param subjectId
     * @param token
     * @return
     */
    public Observable<CheckInEntity.CheckTotalEntity> getCheckInTotalData(String userId, String siteId, String subjectId, String token){

        // Stays on io for the same reason as getCheckInData.
        return RetrofitUtil.getDemoApi().getCheckInTotalData(userId, siteId, subjectId, token)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 缓存签到总数
     * @param checkTotal
     * @param isUpdata
     * @param siteId
     * @return
     */
    public Observable<CheckInEntity.CheckTotalEntity> getLocalCheckInTotalData(Observable<CheckInEntity.CheckTotalEntity> checkTotal, String isUpdata, String siteId){

        DynamicKeyGroup dynamicKeyGroup = new DynamicKeyGroup(isUpdata, siteId);
        // Uses the same pattern again, keyed by DynamicKeyCons.CHECKINTOTALDAY when called from
        // the zip.
        return CacheProvider.getUserCache().getCheckInTotalData(checkTotal, dynamicKeyGroup, new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 缓存签到显示数据
     * @param userId
     * @param siteId
     * @param subjectId
     * @param token
     * @return
     */
    public Observable<CheckInEntity> getLocalCheckInShowData(String userId, String siteId, String subjectId, String token){
        // zip waits for one item from each of the three cached streams and then emits one combined
        // entity. If any stream errors, the whole result errors, and if any stream completes
        // without an item, nothing is emitted. Each source gets its own DynamicKeyCons key, while
        // the token serves as the shared group.
        return Observable.zip(getLocalCheckInData(getCheckInData(userId,siteId,subjectId,token),String.valueOf(DynamicKeyCons.CHECKINDATA),token),
                getLocalCheckInTotalData(getCheckInTotalData(userId,siteId,subjectId,token),String.valueOf(DynamicKeyCons.CHECKINTOTALDAY),token),
                getLocalIsCheckIn(getIsCheckIn(userId,siteId,subjectId,token),String.valueOf(DynamicKeyCons.IS_CHECK_IN),token),
                new Function3<CheckInEntity.CheckInRecordEntity, CheckInEntity.CheckTotalEntity, CheckInEntity.IsCheckInEntity, CheckInEntity>() {
                    @Override
                    public CheckInEntity apply(CheckInEntity.CheckInRecordEntity checkInRecordEntity, CheckInEntity.CheckTotalEntity checkTotalEntity, CheckInEntity.IsCheckInEntity isCheckInEntity) throws Exception {
                        // The constructor takes the records, the total and today's status in the
                        // same order as the zip sources.
                        return new CheckInEntity(checkInRecordEntity,checkTotalEntity,isCheckInEntity);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
