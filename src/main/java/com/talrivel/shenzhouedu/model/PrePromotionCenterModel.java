/*
 * Exposes two promotion-enrolment requests as Observables that run on the IO scheduler and are
 * observed on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PrePromotionCenterModel {

        /**
         * Unlike openAgentUser, this request sends no token, only the user id, sign and timestamp.
         */
        public Observable<PublicEntity> openExtension(String usrId, String sign, String timeStamp){
            return RetrofitUtil.getDemoApi().openExtension(usrId, sign, timeStamp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

    public Observable<PublicEntity> openAgentUser(String usrId, String sign, String timeStamp, String token){
        return RetrofitUtil.getDemoApi().openAgentUser(usrId, sign, timeStamp, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
