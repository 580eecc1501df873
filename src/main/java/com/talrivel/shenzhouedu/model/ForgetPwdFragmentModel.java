/*
 * Exposes the two password-recovery calls, requesting a mobile verification code and submitting a
 * new password, as Retrofit observables. The caller supplies an already computed sign and
 * timestamp. Each call runs on the IO scheduler and delivers its PublicEntity on the Android main
 * thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPwdFragmentModel {

    /**
     * Sends the mobile number, the received code and both password entries in one request; any
     * comparison of the two passwords is left to the caller or the server.
     */
    public Observable<PublicEntity> findBackPassword(String authCode, String sign, String timeStamp, String userMobile, String authCodeStr, String password, String passwordAgain) {
        return RetrofitUtil.getDemoApi().findBackPassword(authCode, sign, timeStamp, userMobile, authCodeStr, password, passwordAgain).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests a code for the given mobile; the type argument is passed through unchanged to the
     * API.
     */
    public Observable<PublicEntity> sendMobileCode(String authCode, String sign, String timeStamp, String mobile, String type) {
        return RetrofitUtil.getDemoApi().sendMobileCode(authCode, sign, timeStamp, mobile, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
