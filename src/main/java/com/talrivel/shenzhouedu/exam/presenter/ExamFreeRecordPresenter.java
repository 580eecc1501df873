/*
 * Loads two things for the free exam screen: the user's group-exam rule records and the user's
 * customised subjects. Both methods follow one pattern. Each checks connectivity and reports a
 * message when offline, rebuilds the static ParameterUtils parameters with only userId, signs that
 * map, and subscribes to a model request through addSubscription. Neither method shows a loading
 * view, and the user id is fixed at construction.
 */
package com.talrivel.shenzhouedu.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.exam.contract.ExamFreeRecordContract;
import com.talrivel.shenzhouedu.exam.entity.FreeCustomSubjectEntity;
import com.talrivel.shenzhouedu.exam.entity.GroupExamRecordEntity;
import com.talrivel.shenzhouedu.exam.model.ExamFreeRecordModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ExamFreeRecordPresenter extends BasePresenter<ExamFreeRecordContract.View> implements ExamFreeRecordContract.Presenter {

    private final ExamFreeRecordModel examFreeRecordModel;
    private final Context mContext;
    private final String userId;

    public ExamFreeRecordPresenter(Context context) {
        this.mContext = context;
        examFreeRecordModel = new ExamFreeRecordModel();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getGroupExamRecord() {
        // When offline, showDataError gets a disconnected-network message and no request is made.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络已经断开,请检查!");
            return;
        }
        // Only userId is signed. The timestamp handed to the model is read from the same map the
        // signature was computed over, so the two stay paired.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.getGroupExamRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId).subscribe(new Consumer<GroupExamRecordEntity>() {
            @Override
            public void accept(GroupExamRecordEntity targetEntity) throws Exception {
                // A response that is not successful produces no view call at all, unlike
                // getExamFreeCustomSubject, which shows the server message.
                if (targetEntity.isSuccess()) {
                    mView.showDataSuccess(targetEntity);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取组卷规则记录异常: " + throwable.getMessage());
                // After a thrown error the view is switched to content and no error text is shown.
                mView.showContentView();
            }
        }));
    }

    @Override
    public void getExamFreeCustomSubject() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络已经断开,请检查!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.getExamFreeCustomSubject(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId).subscribe(new Consumer<FreeCustomSubjectEntity>() {
            @Override
            public void accept(FreeCustomSubjectEntity freeCustomSubjectEntity) throws Exception {
                // Success goes to showUserCustomSubject rather than showDataSuccess, so the view
                // receives the two responses through different callbacks.
                if (freeCustomSubjectEntity.isSuccess()) {
                    mView.showUserCustomSubject(freeCustomSubjectEntity);
                } else {
                    mView.showDataError(freeCustomSubjectEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取组卷定制专业科目异常: " + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
}
