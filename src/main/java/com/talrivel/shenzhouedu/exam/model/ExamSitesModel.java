/*
 * Loads the site structure of a question bank through the shared Retrofit API and can serve it
 * from the user cache. Results arrive on the Android main thread after work on the IO scheduler.
 */
package com.talrivel.shenzhouedu.exam.model;

import com.talrivel.shenzhouedu.cacheprovider.CacheProvider;
import com.talrivel.shenzhouedu.exam.entity.ExamSitesEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

/**
 * 题库考点架构
 */
public class ExamSitesModel {
    /**
     * The request goes to the API's getTestSite method, with name, type, siteId and userId passed
     * in that order.
     */
    public Observable<ExamSitesEntity> getExamSites(String name,String type, String siteId, String userId) {
        return RetrofitUtil.getDemoApi()
                .getTestSite(name,type,siteId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses no eviction and a key of siteId and userId only. Calling twice with the same pair
     * returns the stored entry the second time without using the new observable, even if name or
     * type differed.
     */
    public Observable<ExamSitesEntity> getLocalExamSites(Observable<ExamSitesEntity> observable,
                                                         String siteId,String userId) {
        return CacheProvider.getUserCache()
                .getExamSites(observable,new DynamicKeyGroup(siteId,userId),new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
