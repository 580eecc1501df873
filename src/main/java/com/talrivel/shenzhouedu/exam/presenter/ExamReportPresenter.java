/*
 * Fetches the practice report for one record id and shows it. Connectivity is checked first, and
 * without a connection the method shows an error and returns before any parameters are built. The
 * request signs the user id and record id with the shared ParameterUtils parameters. Any reply,
 * successful or not, ends on the content view. A thrown error switches to the retry view.
 */
package com.talrivel.shenzhouedu.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.exam.contract.ExamReportContract;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.exam.model.ExamReportModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 练习报告页
 */
public class ExamReportPresenter extends BasePresenter<ExamReportContract.View> implements ExamReportContract.Presenter {
    private final ExamReportModel examReportModel;
    private final String userId;
    private final Context mContext;

    public ExamReportPresenter(Context mContext) {
        this.mContext = mContext;
        examReportModel = new ExamReportModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getExamReport(String recordId) {
        // The early return leaves the shared ParameterUtils state untouched and sends no request.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("您已与互联网断开连接,请检查网络!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("recordId", recordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<QuestionContentEntity> examReportObservable = examReportModel.getExamReport
                (Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), recordId, userId);
        addSubscription(examReportObservable.subscribe(new Consumer<QuestionContentEntity>() {
            @Override
            public void accept(QuestionContentEntity entity) throws Exception {
                // Both branches call showContentView after the data or message, so the page leaves
                // its loading state whatever the server answers.
                if (entity.isSuccess()) {
                    mView.showDataSuccess(entity);
                    mView.showContentView();
                } else {
                    mView.showDataError(entity.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                Log.e("zqerror", "获取练习报告异常" + e.getMessage());
                // Unlike a server-side failure, a stream error shows no message and offers a retry
                // instead.
                mView.showRetryView();
            }
        }));
    }
}
