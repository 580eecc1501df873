/*
 * Manages the user's message list: fetching it, optionally through the RxCache user cache, marking
 * a message and removing one. Each call runs on the IO scheduler and delivers on the Android main
 * thread. The cache variant takes the network observable from getMsgList and keys it by that
 * request's sign and timestamp.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.cacheprovider.CacheProvider;
import com.talrivel.shenzhouedu.entity.MsgEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

public class MyMsgModel {

    /**
     * Fetches messages for one category of the given user.
     */
    public Observable<MsgEntity> getMsgList(String authorizationCode, String signMap, String timestamp, String userId, String category) {
        return RetrofitUtil.getDemoApi().getMsgList(authorizationCode, signMap, timestamp, userId, category).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cache wrapper for getMsgList; EvictDynamicKey(false) keeps an existing entry rather than
     * forcing a new fetch.
     */
    public Observable<MsgEntity> getLocalMsgList(Observable<MsgEntity> observable, String signMap, String timestamp) {
        return CacheProvider.getUserCache().getMsgList(observable, new DynamicKeyGroup(signMap, timestamp), new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the notificationId to the API's ChangeMsgStatus endpoint and returns the reply as a
     * MsgEntity.
     */
    public Observable<MsgEntity> changeMsgStatus(String authCode, String sign,String timeStamp, String userId, String notificationId) {
        return RetrofitUtil.getDemoApi().ChangeMsgStatus(authCode,sign, timeStamp,userId, notificationId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removes the message with the given notificationId and returns the reply as a MsgEntity, the
     * same type changeMsgStatus uses.
     */
    public Observable<MsgEntity> removeMsg(String authCode, String sign,String timeStamp, String userId, String notificationId) {
        return RetrofitUtil.getDemoApi().removeMsg(authCode,sign, timeStamp,userId, notificationId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
