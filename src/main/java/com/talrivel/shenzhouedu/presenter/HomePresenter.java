/*
 * Loads the four sections of the home screen (banners, subjects, teachers and courses), each
 * through its own HomeModel request, and hands each result to the matching view method. The four
 * methods share one pattern: return with the network error view when offline, clear the
 * ParameterUtils parameters, call noParams, sign the resulting map and send the sign with its
 * timestamp entry. None of them depends on another, so they can be called in any order. Each
 * reports server failures and thrown errors only through showDataError.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.HomeContract;
import com.talrivel.shenzhouedu.model.HomeModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import java.util.TreeMap;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    private final HomeModel homeModel;
    /**
     * Used only for the connectivity checks.
     */
    private final Context mContext;
    private final String userId;

    public HomePresenter(Context context) {
        mContext = context;
        homeModel = new HomeModel();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));//获取用户id
    }

    @Override
    public void getBannerList() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // resetParams runs before noParams so that no field from an earlier request ends up in the
        // signed map.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // No request fields are sent beyond the authorization code, the sign and the timestamp.
        addSubscription(homeModel.getBannerList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    // Only a successful response reaches showBanner. Otherwise the server message
                    // is shown and nothing else is called on the view.
                    if (entity.isSuccess()) {
                        mView.showBanner(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    // A thrown error shows its message but no retry or network view, unlike the
                    // offline case above.
                    mView.showDataError(e.getMessage());
                }));

    }


    @Override
    public void getSubjectList() {
        // Offline handling is the same as in getBannerList, and the call ends before any
        // parameters are touched.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(homeModel.getSubjectList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showSubjectList(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    mView.showDataError(e.getMessage());
                }));

    }

    @Override
    public void getHomeTeacherList() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(homeModel.getHomeTeacherList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP))
                .subscribe(bean -> {
                    // The teacher and course handlers check success the same way as the banner and
                    // subject handlers, differing only in which view method receives the result.
                    if (bean.isSuccess()) {
                        mView.showTeacherList(bean);
                    } else {
                        mView.showDataError(bean.getMessage());
                    }
                }, e -> {
                    mView.showDataError(e.getMessage());
                }));

    }

    @Override
    public void getHomeCourseList() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(homeModel.getHomeCourseList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP))
                .subscribe(bean -> {
                    if (bean.isSuccess()) {
                        mView.showCourseList(bean);
                    } else {
                        mView.showDataError(bean.getMessage());
                    }
                }, e -> {
                    mView.showDataError(e.getMessage());
                }));

    }

}
