/*
 * Fetches the question types available for a chosen subject so the view can build a custom exam
 * paper. The user id is read once in the constructor. getExamQuestionType returns early with the
 * net-error view when offline. Otherwise it shows loading, builds and signs the static
 * ParameterUtils parameters, and subscribes to the model request through addSubscription.
 */
package com.talrivel.shenzhouedu.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.exam.contract.ExamFreeNextContract;
import com.talrivel.shenzhouedu.exam.entity.ExamQuestionTypeEntity;
import com.talrivel.shenzhouedu.exam.model.ExamFreeNextModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ExamFreeNextPresenter extends BasePresenter<ExamFreeNextContract.View> implements ExamFreeNextContract.Presenter {

    private final ExamFreeNextModel examFreeNextModel;
    private final Context mContext;
    private final String userId;

    public ExamFreeNextPresenter(Context context) {
        this.mContext = context;
        examFreeNextModel = new ExamFreeNextModel();
        // Captured once, so an id saved after this presenter is built is not seen by later
        // requests.
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getExamQuestionType(final String categoryId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            // Offline is reported through the dedicated net-error view rather than a message
            // string.
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The categoryId argument is signed under the key subject, and the same value is passed to
        // the model, so the signed map and the request carry one value.
        ParameterUtils.putParams("subject", categoryId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeNextModel.getExamQuestionType(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, categoryId)
                .subscribe(new Consumer<ExamQuestionTypeEntity>() {

                    @Override
                    public void accept(ExamQuestionTypeEntity examQuestionTypeEntity) throws Exception {
                        if (examQuestionTypeEntity.isSuccess()) {
                            mView.showDataSuccess(examQuestionTypeEntity);
                            // Both branches end with showContentView, as does the error callback,
                            // so every outcome of a started request leaves the loading view.
                            mView.showContentView();
                        } else {
                            mView.showDataError(examQuestionTypeEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showContentView();
                        Log.e("zqerror", "获取组卷题型异常:" + throwable.getMessage());
                    }
                }));
    }
}
