/*
 * Loads paged gift-card and coupon lists for the stored user and activates a gift card, reporting
 * each outcome to the attached view. Each public method first checks connectivity, then rebuilds
 * the static request parameters in ParameterUtils, signs that map and subscribes to the matching
 * CouponModel call through addSubscription. The list methods choose between content, end of
 * paging, the empty view and an error, based on the response and the requested page number. The
 * activation method checks the card number and password locally before any request is sent.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.CouponContract;
import com.talrivel.shenzhouedu.entity.CouponEntity;
import com.talrivel.shenzhouedu.model.CouponModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class CouponPresenter extends BasePresenter<CouponContract.View> implements CouponContract.Presenter {
    private final Context mContext;
    private final CouponModel couponModel;
    /**
     * Read once in the constructor, falling back to Constant.USERDEFAULTID when no id is stored,
     * so an existing presenter does not see a later change to the stored id.
     */
    private final String userId;

    public CouponPresenter(Context context) {
        this.mContext = context;
        couponModel = new CouponModel();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getGiftCardList(String page) {
        // Without a connection the view gets the network error view, and no parameters are touched
        // and no request is made.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Parsed before the request so the response handler can tell page 1 from later pages; a
        // null or non-numeric page throws NumberFormatException out of this method before anything
        // is sent.
        int currentPage = Integer.parseInt(page);
        // ParameterUtils is used through static calls, so reset, put and read must run in this
        // order within one call; otherwise entries left from another request would be signed as
        // well.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("page.currentPage", page);
        // The signature and timestamp both come from this one map, while the model receives userId
        // and page again as separate arguments, so the two sets of values have to be kept in step
        // by hand.
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(couponModel.getGiftCardDatas(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, page)
                .subscribe(new Consumer<CouponEntity.MGiftCardEntity>() {
                    @Override
                    public void accept(CouponEntity.MGiftCardEntity giftCardEntity) throws Exception {
                        // A non-empty list shows content. A null or empty list after page 1 ends
                        // paging through applyResult. A null or empty list on page 1 shows the
                        // empty view. A failure goes to showDataError.
                        if (giftCardEntity.isSuccess() && giftCardEntity.getEntity() != null && giftCardEntity.getEntity().size() != 0) {
                            mView.showContentView();
                            mView.showGiftCardData(giftCardEntity);
                        } else if (giftCardEntity.isSuccess() && (giftCardEntity.getEntity() == null || giftCardEntity.getEntity().size() == 0) && currentPage != 1) {
                            mView.applyResult();
                        } else if (giftCardEntity.isSuccess() && (giftCardEntity.getEntity() == null || giftCardEntity.getEntity().size() == 0) && currentPage == 1) {
                            mView.showEmptyView("暂时没有礼卡数据");
                        } else {
                            mView.showDataError(giftCardEntity.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only errors raised by the stream end here; a response with isSuccess
                        // false is handled by the first consumer through showDataError.
                        Log.e("zqerror", "获取礼卡列表异常:" + throwable.getMessage());
                        mView.showRetryView();
                    }
                }));
    }

    @Override
    public void getCouponList(String pageCurrent) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        int currentPage = Integer.parseInt(pageCurrent);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("page.currentPage", pageCurrent);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(couponModel.getCouponDatas(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, pageCurrent)
                .subscribe(new Consumer<CouponEntity.MCouponEntity>() {
                    @Override
                    public void accept(CouponEntity.MCouponEntity mCouponEntity) throws Exception {
                        // Same decision as the gift-card list: for example, page "3" with an empty
                        // list calls applyResult, while page "1" with an empty list shows the
                        // empty view.
                        if (mCouponEntity.isSuccess() && mCouponEntity.getEntity() != null && mCouponEntity.getEntity().size() != 0) {
                            mView.showContentView();
                            mView.showCouponData(mCouponEntity);
                        } else if (mCouponEntity.isSuccess() && (mCouponEntity.getEntity() == null || mCouponEntity.getEntity().size() == 0) && currentPage != 1) {
                            mView.applyResult();
                        } else if (mCouponEntity.isSuccess() && (mCouponEntity.getEntity() == null || mCouponEntity.getEntity().size() == 0) && currentPage == 1) {
                            mView.showEmptyView("暂时没有可用的优惠券");
                        } else {
                            mView.showDataError(mCouponEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取优惠券列表异常:" + throwable.getMessage());
                        mView.showRetryView();
                    }
                }));
    }

    @Override
    public void activationCard(String cardId, String cardNum, String cardPwd) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // A null cardId is left out of the signed map but is still passed, as null, to the model
        // call below.
        if (cardId != null) {
            ParameterUtils.putParams("id", cardId);
        }
        // TextUtils.isEmpty treats null and "" alike, so either one returns early with an error
        // message and the content view, and no request is sent. The number is checked before the
        // password, so only one message appears when both are missing.
        if (!TextUtils.isEmpty(cardNum)) {
            ParameterUtils.putParams("code", cardNum);
        } else {
            mView.showDataError("账号不能为空!");
            mView.showContentView();
            return;
        }
        if (!TextUtils.isEmpty(cardPwd)) {
            ParameterUtils.putParams("codePwd", cardPwd);
        } else {
            mView.showDataError("密码不能为空!");
            mView.showContentView();
            return;
        }

        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(couponModel.activationCard(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, cardId, cardNum, cardPwd)
                .subscribe(new Consumer<CouponEntity>() {
                    @Override
                    public void accept(CouponEntity couponEntity) throws Exception {
                        // Every outcome here, including the error consumer below, ends with
                        // showContentView.
                        if (couponEntity.isSuccess()) {
                            mView.showDataSuccess(couponEntity);
                            mView.showContentView();

                        } else {
                            mView.showDataError(couponEntity.getMessage());
                            mView.showContentView();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "激活礼卡异常:" + throwable.getMessage());
                        mView.showDataError("激活礼卡异常:" + throwable.getMessage());
                        mView.showContentView();

                    }
                }));
    }
}
