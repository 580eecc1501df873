/*
 * Serves class listing in three ways: fetching a sorted list of all classes from a start offset,
 * passing such a request through the user cache, and joining a class. The cached method wraps an
 * Observable the caller has built, such as one from getClassAllList, so the network call happens
 * only if the cache subscribes it. All three streams run on the IO scheduler and deliver on the
 * Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.cacheprovider.CacheProvider;
import com.talrivel.shenzhouedu.entity.ClassAllEntity;
import com.talrivel.shenzhouedu.entity.TopicCommentEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

public class ClassAllListModel {
   public Observable<ClassAllEntity> getClassAllList(String siteId, String version,String sessionId,
                                                       String partnerId,String sort,int start){
        return RetrofitUtil.getDemoApi().getAllClassList(siteId,version,sessionId,partnerId,sort,start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

   }

    /**
     * 获取本地的allClassListdata数据
     * @param welcomeEntityObservable
     * @return
     */
    public Observable<ClassAllEntity> getLocalClassAllList(Observable<ClassAllEntity> welcomeEntityObservable, String version, String welcome) {
        // Page 1 (first load, refresh) is always loaded anew; for a later page a list stored under
        // version and welcome wins over the passed Observable.
        return CacheProvider.getUserCache().getClassAllList(welcomeEntityObservable,new DynamicKeyGroup(version,welcome),new EvictDynamicKey("1".equals(version)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Joining a class returns a TopicCommentEntity. ClassDetailsModel makes the same client call,
     * so a change to the client method affects both.
     */
    public Observable<TopicCommentEntity> addClass(String siteId, String version,String sessionId,
                                       String classId,String partnerId){
        return RetrofitUtil.getDemoApi().addClass(siteId,version,sessionId,classId,partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
