/*
 * Asks the shared Retrofit API for question types by site, question type, group log, site-question
 * string and type. The request runs on the IO scheduler and the result arrives on the Android main
 * thread.
 */
package com.talrivel.shenzhouedu.exam.model;

import com.talrivel.shenzhouedu.exam.entity.ExamQuestionTypeEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamFreeNextModel {

    public Observable<ExamQuestionTypeEntity> getExamQuestionType(String siteId, String questionType, String groupLogId, String siteQuestionStr, String type) {
        return RetrofitUtil.getDemoApi()
                .getExamQuestionType(siteId,questionType,groupLogId,siteQuestionStr,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
