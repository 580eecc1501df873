/*
 * Wraps three calls of the shared API client: querying a user's bindings, removing one binding by
 * type and code, and logging in through a binding, which yields a PublicEntity instead of a
 * BindingEntity. Every method runs its request on the IO scheduler and delivers on the Android
 * main thread. Each call is made only when the returned Observable is subscribed.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.BindingEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindingModel {
    public Observable<BindingEntity> queryUserBundling(String siteId, String version, String sessionId,
                                                               String partnerId){
        return RetrofitUtil.getDemoApi().queryUserBundling(siteId,version,sessionId,partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    public Observable<BindingEntity> unBinding(String siteId, String version, String sessionId,
                                                               String type,String code,String partnerId){
        return RetrofitUtil.getDemoApi().unbinding(siteId,version,sessionId,type,code,partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Unlike the other two calls, this one takes no sessionId; the caller passes agentType,
     * agentId, apiKey and bindSessionId instead.
     */
    public Observable<PublicEntity> loginBinding(String siteId, String version, String agentType ,String agentId,
                                                 String apiKey, String bindSessionId ,String openId ,String type ,
                                                 String bindingType){
        return RetrofitUtil.getDemoApi().loginBinding(siteId,version,agentType,agentId,apiKey,bindSessionId,openId,type,bindingType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
