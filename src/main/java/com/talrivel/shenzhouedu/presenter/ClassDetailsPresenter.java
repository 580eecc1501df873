/*
 * Backs the class details screen with three requests: class details, a paged list of the class's
 * topics, and joining the class. Each request resets the static ParameterUtils builder, adds its
 * own fields, signs them and subscribes to the model through addSubscription. getClassDetails and
 * addClass reread the stored user id before sending, while getClassTopicList sends none. The
 * details and topic requests end every path, offline, success, failure or error, with applyResult.
 * The topic request also clears isMore when a page after the first is empty.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.ClassDetailsContract;
import com.talrivel.shenzhouedu.entity.ClassDetailsEntity;
import com.talrivel.shenzhouedu.entity.ClassTopicListEntity;
import com.talrivel.shenzhouedu.entity.TopicCommentEntity;
import com.talrivel.shenzhouedu.model.ClassDetailsModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ClassDetailsPresenter extends BasePresenter<ClassDetailsContract.View> implements ClassDetailsContract.Presenter {
    private ClassDetailsModel model;
    private Context mContext;
    /**
     * Read again by each request that sends it, so a login made after the screen opened is used.
     */
    private String userId;
    /**
     * This field is public so the view can read it. It is cleared only when a later topic page
     * comes back with a null or empty entity.
     */
    public boolean isMore = true;

    public ClassDetailsPresenter(Context mContext) {
        this.mContext = mContext;
        model = new ClassDetailsModel();
        // The value read here is overwritten whenever getClassDetails or addClass runs.
        userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY) + "";
    }

    @Override
    public void getClassDetails(String classId) {
        // Reread before the connectivity check, so the field is refreshed even when the request is
        // then skipped.
        userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY) + "";
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            // Offline details show the network error view rather than a text message.
            mView.showNetErrorView();
            mView.applyResult();
            return;
        }
        ParameterUtils.resetParams();
        if (!TextUtils.isEmpty(userId)) {
            ParameterUtils.putParams("userId", userId);
        }
        // classId is always signed, while userId above is added only when non-empty.
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(
                model.getClassDetails(
                        Address.AUTHORIZATION_CODE,
                        ParameterUtils.getSign(params),
                        params.get(Constant.TIME_STAMP),
                        userId,
                        classId
                ).subscribe(new Consumer<ClassDetailsEntity>() {
                                @Override
                                public void accept(ClassDetailsEntity classDetailsEntity) throws Exception {
                                    if (classDetailsEntity.isSuccess()) {
                                        // On success the data is passed first, then the content
                                        // view shown, then completion signalled.
                                        mView.showDataSuccess(classDetailsEntity);
                                        mView.showContentView();
                                        mView.applyResult();
                                    } else {
                                        // A refused response shows the retry view and the server's
                                        // message.
                                        mView.showRetryView();
                                        mView.showDataError(classDetailsEntity.getMessage());
                                        mView.applyResult();
                                    }

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                    // A thrown error shows the retry view without any message and
                                    // is only logged.
                                    mView.showRetryView();
                                    mView.applyResult();
                                    Log.e("zqerror", "获取班级详情异常:" + throwable.getMessage());
                                }
                            }
                )
        );
    }

    @Override
    public void getClassTopicList(String classId, final int currentPage) {
        // Offline, the topic request shows no error. It restores the content view and signals
        // completion so the details can still be seen.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showContentView();
            mView.applyResult();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("classId", classId);
        // The page is sent as text. For example, page 2 becomes "2".
        ParameterUtils.putParams("page.currentPage", currentPage + "");
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(
                model.getClassTopicList(Address.AUTHORIZATION_CODE,
                        ParameterUtils.getSign(params),
                        params.get(Constant.TIME_STAMP),
                        classId,
                        currentPage
                ).subscribe(new Consumer<ClassTopicListEntity>() {
                    @Override
                    public void accept(ClassTopicListEntity classTopicListEntity) throws Exception {
                        // A non-empty page goes to onTopicListResult, separate from the details
                        // callback.
                        if (classTopicListEntity.isSuccess() && classTopicListEntity.getEntity() != null && classTopicListEntity.getEntity().size() != 0) {
                            mView.onTopicListResult(classTopicListEntity);
                            mView.showContentView();
                            mView.applyResult();
                        } else if (classTopicListEntity.isSuccess() && (classTopicListEntity.getEntity() == null || classTopicListEntity.getEntity().size() == 0) && currentPage != 1) {
                            mView.applyResult();
                            isMore = false;
                        } else if (classTopicListEntity.isSuccess() && (classTopicListEntity.getEntity() == null || classTopicListEntity.getEntity().size() == 0) && currentPage == 1) {
                            mView.showContentView();
                            mView.onEmpty();
                            mView.applyResult();
                        } else {
                            mView.showContentView();
                            mView.showDataError(classTopicListEntity.getMessage());
                            mView.applyResult();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors keep the content view and signal completion. The user sees no
                        // message, and the error is only logged.
                        mView.showContentView();
                        mView.applyResult();
                        Log.e("zqerror", "获取班级详情话题列表异常:" + throwable.getMessage());
                    }
                })
        );
    }

    @Override
    public void addClass(String classId) {
        // Reread so a login made after the screen opened is used for joining.
        userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY) + "";
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            // Offline, only a message is shown. The content view is not restored here.
            mView.showDataError("当前无网络");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(
                model.addClass(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, classId)
                        .subscribe(new Consumer<TopicCommentEntity>() {
                            @Override
                            public void accept(TopicCommentEntity topicCommentEntity) throws Exception {
                                if (topicCommentEntity.isSuccess()) {
                                    mView.onAddClassSuccess(topicCommentEntity);
                                } else {
                                    mView.showDataError(topicCommentEntity.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The error path restores the content view and logs. The user gets
                                // no message.
                                mView.showContentView();
                                Log.e("zqerror", "加入班级异常:" + throwable.getMessage());
                            }
                        })
        );
    }
}
