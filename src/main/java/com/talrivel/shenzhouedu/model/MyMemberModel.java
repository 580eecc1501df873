/*
 * Queries the user's membership for a given type and the list of the user's memberships, each
 * through a signed call run on IO and delivered on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.UserMemberEntity;
import com.talrivel.shenzhouedu.entity.UserMemberListEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyMemberModel {

    /**
     * memberType selects which membership is returned as a single UserMemberEntity.
     */
    public Observable<UserMemberEntity> queryMyMember(String authCode, String sign, String timeStamp, String userId, String memberType) {
        return RetrofitUtil.getDemoApi().queryMyMember(authCode, sign, timeStamp, userId, memberType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns every membership record the server holds for the user as a UserMemberListEntity.
     */
    public Observable<UserMemberListEntity> queryUserMemberList(String authCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().queryUserMemberList(authCode, sign, timeStamp, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
