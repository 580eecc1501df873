/*
 * Loads the income entries of one settlement and a settlement's record by id, as Observables run
 * on the IO scheduler and observed on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.InComeListEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettlementIntervalModel {

    public Observable<InComeListEntity> settlementInfoList(String userId, String sign, String timestamp, String token, String id) {
        return RetrofitUtil.getDemoApi().settlementInfoList(userId, sign, timestamp, token, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This sends no token, only the user id, sign, timestamp and the settlement id.
     */
    public Observable<PublicEntity> findSettlementById(String userId, String sign, String timestamp, String id) {
        return RetrofitUtil.getDemoApi().findSettlementById(userId, sign, timestamp, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
