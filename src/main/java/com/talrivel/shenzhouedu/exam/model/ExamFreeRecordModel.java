/*
 * Loads two views of one package for a user through the shared Retrofit API: the group exam record
 * and the free custom subjects. Both methods take the same package, package type, site and user
 * ids in the same order. Both run on the IO scheduler and deliver on the Android main thread.
 */
package com.talrivel.shenzhouedu.exam.model;

import com.talrivel.shenzhouedu.exam.entity.FreeCustomSubjectEntity;
import com.talrivel.shenzhouedu.exam.entity.GroupExamRecordEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamFreeRecordModel {

    public Observable<GroupExamRecordEntity> getGroupExamRecord(String packageId, String packageType, String siteId, String userId) {
        return RetrofitUtil.getDemoApi()
                .getGroupExamRecord(packageId,packageType,siteId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<FreeCustomSubjectEntity> getExamFreeCustomSubject(String packageId, String packageType, String siteId, String userId) {
        return RetrofitUtil.getDemoApi()
                .getExamFreeCustomSubject(packageId,packageType,siteId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
