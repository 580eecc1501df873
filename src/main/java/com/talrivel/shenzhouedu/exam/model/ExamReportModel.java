/*
 * Fetches one exam report as question content from the shared Retrofit API. It issues the same
 * getExamReport request, in the same argument order, as ExamMyHistoryModel, but has no cached
 * variant. Work runs on the IO scheduler and results arrive on the main thread.
 */
package com.talrivel.shenzhouedu.exam.model;

import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamReportModel {

    public Observable<QuestionContentEntity> getExamReport(String logId, String siteId,String userId,
                                                           String packageId, String packageType) {
        return RetrofitUtil.getDemoApi()
                .getExamReport(logId,siteId,userId,packageId,packageType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
