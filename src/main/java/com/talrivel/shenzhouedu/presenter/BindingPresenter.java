/*
 * Presents third-party account binding for the current user: it queries existing bindings, unbinds
 * a platform with a password, and binds a new one by running ShareSDK authorization and then
 * posting the returned profile to the server. Authorization results come back through a
 * PlatformActionListener, are turned into Messages and handled on a main-thread Handler, whose
 * MSG_COMPLETE branch calls loginBinding. Each network call resets the static ParameterUtils
 * builder, fills it, then uses the resulting map for both the signature and the timestamp sent
 * with the request. The platform chosen in bindingWith is kept in type until the completion
 * message is handled.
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
import com.talrivel.shenzhouedu.contract.BindingContract;
import com.talrivel.shenzhouedu.entity.BindingEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.BindingModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * 绑定第三方账号
 */
public class BindingPresenter extends BasePresenter<BindingContract.View> implements BindingContract.Presenter, Handler.Callback {

    private BindingModel bindingModel = new BindingModel();
    private final Context mContext;
    /**
     * Set only by bindingWith and read in handleMessage when authorization completes, so it holds
     * the platform of the most recent bindingWith call.
     */
    private String type;
    /**
     * Read once from preferences at construction, an int turned into a string, and sent as userId
     * in every request here; a later change in preferences is not seen by this instance.
     */
    private String userId;
    /**
     * Message codes for the three listener outcomes; handleMessage switches on them and ignores
     * any other code.
     */
    private static final int MSG_CANCEL = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_COMPLETE = 3;
    private Handler handler;

    public BindingPresenter(Context context) {
        this.mContext = context;
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Bound to the main looper so handleMessage runs on the UI thread whichever thread
        // ShareSDK calls the listener on; the presenter itself is the callback.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * 查询用户绑定信息
     */
    @Override
    public void queryUserBundling() {
        // Without a network the content view is restored and an error shown, and neither the
        // loading view nor a request is started.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showContentView();
            mView.showDataError("无网络连接!");
            return;
        }
        mView.showLoadingView();
        // Reset before adding parameters so only this request's fields go into the map that
        // getSign signs; the timestamp read from that same map is sent alongside, keeping sign and
        // timestamp consistent.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(bindingModel.queryUserBundling(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId).subscribe(new Consumer<BindingEntity>() {
            @Override
            public void accept(BindingEntity bindingEntity) throws Exception {
                // On success the view gets the entity, then the content view, then applyResult; on
                // a failure flag only the server message is shown.
                if (bindingEntity.isSuccess()) {
                    mView.showDataSuccess(bindingEntity);
                    mView.showContentView();
                    mView.applyResult();
                } else {
                    mView.showDataError(bindingEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", " 获取用户绑定信息异常:" + throwable.getMessage());
                // Any error from the stream switches to the retry view rather than showing a
                // message.
                mView.showRetryView();
            }
        }));
    }


    /**
     * 第三方登录绑定
     *
     * @param platformName
     */
    @Override
    public void bindingWith(String platformName) {
        // Only the exact string "QQ" maps to QQ; every other name, for example "Wechat", is sent
        // to the server as WEIXIN.
        if (TextUtils.equals(platformName, "QQ")) {
            type = "QQ";
        } else {
            type = "WEIXIN";
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.SSOSetting(false);
        // 注册授权回调，结果转交主线程 handler 处理
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                //授权成功的回调，可以通过getDb()获取各种信息
                Message msg = new Message();
                // arg2 carries the action code; handleMessage does not read it.
                msg.what = MSG_COMPLETE;//成功标志
                msg.arg2 = action;
                msg.obj = plat;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Platform plat, int action, Throwable t) {
                //授权失败的回调
                Message msg = new Message();
                msg.what = MSG_ERROR;//失败的标志
                msg.arg2 = action;
                // The Throwable goes in obj because the MSG_ERROR branch casts obj to Throwable;
                // the cancel and complete messages carry the Platform instead.
                msg.obj = t;
                handler.sendMessage(msg);
                t.printStackTrace();
            }

            @Override
            public void onCancel(Platform plat, int action) {
                //授权取消的回调
                Message msg = new Message();
                msg.what = MSG_CANCEL;//取消的标志
                msg.arg2 = action;
                msg.obj = plat;
                handler.sendMessage(msg);
            }
        });
        // Starts authorization only; nothing is sent to the server until the MSG_COMPLETE message
        // reaches handleMessage.
        platform.authorize();//单独授权
    }


    /**
     * 解除绑定
     *
     * @param appType  app平台
     * @param password 密码
     */
    @Override
    public void unBinding(final String appType, String password) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showContentView();
            mView.showDataError("无网络连接!");
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // appType, passWord and userId are all put into the signed map, and the same values are
        // passed to the model as separate arguments.
        ParameterUtils.putParams("appType", appType);
        ParameterUtils.putParams("passWord", password);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(bindingModel.unBinding(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), appType, password, userId).subscribe(new Consumer<BindingEntity>() {
            @Override
            public void accept(BindingEntity bindingEntity) throws Exception {
                // The loading view is cleared first in both branches; on success appType, captured
                // as final, tells the view which platform was unbound.
                mView.showContentView();
                if (bindingEntity.isSuccess()) {
                    //告知view解绑成功
                    mView.onUnBindingSuccess(bindingEntity, appType);
                } else {
                    mView.showDataError(bindingEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", " 解绑信息异常:" + throwable.getMessage());
                mView.showContentView();
                // Errors return to the content view and show the exception message rather than a
                // retry view.
                mView.showDataError("解绑信息异常" + throwable.getMessage());
            }
        }));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the main looper; each case ends with break, so only one branch runs per message.
        switch (msg.what) {
            case MSG_CANCEL: {
                ToastUtil.showShort("取消");
            }
            break;
            case MSG_ERROR: {
                Throwable throwable = (Throwable) msg.obj;
                ToastUtil.showShort("失败:" + throwable.getMessage());
                throwable.printStackTrace();
            }
            break;
            case MSG_COMPLETE: {
                // The Platform from onComplete carries the authorized profile in getDb(), which is
                // read after the log lines.
                Platform platform = (Platform) msg.obj;
                Log.e("wtf", "MSG_COMPLETE");
                Log.e("wtf", "getUserId---" + platform.getDb().getUserId());
                Log.e("wtf", "getUserName---" + platform.getDb().getUserName());
                Log.e("wtf", "getUserIcon---" + platform.getDb().getUserIcon());
                Log.e("wtf", "getUnionid---" + platform.getDb().get("unionid"));
                Log.e("wtf", "getOpenId---" + platform.getDb().get("openid"));
                // uuid is sent empty, type comes from the last bindingWith call, and the unionid
                // entry from the platform database is sent as appId together with the platform
                // nickname and avatar.
                loginBinding("", type, platform.getDb().get("unionid"), platform.getDb().getUserName(), platform.getDb().getUserIcon());
            }
            break;
            default:
                break;
        }
        // Returning false lets the Handler also call its own handleMessage, which does nothing for
        // a Handler built with only a looper and a callback.
        return false;
    }

    /**
     * 第三方登录绑定
     *
     * @param uuid    uuid
     * @param appType app平台
     * @param appId   第三方id
     * @param cusName 第三方昵称
     * @param avatar  第三方头像
     */
    private void loginBinding(String uuid, final String appType, String appId, String cusName, String avatar) {
        // Unlike the other methods, the no-network path here only shows an error and does not
        // restore the content view.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("无网络连接!");
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("uuid", uuid);
        ParameterUtils.putParams("appType", appType);
        ParameterUtils.putParams("appId", appId);
        ParameterUtils.putParams("cusName", cusName);
        ParameterUtils.putParams("avatar", avatar);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(bindingModel.loginBinding(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), uuid, appType, appId, cusName, avatar, userId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        mView.showContentView();
                        if (publicEntity.isSuccess()) {
                            // On success the view receives the platform type captured from the
                            // call and the name from the response entity.
                            mView.onBindingSuccess(appType, publicEntity.getEntity().getName());
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is shown first, then the content view replaces the loading
                        // view.
                        mView.showDataError("第三方绑定异常" + throwable.getMessage());
                        Log.e("zqerror", " 第三方绑定异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
