/*
 * Fetches and saves after-class exercises through the RetrofitUtil API, passing each argument
 * through unchanged and in the same order. Both calls subscribe on the io scheduler and observe on
 * the Android main thread, so subscribers can update views directly. The submitted answers travel
 * as one JSON string that the caller builds.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.CourseExamEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课后习题类
 */
public class CourseExamModel {


    /**
     * 获取课后习题
     *
     * @param userId
     * @param siteId
     * @param examId
     * @return
     */
    public Observable<CourseExamEntity> getCourseExam(String userId, String siteId, String courseId, String classId, String token, String versin, String examId){

        // The versin argument fills the version slot, and examId goes last, after the class and
        // token fields.
        return RetrofitUtil.getDemoApi().getCourseExam(userId,siteId, courseId, classId, token, versin,examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存课后习题考试数据
     * @param userId
     * @param siteId
     * @param courseId
     * @param classId
     * @param token
     * @param version
     * @param examId
     * @param json
     * @return
     */
    public Observable<PublicEntity> saveCourseExam(String userId, String siteId, String courseId, String classId, String token, String version, String examId, String json){

        // The json text is forwarded as given, with no validation here. A failed request reaches
        // the subscriber through the Observable's error path on the main thread.
        return RetrofitUtil.getDemoApi().saveCourseExam(userId, siteId, courseId, classId, token, version,examId,json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
