/*
 * Wraps two requests keyed by a mobile number as Observables run on the IO scheduler and observed
 * on the Android main thread. sendMobileCode sends only the number, and registerAccount sends it
 * together with a safeCode.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterAccountModel {

    public Observable<PublicEntity> registerAccount(String userId, String sign, String timeStamp, String token, String mobile, String safeCode) {
        return RetrofitUtil.getDemoApi().registerAccount(userId, sign, timeStamp, token, mobile, safeCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This takes the same arguments as registerAccount except the safeCode.
     */
    public Observable<PublicEntity> sendMobileCode(String userId, String sign, String timeStamp, String token, String mobile) {
        return RetrofitUtil.getDemoApi().sendMobileCode(userId, sign, timeStamp, token, mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
