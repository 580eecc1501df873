/*
 * Each public method follows one path. refused checks the network and empty inputs and shows the
 * first problem, the values go into the ParameterUtils map, a sign is computed over it, and
 * request subscribes to the model call and reports back to the view. The time stamp sent is read
 * from the same map the sign came from, so the two match. userId is read once from preferences
 * when the presenter is built and is sent by every request except the two code requests.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.ChangeUserInfoContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.ChangeUserInfoModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 修改个人信息(昵称、真实姓名、签名、密码)以及绑定/更换手机号和邮箱
 */
public class ChangeUserInfoPresenter extends BasePresenter<ChangeUserInfoContract.View> implements ChangeUserInfoContract.Presenter {

    private final Context mContext;
    private final ChangeUserInfoModel changeUserInfoModel;
    /**
     * The int stored in preferences, as text; a change to the stored id after construction is not
     * seen.
     */
    private final String userId;

    public ChangeUserInfoPresenter(Context context) {
        this.mContext = context;
        changeUserInfoModel = new ChangeUserInfoModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * 发送手机验证码
     *
     * @param mobile 手机号
     * @param type   验证码用途
     */
    @Override
    public void sendMobileCode(String mobile, String type) {
        // No loading view is shown for code requests, unlike the other requests.
        if (refused(mobile, "手机号不能为空!")) {
            return;
        }
        // The time stamp is not put here; it is read back from the map ParameterUtils returns.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("status", type);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        request(changeUserInfoModel.sendMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), mobile, type), false, "获取手机验证码异常:");
    }

    /**
     * 发送邮箱验证码
     *
     * @param email 邮箱
     * @param type  验证码用途
     */
    @Override
    public void sendEmailCode(String email, String type) {
        if (refused(email, "邮箱不能为空!")) {
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("status", type);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        request(changeUserInfoModel.sendEmailCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), email, type), false, "获取邮箱验证码异常:");
    }

    /**
     * 修改密码
     */
    @Override
    public void updateUserPwd(String oldPwd, String newPwd, String confirmPwd) {
        // Values and messages go in pairs and are checked in this order, so an empty old password
        // is reported before the others.
        if (refused(oldPwd, "原密码不能为空!", newPwd, "新密码不能为空!", confirmPwd, "确认密码不能为空!")) {
            return;
        }
        // Both are non-empty here, so equals never meets null; a mismatch stops before the loading
        // view appears.
        if (!newPwd.equals(confirmPwd)) {
            mView.showDataError("两次输入的密码不一致,请检查后重新输入");
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("oldPwd", oldPwd);
        ParameterUtils.putParams("newPwd", newPwd);
        ParameterUtils.putParams("confirmPwd", confirmPwd);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The only request that passes true, so its success calls showDataSuccess before
        // applyResult.
        request(changeUserInfoModel.updateUserPwd(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), oldPwd, newPwd, confirmPwd, userId), true, "修改密码异常:");
    }

    /**
     * 修改个人信息,只发送不为null的字段
     */
    @Override
    public void updateUserInfo(String nickname, String realName, String gender, String other, String userInfo) {
        // Checks the network itself rather than through refused, with a different message.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络连接错误,请检查网络");
            return;
        }
        // null means the field is left unchanged and not sent; an empty string means it was
        // cleared and is refused. Example: nickname "" stops with the nickname message, while
        // nickname null passes. gender and other are never refused for being empty.
        if (nickname != null && TextUtils.isEmpty(nickname)) {
            mView.showDataError("昵称不能为空!");
            return;
        }
        if (realName != null && TextUtils.isEmpty(realName)) {
            mView.showDataError("真实姓名不能为空!");
            return;
        }
        if (userInfo != null && TextUtils.isEmpty(userInfo)) {
            mView.showDataError("签名不能为空!请检查输入!");
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The user id goes into the signed map under "id" here, not "userId" as elsewhere.
        ParameterUtils.putParams("id", userId);
        if (nickname != null) {
            ParameterUtils.putParams("nickname", nickname);
        }
        if (realName != null) {
            ParameterUtils.putParams("realName", realName);
        }
        if (gender != null) {
            ParameterUtils.putParams("gender", gender);
        }
        if (other != null) {
            ParameterUtils.putParams("other", other);
        }
        if (userInfo != null) {
            ParameterUtils.putParams("userInfo", userInfo);
        }
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The model still receives the null values; only the signed map leaves them out.
        request(changeUserInfoModel.updateUserInfo(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), userId, nickname, realName, gender, other, userInfo), false, "修改个人信息异常:");
    }

    /**
     * 绑定(更换)手机号
     *
     * @param oldCheckCode 更换时原手机号的验证码,首次绑定为null
     */
    @Override
    public void bindingPhoneNum(String mobile, String code, String oldCheckCode) {
        if (refused(mobile, "手机号不能为空!", code, "验证码不能为空!")) {
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("code", code);
        // oldCode enters the signed map only when replacing a bound number; for a first binding it
        // is left out, though null is still passed to the model.
        if (oldCheckCode != null) {
            ParameterUtils.putParams("oldCode", oldCheckCode);
        }
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        request(changeUserInfoModel.bindingPhoneNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), mobile, code, oldCheckCode, userId), false, "绑定手机号异常:");
    }

    /**
     * 校验原手机号验证码
     */
    @Override
    public void checkBindingPhoneNum(String mobile, String code, String type) {
        if (refused(mobile, "手机号不能为空!", code, "验证码不能为空!")) {
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("code", code);
        ParameterUtils.putParams("status", type);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        request(changeUserInfoModel.checkBindingPhoneNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), mobile, code, type, userId), false, "校验验证码异常:");
    }

    /**
     * 绑定(更换)邮箱
     *
     * @param oldCheckCode 更换时原邮箱的验证码,首次绑定为null
     */
    @Override
    public void bindingEmailNum(String email, String code, String oldCheckCode) {
        if (refused(email, "邮箱不能为空!", code, "验证码不能为空!")) {
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("code", code);
        // Same rule as for the phone: oldCode is signed only when present.
        if (oldCheckCode != null) {
            ParameterUtils.putParams("oldCode", oldCheckCode);
        }
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        request(changeUserInfoModel.bindingEmailNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), email, code, oldCheckCode, userId), false, "绑定邮箱异常:");
    }

    /**
     * 校验原邮箱验证码
     */
    @Override
    public void checkBindingEmailNum(String email, String code, String type) {
        if (refused(email, "邮箱不能为空!", code, "验证码不能为空!")) {
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("code", code);
        ParameterUtils.putParams("status", type);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        request(changeUserInfoModel.checkBindingEmailNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), email, code, type, userId), false, "校验验证码异常:");
    }

    /**
     * Shows the first problem, no network or the first empty value (each value is followed by its
     * message), and says whether there was one.
     */
    private boolean refused(String... valuesAndMessages) {
        // The network is tested before any field, so with no network no field message is shown.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("无网络连接!请检查网络!");
            return true;
        }
        // Steps by two: an even index is a value and the next index its message, so arguments must
        // come in pairs. TextUtils.isEmpty treats null and "" alike. Example: ("138", m1, "", m2)
        // shows m2 and returns true.
        for (int i = 0; i < valuesAndMessages.length; i += 2) {
            if (TextUtils.isEmpty(valuesAndMessages[i])) {
                mView.showDataError(valuesAndMessages[i + 1]);
                return true;
            }
        }
        return false;
    }

    /**
     * 发起请求:成功时(修改密码先交给showDataSuccess)调用applyResult,失败时显示服务器信息
     *
     * @param showData  成功时是否先调用showDataSuccess
     * @param errorText 异常提示前缀
     */
    private void request(Observable<PublicEntity> observable, final boolean showData, final String errorText) {
        addSubscription(observable.subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                // The content view is restored before the outcome is judged, so it replaces the
                // loading view on server success and server refusal alike.
                mView.showContentView();
                if (publicEntity.isSuccess()) {
                    if (showData) {
                        mView.showDataSuccess(publicEntity);
                    }
                    mView.applyResult();
                } else {
                    // A response that arrives but reports no success shows the server's own
                    // message, without the errorText prefix.
                    mView.showDataError(publicEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed call shows errorText plus the exception message and also logs it under
                // the tag zqerror.
                mView.showDataError(errorText + throwable.getMessage());
                mView.showContentView();
                Log.e("zqerror", errorText + throwable.getMessage());
            }
        }));
    }
}
