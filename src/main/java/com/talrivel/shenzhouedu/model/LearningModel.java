/*
 * Serves the learning screen: the user's academic summary, the top-level subject list, child
 * subjects for chosen parents, and adding subjects for the user. The three query methods each come
 * with a cache variant that takes the network observable and routes it through the RxCache user
 * cache, keyed by the request's sign and timestamp. All methods run on the IO scheduler and
 * deliver on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.cacheprovider.CacheProvider;
import com.talrivel.shenzhouedu.entity.AllChildSubjectEntity;
import com.talrivel.shenzhouedu.entity.AllSubjectEntity;
import com.talrivel.shenzhouedu.entity.LearningEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

public class LearningModel {
    /**
     * Network request for the user's academic data; pass its observable to getLocalMyAcademic when
     * a cached copy is wanted.
     */
    public Observable<LearningEntity> myAcademic(String authorizationCode, String signMap, String timestamp, String userId) {
        return RetrofitUtil.getDemoApi().myAcademic(authorizationCode, signMap, timestamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cache wrapper for myAcademic; the DynamicKeyGroup should hold the same sign and timestamp
     * used to build the network observable, so the entry matches that request.
     */
    public Observable<LearningEntity> getLocalMyAcademic(Observable<LearningEntity> observable, String signMap, String timestamp) {
        return CacheProvider.getUserCache().myAcademic(observable, new DynamicKeyGroup(signMap, timestamp), new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Top-level subject list; its only inputs are the auth code, sign and timestamp.
     */
    public Observable<AllSubjectEntity> querySubjectList(String authorizationCode, String signMap, String timestamp) {
        return RetrofitUtil.getDemoApi().querySubjectList(authorizationCode, signMap, timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cache wrapper for querySubjectList using the non-evicting policy shared by every cache
     * helper here.
     */
    public Observable<AllSubjectEntity> queryLocalSubjectList(Observable<AllSubjectEntity> observable, String signMap, String timestamp) {
        return CacheProvider.getUserCache().querySubjectList(observable, new DynamicKeyGroup(signMap, timestamp), new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the child subjects for parentIds, a single string the caller assembles before
     * signing.
     */
    public Observable<AllChildSubjectEntity> querySubjectByParentIds(String authorizationCode, String signMap, String timestamp, String parentIds) {
        return RetrofitUtil.getDemoApi().querySubjectByParentIds(authorizationCode, signMap, timestamp, parentIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cache wrapper for querySubjectByParentIds; since parentIds is not part of the cache key,
     * requests for different parents are told apart only by their sign.
     */
    public Observable<AllChildSubjectEntity> queryLocalSubjectByParentIds(Observable<AllChildSubjectEntity> observable, String signMap, String timestamp) {
        return CacheProvider.getUserCache().querySubjectByParentIds(observable, new DynamicKeyGroup(signMap, timestamp), new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds the given subject lines to the user's list and reports the outcome as a PublicEntity.
     */
    public Observable<PublicEntity> userAddSubject(String authCode, String sign, String timeStamp, String userId, String allLineIds) {
        return RetrofitUtil.getDemoApi().userAddSubject(authCode, sign, timeStamp, userId, allLineIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
