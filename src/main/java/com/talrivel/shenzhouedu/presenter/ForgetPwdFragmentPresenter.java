/*
 * Drives a password-recovery flow: requesting an SMS code, verifying it, and setting a new
 * password. Each network action checks connectivity, rebuilds the static ParameterUtils map, signs
 * it and subscribes through addSubscription. Results reach the view as showDataSuccess,
 * checkVercationSuccess, applyResult or showDataError. moveToPageTwo makes no network call and
 * only checks that a code was entered. The presenter keeps no state between steps, so
 * resetAccountPwd receives the mobile number and code again from its caller.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.ForgetPwdFragmentContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.ChangeUserInfoModel;
import com.talrivel.shenzhouedu.model.ForgetPwdFragmentModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 忘记密码页的逻辑实现
 */
public class ForgetPwdFragmentPresenter extends BasePresenter<ForgetPwdFragmentContract.View> implements ForgetPwdFragmentContract.Presenter {
    /**
     * Model used to send the recovery code and to submit the new password.
     */
    ForgetPwdFragmentModel forgetPwdFragmentModel = new ForgetPwdFragmentModel();
    private final Context mContext;
    /**
     * Model used only by checkVercation to check the entered code.
     */
    private final ChangeUserInfoModel changeUserInfoModel = new ChangeUserInfoModel();

    public ForgetPwdFragmentPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void getVerificationCode(String mobile) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("没有互联网连接!请检查网络!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        // The same status constant goes into the signed map and into the request arguments, so the
        // two stay identical.
        ParameterUtils.putParams("status", Constant.SENDFINDPWDCODE);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(forgetPwdFragmentModel.sendMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                mobile, Constant.SENDFINDPWDCODE)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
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
                        mView.showDataError("获取手机验证码异常:" + throwable.getMessage());
                        mView.showContentView();
                        Log.e("zqerror", "获取手机验证码异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void moveToPageTwo(String mobile, String code) {
        // Only emptiness is tested here; the code's correctness is not checked by this method.
        if (TextUtils.isEmpty(code)) {
            mView.showDataError("验证码不能为空!");
            return;
        }
        // applyResult moves the view on. A successful password reset reports through the same
        // callback, so the callback alone does not say which step finished.
        mView.applyResult();
    }

    @Override
    public void findBackPassword(String mobile, String code, String password, String confirmPwd) {

    }

    @Override
    public void resetAccountPwd(String mobile, String code, String password, String confirmPwd) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("没有互联网连接!请检查网络!");
            return;
        }
        // Checks run in order: network, empty password, empty confirmation, then an exact match
        // through equals. The first failure returns before the loading view appears. For example,
        // "abc" and "abc " differ by the trailing space and are rejected.
        if (TextUtils.isEmpty(password)) {
            mView.showDataError("新密码不得为空");
            return;
        }

        if (TextUtils.isEmpty(confirmPwd)) {
            mView.showDataError("确认密码不得为空");
            return;
        }

        if (!password.equals(confirmPwd)) {
            mView.showDataError("两次输入的密码不一致,请检查后重新输入");
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        // The code, the password and its confirmation are all signed and sent, so the server
        // receives the same values checked above.
        ParameterUtils.putParams("code", code);
        ParameterUtils.putParams("password", password);
        ParameterUtils.putParams("confirmPwd", confirmPwd);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(forgetPwdFragmentModel.findBackPassword(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                mobile, code, password, confirmPwd)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        if (publicEntity.isSuccess()) {
                            // A successful reset reports through applyResult rather than
                            // showDataSuccess.
                            mView.applyResult();
                            mView.showContentView();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("重置密码异常:" + throwable.getMessage());
                        mView.showContentView();
                        Log.e("zqerror", "重置密码异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void checkVercation(String mobile, String code) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("没有互联网连接!请检查网络!");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.showDataError("验证码不能为空!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("code", code);
        // The status literal is put into the signed map and also passed to the check, keeping both
        // identical.
        String status = "4";
        ParameterUtils.putParams("status", status);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The last parameter of checkBindingPhoneNum is given null here.
        addSubscription(changeUserInfoModel.checkBindingPhoneNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), mobile, code, status, null)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        if (publicEntity.isSuccess()) {
                            // A verified code is reported through checkVercationSuccess, separate
                            // from the other success callbacks.
                            mView.checkVercationSuccess(publicEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("校验验证码异常:" + throwable.getMessage());
                        mView.showContentView();
                        Log.e("zqerror", "校验验证码异常:" + throwable.getMessage());
                    }
                }));
    }
}
