/*
 * Drives the class list screen: loading one page of all classes, optionally filtered by class
 * name, and joining a class. Both requests follow the same order: connectivity check, reset and
 * fill of the static ParameterUtils builder, signing, model call, then addSubscription. For the
 * list, the remote Observable is not subscribed directly. It is handed to getLocalClassAllList
 * together with the page and user id, and the view gets whatever that combined stream emits. The
 * page number decides between showing data, ending the list and showing an empty screen.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.ClassAllListContract;
import com.talrivel.shenzhouedu.entity.ClassAllEntity;
import com.talrivel.shenzhouedu.entity.TopicCommentEntity;
import com.talrivel.shenzhouedu.model.ClassAllListModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ClassAllListPresenter extends BasePresenter<ClassAllListContract.View> implements ClassAllListContract.Presenter {
    private ClassAllListModel model;
    private Context mContext;

    public ClassAllListPresenter(Context mContext) {
        this.mContext = mContext;
        model = new ClassAllListModel();
    }

    @Override
    public void getClassAllList(String className, final int currentPage) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("没有网络连接!请检查网络");
            mView.showContentView();
            return;
        }
        String userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY) + "";
        ParameterUtils.resetParams();
        if (!TextUtils.isEmpty(userId)) {
            ParameterUtils.putParams("userId", userId);
        }
        // A null or empty name leaves the filter out of the signed set, while the raw className is
        // still passed to the model.
        if (!TextUtils.isEmpty(className)) {
            ParameterUtils.putParams("class.className", className);
        }
        // The page is always signed. For example, page 3 is sent as "3".
        ParameterUtils.putParams("page.currentPage", currentPage + "");
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // This only builds the remote Observable. It is signed with the same map, so every field
        // added above must also be passed here.
        Observable<ClassAllEntity> allList = model.getClassAllList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), userId, className, currentPage);
        // The subscription is to the wrapped stream keyed by page and user id, not to allList
        // itself.
        addSubscription(model.getLocalClassAllList(allList, currentPage + "", userId).subscribe(new Consumer<ClassAllEntity>() {
            @Override
            public void accept(ClassAllEntity classAllEntity) throws Exception {
                // A non-empty page is shown and the content view restored.
                if (classAllEntity.isSuccess() && classAllEntity.getEntity() != null && classAllEntity.getEntity().size() != 0) {
                    mView.showDataSuccess(classAllEntity);
                    mView.showContentView();
                } else if (classAllEntity.isSuccess() && (classAllEntity.getEntity() == null || classAllEntity.getEntity().size() == 0) && currentPage != 1) {
                    mView.applyResult();
                } else if (classAllEntity.isSuccess() && (classAllEntity.getEntity() == null || classAllEntity.getEntity().size() == 0) && currentPage == 1) {
                    mView.showEmptyView("还没有任何班级呢");
                } else {
                    mView.showRetryView();
                    mView.showDataError(classAllEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Connectivity is checked again on error. If it was lost, only the no-network
                // message is shown and the content view is left as is.
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    mView.showDataError("没有网络连接!请检查网络");
                    return;
                }
                Log.e("zqerror", "获取全部班级列表异常:" + throwable.getMessage());
                mView.showDataError("网络数据异常");
                mView.showContentView();
            }
        }));

    }

    @Override
    public void addClass(String classId) {
        // Offline, the message is shown but showContentView is not called, unlike the list
        // request.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("当前无网络,请重试");
            return;
        }
        String userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY) + "";
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The signature covers both userId and classId, the same two values passed to the model.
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
