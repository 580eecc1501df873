/*
 * Performs a daily check-in and loads the data the check-in screen displays. Both methods check
 * connectivity first and, when offline, show a fixed message without sending anything. On each
 * call the user id is read from preferences, with Constant.USERDEFAULTID as the fallback, and
 * signed through the static ParameterUtils map. A successful check-in raises three static counters
 * in DynamicKeyCons, which any other code reading them will see. Every reply and every failure in
 * both subscriptions ends with showContentView.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.cacheprovider.DynamicKeyCons;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.DateCheckInActivityContract;
import com.talrivel.shenzhouedu.entity.CheckInEntity;
import com.talrivel.shenzhouedu.model.DateCheckInActivityModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class DateCheckInActivityPresenter extends BasePresenter<DateCheckInActivityContract.View> implements DateCheckInActivityContract.Presenter {

    private final DateCheckInActivityModel dateCheckInActivityModel;

    private final Context mContext;

    public DateCheckInActivityPresenter(Context context){
        this.mContext = context;
        this.dateCheckInActivityModel =new DateCheckInActivityModel();
    }
    /**
     * 签到
     */
    @Override
    public void checkIn() {
        // Offline, only the error message is shown; no loading or content view is touched and no
        // request is made.
        if(!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showDataError("没有网络连接,请检查网络!");
        }else{
            // The id is read on every call, unlike the presenters that fix it at construction, so
            // a newly stored id is picked up. USERDEFAULTID is passed as the fallback.
            int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);
            ParameterUtils.resetParams();
            ParameterUtils.putParams("userId", String.valueOf(userId));
            TreeMap<String, String> paramMap = ParameterUtils.getParamsMap();
            addSubscription(dateCheckInActivityModel.checkIn(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramMap)
                    , paramMap.get(Constant.TIME_STAMP), String.valueOf(userId)).subscribe(new Consumer<CheckInEntity.SaveCheckInEntity>() {
                @Override
                public void accept(CheckInEntity.SaveCheckInEntity saveCheckInEntity) throws Exception {
                    // Success needs both isSuccess and a non-null entity. A successful reply that
                    // carries no entity is handled like a failure and shows the reply's message.
                    if (saveCheckInEntity.isSuccess()) {
                        if (saveCheckInEntity.getEntity() != null) {
                            // The three static counters change only on this path, and before the
                            // view is notified. A rejected reply, an empty reply or a thrown error
                            // leaves them unchanged.
                            DynamicKeyCons.CHECKINDATA++;
                            DynamicKeyCons.CHECKINTOTALDAY++;
                            DynamicKeyCons.IS_CHECK_IN ++;
                            mView.signIn(saveCheckInEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(saveCheckInEntity.getMessage());
                            mView.showContentView();
                        }
                    } else {
                        mView.showDataError(saveCheckInEntity.getMessage());
                        mView.showContentView();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                    Log.e("zqerror", "签到异常:"+throwable.getMessage());
                    // The throwable's text reaches only the log; the user sees this fixed message.
                    mView.showDataError("签到失败,请稍后重试!");
                    mView.showContentView();
                }
            }));
        }
    }
    /**
     * 获取签到显示数据-先查本地数据库，再查网络后更新
     */
    @Override
    public void getCheckInShowData() {
        if(!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showDataError("没有网络连接,请检查网络!");
        }else{
            // The loading view shown here is replaced by showContentView on every reply and every
            // failure below.
            mView.showLoadingView();
            int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);
            ParameterUtils.resetParams();
            ParameterUtils.putParams("userId", String.valueOf(userId));
            // Unlike the cached loads in the course list, this model method takes the signed
            // fields directly instead of a prepared network Observable. Its result bundles three
            // sub-replies in one CheckInEntity.
            TreeMap<String, String> paramMap = ParameterUtils.getParamsMap();
            // 获取整个签到显示数据-先查本地数据再查网络
            Observable<CheckInEntity> CheckInRecordData = dateCheckInActivityModel.getLocalCheckInShowData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramMap),
                    paramMap.get(Constant.TIME_STAMP), String.valueOf(userId));
            addSubscription(CheckInRecordData.subscribe(new Consumer<CheckInEntity>() {
                                                          @Override
                                                          public void accept(CheckInEntity checkInEntity) throws Exception {
                                                              // If any part is null, the exception thrown here
                                                              // goes to the error consumer below, which shows
                                                              // an error message and restores the content view.
                                                              if (checkInEntity.getCheckInRecordEntity().isSuccess()
                                                                      && checkInEntity.getCheckTotalEntity().isSuccess()
                                                                      && checkInEntity.getIsCheckInEntity().isSuccess()) {
                                                                  // The combined data is shown only when all three
                                                                  // parts report success.
                                                                  mView.showDataSuccess(checkInEntity);
                                                              } else {
                                                                  // Only the first failing part's message is shown,
                                                                  // checked in the order record, total, then
                                                                  // checked-in status. For example, if the total and
                                                                  // the checked-in parts both fail, only the total's
                                                                  // message appears.
                                                                  if (!checkInEntity.getCheckInRecordEntity().isSuccess()) {
                                                                      mView.showDataError(checkInEntity.getCheckInRecordEntity().getMessage());
                                                                  } else if (!checkInEntity.getCheckTotalEntity().isSuccess()) {
                                                                      mView.showDataError(checkInEntity.getCheckTotalEntity().getMessage());
                                                                  } else if (!checkInEntity.getIsCheckInEntity().isSuccess()) {
                                                                      mView.showDataError(checkInEntity.getIsCheckInEntity().getMessage());
                                                                  }
                                                              }
                                                              mView.showContentView();
                                                          }
                                                      },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                            Log.e("zqerror", "签到展示数据异常:"+throwable.getMessage());
                            mView.showDataError("获取签到数据失败,请稍后重试!");
                            mView.showContentView();
                        }
                    }));
        }
    }
}
