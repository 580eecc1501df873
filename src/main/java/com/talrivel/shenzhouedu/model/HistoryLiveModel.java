/*
 * Requests one page of past live sessions as a signed call run on IO, with its result delivered on
 * the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.HistoryLiveEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HistoryLiveModel {

    /**
     * Paging, class and state values are ints here, unlike the string parameters of the other
     * models, and are handed to the API unchanged.
     */
    public Observable<HistoryLiveEntity> getHistoryLiveList(String authorizationCode, String sign, String timestamp, int currentPage, int pageSize, int classId, int state) {
        return RetrofitUtil.getDemoApi().getHistoryLiveList(authorizationCode, sign, timestamp, currentPage, pageSize, classId, state).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
