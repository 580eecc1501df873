/*
 * Fetches two sets of settlement account figures for the settlement account view through
 * SettlementAccountModel. Each call resets the static ParameterUtils map, puts its keys and signs
 * the resulting TreeMap. It then sends the signature, the map's timestamp and the raw ids to the
 * model, and registers the observable with addSubscription. Success passes the response entity to
 * the view, and a failed flag shows the server message. A thrown error shows and logs the
 * exception text before restoring the content view.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.SettlementAccountContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.entity.SettlementIncomeEntity;
import com.talrivel.shenzhouedu.model.SettlementAccountModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * Presenter for the settlement account screen. Both calls stop early with the net error view when
 * isNetworkConnected returns false.
 */
public class SettlementAccountPresenter extends BasePresenter<SettlementAccountContract.View> implements SettlementAccountContract.Presenter {

    private final Context mContext;
    private final SettlementAccountModel settlementAccountModel;

    public SettlementAccountPresenter(Context context){
        this.mContext=context;
        settlementAccountModel=new SettlementAccountModel();

    }

    @Override
    public void countAvailableIncome(String accountId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showNetErrorView();
            return;
        }
        // The reset comes after the connectivity check, so an offline call leaves the shared map
        // as the previous request left it.
        ParameterUtils.resetParams();
        // The accountId argument is stored under the key agentId, and the same value is the single
        // id passed to the model.
        ParameterUtils.putParams("agentId",accountId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(settlementAccountModel.countAvailableIncome(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),accountId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        if (publicEntity.isSuccess()){
                            // Only the success flag is checked; the entity goes to the view
                            // without any inspection of its contents.
                            mView.showDataSuccess(publicEntity);
                        }else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The text shown to the user and the log line both carry the exception
                        // message, and the content view is restored last.
                        mView.showDataError("结算账户,计算价格异常::"+throwable.getMessage());
                        Log.e("zqerror","结算账户,计算价格异常::"+throwable.getMessage());
                        mView.showContentView();
                    }
                }));


    }

    @Override
    public void settlementIncomeInfo(String agentId, String accountId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showNetErrorView();
            return;
        }

        ParameterUtils.resetParams();
        // Both ids are put, and later passed to the model, in the same order: agentId, then
        // accountId.
        ParameterUtils.putParams("agentId",agentId);
        ParameterUtils.putParams("accountId",accountId);

        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(settlementAccountModel.settlementIncomeInfo(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),agentId,accountId)
                .subscribe(new Consumer<SettlementIncomeEntity>() {
                    @Override
                    public void accept(SettlementIncomeEntity settlementIncomeEntity) throws Exception {
                        // Success routes to showSettlementDataSuccess rather than showDataSuccess,
                        // which keeps this result apart from the available income result.
                        if (settlementIncomeEntity.isSuccess()){
                            mView.showSettlementDataSuccess(settlementIncomeEntity);
                        }else {
                            mView.showDataError(settlementIncomeEntity.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The message text is the same as in the available income call, so the
                        // shown error does not tell the two requests apart.
                        mView.showDataError("结算账户,计算价格异常::"+throwable.getMessage());
                        Log.e("zqerror","结算账户,计算价格异常::"+throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
