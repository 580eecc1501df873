/*
 * Reads the stored user's academic record and saves the subjects that user adds, showing each
 * result through the contract's view. Both methods return with the network error view when
 * offline, then clear the ParameterUtils parameters, put userId and any other fields, sign the map
 * and call LearningModel with the sign and the map's timestamp entry. They differ on thrown
 * errors: reading the record shows the retry view, while saving shows an error message and returns
 * to the content view.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.LearningContract;
import com.talrivel.shenzhouedu.entity.LearningEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.LearningModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class LearningPresenter extends BasePresenter<LearningContract.View> implements
        LearningContract.Presenter {

    private final LearningModel learningModel;
    private final String userId;
    private final Context mContext;

    public LearningPresenter(Context context) {
        mContext = context;
        learningModel = new LearningModel();
        // Read once at construction, and both requests send this same id.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * 我的学业信息
     */
    @Override
    public void myAcademic() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Cleared first so only userId is signed for this request.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(learningModel.myAcademic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId).subscribe(new Consumer<LearningEntity>() {
            @Override
            public void accept(LearningEntity entity) throws Exception {
                // On success the content view is shown and the record handed over. On failure only
                // the server message is shown and the view state is not changed.
                if (entity.isSuccess()) {
                    mView.showContentView();
                    mView.showDataSuccess(entity);
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "查询学业信息异常:" + throwable.getMessage());
                // A thrown error is logged and leads to the retry view with no message.
                mView.showRetryView();
            }
        }));
    }

    /**
     * 保存用户添加的科目
     */
    @Override
    public void userAddSubject(String subjectIds) {
        // Only connectivity is checked before sending, and subjectIds goes out as given.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("subjectIds", subjectIds);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The model takes userId before subjectIds, the same order they are put into the map.
        addSubscription(learningModel.userAddSubject(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, subjectIds).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity entity) throws Exception {
                if (entity.isSuccess()) {
                    mView.showContentView();
                    mView.showSaveAddSuccessData(entity);
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "保存学业信息异常:" + throwable.getMessage());
                // The message carries the error text, and the content view is shown again after
                // the failed save.
                mView.showDataError("保存学业信息异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
}
