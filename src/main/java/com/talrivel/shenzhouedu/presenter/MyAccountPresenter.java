/*
 * Fetches one page of account balance data for a view through MyAccountModel. The view state is
 * chosen from both parts of the combined result: the account part and the balance-change list
 * part. The user id is read from preferences once, as text, at construction and reused for every
 * page. No ParameterUtils sign is built for this request.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.contract.MyAccountContract;
import com.talrivel.shenzhouedu.entity.MyAccountDataEntity;
import com.talrivel.shenzhouedu.entity.MyAccountListEntity;
import com.talrivel.shenzhouedu.model.MyAccountModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * <p/>
 * 我的账户
 */
public class MyAccountPresenter extends BasePresenter<MyAccountContract.View> implements MyAccountContract.Presenter {
    private final Context mContext;
    private final MyAccountModel myAccountModel;
    /**
     * Fixed at construction: a stored -1 is sent as "-1", and later preference changes are not
     * seen by this instance.
     */
    private final String userId;

    public MyAccountPresenter(Context mContext) {
        this.mContext = mContext;
        myAccountModel = new MyAccountModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void requestMyAccountData(final String page) {
        // With no network only an error is shown. The loading view has not been started, so there
        // is nothing to restore.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络已经断开,请检查网络");
            return;
        }
        mView.showLoadingView();
        addSubscription(myAccountModel.requestMyAccountData(userId, page)
                .subscribe(new Consumer<MyAccountDataEntity>() {
                    @Override
                    public void accept(MyAccountDataEntity myAccountDataEntity) throws Exception {
                        List<MyAccountListEntity.EntityBean> entity =
                                myAccountDataEntity.getMyAccountListEntity().getEntity();
                        // A null list counts as size 0, so the branches below can test size alone.
                        // currentPage comes from the response, not from the page argument.
                        int size = entity == null ? 0 : entity.size();
                        int currentPage = myAccountDataEntity.getCurrentPage();
                        // Runs before every branch, so the empty view shown below stays.
                        mView.showContentView();
                        // Both parts must succeed. A non-empty list shows data. A null or empty
                        // list past page 1 calls applyResult. A null or empty list on page 1 shows
                        // the balance and the empty view.
                        if (isDataSuccess(myAccountDataEntity) && (entity != null) && (size != 0)) {
                            mView.showContentView();
                            mView.showDataSuccess(myAccountDataEntity);
                        } else if (isDataSuccess(myAccountDataEntity) && size == 0 && currentPage != 1) {
                            mView.applyResult();
                        }else if (isDataSuccess(myAccountDataEntity) && (entity == null || size == 0) && currentPage == 1){
                            mView.showDataSuccess(myAccountDataEntity);
                            mView.showEmptyView("没有相应的余额变动记录");
                        }else if (!myAccountDataEntity.getMyAccountEntity().isSuccess()){
                            mView.showDataError(myAccountDataEntity.getMyAccountEntity().getMessage());
                        }else if (!myAccountDataEntity.getMyAccountListEntity().isSuccess()){
                            mView.showDataError(myAccountDataEntity.getMyAccountListEntity().getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The content view is restored before the error because showLoadingView
                        // ran before the request.
                        Log.e("zqerror", "获取我的账户数据:" + throwable.getMessage());
                        mView.showContentView();
                        mView.showDataError("获取我的账户数据失败");
                    }
                }));
    }

    /**
     * True only when both the account part and the list part report success.
     */
    private boolean isDataSuccess(MyAccountDataEntity myAccountDataEntity) {
        return myAccountDataEntity.getMyAccountEntity().isSuccess() && myAccountDataEntity.getMyAccountListEntity().isSuccess();
    }
}
