/*
 * Fetches one page of the settlement list as an Observable that runs on the IO scheduler and emits
 * the SettlementListEntity on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.SettlementListEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettlementCenterModel {

    public Observable<SettlementListEntity> querySettlementList(String userId, String sign, String timeStamp, String token, String page){
        return RetrofitUtil.getDemoApi().querySettlementList(userId, sign, timeStamp, token, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
