/*
 * Loads a user's messages page by page, changes the status of one message, and deletes a set of
 * messages, reporting each result to the view. Every request checks connectivity and reads the
 * user id from preferences at call time. It then rebuilds the static ParameterUtils map, signs it,
 * and passes the signature and the map's timestamp to MyMsgModel, handing the subscription to
 * addSubscription. Besides real error text, showDataError also carries fixed keys such as "no_msg"
 * and "update_list" that the view receives as signals. A successful delete reloads page 1 through
 * getMsgList.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.MyMsgContract;
import com.talrivel.shenzhouedu.entity.MsgEntity;
import com.talrivel.shenzhouedu.model.MyMsgModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class MyMsgPresenter extends BasePresenter<MyMsgContract.View> implements MyMsgContract.Presenter {

    private final MyMsgModel myMsgModel;
    private final Context mContext;

    public MyMsgPresenter(Context context) {
        this.mContext = context;
        myMsgModel = new MyMsgModel();
    }

    @Override
    public void getMsgList(String currentPage) {
        // No connection is reported as a message through showDataError, not as a network-error
        // screen, and nothing is sent.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        // Read on every call rather than cached in a field, so a stored user id that changes
        // between calls is picked up.
        final String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Parsed before the parameters are reset. A null or non-numeric page throws
        // NumberFormatException and no request is made.
        final int page = Integer.parseInt(currentPage);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("page.currentPage", currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The timestamp argument comes from the same map that was signed.
        addSubscription(myMsgModel.getMsgList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, currentPage).
                subscribe(new Consumer<MsgEntity>() {
                    @Override
                    public void accept(MsgEntity msgEntity) throws Exception {
                        // Page 1 with no messages shows the empty view and also sends the key
                        // "no_msg" through showDataError. A null or empty list past page 1 calls
                        // applyResult.
                        if (msgEntity.isSuccess() && msgEntity.getEntity() != null && msgEntity.getEntity().size() != 0) {
                            mView.showContentView();
                            mView.showDataSuccess(msgEntity);
                        } else if (msgEntity.isSuccess() && (msgEntity.getEntity() == null || msgEntity.getEntity().size() == 0) && page != 1) {
                            mView.applyResult();
                        } else if (msgEntity.isSuccess() && (msgEntity.getEntity() == null || msgEntity.getEntity().size() == 0) && page == 1) {
                            mView.showEmptyView("系统没有给您发过任何消息哦~~~");
                            mView.showDataError("no_msg");
                        } else {
                            // Any unsuccessful reply shows the server's message, whatever the
                            // page.
                            mView.showDataError(msgEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取我的消息列表异常:" + throwable.getMessage());
                        // Connectivity is checked again when the failure arrives. A lost
                        // connection gets the network-error screen, and any other failure gets the
                        // retry screen.
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            mView.showNetErrorView();
                        } else {
                            mView.showRetryView();
                        }
                    }
                }));
    }

    @Override
    public void changeMsgStatus(String id) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The model receives the same userId and id that were put into the signed map.
        ParameterUtils.putParams("id", id);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myMsgModel.changeMsgStatus(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, id).
                subscribe(new Consumer<MsgEntity>() {
                    @Override
                    public void accept(MsgEntity msgEntity) throws Exception {
                        if (msgEntity.isSuccess()) {
                            // Exceptions from these view calls are caught and logged here. Under
                            // RxJava, an exception thrown in the success consumer would otherwise
                            // end the stream and be sent to the error consumer below.
                            try {
                                // On success the view gets the key "update_list" through
                                // showDataError instead of data; the reply's content is not read.
                                mView.showDataError("update_list");
                                mView.showContentView();
                            } catch (Exception e) {
                                Log.i("yeyeye", e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            mView.showDataError(msgEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "改变消息状态异常:" + throwable.getMessage());
                        // With a connection still present, a failure only takes the view out of
                        // its loading state, and no error text is shown.
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showContentView();
                        }
                    }
                }));
    }

    @Override
    public void removeMsg(String ids) {
        // Connectivity is checked before the selection, so with no network even an empty ids value
        // gets the delete-failed message.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("删除失败,请重试");
            return;
        }
        // TextUtils.isEmpty treats null and "" alike; both stop here with a prompt and no request.
        if (TextUtils.isEmpty(ids)) {
            mView.showDataError("您还没有选择任何消息!");
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // ids is signed and sent exactly as given; this method neither splits nor checks its
        // format.
        ParameterUtils.putParams("ids", ids);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myMsgModel.removeMsg(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, ids).
                subscribe(new Consumer<MsgEntity>() {
                    @Override
                    public void accept(MsgEntity msgEntity) throws Exception {
                        if (msgEntity.isSuccess()) {
                            try {
                                // Order matters here. applyResult runs first. Then getMsgList("1")
                                // resets ParameterUtils and starts a fresh page-1 load as a
                                // separate subscription. The loading state is cleared last.
                                mView.applyResult();
                                getMsgList("1");
                                mView.showContentView();
                            } catch (Exception e) {
                                Log.i("yeyeye", e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            mView.showDataError(msgEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The log reuses the list-loading label. The view gets the no-network or
                        // the delete-failed message, depending on connectivity when the failure
                        // arrives.
                        Log.e("zqerror", "获取我的消息列表异常:" + throwable.getMessage());
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showDataError("删除失败,请重试");
                        }
                    }
                }));
    }
}
