/*
 * Loads a user's order list one page at a time and maps each reply to a view state. getMyOrderList
 * checks connectivity, rebuilds and signs the static ParameterUtils map, and calls MyOrderModel
 * with the signature and the map's timestamp. It then registers the subscription with
 * addSubscription. The user id is read from preferences once, in the constructor, and reused for
 * every page.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.MyOrderContract;
import com.talrivel.shenzhouedu.entity.MyOrderEntity;
import com.talrivel.shenzhouedu.model.MyOrderModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 我的订单Presenter层
 */

public class MyOrderPresenter extends BasePresenter<MyOrderContract.View> implements MyOrderContract.Presenter {

    private final MyOrderModel myOrderModel;
    private final Context mContext;
    private final String userId;

    public MyOrderPresenter(Context context) {
        this.mContext = context;
        myOrderModel = new MyOrderModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getMyOrderList(String currentPage) {
        // With no connection the view shows its network-error screen, and the shared parameters
        // are left untouched.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Parsed before the reset, so a null or non-numeric page throws NumberFormatException
        // before anything is built. Callers pass a decimal number such as "1".
        final int page = Integer.parseInt(currentPage);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("page.currentPage", currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myOrderModel.getMyOrderList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, currentPage).
                subscribe(new Consumer<MyOrderEntity>() {
                    @Override
                    public void accept(MyOrderEntity myOrderEntity) throws Exception {
                        // A non-empty list shows content. An empty or null list on a later page,
                        // for example page "3" returning no orders, calls applyResult. The same
                        // empty result on page 1 shows the empty view with a prompt to choose a
                        // course.
                        if (myOrderEntity.isSuccess() && myOrderEntity.getEntity() != null && myOrderEntity.getEntity().size() != 0)
                        {
                            mView.showContentView();
                            //赋值，更新控件UI
                            mView.showDataSuccess(myOrderEntity);
                        } else if (myOrderEntity.isSuccess() && (myOrderEntity.getEntity() == null || myOrderEntity.getEntity().size() == 0) && page != 1) {
                            mView.applyResult();
                        } else if (myOrderEntity.isSuccess() &&
                                (myOrderEntity.getEntity() == null ||
                                        myOrderEntity.getEntity().size() == 0) && page == 1) {
                            mView.showEmptyView("您还没有任何订单数据呢,快去选课吧!");
                        } else {
                            // A failed response shows its message and leaves the loading state.
                            Log.i("zq", "我的订单异常:" + myOrderEntity.getMessage());
                            mView.showDataError(myOrderEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取我的订单列表异常" + throwable.getMessage());
                        // Any error emitted by the request shows a labelled message, and
                        // showContentView then clears the loading state.
                        mView.showDataError("获取我的订单列表异常" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
