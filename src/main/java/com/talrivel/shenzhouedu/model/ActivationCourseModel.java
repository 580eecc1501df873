/*
 * Wraps two calls of the shared API client, each returning an ActivationEntity stream: one fetches
 * a paged activation list, the other submits an activation code with a password. Both attach the
 * same threading, so the request runs on the IO scheduler and results reach the Android main
 * thread. Nothing is sent until a caller subscribes.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.ActivationEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActivationCourseModel {
    public Observable<ActivationEntity> getActivationList(String siteId, String version, String sessionId,
                                                            String pageNo,String pageSize,String partnerId){
        return RetrofitUtil.getDemoApi().getActivationList(siteId,version,sessionId,pageNo,pageSize,partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<ActivationEntity> activationComb(String siteId, String version, String sessionId,
                                                            String activationCode,String password,String partnerId) {
        return RetrofitUtil.getDemoApi().activationComb(siteId, version, sessionId, activationCode, password,partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
