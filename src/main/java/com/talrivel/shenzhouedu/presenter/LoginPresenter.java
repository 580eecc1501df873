/*
 * Drives two login paths for a view: account and password login, and third-party login through
 * ShareSDK followed by a binding request to the server. Both paths reset and fill the shared
 * ParameterUtils parameters, sign the resulting map, and send that sign with the map's timestamp
 * through LoginModel. On success both store the user's id, nickname and avatar in preferences
 * before telling the view. Third-party outcomes arrive through a PlatformActionListener and are
 * posted to a main-looper Handler, whose handleMessage starts loginBinding. So loginWith must run
 * before a completion can be bound, and the type field carries its platform label across that gap.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.LoginContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.LoginModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.TreeMap;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter,Handler.Callback {
    private final Context mContext;
    LoginModel loginModel = new LoginModel();
    /**
     * Message codes that carry ShareSDK listener outcomes to handleMessage. MSG_CANCEL is posted
     * but falls to the default branch, so a cancelled authorization leaves the view untouched.
     */
    private static final int MSG_CANCEL = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_COMPLETE = 3;
    /**
     * Platform label sent as appType by loginBinding. It is set by loginWith and read in
     * handleMessage when authorization completes.
     */
    private String type;
    private Handler handler;
    /**
     * 登录类
     */
    public LoginPresenter(Context mContext) {
        this.mContext = mContext;
        // Bound to the main looper, so handleMessage and the view calls it makes run on the main
        // thread whatever thread the ShareSDK listener fires on.
        handler = new Handler(Looper.getMainLooper(),this);

    }
    /**
     * 用户登录
     * @param account 账号
     * @param password  密码
     */
    @Override
    public void login(String account, String password) {
        // The network is checked before the fields, so with no connection the empty-field message
        // never appears. The content view is restored before the error is shown.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showContentView();
            mView.showDataError("无网络连接!请检查网络!");
            return;
        }
        // TextUtils.isEmpty treats null as empty, while whitespace-only input passes and is sent.
        // If either value is empty, only an error message is shown; no loading view or request
        // starts.
        if (!TextUtils.isEmpty(account)&&!TextUtils.isEmpty(password)){
            mView.showLoadingView();
            ParameterUtils.resetParams();
            ParameterUtils.putParams("account",account);
            ParameterUtils.putParams("userPassword",password);
            // The same map is signed and then queried for Constant.TIME_STAMP, so the sign and the
            // timestamp sent describe one parameter set. Account and password are also passed as
            // separate arguments.
            TreeMap<String, String> map = ParameterUtils.getParamsMap();
            addSubscription(loginModel.logIn(Address.AUTHORIZATION_CODE,
                    ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),account,password).
                    subscribe(new Consumer<PublicEntity>() {
                        @Override
                        public void accept(PublicEntity entity) throws Exception {
                            // Both outcomes restore the content view after notifying the view. On
                            // success the id, nickname and avatar are written to preferences
                            // first, so they are already stored when onLoginSuccess runs.
                            if (entity.isSuccess()) {
                                PreferencesUtils.putInt(mContext, Constant.USERIDKEY,entity.getEntity().getId());
                                PreferencesUtils.putString(mContext, Constant.USER_NAME_KEY, entity.getEntity().getNickname());
                                PreferencesUtils.putString(mContext, Constant.USER_HEAD_URL, entity.getEntity().getAvatar());
                                mView.onLoginSuccess(entity);
                                mView.showContentView();
                            }else {
                                mView.onLoginFailure(entity);
                                mView.showContentView();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed request reports the throwable's message and restores the
                            // content view; nothing is written to preferences.
                            mView.showDataError("登录异常:"+throwable.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "登录异常:" + throwable.getMessage());
                        }
                    }));
        }else {
            mView.showDataError("账号或密码不能为空");
        }
    }
    /**
     *第三方登录
     * @param type 类型
     */
    @Override
    public void  loginWith(String type) {
        // Only an exact "QQ" gives the label "QQ"; any other value, null included, is labelled
        // "WEIXIN". The unchanged type argument is still what selects the ShareSDK platform.
        if (TextUtils.equals(type,"QQ")){
            this.type = "QQ";
        }else {
            this.type = "WEIXIN";
        }
        Platform plat = ShareSDK.getPlatform(type);
        plat.SSOSetting(false);
        // The listener is attached before authorize() starts the flow, so no outcome of this
        // authorization is missed.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // Each callback wraps its outcome in a Message: what holds the kind, arg2 the SDK
                // action code, and obj the platform, or the throwable on error. handleMessage
                // casts obj back according to the kind.
                Message msg = new Message();
                msg.what = MSG_COMPLETE;
                msg.arg2 = action;
                msg.obj = platform;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Message msg = new Message();
                msg.what = MSG_ERROR;
                msg.arg2 = action;
                msg.obj = throwable;
                handler.sendMessage(msg);
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Message msg = new Message();
                msg.what = MSG_CANCEL;
                msg.arg2 = action;
                msg.obj = platform;
                handler.sendMessage(msg);
            }
        });
        //立即执行登录方法
        plat.authorize();
    }

    @Override
    public boolean handleMessage(Message message) {
        // MSG_ERROR shows a toast with the throwable's message. MSG_COMPLETE reads the authorized
        // user's unionid, name and icon from the platform's database and passes them to
        // loginBinding. Returning false leaves the message marked as not handled.
        switch (message.what) {
            case MSG_ERROR:{
                Throwable throwable = (Throwable) message.obj;
                String message1 = throwable.getMessage();
                ToastUtil.showLong("登录失败:"+message1);
                throwable.printStackTrace();
                break;
            }
            case MSG_COMPLETE:{
                Platform platform = (Platform) message.obj;
                Log.e("wtf","MSG_COMPLETE");
                Log.e("wtf","getUserId"+platform.getDb().getUserId());
                Log.e("wtf","getUserName"+platform.getDb().getUserName());
                Log.e("wtf","getUserIcon"+platform.getDb().getUserIcon());
                Log.e("wtf","unionid"+platform.getDb().get("unionid"));
                // uuid and userId are sent as empty strings. appId carries the unionid and appType
                // carries the label stored by loginWith.
                loginBinding("",type,platform.getDb().get("unionid"),platform.getDb().getUserName(),platform.getDb().getUserIcon(),"");
                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Posts the third-party identity to the server. Unlike login, a missing network shows only an
     * error and does not restore the content view.
     */
    private void loginBinding(String uuid,String appType,String appId,String cusName,String avatar,String userId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("无网络连接!");
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("uuid",uuid);
        ParameterUtils.putParams("appType",appType);
        ParameterUtils.putParams("appId",appId);
        ParameterUtils.putParams("cusName",cusName);
        ParameterUtils.putParams("avatar",avatar);
        ParameterUtils.putParams("userId",userId);
        final TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(loginModel.loginBinding(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),uuid,appType,appId, cusName, avatar, userId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity entity) throws Exception {
                        mView.showContentView();
                        // The content view is restored first for every outcome. Success stores the
                        // user as login does and calls onLoginWithSuccess. A failure whose message
                        // is exactly "AccountTrue" or "AccountFalse" goes to onLoginBindingUser,
                        // and any other failure goes to onLoginFailure.
                        if (entity.isSuccess()) {
                            PreferencesUtils.putInt(mContext, Constant.USERIDKEY,entity.getEntity().getId());
                            PreferencesUtils.putString(mContext, Constant.USER_NAME_KEY, entity.getEntity().getNickname());
                            PreferencesUtils.putString(mContext, Constant.USER_HEAD_URL, entity.getEntity().getAvatar());
                            mView.onLoginWithSuccess(entity);
                        }else if (entity.getMessage().equals("AccountTrue")||entity.getMessage().equals("AccountFalse")){
                            mView.onLoginBindingUser(entity);
                        }else {
                            mView.onLoginFailure(entity);
                        }
                }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("第三方登录异常:"+throwable.getMessage());
                mView.showContentView();
                Log.e("zqerror", "第三方登录异常:" + throwable.getMessage());
            }
        }));
    }
}
