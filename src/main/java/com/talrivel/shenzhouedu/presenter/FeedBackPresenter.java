/*
 * Checks and submits a course rating with a comment for one catalog entry, then reports the
 * server's answer to the view. commentCourse shows the loading view once the network check passes.
 * Every exit after that point, including the comment checks, calls showContentView to leave the
 * loading state. Parameters are collected in the static ParameterUtils map and signed before the
 * model request is subscribed.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.FeedBackContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.FeedBackModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 课程反馈的逻辑实现类
 */
public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {

    private final Context mContext;
    private final FeedBackModel feedBackModel;
    /**
     * User id is cached from preferences when the presenter is built.
     */
    private final String userId;

    public FeedBackPresenter(Context context) {
        this.mContext = context;
        this.feedBackModel =  new FeedBackModel();
        this.userId = String.valueOf(PreferencesUtils.getInt(context,Constant.USERIDKEY));
    }

    @Override
    public void commentCourse(String courseId, String catalogId, String quality, String teach, String comment, String feel) {
        // When offline, the network error view is shown and the loading view is never entered.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // These keys are put before the comment is checked. If a check fails, the method returns
        // and no request is made.
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("quality", quality);
        ParameterUtils.putParams("teach", teach);
        if (TextUtils.isEmpty(comment)) {
            mView.showDataError("评价不能为空!");
            mView.showContentView();
            return;
        }
        // Length is measured by StringUtils.signTextLength, not String.length, and compared
        // against 200. A value of exactly 200 passes.
        if (StringUtils.signTextLength(comment) > 200.0) {
            mView.showDataError("评价不能超过200字!");
            mView.showContentView();
            return;
        } else {
            // The comment enters the signed map only after it passes both checks, so the signature
            // covers the same comment that is sent.
            ParameterUtils.putParams("comment", comment);
        }
        ParameterUtils.putParams("feel",feel);
        // Signature and timestamp both come from this map, read after all keys are in.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(feedBackModel.commentCourse(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId, catalogId, userId,quality, teach, comment, feel)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        if (publicEntity.isSuccess()) {
                            mView.showDataSuccess(publicEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "课程反馈异常:" + throwable.getMessage());
                        mView.showDataError("课程反馈异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
