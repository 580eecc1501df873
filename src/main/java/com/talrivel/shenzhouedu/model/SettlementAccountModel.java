/*
 * Loads the settlement-account data: the available income total and a page of settlement income
 * records. Each is an Observable run on the IO scheduler and observed on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.entity.SettlementIncomeEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettlementAccountModel {

    public Observable<PublicEntity> countAvailableIncome(String userId, String sign, String timestamp, String token) {
        return RetrofitUtil.getDemoApi().countAvailableIncome(userId, sign, timestamp, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * page is forwarded as a string, so the caller formats the page number.
     */
    public Observable<SettlementIncomeEntity> settlementIncomeInfo(String userId, String sign, String timestamp, String token, String page) {
        return RetrofitUtil.getDemoApi().settlementIncomeInfo(userId, sign, timestamp, token, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
