/*
 * Fetches paged, signed class-topic lists and maps each response to view states. Both methods
 * share one request sequence: check connectivity, reset the static ParameterUtils map, add the
 * parameters, then sign that map. The order matters because the signature and the timestamp sent
 * with the request both come from the map just built. getHotClassList passes its network
 * observable through model.getLocalHotClassList, keyed by page and userId, before subscribing,
 * while getMyTopic subscribes to the model call directly. Every outcome in both methods ends with
 * applyResult, including the no-network exit, so the view can always close its loading state.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.ClassHotContract;
import com.talrivel.shenzhouedu.entity.ClassTopicListEntity;
import com.talrivel.shenzhouedu.model.ClassHotModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * Loads class topic lists page by page and maps each response to a view state. isMore is only ever
 * set to false here, when a later page returns a null or empty entity list.
 */
public class ClassHotPresenter extends BasePresenter<ClassHotContract.View> implements ClassHotContract.Presenter {
    private Context mContext;
    private ClassHotModel model;
    /**
     * Starts true and is only written in the success callbacks, which set it false. Nothing here
     * sets it back to true, so a caller that restarts paging must reset it itself.
     */
    public boolean isMore = true;

    public ClassHotPresenter(Context context) {
        this.mContext = context;
        model = new ClassHotModel();
    }

    @Override
    public void getHotClassList(final int currentPage) {
        // With no connection the method shows the network error view and still calls applyResult,
        // so a pull-to-refresh or load-more indicator stops. It returns before any parameters are
        // built.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            mView.applyResult();
            return;
        }
        String result;
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // The parameter map is static and shared, so it must be cleared first. Otherwise keys from
        // an earlier request, such as "which" from getMyTopic, would end up in this request's
        // signature.
        ParameterUtils.resetParams();
        if (!TextUtils.isEmpty(userId))
            ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("page.currentPage", String.valueOf(currentPage));
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // getSign runs over the sorted TreeMap that was just filled. The timestamp on the next
        // line is read from that same map, so the signature and the timestamp match.
        result = ParameterUtils.getSign(paramsMap);
        Observable<ClassTopicListEntity> observable = model.getHotClassList(Address.AUTHORIZATION_CODE, result, paramsMap.get(Constant.TIME_STAMP), userId, currentPage);
        // The raw network observable is not subscribed on its own. The model wraps it with the
        // page number and userId, and only the wrapped stream is subscribed and registered through
        // addSubscription.
        addSubscription(model.getLocalHotClassList(observable, String.valueOf(currentPage), userId)
                .subscribe(new Consumer<ClassTopicListEntity>() {
                    @Override
                    public void accept(ClassTopicListEntity classTopicListEntity) throws Exception {
                        // A non-empty list shows data. A null or empty list on a later page only
                        // ends the load. A null or empty list on page 1 shows the empty view. Anything
                        // else, such as a failure, goes to the error branch.
                        if (classTopicListEntity.isSuccess() && classTopicListEntity.getEntity() != null && classTopicListEntity.getEntity().size() != 0) {
                            mView.showDataSuccess(classTopicListEntity);
                            mView.showContentView();
                            mView.applyResult();
                        } else if (classTopicListEntity.isSuccess() && (classTopicListEntity.getEntity() == null || classTopicListEntity.getEntity().size() == 0) && currentPage != 1) {
                            mView.applyResult();
                            isMore = false;
                        } else if (classTopicListEntity.isSuccess() && (classTopicListEntity.getEntity() == null || classTopicListEntity.getEntity().size() == 0) && currentPage == 1) {
                            // A stored id of -1 gets the login prompt on an empty first page. Any
                            // other id gets the "no class activity yet" message.
                            if (PreferencesUtils.getInt(mContext,Constant.USERIDKEY)!=-1){
                                mView.showEmptyView("您所在的班级还没有任何动态呢");
                            }else{
                                mView.showEmptyView("请您登陆后查看班级动态");
                            }
                            mView.applyResult();
                        } else {
                            // A response that is not successful shows the server's own message and
                            // switches back to the content view.
                            mView.showDataError(classTopicListEntity.getMessage());
                            mView.showContentView();
                            mView.applyResult();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error, unlike a failed response, shows a fixed message to the
                        // user, and the throwable's message goes only to the log.
                        mView.showDataError("网络数据异常,请稍后再试");
                        mView.applyResult();
                        Log.e("zqerror", "获取班级动态异常" + throwable.getMessage());
                    }
                }));
    }


    @Override
    public void getMyTopic(int which, final int currentPage) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            mView.applyResult();
            return;
        }
        String result;
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("which", String.valueOf(which));
        ParameterUtils.putParams("page.currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        result = ParameterUtils.getSign(paramsMap);
        addSubscription(model.getMyTopic(Address.AUTHORIZATION_CODE, result, paramsMap.get(Constant.TIME_STAMP), userId, String.valueOf(which), currentPage).subscribe(new Consumer<ClassTopicListEntity>() {
            @Override
            public void accept(ClassTopicListEntity classTopicListEntity) throws Exception {
                if (classTopicListEntity.isSuccess() && classTopicListEntity.getEntity() != null && classTopicListEntity.getEntity().size() != 0) {
                    mView.showDataSuccess(classTopicListEntity);
                    mView.showContentView();
                    mView.applyResult();
                } else if (classTopicListEntity.isSuccess() && (classTopicListEntity.getEntity() == null || classTopicListEntity.getEntity().size() == 0) && currentPage != 1) {
                    mView.applyResult();
                    // A null or empty list on a later page marks the end of the topics.
                    isMore = false;
                } else if (classTopicListEntity.isSuccess() && (classTopicListEntity.getEntity() == null || classTopicListEntity.getEntity().size() == 0) && currentPage == 1) {
                    // On an empty first page the content view is restored before the empty view is
                    // shown. This is the same order as the other branches here.
                    mView.showContentView();
                    mView.showEmptyView("暂无参与的话题");
                    mView.applyResult();
                } else {
                    // A failure response shows the retry view.
                    mView.showRetryView();
                    mView.showDataError(classTopicListEntity.getMessage());
                    mView.applyResult();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A thrown error shows only the retry view and no error text. A failure response,
                // above, also passes the server message.
                mView.showRetryView();
                mView.applyResult();
                Log.e("zqerror", "获取我的话题异常" + throwable.getMessage());
            }
        }));
    }


}
