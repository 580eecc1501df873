/*
 * Sends the user's chosen subject lines to the server in one signed call that runs on IO and
 * reports on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GuideChooseLessonModel {
    /**
     * allLineIds and firLineNames are sent as single strings, so the caller joins any list before
     * calling.
     */
    public Observable<PublicEntity> setUserSubjectData(String authCode, String sign, String timeStamp, String userId, String allLineIds, String firLineNames) {
        return RetrofitUtil.getDemoApi().setUserSubjectData(authCode, sign, timeStamp, userId, allLineIds, firLineNames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
