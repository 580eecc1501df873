package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rating and comment of one lesson (catalog) of a course.
 */
public class FeedBackModel {

    public FeedBackModel() {
    }

    /**
     * quality, teach and feel are the scores "1", "3" or "5". The request runs on io and answers
     * on the main thread.
     */
    public Observable<PublicEntity> commentCourse(String authorization, String sign, String timeStamp, String courseId,
                                                  String catalogId, String userId, String quality, String teach,
                                                  String comment, String feel) {
        return RetrofitUtil.getDemoApi().commentCourse(authorization, sign, timeStamp, courseId, catalogId, userId,
                quality, teach, comment, feel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
