/*
 * Queries a user's member records page by page and a member list, turning each server reply into
 * view calls. Both requests follow the same path. They check connectivity, rebuild the parameters
 * held statically by ParameterUtils, sign them, pass the signature and the map's timestamp to
 * MyMemberModel, and register the resulting subscription with addSubscription. The user id is read
 * from preferences once, in the constructor, so it stays fixed for the presenter's lifetime.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.MyMemberContract;
import com.talrivel.shenzhouedu.entity.UserMemberEntity;
import com.talrivel.shenzhouedu.entity.UserMemberListEntity;
import com.talrivel.shenzhouedu.model.MyMemberModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 我的会员Presenter层
 */

public class MyMemberPresenter extends BasePresenter<MyMemberContract.View> implements MyMemberContract.Presenter {

    private final MyMemberModel myMemberModel;
    private final Context mContext;
    /**
     * Built from the integer stored under Constant.USERIDKEY and turned into text. It goes both
     * into the signed map and into the model call, so the two values match.
     */
    private final String userId;

    public MyMemberPresenter(Context context) {
        this.mContext = context;
        myMemberModel = new MyMemberModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void queryMyMember(String currentPage) {
        // Without a connection no request is built and the view switches to its network-error
        // screen.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Parameters pass through ParameterUtils' static calls in a fixed order: reset, put each
        // key, then read the map. The signature and the timestamp below both come from that one
        // map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("page.currentPage", currentPage);
        // Parsed after the keys are put. A null or non-numeric page throws NumberFormatException
        // here, before any request is sent. It is final so the callback can tell page 1 from later
        // pages.
        final int page = Integer.parseInt(currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The timestamp argument is read from the same map that getSign received, so it matches
        // the signed parameters.
        addSubscription(myMemberModel.queryMyMember(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, currentPage).
                subscribe(new Consumer<UserMemberEntity>() {
                    @Override
                    public void accept(UserMemberEntity userMemberEntity) throws Exception {
                        // Branches are tried in order. Any records show content. An empty or null
                        // list on a later page, such as page "2", calls applyResult. On page 1 it
                        // means there are no records at all.
                        if (userMemberEntity.isSuccess() && userMemberEntity.getEntity().getRecords() != null
                                && userMemberEntity.getEntity().getRecords().size() != 0) {
                            mView.showContentView();
                            //赋值，更新控件UI
                            mView.showIsMember(userMemberEntity);
                        } else if (userMemberEntity.isSuccess() &&
                                (userMemberEntity.getEntity().getRecords() == null ||
                                        userMemberEntity.getEntity().getRecords().size() == 0)
                                && page != 1) {
                            mView.applyResult();
                        } else if (userMemberEntity.isSuccess() &&
                                (userMemberEntity.getEntity().getRecords() == null ||
                                        userMemberEntity.getEntity().getRecords().size() == 0) && page == 1) {
                            // The view receives the fixed key "record_null" instead of a server
                            // message.
                            mView.showDataError("record_null");
                        } else {
                            // Reached whenever isSuccess() is false, whatever the page; the
                            // server's own message is shown.
                            mView.showDataError(userMemberEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "查询我的会员异常" + throwable.getMessage());
                        // The text is a fixed label plus the throwable's message, which prints as
                        // "null" when the throwable has none.
                        mView.showDataError("查询我的会员异常" + throwable.getMessage());
                        //重置状态
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void queryUserMemberList() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        // The same value "0" is signed under memberIds and passed as the last model argument,
        // keeping the request and its signature in step.
        ParameterUtils.putParams("memberIds", "0");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myMemberModel.queryUserMemberList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), "0").
                subscribe(new Consumer<UserMemberListEntity>() {
                    @Override
                    public void accept(UserMemberListEntity userMemberListEntity) throws Exception {
                        // Both outcomes end in showContentView, so the loading state is left
                        // whether or not the reply succeeded. On success the data is handed over
                        // first.
                        if (userMemberListEntity.isSuccess()) {
                            mView.showDataSuccess(userMemberListEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(userMemberListEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "查询我的会员列表异常" + throwable.getMessage());
                        mView.showDataError("查询我的会员列表异常" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
