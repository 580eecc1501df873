/*
 * Loads the vocational category data from the API and can route such a request through the user
 * cache from CacheProvider. Both methods do their work on the IO scheduler and deliver on the
 * Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.cacheprovider.CacheProvider;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

public class CLClassificationFragmentModel {
    public Observable<VocationalEntity> getVocationData(String siteId, String version, String partnerId){
        return RetrofitUtil.getDemoApi().getVocationData(siteId, version, partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 获取本地缓存的职业分类数据
     * @param welcomeEntityObservable
     * @return
     */
    public Observable<VocationalEntity> getLocalVocationData(Observable<VocationalEntity> welcomeEntityObservable, String version, String welcome) {
        // This call never evicts, so a value still held under the version and welcome pair is
        // returned, and the passed Observable is subscribed only when nothing is held.
        return CacheProvider.getUserCache().getVocationData(welcomeEntityObservable,new DynamicKeyGroup(version,welcome),new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
