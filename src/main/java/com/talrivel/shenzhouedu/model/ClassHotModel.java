/*
 * Handles topic lists for a class: a page of hot topics, a page from getMyTopic, and a cached
 * route for the hot list through CacheProvider. The cached method receives a ready Observable,
 * such as one from getHotClassList. It subscribes that Observable only if the entry for the
 * version and welcome pair is missing or evicted. All streams do their work on the IO scheduler
 * and deliver results on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.cacheprovider.CacheProvider;
import com.talrivel.shenzhouedu.entity.ClassTopicListEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

public class ClassHotModel {
    public Observable<ClassTopicListEntity> getHotClassList(String siteId, String version, String sessionId, String classId, int pageNo){
        return RetrofitUtil.getDemoApi().getHotClassList(siteId,version,sessionId,classId,pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 获取本地的hotlist数据
     * @param welcomeEntityObservable
     * @return
     */
    public Observable<ClassTopicListEntity> getLocalHotClassList(Observable<ClassTopicListEntity> welcomeEntityObservable, String version, String welcome) {
        // The cache method is getLocalHotClassList, a different name from the network call. Page 1
        // (first load, refresh) is always loaded anew; a later page is served from the cache.
        return CacheProvider.getUserCache().getLocalHotClassList(welcomeEntityObservable,new DynamicKeyGroup(version,welcome),new EvictDynamicKey("1".equals(version)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds partnerId to the arguments of getHotClassList; pageNo is an int that the client
     * receives unchanged.
     */
    public Observable<ClassTopicListEntity> getMyTopic(String siteId, String version, String sessionId, String classId, String partnerId, int pageNo){
        return RetrofitUtil.getDemoApi().getMyTopic(siteId,version,sessionId,classId,partnerId,pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

}
