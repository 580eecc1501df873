/*
 * Fetches the home screen's four data sets, banners, subject categories, teachers and courses,
 * through separate signed calls. Each takes only the auth code, sign and timestamp, runs on the IO
 * scheduler and delivers on the Android main thread. Combining the results is left to the caller.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.HomeBean;
import com.talrivel.shenzhouedu.entity.RecommendEntity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeModel {
    /**
     * Banner request; because it carries no other parameter, the sign is computed over the base
     * parameter set alone.
     */
    public Observable<RecommendEntity.BannerEntity> getBannerList(String authCode, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getBanner(authCode, sign, timeStamp).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subject category list, returned as a VocationalEntity.
     */
    public Observable<VocationalEntity> getSubjectList(String authCode, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getVocationData(authCode, sign, timeStamp).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Teacher list for the home screen, returned as the nested HomeTeacherBean type.
     */
    public Observable<HomeBean.HomeTeacherBean> getHomeTeacherList(String authCode, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getHomeTeacherList(authCode, sign, timeStamp).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Course list for the home screen, returned as the nested HomeCourseBean type.
     */
    public Observable<HomeBean.HomeCourseBean> getHomeCourseList(String authCode, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getHomeCourseList(authCode, sign, timeStamp).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
