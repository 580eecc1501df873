/*
 * Loads the free lecture list for a year, month, date and page, and books or cancels a lecture for
 * the stored user, passing each outcome to the contract's view. Both requests follow the same
 * order: clear the ParameterUtils parameters, put this call's fields, take the map, sign it, and
 * send the sign with the map's timestamp entry to FreeLiveModel. The parameters are cleared at the
 * start of each call, so one request's fields do not carry into the next. The user id is read once
 * in the constructor and reused by the reservation request.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.FreeLiveContract;
import com.talrivel.shenzhouedu.entity.FreeLiveEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.FreeLiveModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class FreeLivePresenter extends BasePresenter<FreeLiveContract.View> implements FreeLiveContract.Presenter {

    private final FreeLiveModel freeLiveModel;
    /**
     * Used only for connectivity checks.
     */
    private final Context mContext;
    /**
     * Holds the text form of the int stored in preferences. It is set once here, so a user change
     * after construction is not seen by this presenter.
     */
    private final String userId;

    public FreeLivePresenter(Context context) {
        mContext = context;
        freeLiveModel = new FreeLiveModel();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));//获取用户id
    }

    @Override
    public void getFreeLiveList(String year, final String month, String date, String currentPage) {
        // Parsed before any request so the success handler can compare pages as numbers. A
        // non-numeric currentPage throws NumberFormatException here and nothing is sent.
        final int page = Integer.parseInt(currentPage);
        // Cleared so no field left by an earlier request is signed with this one.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("page.currentPage", currentPage);
        ParameterUtils.putParams("year", year);
        ParameterUtils.putParams("month", month);
        ParameterUtils.putParams("date", date);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Unlike reservation, no network check runs before sending. The error handler checks
        // connectivity afterwards instead.
        Observable<FreeLiveEntity> observable = freeLiveModel.getFreeLiveListData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), year, month, date, currentPage);
        // The remote observable is handed to getLocalFreeLiveListData together with the page and
        // user id, and the presenter subscribes to the stream that call returns.
        addSubscription(freeLiveModel.getLocalFreeLiveListData(observable, String.valueOf(currentPage), String.valueOf(userId))
                .subscribe(new Consumer<FreeLiveEntity>() {
                    @Override
                    public void accept(FreeLiveEntity entity) throws Exception {
                        // A non-empty list is shown. A null or empty list past page 1 just ends the
                        // load. A null or empty list on page 1 shows the empty view.
                        if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().size() != 0) {
                            mView.showContentView();
                            mView.showDataSuccess(entity);
                        } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().size() == 0) && page != 1) {
                            mView.applyResult();
                        } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().size() == 0) && page == 1) {
                            mView.showEmptyView("亲!今日无讲座~~~");
                            // Page 1 with no items both shows the empty text and reports
                            // Constant.FREE_EMPTY to the view as an error.
                            mView.showDataError(Constant.FREE_EMPTY);
                        } else {
                            // Reached only when isSuccess is false, and the server message is
                            // shown as is.
                            mView.showDataError(entity.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取免费讲座列表异常:" + throwable.getMessage());
                        // With no connection a failed load shows the network error view, and with
                        // a connection it shows the retry view.
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            mView.showNetErrorView();
                        } else {
                            mView.showRetryView();
                        }
                    }
                }));

    }

    @Override
    public void reservation(String openId, String operation) {
        // Checked before the parameters are built, so an offline call sends nothing and leaves the
        // shared parameters as they were.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("openId", openId);
        ParameterUtils.putParams("operation", operation);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // openId, operation and userId go both into the signed map and to the model as separate
        // arguments, in the same order.
        addSubscription(freeLiveModel.saveCourseOpenBespeak(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), openId, operation, userId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.showReservationSuccess(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "预约讲座异常:" + throwable.getMessage());
                        // On a thrown error the view only returns to its content state. The error
                        // is logged but no message is shown.
                        mView.showContentView();
                    }
                }));
    }
}
