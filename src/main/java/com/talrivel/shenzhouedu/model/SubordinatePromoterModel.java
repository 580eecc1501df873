/*
 * Fetches one page of the agent user's subordinate promoters, with the page passed as a string, as
 * an Observable run on the IO scheduler and observed on the main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.SubordinatePromoterEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubordinatePromoterModel {

    public Observable<SubordinatePromoterEntity> queryChildAgentUserList(String userId, String sign, String timeStamp, String token,String page){
        return RetrofitUtil.getDemoApi().queryChildAgentUserList(userId, sign, timeStamp, token,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
