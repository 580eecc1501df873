/*
 * Fetches the experience list for a job category from the API and offers a cached route for that
 * data through CacheProvider's user cache. Both returned streams subscribe on the IO scheduler and
 * emit on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.cacheprovider.CacheProvider;
import com.talrivel.shenzhouedu.entity.ExperListEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

public class ChooseLessonExperFragmentModel {
    public Observable<ExperListEntity> getExperListData(String siteId, String version, String sessionId,
                                                                String jobCategoryId){
        return RetrofitUtil.getDemoApi().getExperListData(siteId, version, sessionId, jobCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 获取本地experlist数据
     * @param welcomeEntityObservable
     * @return
     */
    public Observable<ExperListEntity> getLocalExperListData(Observable<ExperListEntity> welcomeEntityObservable, String version, String welcome) {
        // EvictDynamicKey(false) means this call never clears the entry. Once a list is stored
        // under the version and welcome pair, it is returned instead of subscribing the passed
        // Observable.
        return CacheProvider.getUserCache().getExperListData(welcomeEntityObservable,new DynamicKeyGroup(version,welcome),new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
