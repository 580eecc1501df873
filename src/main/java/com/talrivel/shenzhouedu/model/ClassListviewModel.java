/*
 * Fetches one page of the class list by page number alone, with no site or session arguments, on
 * the IO scheduler, and delivers it on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.HotClassList;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassListviewModel {

    public Observable<HotClassList> getClassListviewData(int pageNo){
        return RetrofitUtil.getDemoApi().getClassListData(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
