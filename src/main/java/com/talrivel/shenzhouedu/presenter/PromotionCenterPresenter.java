/*
 * Loads the promotion center page by page for the user id read from preferences at construction,
 * and chooses a view state from the combined result. Unlike the other requests, it passes the user
 * id and page size straight to the model with no signing step. isDataSuccess requires both the
 * public part and the extension part of the response to succeed, and the consumer picks exactly
 * one view reaction per response.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.contract.PromotionCenterContract;
import com.talrivel.shenzhouedu.entity.ExtensionEntity;
import com.talrivel.shenzhouedu.entity.PromotionDataEntity;
import com.talrivel.shenzhouedu.model.PromotionCenterModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PromotionCenterPresenter extends BasePresenter<PromotionCenterContract.View> implements PromotionCenterContract.Presenter {
    private final PromotionCenterModel promotionCenterModel;
    private final Context mContext;
    private final String userId;

    public PromotionCenterPresenter(Context mContext) {
        this.mContext = mContext;
        promotionCenterModel = new PromotionCenterModel();
        userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY) + "";
    }

    /**
     * 获取用户推广中心数据
     */
    @Override
    public void getPromotionCenterData(String pageSize) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        addSubscription(promotionCenterModel.getPromotionData(userId, pageSize).subscribe(new Consumer<PromotionDataEntity>() {
            @Override
            public void accept(PromotionDataEntity promotionDataEntity) throws Exception {
                // 根据集合来控制页面的显示
                boolean dataSuccess = isDataSuccess(promotionDataEntity);
                // currentPage separates the first page from later ones. An empty list on page 1
                // shows the empty view, while on a later page it only calls applyResult.
                int currentPage = promotionDataEntity.getCurrentPage();
                List<ExtensionEntity.EntityBean> entity = promotionDataEntity.getExtensionEntity().getEntity(); // 推广中心数据集合
                // A null list counts as size 0, so it falls into the same empty-list branches as
                // an empty list.
                int size = 0;
                if (entity != null) {
                    size = promotionDataEntity.getExtensionEntity().getEntity().size();
                }
                // Each response reaches exactly one branch: a non-empty list, an empty list past
                // page 1, or an empty list on page 1, all with both parts successful. Otherwise at
                // least one part failed, and the public part's message takes precedence over the
                // extension part's. For example, success with 0 items on page 3 calls only
                // applyResult.
                if (dataSuccess && entity != null && size != 0) { // 结果为正确的，并且有数据
                    mView.showContentView();
                    mView.showDataSuccess(promotionDataEntity);
                } else if (dataSuccess && size == 0 && currentPage != 1){ // 结果为正确，数据集合为空，页码不是1
                    mView.applyResult();

                } else if (dataSuccess && (entity == null || size == 0) && currentPage == 1) { // 结果为正确， 数据集合为空，页码为1
                    // The agent's figures are shown even when there is no course to promote.
                    mView.showDataSuccess(promotionDataEntity);
                    mView.showEmptyView("没有相应的推广课程,请稍后再来");

                } else if (!promotionDataEntity.getPublicEntity().isSuccess()) {
                    mView.showDataError(promotionDataEntity.getPublicEntity().getMessage());

                } else if (!promotionDataEntity.getExtensionEntity().isSuccess()) {
                    mView.showDataError(promotionDataEntity.getExtensionEntity().getMessage());

                }


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Here the content view is restored before the error message is shown.
                mView.showContentView();
                mView.showDataError("获取推广中心数据异常,请稍后重试");
                Log.e("zqerror", "获取推广中心数据异常:" + throwable.getMessage());
            }
        }));
    }

    /**
     * 判断推广数据和公共数据是否都返回成功
     */
    private boolean isDataSuccess(PromotionDataEntity promotionDataEntity) {
        return promotionDataEntity.getExtensionEntity().isSuccess() && promotionDataEntity.getPublicEntity().isSuccess();
    }
}
