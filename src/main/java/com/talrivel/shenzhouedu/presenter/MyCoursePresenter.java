/*
 * Loads a page of the user's purchased courses, and separately a recommended course list, for a
 * view through MyCourseModel. Each request resets the shared ParameterUtils parameters, adds its
 * own values, signs the map and sends that sign with the map's timestamp. When page 1 returns no
 * courses, getMyCourseList passes Constant.REQ_RECOMMEND to showDataError instead of loading
 * recommendations itself. On a request error, each method checks the connection again to choose
 * the view it shows.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.MyCourseContract;
import com.talrivel.shenzhouedu.entity.MyCourseEntity;
import com.talrivel.shenzhouedu.entity.RecommendEntity;
import com.talrivel.shenzhouedu.model.MyCourseModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * <p/>
 * 我的课程
 */
public class MyCoursePresenter extends BasePresenter<MyCourseContract.View> implements MyCourseContract.Presenter {
    private final Context mContext;
    private final MyCourseModel myCourseModel;
    public MyCoursePresenter(Context mContext) {
        this.mContext = mContext;
        myCourseModel = new MyCourseModel();
    }

    @Override
    public void getMyCourseList(final String pageNum) {
        // Offline shows the network-error view rather than a message, and nothing is sent.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }

        // The stored id is sent as read, with no -1 to 0 mapping here, unlike
        // getRecommendCourseList.
        final String userIdText = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Parsed before any request is made, so a non-numeric pageNum makes this call throw
        // NumberFormatException. The parsed value only picks the empty-page branch below; the text
        // form is what gets sent.
        final int page = Integer.parseInt(pageNum);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userIdText);
        ParameterUtils.putParams("page.currentPage", pageNum);
        // The map signed here is the same one read for Constant.TIME_STAMP, so the sign and the
        // timestamp match one parameter set.
        final TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(myCourseModel.getMyCourseList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), userIdText, pageNum).subscribe(new Consumer<MyCourseEntity>() {
            @Override
            public void accept(MyCourseEntity myCourseEntity) throws Exception {
                // A non-empty list shows data. A null or empty list past page 1 calls applyResult. No
                // courses on page 1 passes Constant.REQ_RECOMMEND to showDataError instead of a
                // text message.
                if (myCourseEntity.isSuccess() && myCourseEntity.getEntity() != null && myCourseEntity.getEntity().size() != 0) {
                    mView.showDataSuccess(myCourseEntity);
                    mView.showContentView();
                } else if (myCourseEntity.isSuccess() && (myCourseEntity.getEntity() == null || myCourseEntity.getEntity().size() == 0) && page != 1) {
                    mView.applyResult();
                    mView.showContentView();
                } else if (myCourseEntity.isSuccess() && (myCourseEntity.getEntity()==null || myCourseEntity.getEntity().size() == 0) && page == 1) {
                    mView.showDataError(Constant.REQ_RECOMMEND);
                } else {
                    // An unsuccessful response is only logged, and the view gets no new state.
                    Log.e("zqerror", "我的课程异常:" + myCourseEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取我的课程列表异常:" + throwable.getMessage());
                // The connection is checked again at failure time: offline gives the network-error
                // view, otherwise the retry view.
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    mView.showNetErrorView();
                } else {
                    mView.showRetryView();
                }
            }
        }));
    }

    @Override
    public void getRecommendCourseList() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络连接错误,请检查网络");
            mView.showContentView();
            return;
        }
        // Read on each call. A stored -1 is sent as "0".
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        if (userId.equals("-1")){
            userId = "0";
        }
        ParameterUtils.putParams("userId",userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(myCourseModel.getRecommendList(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),
                userId).subscribe(new Consumer<RecommendEntity.RecommendCourseEntity>() {
            @Override
            public void accept(RecommendEntity.RecommendCourseEntity entity) throws Exception {
                if (entity.isSuccess()){
                    // Only a null entity counts as empty and shows the prompt to buy courses. Any
                    // non-null entity is passed to recommendCourseEntity, and then the content
                    // view is restored.
                    if (entity.getEntity() == null){
                        mView.showEmptyView("还没有购买任何课程,快去选购吧");
                    }else {
                        mView.recommendCourseEntity(entity);
                        mView.showContentView();
                    }
                }else {
                    mView.showDataError(entity.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror","获取推荐课程列表异常:"+throwable.getMessage());
                // Unlike getMyCourseList, an error while still online restores the content view
                // instead of showing the retry view.
                if (!NetWorkUtils.isNetworkConnected(mContext)){
                    mView.showNetErrorView();
                }else {
                    mView.showContentView();
                }
            }
        }));
    }
}
