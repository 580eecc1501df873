/*
 * Loads the signed-in user's profile and promoter status for a view through MeFragmentModel,
 * signing each request's parameters with ParameterUtils. The user id is kept in a field that the
 * constructor reads from preferences and that getUserInfo rereads, mapping -1 to 0. checkAgentUser
 * uses the field as it stands, so calling getUserInfo first gives it the current, mapped id.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.MeFragmentContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.MeFragmentModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class MeFragmentPresenter extends BasePresenter<MeFragmentContract.View> implements MeFragmentContract.Presenter {
    private final Context mContext;
    private final MeFragmentModel meFragmentModel;
    /**
     * Keeps the raw preference value from construction, which may be -1, until getUserInfo rereads
     * and maps it.
     */
    private int userId;
    public MeFragmentPresenter(Context mContext) {
        this.mContext = mContext;
        meFragmentModel = new MeFragmentModel();
        userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);
    }
    /**
     * 获取用户的个人信息
     */
    @Override
    public void getUserInfo() {
        if (!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showDataError("网络连接错误,请检查网络");
            mView.showContentView();
            return;
        }
        // Reread on every call, so a value written to preferences after construction is used. A
        // stored -1 is sent as 0; for example, -1 becomes userId "0".
        userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);
        if (userId ==-1){
            userId = 0;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",String.valueOf(userId));
        final TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The sign and the timestamp both come from the map built just above.
        addSubscription(meFragmentModel.getPersonalData(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),
                String.valueOf(userId)).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity entity) throws Exception {
                // Success passes the whole entity to the view, and failure shows the server's
                // message. Both restore the content view that showLoadingView replaced.
                if (entity.isSuccess()){
                    mView.showDataSuccess(entity);
                    mView.showContentView();
                }else {
                    mView.showDataError(entity.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A request error is logged and reported to the view, which then gets its content
                // view back.
                Log.e("zqerror","获取个人数据异常:"+throwable.getMessage());
                mView.showDataError("获取个人数据异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
    /**
     * 校验用户是否为推广员
     */
    @Override
    public void checkAgentUser() {
        if (!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showDataError("获取推广员状态错误,没有网络连接");
            mView.showContentView();
            return;
        }
        // No loading view is shown for this request.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",String.valueOf(userId));
        final TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(meFragmentModel.checkAgentUser(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),String.valueOf(userId))
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity entity) throws Exception {
                        // Neither branch restores the content view; only the no-network path and
                        // the request-error path call showContentView.
                        if (entity.isSuccess()){
                            mView.showCheckAgentSuccess(entity);
                        }else {
                            mView.showDataError(entity.getMessage());
                        }
                }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror","校验推广员状态异常:"+throwable.getMessage());
                mView.showDataError("校验推广员状态异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
}
