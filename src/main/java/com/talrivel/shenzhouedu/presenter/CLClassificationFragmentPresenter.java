/*
 * Loads the two lists behind a course classification screen: vocational categories and the full
 * subject list. Each method checks the network, builds a signed parameter map with no request
 * fields, asks its model for the network observable, then hands that observable to the model's
 * local variant with a DynamicKeyCons key and the user id, and subscribes to the result. Success
 * passes the entity to the view and shows content; a failure flag shows the server message; a
 * stream error shows the retry view unless the network is gone by then.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.cacheprovider.DynamicKeyCons;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.CLClassificationFragmentContract;
import com.talrivel.shenzhouedu.entity.AllSubjectEntity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.model.CLClassificationFragmentModel;
import com.talrivel.shenzhouedu.model.LearningModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class CLClassificationFragmentPresenter extends BasePresenter<CLClassificationFragmentContract.View> implements CLClassificationFragmentContract.Presenter {

    CLClassificationFragmentModel cLClassificationFragmentModel = new CLClassificationFragmentModel();
    private final LearningModel learningModel = new LearningModel();
    /**
     * Read once at construction and passed, together with a key, to both local variants.
     */
    private final String userId;
    private final Context mContext;

    public CLClassificationFragmentPresenter(Context context) {
        this.mContext = context;
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getVocationData() {
        // Same early exit as querySubjectList: content view restored, error shown, no request
        // made.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showContentView();
            mView.showDataError("无网络连接!请检查网络!");
            return;
        }
        // No request fields are added; the map comes only from resetParams and noParams and still
        // supplies the sign and the timestamp.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<VocationalEntity> vocationData = cLClassificationFragmentModel.getVocationData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP));
        // The observable from getVocationData is not subscribed directly; getLocalVocationData
        // wraps it with the VOCATIONAL key and userId, and only the wrapped stream is subscribed
        // and tracked by addSubscription.
        addSubscription(cLClassificationFragmentModel.getLocalVocationData(vocationData, DynamicKeyCons.VOCATIONAL, userId).subscribe(new Consumer<VocationalEntity>() {
            @Override
            public void accept(VocationalEntity vocationalEntity) throws Exception {
                if (vocationalEntity.isSuccess()) {
                    mView.showDataSuccess(vocationalEntity);
                    mView.showContentView();
                } else {
                    mView.showDataError(vocationalEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取选课---分类列表异常:" + throwable.getMessage());
                // The network is checked again because it may have dropped during the request;
                // only with a connection does the retry view appear.
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    mView.showDataError("没有网络连接,请检查网络!");
                } else {
                    mView.showRetryView();
                }
            }
        }));

    }

    /**
     * 数据请求
     */
    @Override
    public void querySubjectList() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showContentView();
            mView.showDataError("无网络连接!请检查网络!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Built by learningModel rather than the classification model, then passed on to
        // queryLocalSubjectList with the QUERY_SUBJECTLIST key.
        Observable<AllSubjectEntity> observable = learningModel.querySubjectList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP));
        addSubscription(learningModel.queryLocalSubjectList(observable, DynamicKeyCons.QUERY_SUBJECTLIST, userId).subscribe(new Consumer<AllSubjectEntity>() {
            @Override
            public void accept(AllSubjectEntity allSubjectEntity) throws Exception {
                if (allSubjectEntity.isSuccess()) {
                    // Subject data goes to showAllData instead of showDataSuccess, keeping it
                    // separate from the vocational list on the view side.
                    mView.showAllData(allSubjectEntity);
                    mView.showContentView();
                } else {
                    mView.showDataError(allSubjectEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "搜索一级专业异常:" + throwable.getMessage());
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    mView.showDataError("没有网络连接,请检查网络!");
                } else {
                    mView.showRetryView();
                }
            }
        }));
    }
}
