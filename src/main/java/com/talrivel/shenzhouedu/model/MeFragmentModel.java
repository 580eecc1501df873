/*
 * Loads the profile shown on the personal page and checks whether the user is an agent, each
 * through a signed call run on IO and reported on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MeFragmentModel {
    /**
     * Calls getUserInfo for the given userId.
     */
    public Observable<PublicEntity> getPersonalData(String authCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getUserInfo(authCode, sign, timeStamp, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The agent status arrives in a generic PublicEntity, so the caller reads the answer from its
     * fields.
     */
    public Observable<PublicEntity> checkAgentUser(String authCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().checkAgentUser(authCode, sign, timeStamp, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
