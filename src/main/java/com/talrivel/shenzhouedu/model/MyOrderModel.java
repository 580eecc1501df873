/*
 * Requests one page of the user's orders as a signed call run on IO, delivering the result on the
 * Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.MyOrderEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyOrderModel {
    /**
     * pageNum is sent as a string, and the sign must have been computed with it included.
     */
    public Observable<MyOrderEntity> getMyOrderList(String authCode, String sign, String timeStamp, String userId, String pageNum) {
        return RetrofitUtil.getDemoApi().getMyOrderList(authCode, sign, timeStamp, userId, pageNum).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
