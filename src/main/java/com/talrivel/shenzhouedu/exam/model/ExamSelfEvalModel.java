/*
 * Sends an exam mark request for a log to the shared Retrofit API, passing the modeProgress and
 * ids strings as given. The request runs on the IO scheduler, and the common response returns on
 * the Android main thread.
 */
package com.talrivel.shenzhouedu.exam.model;

import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamSelfEvalModel {
    public Observable<PublicEntity> examMark(String userid, String logid, String modeProgress, String packageid, String packageType,
                                             String sideId, String ids) {
        return RetrofitUtil.getDemoApi()
                .examMark(userid,logid,modeProgress,packageid,packageType,sideId,ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
