/*
 * Provides the exam history list and a single exam report, either straight from the shared
 * Retrofit API or through the user cache from CacheProvider. The cached methods take the network
 * observable as an argument and hand it to RxCache as the loader. Callers therefore build the
 * request with getExamHistory or getExamReport first and then wrap it. All results arrive on the
 * Android main thread after work on the IO scheduler.
 */
package com.talrivel.shenzhouedu.exam.model;

import com.talrivel.shenzhouedu.cacheprovider.CacheProvider;
import com.talrivel.shenzhouedu.exam.entity.ExamMyHistoryEntity;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

public class ExamMyHistoryModel {

    public Observable<ExamMyHistoryEntity> getExamHistory(String type, String siteid, String userid, String startTime,
                                                          String endTime,String levelId,String chapterId) {
        return RetrofitUtil.getDemoApi()
                .getExamHistory(type,siteid,userid,startTime,endTime,levelId,chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cached under siteId and userId only. Type, time range, levelId and chapterId are not part of
     * the key, so different filters share one entry. EvictDynamicKey(true) drops the stored entry
     * and reloads, so a record finished since shows its new state.
     */
    public Observable<ExamMyHistoryEntity> getLocalExamHistory(Observable<ExamMyHistoryEntity> observable,
                                                               String siteId,String userId) {
        return CacheProvider.getUserCache()
                .getExamHistory(observable,new DynamicKeyGroup(siteId,userId),new EvictDynamicKey(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QuestionContentEntity> getExamReport(String logId, String siteId, String userId, String packageId, String packageType) {
        return RetrofitUtil.getDemoApi()
                .getExamReport(logId,siteId,userId,packageId,packageType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Keyed by logId and siteId with EvictDynamicKey(false). A stored report for that pair is
     * reused, and the passed observable is used only when nothing usable is stored. The userId,
     * packageId and packageType of the request do not affect the lookup.
     */
    public Observable<QuestionContentEntity> getLocalExamReport(Observable<QuestionContentEntity> observable,String logId, String siteId) {
        return CacheProvider.getUserCache()
                .getExamReport(observable,new DynamicKeyGroup(logId,siteId),new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
