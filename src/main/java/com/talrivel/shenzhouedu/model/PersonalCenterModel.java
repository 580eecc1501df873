/*
 * Wraps the personal-centre requests (fetching user info, uploading image parts and setting the
 * avatar) as RxJava Observables that run their network work on the IO scheduler and deliver
 * results on the Android main thread. Each method only forwards its arguments to
 * RetrofitUtil.getDemoApi(). The sign, timestamp and token are built by the caller and passed
 * straight through.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.ImgEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class PersonalCenterModel {

    public Observable<PublicEntity> getPersonalData(String userId, String sign, String timestamp, String token) {
        return RetrofitUtil.getDemoApi().getUserInfo(userId, sign, timestamp, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> body) {
        return RetrofitUtil.getDemoApi().updateImg(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The avatar is sent as a plain string after the four common request values, which keep the
     * same order as in getPersonalData.
     */
    public Observable<PublicEntity> updateUserAvatar(String userId, String sign, String timestamp, String token, String avatar) {
        return RetrofitUtil.getDemoApi().updateUserAvatar(userId, sign, timestamp, token, avatar).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
