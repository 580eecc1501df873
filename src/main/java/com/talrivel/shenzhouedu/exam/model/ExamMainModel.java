package com.talrivel.shenzhouedu.exam.model;

import com.talrivel.shenzhouedu.cacheprovider.CacheProvider;
import com.talrivel.shenzhouedu.exam.entity.ExamMainEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

/**
 * 题库页面model
 */
public class ExamMainModel {
    public Observable<ExamMainEntity> getExamData(String type, String siteId, String userId, String name) {
        return RetrofitUtil.getDemoApi()
                .getExamData(type,siteId,userId,name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The given observable is the loader RxCache falls back to. Entries are keyed by type and
     * siteId only, so userId and name never separate them. EvictDynamicKey(true) drops the
     * stored entry first, so the statistics shown are never older than the last exam.
     */
    public Observable<ExamMainEntity> getLocalExamData(Observable<ExamMainEntity> observable, String type, String siteId) {
        return CacheProvider.getUserCache()
                .getExamData(observable,new DynamicKeyGroup(type,siteId),new EvictDynamicKey(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
