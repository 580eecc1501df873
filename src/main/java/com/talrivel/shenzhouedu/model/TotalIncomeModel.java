/*
 * Builds the data for the total income screen from three requests: agent income, available
 * settlement and a page of income details. requestTotalIncomeData signs the parameters through the
 * shared ParameterUtils builder and starts each request on the io scheduler. It then zips the
 * three answers into one TotalIncomeEntity that is delivered on the Android main thread. The first
 * two requests share one signed parameter set. The list request is signed again after a reset
 * because it adds currentPage.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.entity.InComeListEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.entity.TotalIncomeEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * 功能：总收入
 */
public class TotalIncomeModel {
    //代理商收益
    private Observable<PublicEntity> queryAgentIncome(String authorizationCode, String timeStamp, String sign, String agentId) {
        // Only the subscription thread is set here. The switch to the main thread happens once, on
        // the zipped stream.
        return RetrofitUtil.getDemoApi().queryAgentIncome(authorizationCode, timeStamp, sign, agentId).subscribeOn(Schedulers.io());
    }

    //获取结算收益
    private Observable<PublicEntity> availableSettlement(String authorizationCode, String timeStamp, String sign, String agentId) {
        return RetrofitUtil.getDemoApi().availableSettlement(authorizationCode, timeStamp, sign, agentId).subscribeOn(Schedulers.io());
    }

    //收益明细列表。
    private Observable<InComeListEntity> queryIncomeInfoList(String authorizationCode, String timeStamp, String sign, String agentId, String currentPage) {
        return RetrofitUtil.getDemoApi().queryIncomeInfoList(authorizationCode, timeStamp, sign, agentId, currentPage).subscribeOn(Schedulers.io());
    }

    public Observable<TotalIncomeEntity> requestTotalIncomeData(String agentId, String currentPage ) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("agentId", agentId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The sign and timestamp are read from the agentId-only map before the reset below clears
        // the shared builder, so both income requests carry values from that map.
        Observable<PublicEntity> publicEntityObservable = queryAgentIncome(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), agentId);
        Observable<PublicEntity> settlementObservable = availableSettlement(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), agentId);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("agentId", agentId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> tmap = ParameterUtils.getParamsMap();
        Observable<InComeListEntity> inComeListEntityObservable = queryIncomeInfoList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(tmap), tmap.get(Constant.TIME_STAMP), agentId, currentPage);
        // zip emits only after all three requests have each emitted, so one failed request fails
        // the whole result. If currentPage is not a number, parseInt throws inside apply and the
        // error goes to the subscriber's error path.
        return Observable.zip(publicEntityObservable, settlementObservable, inComeListEntityObservable, new Function3<PublicEntity, PublicEntity, InComeListEntity, TotalIncomeEntity>() {
            @Override
            public TotalIncomeEntity apply(PublicEntity publicEntity, PublicEntity settlementEntity, InComeListEntity inComeListEntity) throws Exception {
                return new TotalIncomeEntity(publicEntity, settlementEntity, inComeListEntity, Integer.parseInt(currentPage));
            }
        }).observeOn(AndroidSchedulers.mainThread());

     }
}
