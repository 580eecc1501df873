/*
 * Wraps the two requests used to bind a WeChat settlement account. Each runs on the io scheduler
 * and delivers its result on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能：微信结算相关Model
 */

public class WeChatBindingModel {

    /**
     * Sends the binding message for mobile. The caller must supply a timestamp and sign that are
     * already computed.
     */
    public Observable<PublicEntity> sendBindingMsg(String timeStamp, String sign, String mobile, String agentId) {
        return RetrofitUtil.getDemoApi().sendBindingMsg(timeStamp, sign, mobile, agentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All account fields are passed through unchanged, in the order the API method takes them.
     */
    public Observable<PublicEntity> saveOrUpdateAccount(String timeStamp, String sign, String carrier, String xuser, String sjhm, String dxyzm, String agentId, String xpass) {
        return RetrofitUtil.getDemoApi().saveOrUpdateAccount(timeStamp, sign, carrier, xuser, sjhm, dxyzm, agentId, xpass).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
