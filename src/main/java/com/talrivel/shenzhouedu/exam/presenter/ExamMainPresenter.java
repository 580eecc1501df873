/*
 * Loads the exam home page data for the current user. The network request is passed through the
 * model's local wrapper, keyed by DynamicKeyCons.EXAM_MAIN and the user id. Unlike the other exam
 * presenters, it reads the user id on every getExamData call, so a change to the stored id is
 * picked up. It makes no connectivity check before requesting; network state is consulted only
 * when the stream fails.
 */
package com.talrivel.shenzhouedu.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.cacheprovider.DynamicKeyCons;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.exam.contract.ExamMainContract;
import com.talrivel.shenzhouedu.exam.entity.ExamMainEntity;
import com.talrivel.shenzhouedu.exam.model.ExamMainModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ExamMainPresenter extends BasePresenter<ExamMainContract.View> implements ExamMainContract.Presenter {

    private final ExamMainModel examMainModel;
    private final Context mContext;
    /**
     * Not final, because each getExamData call rewrites it.
     */
    private String userId;

    public ExamMainPresenter(Context context) {
        this.mContext = context;
        examMainModel = new ExamMainModel();
    }

    @Override
    public void getExamData() {
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        // A stored id of -1 is replaced before it is signed and used with the key. For example, a
        // stored -1 becomes userId "0", while a stored 42 is sent as "42".
        if (userId.equals("-1")) {
            userId = "0";
        }

        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<ExamMainEntity> apiData = examMainModel.getExamData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId);
        // The view receives whatever getLocalExamData emits for apiData under this key, not
        // apiData itself.
        addSubscription(examMainModel.getLocalExamData(apiData, DynamicKeyCons.EXAM_MAIN, userId)
                .subscribe(new Consumer<ExamMainEntity>() {
                    @Override
                    public void accept(ExamMainEntity examMainEntity) throws Exception {
                        if (examMainEntity.isSuccess()) {
                            mView.showDataSuccess(examMainEntity);
                        } else {
                            mView.showDataError(examMainEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取考试首页数据异常:" + throwable.getMessage());
                        // The offline message appears only after a failure; failures while online
                        // just switch back to the content view.
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showContentView();
                        }
                    }
                }));
    }
}
