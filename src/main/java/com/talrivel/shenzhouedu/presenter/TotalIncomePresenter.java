/*
 * Loads income data for a date range and picks which view state to show. The model returns one
 * TotalIncomeEntity that combines three results: two PublicEntity parts and an income record list.
 * isDataSuccesss requires all three to succeed before the list's size and page decide the branch.
 * No parameters are signed here; the start and end times go to the model as given.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.contract.TotalIncomeContract;
import com.talrivel.shenzhouedu.entity.InComeListEntity;
import com.talrivel.shenzhouedu.entity.TotalIncomeEntity;
import com.talrivel.shenzhouedu.model.TotalIncomeModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 总收益技术实现类
 */
public class TotalIncomePresenter extends BasePresenter<TotalIncomeContract.View> implements TotalIncomeContract.Presenter {

    private final TotalIncomeModel totalIncomeModel;
    private final Context mContext;
    private final String userId;

    public TotalIncomePresenter(Context context) {
        this.mContext = context;
        totalIncomeModel = new TotalIncomeModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * 发送查请求总收益数据
     *
     * @param startTime
     * @param endTime
     */
    @Override
    public void requestIncomeInfodata(String startTime, String endTime) {


        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            // Without a network the net-error view is shown and no request is made.
            mView.showNetErrorView();
            return;
        }
        addSubscription(totalIncomeModel.requestTotalIncomeData(startTime, endTime).subscribe(new Consumer<TotalIncomeEntity>() {
            @Override
            public void accept(TotalIncomeEntity totalIncomeEntity) throws Exception {

                boolean isSuccess = isDataSuccesss(totalIncomeEntity);
                List<InComeListEntity.EntityBean> entity = totalIncomeEntity.getInComeListEntity().getEntity();
                // A null list is treated as length 0, so size is read only when the list exists.
                int usersLength = entity != null ? totalIncomeEntity.getInComeListEntity().getEntity().size() : 0;
                // The current page comes from the response itself, not from a caller's argument,
                // so page 1 means the server reports the first page.
                int currentPgae = totalIncomeEntity.getCurrentPage();
                //填充数据列表
                if (isSuccess && entity != null && usersLength != 0) {
                    mView.showDataSuccess(totalIncomeEntity);
                    mView.showContentView();
                } else if (isSuccess && usersLength == 0 && currentPgae != 1) {
                    // Example: a successful response for page 2 with no records calls only
                    // applyResult and leaves what is already shown in place.
                    mView.applyResult();
                } else if (isSuccess && (entity == null || usersLength == 0) && currentPgae == 1) {
                    // The totals and the settlement state are shown even without income records.
                    mView.showDataSuccess(totalIncomeEntity);
                    // Called after showDataSuccess, so the empty view follows the data update in
                    // that order.
                    mView.showEmptyView("暂时没有有效的收益明细");
                } else {
                    // Reached only when some part failed. The parts are checked in the order first
                    // PublicEntity, second PublicEntity, income list, and only the first failing
                    // part's message is shown.
                    if (!totalIncomeEntity.getPublicEntity_1().isSuccess()) {
                        mView.showDataError(totalIncomeEntity.getPublicEntity_1().getMessage());
                    } else if (!totalIncomeEntity.getPublicEntity_2().isSuccess()) {
                        mView.showDataError(totalIncomeEntity.getPublicEntity_2().getMessage());
                    } else if (!totalIncomeEntity.getInComeListEntity().isSuccess()) {
                        mView.showDataError(totalIncomeEntity.getInComeListEntity().getMessage());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("收益中心:异常:" + throwable.getMessage());
                Log.e("zqerror", "收益中心:异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));

    }

    /**
     * 判断数据索取情况是否全部成功
     *
     * @param totalIncomeEntity
     * @return
     */
    private boolean isDataSuccesss(TotalIncomeEntity totalIncomeEntity) {

        // True only if all three parts report success. && stops at the first false, checking the
        // list first, then the two PublicEntity parts.
        boolean isSuccess =
                totalIncomeEntity.getInComeListEntity().isSuccess()
                        && totalIncomeEntity.getPublicEntity_1().isSuccess()
                        && totalIncomeEntity.getPublicEntity_2().isSuccess();


        return isSuccess;
    }
}
