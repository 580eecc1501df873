/*
 * Drives the topic detail screen: loading a topic, paging through its comments, posting a comment,
 * liking the topic and reporting it. Each request method checks the network, clears and fills the
 * shared ParameterUtils set, and signs its map. It then passes the sign, the map's timestamp and
 * the raw values to TopicDetailsModel, subscribes, and routes the result to view callbacks. Every
 * method except the comment list rereads the stored user id before sending. The comment list also
 * maintains the public isMore flag, which tells a caller when paging has run out.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.TopicDetailsContract;
import com.talrivel.shenzhouedu.entity.TopicCommentEntity;
import com.talrivel.shenzhouedu.entity.TopicDetailsEntity;
import com.talrivel.shenzhouedu.entity.TopicEntity;
import com.talrivel.shenzhouedu.model.TopicDetailsModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 话题详情页面
 */

public class TopicDetailsPresenter extends BasePresenter<TopicDetailsContract.View> implements TopicDetailsContract.Presenter{

    private TopicDetailsModel model;
    /**
     * Public paging flag. It is set to false only when a later page returns a null or empty list, and
     * nothing in this class sets it back to true.
     */
    public boolean isMore = true;
    private String userId;
    private Context mContext;

    public TopicDetailsPresenter(Context mContext) {
        this.mContext = mContext;
        model = new TopicDetailsModel();
        // userId is read at construction and again by each request that sends it.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * 获取话题详情评论列表
     */
    @Override
    public void getTopicDetailsComment(String classId, String topicId, int currentPage) {

        //1.判断网是否已经断开
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            // Without a network, showContentView and applyResult are still called, so the view
            // receives the same closing pair of calls as after any response.
            ToastUtil.showShort("当前无网络");
            mView.showContentView();
            mView.applyResult();
            return;
        }
        // Only classId, topicId and the page number are signed here; no user id is sent for the
        // comment list.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("classId", classId);
        ParameterUtils.putParams("topicId", topicId);
        // The page number is signed as a string under the key page.currentPage, while the model
        // receives it as an int.
        ParameterUtils.putParams("page.currentPage", String.valueOf(currentPage));
        TreeMap<String, String> signMap = ParameterUtils.getParamsMap();
        // currentPage is read inside the callbacks below, which the language allows because it is
        // never reassigned.
        addSubscription(model.getTopicDetailsComment(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(signMap), signMap.get(Constant.TIME_STAMP), classId, topicId, currentPage)
                .subscribe(new Consumer<TopicDetailsEntity>() {
                    @Override
                    public void accept(TopicDetailsEntity topicDetailsEntity) throws Exception {
                        // Four outcomes: a non-empty page is delivered; an empty later page ends
                        // paging; an empty first page shows the empty state; and anything else,
                        // where the server reported failure, shows its message. A null list counts
                        // as empty.
                        if (topicDetailsEntity.isSuccess() && topicDetailsEntity.getEntity()!=null && topicDetailsEntity.getEntity().size() != 0) {
                            mView.showDataSuccess(topicDetailsEntity);
                            mView.showContentView();
                            mView.applyResult();
                        } else if (topicDetailsEntity.isSuccess() && (topicDetailsEntity.getEntity() == null || topicDetailsEntity.getEntity().size() == 0) && currentPage != 1) {
                            mView.applyResult();
                            mView.showContentView();
                            isMore = false;
                        } else if (topicDetailsEntity.isSuccess() && (topicDetailsEntity.getEntity() == null || topicDetailsEntity.getEntity().size() == 0) && currentPage == 1) {
                            mView.onEmpty();
                            mView.showContentView();
                            mView.applyResult();
                        } else {
                            mView.showContentView();
                            mView.showDataError(topicDetailsEntity.getMessage());
                            mView.applyResult();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed request still calls applyResult and showContentView, matching the
                    // other exits of this method.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("数据异常:" + throwable.getMessage());
                        mView.applyResult();
                        mView.showContentView();
                        Log.e("zqerror", "获取话题详情评论列表异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 获取话题详情
     */
    @Override
    public void getTopicDetails(String topicId) {
        // Read at each call, so a login made after the screen opened is used.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));

        //1.判断网是否已经断开
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            // Unlike the comment list, this path shows an error and does not call showContentView.
            mView.showDataError("当前无网络");
            return;
        }

        // The signed fields are userId and topicId, the same two values handed to the model.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("topicId", topicId);
        TreeMap<String, String> signMap = ParameterUtils.getParamsMap();
        addSubscription(model.getTopicDetails(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(signMap), signMap.get(Constant.TIME_STAMP), userId, topicId)
                .subscribe(new Consumer<TopicEntity>() {
                    @Override
                    public void accept(TopicEntity topicEntity) throws Exception {

                        // On success the whole TopicEntity goes to onDetailsSuccess; on failure
                        // the server's message is shown.
                        if (topicEntity.isSuccess()){
                            mView.onDetailsSuccess(topicEntity);
                        }else{
                            mView.showDataError(topicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("数据异常:" + throwable.getMessage());
                        mView.showContentView();
                        Log.e("zqerror","获取话题详情异常:"+throwable.getMessage());
                    }
                }));
    }

    /**
     * 话题评论
     */
    @Override
    public void commentTopic(String topicId,String targetReplyId,String context,String classId) {
        // Each action method rereads the user id for the same reason as getTopicDetails.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        //1.判断网是否已经断开
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("当前无网络");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        // The comment fields are signed under keys with the topicReply. prefix, and targetReplyId
        // is included as given.
        ParameterUtils.putParams("topicReply.topicId",topicId);
        ParameterUtils.putParams("topicReply.targetReplyId",targetReplyId);
        ParameterUtils.putParams("topicReply.context",context);
        ParameterUtils.putParams("topicReply.classId",classId);
        TreeMap<String, String> signMap = ParameterUtils.getParamsMap();
        // The model receives userId, topicId, targetReplyId, context, classId, an order that
        // differs from this method's own parameter order.
        addSubscription(model.commentTopic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(signMap), signMap.get(Constant.TIME_STAMP), userId,topicId, targetReplyId, context, classId)
                .subscribe(new Consumer<TopicCommentEntity>() {
                    @Override
                    public void accept(TopicCommentEntity topicCommentEntity) throws Exception {
                        if (topicCommentEntity.isSuccess()){
                            // onCommentSuccess gets only the response's entity, not the whole
                            // response.
                            mView.onCommentSuccess(topicCommentEntity.getEntity());
                        }else{
                            mView.showDataError(topicCommentEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("话题评论异常:" + throwable.getMessage());
                        mView.showContentView();
                        Log.e("zqerror","话题评论异常:"+throwable.getMessage());
                    }
                }));
    }

    /**
     * 话题点赞
     */
    @Override
    public void likeTopic(String topicId) {
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        //1.判断网是否已经断开
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("当前无网络");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("topicId",topicId);
        TreeMap<String, String> signMap = ParameterUtils.getParamsMap();
        // The like response is read as a TopicCommentEntity as well, and its entity is passed to
        // onLikeSuccess.
        addSubscription(model.likeTopic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(signMap), signMap.get(Constant.TIME_STAMP), userId,topicId)
                .subscribe(new Consumer<TopicCommentEntity>() {
                    @Override
                    public void accept(TopicCommentEntity topicLikeEntity) throws Exception {
                        if (topicLikeEntity.isSuccess()){
                            mView.onLikeSuccess(topicLikeEntity.getEntity());
                        }else{
                            mView.showDataError(topicLikeEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("话题点赞异常:" + throwable.getMessage());
                        mView.showContentView();
                        Log.e("zqerror","话题点赞异常:"+throwable.getMessage());
                    }
                }));
    }

    /**
     * 话题举报
     */
    @Override
    public void topicReport(String context, String topicId, String reportType) {
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        //1.判断网是否已经断开
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("当前无网络");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        // The report fields are signed under keys with the report. prefix, alongside the plain
        // userId key.
        ParameterUtils.putParams("report.context", context);
        ParameterUtils.putParams("report.topicId",topicId);
        ParameterUtils.putParams("report.reportType",reportType);
        TreeMap<String, String> signMap = ParameterUtils.getParamsMap();
        addSubscription(model.topicReport(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(signMap), signMap.get(Constant.TIME_STAMP), userId,context,topicId,reportType)
                .subscribe(new Consumer<TopicCommentEntity>() {
                    @Override
                    public void accept(TopicCommentEntity topicLikeEntity) throws Exception {
                        if (topicLikeEntity.isSuccess()){
                            // A successful report passes the server's message, not an entity, to
                            // onReportSuccess.
                            mView.onReportSuccess(topicLikeEntity.getMessage());
                        }else{
                            mView.showDataError(topicLikeEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("话题举报异常:" + throwable.getMessage());
                        mView.showContentView();
                        Log.e("zqerror","话题举报异常:"+throwable.getMessage());
                    }
                }));
    }
}
