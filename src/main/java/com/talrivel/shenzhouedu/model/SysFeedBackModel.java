/*
 * Submits feedback text and contact details as an Observable run on the IO scheduler and observed
 * on the main thread. The first argument is an authorization code, and the user id comes fourth.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SysFeedBackModel {

    public Observable<PublicEntity> putSysFeedback(String authCode, String sign, String timeStamp, String userId, String contact, String content) {
        return RetrofitUtil.getDemoApi().putSysFeedback(authCode, sign, timeStamp, userId, content, contact).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
