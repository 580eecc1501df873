/*
 * Wraps the version check request so that it runs on the io scheduler and delivers its
 * VersionCheckEntity on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.VersionCheckEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能：检查版本更新的Model
 */

public class VersionCheckModel {
    /**
     * The caller supplies the timestamp and sign; nothing is signed here.
     */
    public Observable<VersionCheckEntity> checkVersion( String timeStamp, String sign,String clientType) {
        return RetrofitUtil.getDemoApi().checkVersion(timeStamp, sign,clientType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
