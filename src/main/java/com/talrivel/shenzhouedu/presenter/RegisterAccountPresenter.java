/*
 * Runs the sign-up screen's two requests: sending a verification code to a phone number and
 * registering an account with phone, code and password. Each checks connectivity and then its
 * inputs in order, stopping at the first failure with a message. It then builds and signs
 * parameters through static ParameterUtils calls and subscribes to the model's stream through
 * addSubscription. A successful registration stores the returned user id in preferences, where
 * QuestionDetailPresenter reads it.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.RegisterAccountContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.RegisterAccountModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 *功能:注册账户表现层
 */

public class RegisterAccountPresenter extends BasePresenter<RegisterAccountContract.View> implements RegisterAccountContract.Presenter{
    /**
     * Created in the constructor and used by both requests; unlike mContext it is package-visible
     * and not final.
     */
    RegisterAccountModel registerAccountModel;
    private final Context mContext;

    public RegisterAccountPresenter( Context context) {
        this.mContext = context;
        registerAccountModel = new RegisterAccountModel();
    }


    /**
     * 获得验证码
     * @param phone
     */
    @Override
    public void getVerificationCode(String phone) {
        // With no network the content view is restored first and then the message shown; no
        // validation or request follows.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showContentView();
            mView.showDataError("无网络连接!请检查网络!");
            return;
        }
        // TextUtils.isEmpty treats both null and an empty string as missing; the phone format
        // itself is not checked here.
        if (TextUtils.isEmpty(phone)) {
            mView.showDataError("手机号不能为空!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", phone);
        // The status value Constant.SENDREGISTERCODE is both put into the signed map and passed to
        // the model alongside the phone.
        ParameterUtils.putParams("status", Constant.SENDREGISTERCODE);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(registerAccountModel.sendMobileCode(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), phone, Constant.SENDREGISTERCODE)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        // On success the view is told before showContentView, while an
                        // unsuccessful response only shows the message.
                        if (publicEntity.isSuccess()) {
                            mView.VerificationCodeSuccess(publicEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("获取验证码异常:" + throwable.getMessage());
                        Log.e("zqerror", "获取验证码异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }


    /**
     * 注册账户
     * @param phone
     * @param code
     * @param password
     * @param readProtocalInfo
     */
    @Override
    public void registerAccountId(String phone, String code, String password, boolean readProtocalInfo) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showContentView();
            mView.showDataError("无网络连接!请检查网络!");
            return;
        }
        // The checks run in a fixed order (phone, code, password, agreement) and only the first
        // failing one is reported, so an empty phone with an empty code shows only the phone
        // message.
        if (TextUtils.isEmpty(phone)) {
            mView.showDataError("手机号不能为空!");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.showDataError("验证码不能为空!");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.showDataError("密码不能为空!");
            return;
        }
        if(!readProtocalInfo){
            mView.showDataError("请同意培培通用户协议");
            return;
        }
        // The loading view appears only after every check passes, and each outcome below calls
        // showContentView, including the unsuccessful branch, which getVerificationCode leaves
        // out.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", phone);
        ParameterUtils.putParams("code", code);
        // The password is signed under userPassword and passed to the model as given, with no
        // local length or format rule.
        ParameterUtils.putParams("userPassword", password);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(registerAccountModel.registerAccount(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),phone, code, password)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        if (publicEntity.isSuccess()) {
                            // The id from the response entity is saved under Constant.USERIDKEY
                            // before the view hears of success; QuestionDetailPresenter reads this
                            // key once in its constructor, so only presenters built afterwards
                            // pick it up.
                            PreferencesUtils.putInt(mContext,Constant.USERIDKEY,publicEntity.getEntity().getId());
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
                        // A thrown error shows a prefixed message, logs it and restores the
                        // content view, which also replaces the loading view shown before the
                        // request.
                        mView.showDataError("注册账号异常:" + throwable.getMessage());
                        Log.e("zqerror", "注册账号异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));

    }


}
