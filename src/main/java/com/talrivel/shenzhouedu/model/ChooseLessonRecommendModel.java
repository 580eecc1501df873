/*
 * Fetches the recommended course list for one recommendId through the shared API client, returning
 * a RecommendEntity.RecommendCourseEntity stream. Its request runs on the IO scheduler once
 * subscribed, and the result is delivered on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.RecommendEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChooseLessonRecommendModel {
    public Observable<RecommendEntity.RecommendCourseEntity> getRecommendList(String siteId, String version,
                                                                                 String sessionId,String recommendId){
        return RetrofitUtil.getDemoApi().getRecommendList(siteId,version,sessionId,recommendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
