/*
 * Drives the complete-information form: it sends a mobile verification code, then submits that
 * code with the account fields. Both methods check connectivity first, rebuild and sign the shared
 * ParameterUtils map, and register one subscription. completeInformation checks its inputs before
 * it shows the loading view, so a failed check never leaves a spinner up. On success it overwrites
 * the stored user id, nickname and avatar with the server's values. userId is read once at
 * construction, so a later change to the stored id is not seen by this instance.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.CompleteInformationContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.CompleteInformationModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class CompleteInformationPresenter extends BasePresenter<CompleteInformationContract.View> implements CompleteInformationContract.Presenter {

    CompleteInformationModel registerAccountModel = new CompleteInformationModel();
    private final Context mContext;
    private   String userId;

    public CompleteInformationPresenter(Context context) {
        this.mContext = context;
        // Read once here. Every later completeInformation call on this instance sends this value.
        userId=String.valueOf(PreferencesUtils.getInt(mContext,Constant.USERIDKEY));
    }

    @Override
    public void getVerificationCode(String phoneNumber) {
        // Without a network the method shows the content view and an error, and sends no request.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showContentView();
            mView.showDataError("无网络连接!请检查网络!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile",phoneNumber);
        // The same status constant is signed here and passed to the model, so the value sent
        // matches the one signed.
        ParameterUtils.putParams("status",Constant.COMPLETEINFORCODE);
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String result = ParameterUtils.getSign(paramsMap);
        addSubscription(registerAccountModel.sendMobileCode(Address.AUTHORIZATION_CODE, result, paramsMap.get(Constant.TIME_STAMP), phoneNumber,Constant.COMPLETEINFORCODE)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        // A failure response shows only the server message and leaves the current
                        // view state as it is.
                        if (publicEntity.isSuccess()) {
                            mView.showDataSuccess(publicEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Connectivity is checked again when the error arrives. The message
                        // changes with it, and only the second case restores the content view and
                        // logs.
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showDataError("获取手机验证码异常:" + throwable.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "获取手机验证码异常:" + throwable.getMessage());
                        }

                    }
                }));
    }

    @Override
    public void completeInformation(String mobileCode, String userKeyWord, String  userStatus, String mobile, boolean isAgreeUserAgreement) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showContentView();
            mView.showDataError("请检查网络连接!");
            return;
        }
        // Checks run in the order mobile, code, agreement, and the first one that fails shows its
        // message and returns. An empty mobile with an empty code reports only the mobile.
        // userKeyWord and userStatus are not checked.
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("手机号不能为空!");
            return;
        }
        if (TextUtils.isEmpty(mobileCode)) {
            mView.showDataError("验证码不能为空!");
            return;
        }
        if (!isAgreeUserAgreement) {
            mView.showDataError("请同意268课堂用户协议");
            return;
        }
        // The loading view appears only after all checks pass. Each callback below replaces it
        // with showContentView.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // This uses the id captured in the constructor, not a fresh read from preferences.
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("mobileCode", mobileCode);
        ParameterUtils.putParams("userKeyWord", userKeyWord);
        ParameterUtils.putParams("userStatus", userStatus);
        ParameterUtils.putParams("mobile", mobile);
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String result = ParameterUtils.getSign(paramsMap);
        addSubscription(registerAccountModel.completeInformation(Address.AUTHORIZATION_CODE, result, paramsMap.get(Constant.TIME_STAMP), userId, mobileCode,userKeyWord,userStatus,mobile)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        if (publicEntity.isSuccess()) {
                            mView.showContentView();
                            // applyResult runs before the preferences are written. Code that runs
                            // synchronously inside it still sees the old id, name and avatar.
                            mView.applyResult();
                            // The returned entity's id replaces the stored user id, and the
                            // nickname and avatar follow it into preferences.
                            PreferencesUtils.putInt(mContext,Constant.USERIDKEY,publicEntity.getEntity().getId());
                            PreferencesUtils.putString(mContext, Constant.USER_NAME_KEY,publicEntity.getEntity().getNickname());
                            PreferencesUtils.putString(mContext, Constant.USER_HEAD_URL,publicEntity.getEntity().getAvatar());
                        } else {
                            mView.showContentView();
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // With no connection at error time, the content view is restored and the
                        // no-network text is shown. Otherwise the throwable's message is shown and
                        // logged.
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            mView.showContentView();
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showDataError("注册账号异常:" + throwable.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "注册账号异常:" + throwable.getMessage());
                        }

                    }
                }));


    }

}
