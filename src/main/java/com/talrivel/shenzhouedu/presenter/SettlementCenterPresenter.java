/*
 * Loads one page of an agent's settlement records for the settlement center view.
 * querySettlementList checks connectivity, rebuilds the static ParameterUtils map with agentId and
 * currentPage, and signs it. It then sends the signature, the map's timestamp and the raw
 * arguments to SettlementCenterModel. The subscription is kept with addSubscription, and the
 * consumers pick view calls from the success flag, the nested settlement list and the page number.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.SettlementCenterContract;
import com.talrivel.shenzhouedu.entity.SettlementListEntity;
import com.talrivel.shenzhouedu.model.SettlementCenterModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class SettlementCenterPresenter extends BasePresenter<SettlementCenterContract.View> implements SettlementCenterContract.Presenter {

    private final Context mContext;
    private final SettlementCenterModel settlementCenterModel;

    public SettlementCenterPresenter(Context context){
        this.mContext=context;
        settlementCenterModel=new SettlementCenterModel();
    }
    @Override
    public void querySettlementList(String agentId, String currentPage) {

        //判断有无网络连接
        if (!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showNetErrorView();
            return;
        }

        ParameterUtils.resetParams();
        ParameterUtils.putParams("agentId",agentId);
        // This request uses the plain key currentPage, not the page.currentPage key the course
        // search uses.
        ParameterUtils.putParams("currentPage",currentPage);
        // A non-numeric currentPage throws NumberFormatException here, after the map is filled but
        // before any request is made.
        final int page = Integer.parseInt(currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(settlementCenterModel.querySettlementList(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),agentId,currentPage)
                .subscribe(new Consumer<SettlementListEntity>() {
                    @Override
                    public void accept(SettlementListEntity settlementListEntity) throws Exception {
                        // The list sits inside the entity at getEntity().getSettlementList(). A
                        // non-empty list shows content. An empty or null list on page 2 or later
                        // only calls applyResult. On page 1 it shows the empty view and, unlike
                        // the course list, does not call applyResult. A failed flag shows the
                        // server message.
                        if (settlementListEntity.isSuccess()&&settlementListEntity.getEntity().getSettlementList() != null && settlementListEntity.getEntity().getSettlementList().size() != 0) {
                            mView.showContentView();
                            mView.showDataSuccess(settlementListEntity);
                        } else if (settlementListEntity.isSuccess()&&(settlementListEntity.getEntity().getSettlementList() == null || settlementListEntity.getEntity().getSettlementList().size() == 0) && page != 1) {
                            mView.applyResult();
                        } else if (settlementListEntity.isSuccess() && (settlementListEntity.getEntity().getSettlementList() == null || settlementListEntity.getEntity().getSettlementList().size() == 0) && page == 1) {

                            mView.showEmptyView("没有累计结算的明细");
                        } else {
                            mView.showDataError(settlementListEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error shows the exception text, logs it and then restores the content
                        // view.
                        mView.showDataError("查询累计结算周期列表异常:"+throwable.getMessage());
                        Log.e("zqerror","查询累计结算周期列表异常:"+throwable.getMessage());
                        mView.showContentView();
                    }
                }));

    }
}
