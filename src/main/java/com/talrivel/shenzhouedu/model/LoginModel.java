/*
 * Covers account login, with plain credentials or with binding a third-party identity to an
 * account. Both calls take a precomputed sign and timestamp, run on the IO scheduler and report a
 * PublicEntity on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModel {
    /**
     * Calls the API's gotoLogin endpoint with the username and password.
     */
    public Observable<PublicEntity> logIn(String authCode, String sign, String timeStamp, String userName, String password) {
        return RetrofitUtil.getDemoApi().gotoLogin(authCode, sign, timeStamp, userName, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the credentials together with the external openId, login type and the name and sex
     * from that identity, so the server can link the two.
     */
    public Observable<PublicEntity> loginBinding(String authCode, String sign, String timeStamp, String userName, String password, String openId, String loginType, String name, String sex) {
        return RetrofitUtil.getDemoApi().loginBinding(authCode, sign, timeStamp, userName, password, openId, loginType, name, sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
