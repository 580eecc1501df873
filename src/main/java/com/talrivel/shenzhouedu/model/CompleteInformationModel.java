/*
 * Submits profile details and requests a mobile verification code through the shared API client.
 * Both replies are PublicEntity streams, run on the IO scheduler and observed on the Android main
 * thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CompleteInformationModel {

    /**
     * All eight arguments are Strings passed in order, so the client signature must match that
     * order exactly.
     */
    public Observable<PublicEntity> completeInformation(String siteId, String version, String sessionId,
                                                        String userId, String chargeTime,String experienceId,
                                                        String enterpriseName,String companyScale){
        return RetrofitUtil.getDemoApi().completeInformation(siteId,version,sessionId,userId,chargeTime,experienceId,enterpriseName,companyScale)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same client call, with the same arguments, as sendMobileCode in ChangeUserInfoModel.
     */
    public Observable<PublicEntity> sendMobileCode(String siteId, String version, String sessionId,
                                                   String username,String mobile){
        return RetrofitUtil.getDemoApi().sendMobileCode(siteId,version,sessionId,username,mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
