/*
 * Fetches one page of past lectures for a year, month and date, and drives the contract's view
 * through its loading, content, empty and retry states. Every path through getHistoryList,
 * including the offline early return, ends with applyResult, so the view always hears that a load
 * has finished. The public isMore flag records when a later page comes back empty, and it can be
 * read from outside this class.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.HistoryLiveListContract;
import com.talrivel.shenzhouedu.entity.HistoryLiveEntity;
import com.talrivel.shenzhouedu.model.HistoryLiveModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class HistoryLiveListPresenter extends BasePresenter<HistoryLiveListContract.View> implements HistoryLiveListContract.Presenter {

    /**
     * Created in the constructor and not replaced afterwards.
     */
    private HistoryLiveModel model;
    private Context mContext;
    private String userId;
    /**
     * Starts true and becomes false only on a null or empty list past page 1. Nothing in this class sets it
     * back to true.
     */
    public boolean isMore = true;

    public HistoryLiveListPresenter(Context context) {
        this.mContext = context;
        model = new HistoryLiveModel();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    @Override
    public void getHistoryList(int year, int date, int month, final int currentPage) {

        // Offline, the call stops before the loading view is shown, so the view moves straight to
        // the network error view.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            mView.applyResult();
            return;
        }
        // Shown before the request is built. Each response branch below then replaces it with
        // another state.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("year", String.valueOf(year));
        ParameterUtils.putParams("date", String.valueOf(date));
        ParameterUtils.putParams("month", String.valueOf(month));
        // All four values go into the signed map as strings and to the model as ints, which takes
        // them in the order year, date, month, page.
        ParameterUtils.putParams("page.currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(model.getHistoryLiveList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), year, date, month, currentPage)
                .subscribe(new Consumer<HistoryLiveEntity>() {
                    @Override
                    public void accept(HistoryLiveEntity entity) throws Exception {
                        if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().size() != 0) {
                            mView.showContentView();
                            mView.showDataSuccess(entity);
                            mView.applyResult();
                        } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().size() == 0) && currentPage != 1) {
                            mView.applyResult();
                            mView.showContentView();
                            isMore = false;
                        } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().size() == 0) && currentPage == 1) {
                            mView.showEmptyView("没有当前历史讲座课程");
                            mView.applyResult();
                        } else {
                            // Reached when isSuccess is false: the retry view plus the server
                            // message.
                            mView.showRetryView();
                            mView.showDataError(entity.getMessage());
                            mView.applyResult();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error is handled like a server failure: retry view, a message
                        // with the error text, then applyResult.
                        mView.showRetryView();
                        mView.showDataError("获取历史讲座异常:" + throwable.getMessage());
                        Log.e("zqerror", "获取历史讲座异常:" + throwable.getMessage());
                        mView.applyResult();
                    }
                }));
    }
}
