/*
 * Requests a play URL for a course through the shared API client, returning a PublicEntity stream.
 * The call runs on the IO scheduler and its result is delivered on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseAudioPlayActivityModel {

    public Observable<PublicEntity> getPlayUrl(String siteId, String version, String sessionId,
                                               String courseId){
        return RetrofitUtil.getDemoApi().getPlayUrl(siteId,version,sessionId,courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
