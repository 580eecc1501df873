/*
 * Queries the agent user's settlement account through the shared Retrofit API and returns an
 * Observable that runs the call on the IO scheduler and emits the CheckAgentAccountEntity on the
 * Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.CheckAgentAccountEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PreSettlementAccountModel {

    public Observable<CheckAgentAccountEntity> queryAgentUserAccount(String usrId, String sign, String timeStamp, String token){
        return RetrofitUtil.getDemoApi().queryAgentUserAccount(usrId, sign, timeStamp, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
