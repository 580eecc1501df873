/*
 * Loads the list of exam points for the current user. The connectivity check comes first, and the
 * loading view is shown only after it passes, so an offline call goes straight to the network
 * error view. The remote observable from getExamSites is not subscribed directly. It is wrapped by
 * getLocalExamSites with DynamicKeyCons.EXAM_SITES and the user id, and only that wrapper is
 * subscribed. A reply of either kind ends on the content view, and a thrown error shows a fixed
 * message and the retry view.
 */
package com.talrivel.shenzhouedu.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.cacheprovider.DynamicKeyCons;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.exam.contract.ExamSitesContract;
import com.talrivel.shenzhouedu.exam.entity.ExamSitesEntity;
import com.talrivel.shenzhouedu.exam.model.ExamSitesModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 考点列表
 */
public class ExamSitesPresenter extends BasePresenter<ExamSitesContract.View> implements ExamSitesContract.Presenter {
    private final Context mContext;
    private final String userId;
    private final ExamSitesModel examSitesModel;

    public ExamSitesPresenter(Context mContext) {
        this.mContext = mContext;
        examSitesModel = new ExamSitesModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getExamSites() {
        // Returning here skips showLoadingView, so the view never shows a loading state it would
        // have to clear.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // This observable is only built here; it runs when the wrapped stream below is subscribed.
        Observable<ExamSitesEntity> examSitesObservable = examSitesModel.getExamSites(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId);
        addSubscription(examSitesModel.
                getLocalExamSites(examSitesObservable, DynamicKeyCons.EXAM_SITES, userId).
                subscribe(new Consumer<ExamSitesEntity>() {
                    @Override
                    public void accept(ExamSitesEntity entity) throws Exception {
                        // A reply that is not successful still switches to the content view after
                        // showing the server's message.
                        if (entity.isSuccess()) {
                            mView.showDataSuccess(entity);
                            mView.showContentView();
                        }else {
                            mView.showDataError(entity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The error text shown is fixed, and the exception message goes only to
                        // the log; showRetryView follows so the user can call getExamSites again.
                        mView.showDataError("服务器开小差了~~~");
                        Log.e("zqerror", "获取考点列表异常:" + e.getMessage());
                        mView.showRetryView();
                    }
                }));
    }
}
