/*
 * Queries a promoter's settlement account for an agent id supplied by the caller. After a network
 * check, the id is signed through the shared ParameterUtils set and sent with the authorization
 * code and timestamp. On success the CheckAgentAccountEntity result goes to the view; on failure
 * its message is shown.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.PreSettlementAccountContract;
import com.talrivel.shenzhouedu.entity.CheckAgentAccountEntity;
import com.talrivel.shenzhouedu.model.PreSettlementAccountModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class PreSettlementAccountPresenter extends BasePresenter<PreSettlementAccountContract.View> implements PreSettlementAccountContract.Presenter {
    private final Context mContext;
    private final PreSettlementAccountModel preSettlementAccountModel;

    public PreSettlementAccountPresenter(Context mContext) {

        this.mContext = mContext;
        preSettlementAccountModel = new PreSettlementAccountModel();
    }

    /**
     * 查询推广员结算信息
     *
     * @param agentId
     */
    @Override
    public void queryAgentUserAccount(String agentId) {
        // With no connection, the network error view is shown and the request is skipped.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        // The reset before this line keeps values from an earlier request out of the signed map,
        // and agentId is both signed and passed to the model as given.
        ParameterUtils.putParams("agentId", agentId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(preSettlementAccountModel.queryAgentUserAccount(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), agentId).subscribe(new Consumer<CheckAgentAccountEntity>() {
            @Override
            public void accept(CheckAgentAccountEntity checkAgentAccountEntity) throws Exception {
                if (checkAgentAccountEntity.isSuccess()) {
                    mView.showDataSuccess(checkAgentAccountEntity);
                } else {
                    mView.showDataError(checkAgentAccountEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A thrown error shows a fixed message, logs it and restores the content view,
                // which neither branch of the success consumer does.
                mView.showDataError("推广员查询结算状态异常,请稍后重试");
                Log.e("zqerror", "推广员查询结算状态异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));

    }
}
