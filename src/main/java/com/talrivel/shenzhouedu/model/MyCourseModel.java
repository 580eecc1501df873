/*
 * Fetches recommended courses for a user and the user's own course list, each through a signed
 * call run on IO with its result delivered on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.MyCourseEntity;
import com.talrivel.shenzhouedu.entity.RecommendEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyCourseModel {
    /**
     * Returns the nested RecommendCourseEntity, the same type family as the home banner.
     */
    public Observable<RecommendEntity.RecommendCourseEntity> getRecommendList(String authorizationCode, String signMap, String timestamp, String userId) {
        return RetrofitUtil.getDemoApi().getRecommendList(authorizationCode, signMap, timestamp, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Filters by courseKey and courseState; unlike getRecommendList, no userId is passed.
     */
    public Observable<MyCourseEntity> getMyCourseList(String authorizationCode, String signMap, String timestamp, String courseKey, String courseState) {
        return RetrofitUtil.getDemoApi().getMyCourseList(authorizationCode, signMap, timestamp, courseKey, courseState).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
