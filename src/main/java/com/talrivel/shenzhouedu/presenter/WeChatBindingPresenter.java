/*
 * Binds a settlement account in two steps: sendBindingMsg asks for a verification code to be sent
 * to the mobile number, then saveOrUpdateAccount submits the account together with that code. Each
 * method first checks the network and its required inputs; when a check fails it reports through
 * showDataError and sends nothing. Both methods clear the shared static ParameterUtils parameters,
 * put in their own, sign the map, and send the timestamp taken from that map. Replies and errors
 * end in showDataError, except for success, which goes to showDataSuccess or applyResult.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.WeChatBindingContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.WeChatBindingModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 功能：绑定微信/支付宝结算账户
 */
public class WeChatBindingPresenter extends BasePresenter<WeChatBindingContract.View> implements WeChatBindingContract.Presenter {

    private final Context mContext;
    private final WeChatBindingModel weChatBindingModel;

    public WeChatBindingPresenter(Context context) {
        this.mContext = context;
        weChatBindingModel = new WeChatBindingModel();
    }

    /**
     * 发送绑定验证码
     *
     * @param mobile 手机号
     */
    @Override
    public void sendBindingMsg(String mobile) {
        // This is checked before the mobile number, so with no network and an empty number the
        // user sees only the network message.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("无网络连接!请检查网络!");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("手机号不能为空!");
            return;
        }
        // The reset is needed because ParameterUtils is static; parameters left over from
        // saveOrUpdateAccount would otherwise be signed along with this request.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(weChatBindingModel.sendBindingMsg(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), mobile).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                // A reply that arrives but reports failure shows the server's message instead of a
                // generic one.
                if (publicEntity.isSuccess()) {
                    mView.showDataSuccess(publicEntity);
                } else {
                    mView.showDataError(publicEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error goes to the view and to the log with the same text.
                mView.showDataError("获取验证码异常:" + throwable.getMessage());
                Log.e("zqerror", "获取验证码异常:" + throwable.getMessage());
            }
        }));
    }

    /**
     * 保存或更新结算账户
     *
     * @param mobile        手机号
     * @param agentId       推广员id
     * @param accountType   1 微信, 2 支付宝
     * @param accountNumber 微信号/支付宝账号
     * @param code          短信验证码
     */
    @Override
    public void saveOrUpdateAccount(String mobile, String agentId, String accountType, String accountNumber, String code) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("无网络连接!请检查网络!");
            return;
        }
        // The checks run in a fixed order and stop at the first empty field. For example, with
        // mobile and code both empty, only "手机号不能为空!" is shown.
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("手机号不能为空!");
            return;
        }
        if (TextUtils.isEmpty(accountNumber)) {
            mView.showDataError("账号不能为空!");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.showDataError("验证码不能为空!");
            return;
        }
        // The loading view is shown only after every check passes, so a failed check never leaves
        // it on screen.
        mView.showLoadingView();
        // The five values are put in the same order as the arguments that follow, and all of them
        // are in the map that is signed.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("agentId", agentId);
        ParameterUtils.putParams("accountType", accountType);
        ParameterUtils.putParams("accountNumber", accountNumber);
        ParameterUtils.putParams("code", code);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(weChatBindingModel.saveOrUpdateAccount(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), mobile, agentId, accountType, accountNumber, code).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                // Content is restored before branching, so loading ends whether the server accepts
                // or rejects the account.
                mView.showContentView();
                if (publicEntity.isSuccess()) {
                    // applyResult carries no data; the view only learns that the account was saved
                    // or updated.
                    mView.applyResult();
                } else {
                    mView.showDataError(publicEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On a transport error the loading view is likewise cleared before the message is
                // shown.
                mView.showContentView();
                mView.showDataError("绑定账户异常:" + throwable.getMessage());
                Log.e("zqerror", "绑定账户异常:" + throwable.getMessage());
            }
        }));
    }
}
