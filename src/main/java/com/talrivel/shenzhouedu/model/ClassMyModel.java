/*
 * Fetches a ClassAllEntity list through getMyClassList from a start offset, the same entity type
 * the full class list uses. The request runs on the IO scheduler and the result is delivered on
 * the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.ClassAllEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassMyModel {
   public Observable<ClassAllEntity> getMyClassList(String siteId, String version, String sessionId,
                                                       String partnerId,int start){
        return RetrofitUtil.getDemoApi().getMyClassList(siteId,version,sessionId,partnerId,start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

   }
}
