/*
 * Loads one page of the sub-promoters under a given agent and turns the result into a view state.
 * After the network check, the agent id and page number are signed through ParameterUtils, and the
 * same values go to the model. The response is classified by the server's success flag, whether
 * the list has entries, and whether this is the first page.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.SubordinatePromoterContract;
import com.talrivel.shenzhouedu.entity.SubordinatePromoterEntity;
import com.talrivel.shenzhouedu.model.SubordinatePromoterModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * @Description: 下级推广员
 */
public class SubordinatePromoterPresenter extends BasePresenter<SubordinatePromoterContract.View> implements SubordinatePromoterContract.Presenter {
    private final Context mContext;
    private final SubordinatePromoterModel subordinatePromoterModel;

    public SubordinatePromoterPresenter(Context mContext) {
        this.mContext = mContext;
        subordinatePromoterModel = new SubordinatePromoterModel();
    }

    /**
     * 查询下级推广员列表
     */
    @Override
    public void queryChildAgentUserList(String userId, String currentPage) {
        if (NetWorkUtils.isNetworkConnected(mContext)) {
            ParameterUtils.resetParams();
            // Unlike the order presenters, the id comes from the caller rather than from
            // preferences, and it is signed under the key "agentId".
            ParameterUtils.putParams("agentId", userId);
            ParameterUtils.putParams("currentPage", currentPage);

            // currentPage must be a decimal integer. A value such as "abc" throws
            // NumberFormatException here, after the parameters are put but before any request is
            // sent.
            int page = Integer.parseInt(currentPage);

            TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
            addSubscription(subordinatePromoterModel.queryChildAgentUserList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                    paramsMap.get(Constant.TIME_STAMP), userId, currentPage)
                    .subscribe(new Consumer<SubordinatePromoterEntity>() {
                        @Override
                        public void accept(SubordinatePromoterEntity subordinatePromoterEntity) throws Exception {

                            // These branches assume getEntity() is non-null whenever isSuccess()
                            // is true. A non-empty list shows the content view before handing over
                            // the data.
                            if (subordinatePromoterEntity.isSuccess() && (subordinatePromoterEntity.getEntity()
                                    .getAgentUserList() != null) && (subordinatePromoterEntity.getEntity()
                                    .getAgentUserList().size() != 0)) {
                                mView.showContentView();
                                mView.showDataSuccess(subordinatePromoterEntity);
                            } else if (subordinatePromoterEntity.isSuccess() && (subordinatePromoterEntity.getEntity()
                                    .getAgentUserList() == null || subordinatePromoterEntity.getEntity()
                                    .getAgentUserList().size() == 0) && (page != 1)) {
                                // Suppose page "3" comes back empty. Because page is not 1,
                                // applyResult is called and the existing list is left in place.
                                mView.applyResult();
                            } else if (subordinatePromoterEntity.isSuccess() && ((subordinatePromoterEntity.getEntity()
                                    .getAgentUserList() == null) || (subordinatePromoterEntity.getEntity()
                                    .getAgentUserList().size() == 0))&&(page==1)) {

                                // An empty list on page 1 means the agent has no sub-promoters at
                                // all, so the empty view with a prompt is shown instead.
                                mView.showEmptyView("您还没有下级推广员呢,快去推广课程吧");

                            } else {

                                // Reached only when isSuccess() is false; every successful
                                // response matches one of the three branches above.
                                mView.showDataError(subordinatePromoterEntity.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e("zqerror", "下级推广员列表数据获取异常:" + throwable.getMessage());
                            // A transport failure shows the retry view. The exception is only
                            // logged, never shown to the user.
                            mView.showRetryView();
                        }
                    }));
        } else {
            mView.showNetErrorView();
        }
    }
}
