/*
 * Validates a feedback message and a contact value entered by the user, then sends them with the
 * stored user id to the feedback service through SysFeedBackModel. putSysFeedback checks the
 * network, fills the shared ParameterUtils parameter set, signs it, and subscribes to the model's
 * result. Each early exit reports a message to the view and sends nothing. The subscription is
 * handed to addSubscription from BasePresenter.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.SysFeedBackContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.SysFeedBackModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 系统反馈页面
 */
public class SysFeedBackPresenter extends BasePresenter<SysFeedBackContract.View> implements SysFeedBackContract.Presenter  {

    private final SysFeedBackModel sysFeedBackModel;
    private final Context mContext;
    /**
     * Read once in the constructor and kept for the presenter's life, so every later call signs
     * and sends the same value.
     */
    private final String userId;

    public SysFeedBackPresenter(Context context) {
        this.mContext = context;
        this.sysFeedBackModel = new SysFeedBackModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }
    /**
     * 系统用户意见或者建议填写反馈
     *
     * @param feedBackContact
     * @param feedBackContext
     */
    @Override
    public void putSysFeedback(String feedBackContact, String feedBackContext) {
        //1.判断网是否已经断开
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络已经断开,请检查网络!");
            return;
        }
        // The parameter set is shared by every presenter that calls ParameterUtils, so it is
        // cleared first. An earlier call that returned after a failed check may have left entries
        // in it.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The content is checked before the contact, so if both are empty only the content error
        // is shown. The limit is 150 as measured by StringUtils.signTextLength, and a value of
        // exactly 150 passes.
        if (!TextUtils.isEmpty(feedBackContext)) {

            double feedBackcontextLenth = StringUtils.signTextLength(feedBackContext);
            if (feedBackcontextLenth>150){
                mView.showDataError("反馈内容不能超过150字");
                return;
            }
            ParameterUtils.putParams("context", feedBackContext);

        } else {
            mView.showDataError("反馈内容不能为空!");
            return;

        }
        // Same pattern with a limit of 30. For example, a measured length of 31 stops the call
        // with the length error, and no request is made.
        if (!TextUtils.isEmpty(feedBackContact)) {
            //这里填写邮箱不能超过30个字节
            double contactLenth = StringUtils.signTextLength(feedBackContact);
            if (contactLenth>30){
                mView.showDataError("联系方式超过规定长度!");
                return;
                }
           ParameterUtils.putParams("feedBackEmail",feedBackContact);

        } else {
            mView.showDataError("联系方式不能为空!");
            return;
        }

        // Only userId, context and feedBackEmail have been put, so the sign covers just those
        // three fields.
        TreeMap<String, String> signMap = ParameterUtils.getParamsMap();
        // The sign and the timestamp both come from the same map, so the timestamp sent is the one
        // that was signed.
        addSubscription(sysFeedBackModel.putSysFeedback(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(signMap), signMap.get(Constant.TIME_STAMP), userId, feedBackContact, feedBackContext)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        if (publicEntity.isSuccess()) {
                         mView.showDataSuccess(publicEntity);

                        } else {
                           mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("系统反馈异常:" + throwable.getMessage());
                        Log.e("zqerror", "系统反馈异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));

    }
}
