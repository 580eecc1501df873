/*
 * Loads the free live course list, optionally through the RxCache user cache, and saves a booking
 * for an open course. Each method wraps one call with IO-thread subscription and main-thread
 * delivery. The cache variant takes the network observable from getFreeLiveListData and is keyed
 * by its sign and timestamp.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.cacheprovider.CacheProvider;
import com.talrivel.shenzhouedu.entity.FreeLiveEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

public class FreeLiveModel {
    /**
     * Paged, category-filtered list request; the sign must have been computed over the same
     * parameters the caller passes here.
     */
    public Observable<FreeLiveEntity> getFreeLiveListData(String authorizationCode, String signMap, String timestamp, String userId, String currentPage, String pageSize, String category) {
        return RetrofitUtil.getDemoApi().getFreeListListData(authorizationCode, signMap, timestamp, userId, currentPage, pageSize, category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Hands the network observable to the cache provider under DynamicKeyGroup(signMap,
     * timestamp); EvictDynamicKey(false) leaves any cached entry in place instead of forcing a
     * refetch.
     */
    public Observable<FreeLiveEntity> getLocalFreeLiveListData(Observable<FreeLiveEntity> observable, String signMap, String timestamp) {
        return CacheProvider.getUserCache().getFreeListListData(observable, new DynamicKeyGroup(signMap, timestamp), new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Books the given open course session for the user and reports the outcome as a PublicEntity.
     */
    public Observable<PublicEntity> saveCourseOpenBespeak(String authCode, String sign, String timeStamp, String userId, String courseId, String courseOpenId) {
        return RetrofitUtil.getDemoApi().saveCourseOpenBespeak(authCode, sign, timeStamp, userId, courseId, courseOpenId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
