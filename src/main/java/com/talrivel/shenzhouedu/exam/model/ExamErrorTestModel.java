/*
 * Sends a test-type choice for an exam log to the shared Retrofit API and returns question
 * content. The request runs on the IO scheduler and the result arrives on the Android main thread.
 */
package com.talrivel.shenzhouedu.exam.model;

import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamErrorTestModel {

    public Observable<QuestionContentEntity> putTestType(String logId, String type, String userId, String siteId, String typeId) {
        return RetrofitUtil.getDemoApi()
                .putTestType(logId,type,userId,siteId,typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
