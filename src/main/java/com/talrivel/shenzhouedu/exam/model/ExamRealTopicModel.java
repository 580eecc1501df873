/*
 * Fetches exam list data with its filter and sort arguments through the shared Retrofit API. It
 * also offers a variant backed by the user cache from CacheProvider. Both run on the IO scheduler
 * and deliver on the Android main thread.
 */
package com.talrivel.shenzhouedu.exam.model;

import com.talrivel.shenzhouedu.cacheprovider.CacheProvider;
import com.talrivel.shenzhouedu.exam.entity.ExamListEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

public class ExamRealTopicModel {

    public Observable<ExamListEntity> getExamListData(String scores, String current, String siteId, String userId, String minScore, String maxScore, String order, String direction) {
        return RetrofitUtil.getDemoApi()
                .getExamListData(scores,current,siteId,userId,minScore,maxScore,order,direction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Keyed only by siteId and userId, with no eviction. Every filter or sort combination gets the
     * same stored list while an entry exists. For example, asking again with a different minScore
     * still returns the earlier entry.
     */
    public Observable<ExamListEntity> getLocalExamListData(Observable<ExamListEntity> observable, String siteId, String userId) {
        return CacheProvider.getUserCache()
                .getExamListData(observable,new DynamicKeyGroup(siteId,userId),new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
