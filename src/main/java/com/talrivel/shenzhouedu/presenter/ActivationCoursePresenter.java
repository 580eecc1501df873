/*
 * Presenter for the list of courses under an activated package and for activating chosen courses.
 * Each method checks the network, fills the shared ParameterUtils builder from a reset state,
 * signs it, and subscribes to an ActivationCourseModel request through addSubscription. The
 * answers become calls on the view. The list call drives the loading, content, empty and retry
 * views, while the activation call reports a message.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.ActivationCourseContract;
import com.talrivel.shenzhouedu.entity.ActivationEntity;
import com.talrivel.shenzhouedu.model.ActivationCourseModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 功能：激活套餐下的课程列表
 */

public class ActivationCoursePresenter extends BasePresenter<ActivationCourseContract.View> implements ActivationCourseContract.Presenter {

    private final Context mContext;
    private final ActivationCourseModel activationCourseModel;
    /**
     * Read once in the constructor, so a user change after construction is not seen by later
     * requests.
     */
    private final String userId;

    public ActivationCoursePresenter(Context context) {
        this.mContext = context;
        this.activationCourseModel = new ActivationCourseModel();
        // The user id is read as an int and turned into text, since the parameter map and the
        // model take strings.
        this.userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    @Override
    public void getActivationList( String courseId, String orderNo) {
        // The loading view is shown first, so with no network the net error view replaces it at
        // once.
        mView.showLoadingView();
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // The builder is shared static state. Resetting drops keys left by an earlier request,
        // which would otherwise change the sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("orderNo", orderNo);
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(activationCourseModel.getActivationList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),userId, orderNo, courseId).subscribe(
                new Consumer<ActivationEntity>() {
                    @Override
                    public void accept(ActivationEntity activationEntity) throws Exception {
                        if (activationEntity.isSuccess()) {
                            try {
                                ((ActivationCourseContract.View)mView).showDataSuccess(activationEntity);
                                mView.showContentView();
                            } catch (Exception e) {
                                Log.e("zqerror", "获取激活课程列表p层异常" + e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            // An unsuccessful answer shows both the empty view and the server
                            // message.
                            mView.showEmptyView("暂无激活课程");
                            mView.showDataError(activationEntity.getMessage());
                        }

                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取激活套餐下课程列表异常----" + throwable.getMessage());
                        // A failed request, such as a timeout, shows the retry view instead of a
                        // message.
                        mView.showRetryView();
                    }
                }));
    }

    @Override
    public void activationComb(String courseIds,  String courseBuyId) {
        // Unlike the list call, this one shows no loading view, so a missing network is reported
        // only as a message.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("当前无网络");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseIds", courseIds);
        ParameterUtils.putParams("courseBuyId", courseBuyId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(activationCourseModel.activationComb(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), courseIds, courseBuyId,userId).subscribe(
                new Consumer<ActivationEntity>() {
                    @Override
                    public void accept(ActivationEntity activationEntity) throws Exception {
                        if (activationEntity.isSuccess()) {//激活成功
                            try {
                                mView.onActivationSuccess(activationEntity.getMessage());
                            } catch (Exception e) {
                                Log.e("zqerror", "激活课程异常:" + e.getMessage());
                                e.printStackTrace();
                            }

                        } else {
                            mView.showDataError(activationEntity.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a request error the content view is restored and only a log line is
                        // written; the user sees no message.
                        mView.showContentView();
                        Log.e("zqerror", "激活课程异常:" + throwable.getMessage());
                    }
                }));
    }
}
