/*
 * Loads one page of replies under a topic and a main reply for the class comment screen. The user
 * id is read once at construction, and getAllComment does not send it. Each call resets the static
 * ParameterUtils builder, signs topicId, mainReplyId and the page number, then subscribes to the
 * model's Observable through addSubscription. Every path, including offline and error, calls
 * applyResult exactly once per call, so the view always gets a completion signal whatever the
 * outcome.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.ClassCommentContract;
import com.talrivel.shenzhouedu.entity.AllCommentEntity;
import com.talrivel.shenzhouedu.model.ClassCommentModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ClassCommentPresenter extends BasePresenter<ClassCommentContract.View> implements ClassCommentContract.Presenter {
    private ClassCommentModel model;
    private Context mContext;
    private String userId;
    /**
     * Public and starts true. It is set to false only when a page after the first comes back
     * empty, and nothing here sets it back to true.
     */
    public boolean isMore = true;

    public ClassCommentPresenter(Context mContext) {
        this.mContext = mContext;
        model = new ClassCommentModel();
        // Captured once, so a login that changes the stored id later is not reflected in this
        // field.
        userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY) + "";
    }

    @Override
    public void getAllComment(String topicId, String mainReplyId, final int currentPage) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("当前无网络");
            mView.applyResult();
            return;
        }
        // Reset before filling, since the builder is shared through static calls and earlier
        // parameters would otherwise be signed too.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId",topicId);
        ParameterUtils.putParams("mainReplyId", mainReplyId);
        ParameterUtils.putParams("page.currentPage", currentPage+"");

        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(
                model.getAllComment(
                        Address.AUTHORIZATION_CODE,
                        ParameterUtils.getSign(params),
                        params.get(Constant.TIME_STAMP),
                        topicId,
                        mainReplyId,
                        currentPage).subscribe(new Consumer<AllCommentEntity>() {
                    @Override
                    public void accept(AllCommentEntity allCommentEntity) throws Exception {
                        if (allCommentEntity.isSuccess()) {
                            // An empty first page only signals completion and leaves isMore
                            // unchanged.
                            if (allCommentEntity.getEntity().size() == 0 && currentPage == 1) {
                                mView.applyResult();
                            } else if (allCommentEntity.getEntity().size() == 0 && currentPage != 1) {
                                mView.applyResult();
                                isMore = false;
                            } else {
                                // Data is passed first, then the content view restored, then
                                // completion signalled.
                                mView.showDataSuccess(allCommentEntity);
                                mView.showContentView();
                                mView.applyResult();
                            }
                        } else {
                            mView.showDataError(allCommentEntity.getMessage());
                            mView.applyResult();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The raw exception message is shown to the user, and the same text is
                        // logged with a prefix.
                        mView.showDataError(throwable.getMessage());
                        mView.applyResult();
                        Log.e("zqerror","获取班级评论列表异常"+throwable.getMessage());
                    }
                })
        );
    }
}
