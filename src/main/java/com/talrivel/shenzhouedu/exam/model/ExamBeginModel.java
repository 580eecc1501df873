/*
 * Wraps the exam-session requests of the shared Retrofit API: loading question content, starting
 * an exam in several modes, restarting, continuing and saving progress. Every method runs its
 * request on the IO scheduler and delivers results on the Android main thread, so subscribers can
 * update views directly. Arguments are forwarded by position, and the order changes from method to
 * method, so callers must follow each signature exactly rather than assume a shared pattern.
 */
package com.talrivel.shenzhouedu.exam.model;

import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 考试开始页面model
 */

public class ExamBeginModel {
    /**
     * Forwards all five ids in the order shown. The result type is the same QuestionContentEntity
     * that the start methods return.
     */
    public Observable<QuestionContentEntity> getExamContent(String userid, String logid, String siteid, String packageid, String groupLogId) {
        return RetrofitUtil.getDemoApi()
                .getExamContent(userid, logid, siteid, packageid, groupLogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * packageid comes first here, while startTrueExam and continueExam put logid first. Swapping
     * two String ids still compiles but sends the wrong values.
     */
    public Observable<QuestionContentEntity> startExam(String packageid, String packageType, String siteid, String logid, String userid) {
        return RetrofitUtil.getDemoApi()
                .startExam(packageid, packageType, siteid, logid, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * content and timestamp are forwarded as the given strings, so any serialising of answers or
     * formatting of time must happen before this call.
     */
    public Observable<PublicEntity> saveExamRecord(String userid,String logid,String packageid,String packageType, String content,
                                                   String siteid, String timestamp,String saverType) {
        return RetrofitUtil.getDemoApi()
                .saveExamRecord(userid,logid,packageid,packageType,content,siteid,timestamp,saverType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QuestionContentEntity> startExamAgain(String userid, String packageid, String siteid, String logid, String packageIds) {
        return RetrofitUtil.getDemoApi()
                .startExamAgain(userid,packageid,siteid,logid, packageIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * num is a String, so the caller must convert a count to text before calling.
     */
    public Observable<QuestionContentEntity> startExamNumAgain(String packageid, String siteid, String logid, String userid, String num) {
        return RetrofitUtil.getDemoApi()
                .startExamNumAgain(packageid,siteid,logid,userid,num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QuestionContentEntity> startTrueExam(String logid, String packageid, String siteid, String userid, String packageIds) {
        return RetrofitUtil.getDemoApi().startTrueExam(logid, packageid, siteid, userid, packageIds).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Has the same parameter list and order as startExamNumAgain.
     */
    public Observable<QuestionContentEntity> startExamFreeCustom(String packageid, String siteid, String logid, String userid, String num) {
        return RetrofitUtil.getDemoApi()
                .startExamFreeCustom(packageid,siteid,logid,userid,num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Has the same parameter order as startTrueExam, with logid first and packageIds last.
     */
    public Observable<QuestionContentEntity> continueExam(String logid, String packageid, String siteid, String userid, String packageIds) {
        return RetrofitUtil.getDemoApi()
                .continueExam(logid,packageid,siteid,userid,packageIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
