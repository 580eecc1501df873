/*
 * Requests one page of the user's questions as a signed call run on IO, delivering the result on
 * the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.MyQuestionEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyQuestionModel {
    /**
     * trhId and currentPage are passed through unchanged alongside userId, and the signature must
     * cover the same values.
     */
    public Observable<MyQuestionEntity> getMyQuestionList(String authorizationCode, String signMap, String timestamp, String userId, String trhId, String currentPage) {
        return RetrofitUtil.getDemoApi().getMyQuestionList(authorizationCode, signMap, timestamp, userId, trhId, currentPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
