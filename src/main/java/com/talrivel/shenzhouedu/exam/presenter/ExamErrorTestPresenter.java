/*
 * Sends the user's chosen wrong-question test mode to the server and hands the returned question
 * content to the view. The constructor reads the stored user id once, so every putExamType call
 * uses the id saved at construction. putExamType checks connectivity, shows loading, rebuilds the
 * static ParameterUtils parameters, signs them, and subscribes to the model request. That
 * subscription is handed to BasePresenter's addSubscription.
 */
package com.talrivel.shenzhouedu.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.exam.contract.ExamErrorTestContract;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.exam.model.ExamErrorTestModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ExamErrorTestPresenter extends BasePresenter<ExamErrorTestContract.View> implements ExamErrorTestContract.Presenter {

    private final ExamErrorTestModel examErrorTestModel;
    private final Context mContext;
    private final String userId;

    public ExamErrorTestPresenter(Context context) {
        this.mContext = context;
        examErrorTestModel = new ExamErrorTestModel();
        // The stored int id is kept as text; when no id is saved, the text form of
        // Constant.USERDEFAULTID is used instead.
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void putExamType(String type) {
        // Offline calls stop here with an error message before the loading view is shown, so
        // nothing has to be switched back to content.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络已经断开,请检查网络");
            return;
        }
        mView.showLoadingView();
        // ParameterUtils is static, so it is reset before userId and mode are put. The signature
        // and the timestamp passed below both come from the one map read back afterwards.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("mode", type);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examErrorTestModel.putTestType(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, type)
                .subscribe(new Consumer<QuestionContentEntity>() {
                    @Override
                    public void accept(QuestionContentEntity questionContentEntity) throws Exception {
                        if (questionContentEntity.isSuccess()) {
                            mView.showDataSuccess(questionContentEntity);
                        } else {
                            mView.showDataError(questionContentEntity.getMessage());
                        }
                        // Runs after both the success and the server-error branch, ending the
                        // loading state started above.
                        mView.showContentView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error only restores the content view and logs; the user sees no
                        // message.
                        mView.showContentView();
                        Log.e("zqerror", "上传错题类型异常" + throwable.getMessage());
                    }
                }));
    }
}
