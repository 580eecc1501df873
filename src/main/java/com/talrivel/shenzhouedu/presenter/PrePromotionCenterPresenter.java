/*
 * Drives the pre-promotion screen's two requests: enabling the promoter feature and applying to
 * become a promoter. Each request is signed through the shared ParameterUtils set before the model
 * call is subscribed with addSubscription. Without a network, both methods show the view's network
 * error view and send nothing. The user id is read from preferences once at construction and is
 * used only by openAgentUser.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.PrePromotionCenterContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.PrePromotionCenterModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class PrePromotionCenterPresenter extends BasePresenter<PrePromotionCenterContract.View> implements PrePromotionCenterContract.Presenter {
    private final Context mContext;
    private final PrePromotionCenterModel prePromotionCenterModel;
    private final String userId;

    public PrePromotionCenterPresenter(Context mContext) {
        this.mContext = mContext;
        prePromotionCenterModel = new PrePromotionCenterModel();
        // Read once here, so later changes to the stored id are not picked up by this presenter.
        userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY) + "";
    }

    /**
     * 开通推广员
     */
    @Override
    public void openExtension() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        // After the reset, noParams is called, so the sign covers no request fields and the model
        // receives only the key, sign and timestamp.
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(prePromotionCenterModel.openExtension(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP)).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                // Neither branch calls showContentView; only the error consumer restores the
                // content view.
                if (publicEntity.isSuccess()) {
                    mView.showDataSuccess(publicEntity);
                } else {
                    mView.showDataError(publicEntity.getMessage());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("开通推广员异常,请稍后重试");
                Log.e("zqerror", "开通推广员异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    /**
     * 申请为推广员
     */
    @Override
    public void openAgentUser() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        // The user id is both signed and sent, so the value in the map is the same one passed to
        // the model.
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();

        addSubscription(prePromotionCenterModel.openAgentUser(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        // The server message is shown through showDataError on both outcomes, and
                        // success additionally calls applyResult.
                        if (publicEntity.isSuccess()) {
                            mView.showDataError(publicEntity.getMessage());
                            mView.applyResult();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("申请成为推广员异常,请稍后重试");
                        Log.e("zqerror", "申请成为推广员异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
