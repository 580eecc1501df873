/*
 * Loads data for the settlement interval view: a paged list of income records for one settlement,
 * and that settlement's own summary. Both methods stop with the net error view when offline.
 * Otherwise they reset the static ParameterUtils map and put settlementId, plus currentPage for
 * the list. They then sign the TreeMap and pass the signature, the map's timestamp and the raw
 * arguments to SettlementIntervalModel. Neither call depends on the other's result, and each
 * registers its subscription with addSubscription.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.SettlementIntervalContract;
import com.talrivel.shenzhouedu.entity.InComeListEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.SettlementIntervalModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class SettlementIntervalPresenter extends BasePresenter<SettlementIntervalContract.View> implements SettlementIntervalContract.Presenter{

    private final Context mContext;
    private final SettlementIntervalModel settlementIntervalModel;

    public SettlementIntervalPresenter(Context context){
        this.mContext=context;
        settlementIntervalModel=new SettlementIntervalModel();

    }
    @Override
    public void settlementInfoList(String settlementId, String currentPage) {
        //判断有无网络连接
        if (!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showNetErrorView();
            return;
        }

        ParameterUtils.resetParams();
        ParameterUtils.putParams("settlementId",settlementId);
        ParameterUtils.putParams("currentPage",currentPage);
        // Parsed after both keys are put, so a non-numeric currentPage throws
        // NumberFormatException before the request. Only the comparison with 1 uses the number;
        // the text is what gets signed and sent.
        final int page = Integer.parseInt(currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(settlementIntervalModel.settlementInfoList(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),settlementId,currentPage)
                .subscribe(new Consumer<InComeListEntity>() {
                    @Override
                    public void accept(InComeListEntity inComeListEntity) throws Exception {
                        // Same page rule as the settlement center. A non-empty result shows
                        // content and the list, and a later empty page such as page 4 only calls
                        // applyResult. An empty page 1 shows the empty view without applyResult. A
                        // failed flag shows the server message.
                        if (inComeListEntity.isSuccess()&&inComeListEntity.getEntity() != null && inComeListEntity.getEntity().size() != 0) {
                            mView.showContentView();
                            mView.showSettlementListData(inComeListEntity);
                        } else if (inComeListEntity.isSuccess() && (inComeListEntity.getEntity() == null || inComeListEntity.getEntity().size() == 0) && page != 1) {
                            mView.applyResult();
                        } else if (inComeListEntity.isSuccess() && (inComeListEntity.getEntity() == null || inComeListEntity.getEntity().size() == 0) && page == 1) {

                            mView.showEmptyView("没有累计结算的明细");
                        } else {
                            mView.showDataError(inComeListEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error shows and logs the exception text, then restores the
                        // content view.
                        mView.showDataError("获取结算周期下列表异常:"+throwable.getMessage());
                        Log.e("zqerror","获取结算周期下列表异常:"+throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void findSettlementById(String settlementId) {
        //判断有无网络连接
        if (!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        // Only settlementId is put, and the same value is the single id passed to the model.
        ParameterUtils.putParams("settlementId",settlementId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(settlementIntervalModel.findSettlementById(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),settlementId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        if (publicEntity.isSuccess()){
                            // The summary arrives as a PublicEntity and goes to showDataSuccess,
                            // while the list above uses showSettlementListData, so the view can
                            // fill the two parts separately.
                            mView.showDataSuccess(publicEntity);
                        }else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This message text is its own, so a failure here can be told apart from a
                        // list failure.
                        mView.showDataError("结算周期:上部数据获取异常:"+throwable.getMessage());
                        Log.e("zqerror","结算周期:上部数据获取异常:"+throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
