/*
 * Asks the server whether a newer app version exists and passes the response to the view.
 * checkVersion adds no request fields of its own: it resets ParameterUtils, calls noParams, and
 * signs whatever map that leaves. It then gives the sign and the map's timestamp to
 * VersionCheckModel and subscribes for the result.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.VersionCheckContract;
import com.talrivel.shenzhouedu.entity.VersionCheckEntity;
import com.talrivel.shenzhouedu.model.VersionCheckModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 版本更新技术模块实现类
 */
public class VersionCheckPresenter extends BasePresenter<VersionCheckContract.View> implements VersionCheckContract.Presenter{

    private final VersionCheckModel versionCheckModel;
    private final Context mContext;

    public VersionCheckPresenter(Context context) {

        this.mContext = context;
        this.versionCheckModel = new VersionCheckModel();

    }

    /**
     * 检查版本更新
     */
    @Override
    public void checkVersion() {
        // Without a network the user sees an error message and no request is made.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络已断开,请检查网络连接!");
            return;
        }

        ParameterUtils.resetParams();
        // Called after resetParams so the map read next starts from the cleared set.
        ParameterUtils.noParams();
        TreeMap<String, String> signMap = ParameterUtils.getParamsMap();

        addSubscription(versionCheckModel.checkVersion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(signMap), signMap.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<VersionCheckEntity>() {
                    @Override
                    public void accept(VersionCheckEntity versionCheckEntity) throws Exception {

                        // A successful response is handed to the view whole; a failed one shows
                        // only the server's message.
                        if (versionCheckEntity.isSuccess()) {
                            mView.showDataSuccess(versionCheckEntity);
                        } else {
                            mView.showDataError(versionCheckEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request is only logged and the content view restored, so unlike
                        // the other outcomes no error message reaches the view.
                        Log.e("zqerror","检查版本更新异常:"+throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
