/*
 * Drives the question detail screen. Each request method first checks connectivity, then builds a
 * parameter map through static ParameterUtils calls, signs it, and passes the signature, the map's
 * timestamp and the raw arguments to QuestionDetailModel. The returned stream gets two consumers
 * and is registered through addSubscription from BasePresenter. On success the matching show
 * method on mView runs before showContentView. A response flagged unsuccessful only forwards its
 * server message, while a thrown error shows a prefixed message, logs it under the zqerror tag and
 * then calls showContentView.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.QuestionDetailContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.entity.QuestionAttendEntity;
import com.talrivel.shenzhouedu.entity.QuestionListEntity;
import com.talrivel.shenzhouedu.entity.QuestionTeacherDetailEntity;
import com.talrivel.shenzhouedu.model.QuestionDetailModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 *功能:问题详情表现层
 */
public class QuestionDetailPresenter extends BasePresenter<QuestionDetailContract.View> implements QuestionDetailContract.Presenter{
    
    /**
     * A single model instance serves every request this presenter makes.
     */
    private final QuestionDetailModel questionDetailModel;
    private final Context mContext;
    private final String userId;

    public QuestionDetailPresenter( Context context) {
        this.mContext = context;
        questionDetailModel = new QuestionDetailModel();
        // Read once here from preferences, falling back to Constant.USERDEFAULTID when nothing is
        // stored; an id saved later, such as the one RegisterAccountPresenter stores after
        // sign-up, is not seen by this instance, which keeps sending the value captured now.
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /**
     * 获取问题详情
     * @param questionId
     */
    @Override
    public void getQuestionDetailData(String questionId) {
        // With no connection the screen switches to the network error view and no request is
        // built; comment is the one method here that shows an inline message instead.
        if(!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showNetErrorView();
            return;
        }
        // The parameter builder is reached through static calls, so it is reset before the keys
        // for this request go in; the keys put after the reset are what getSign signs, and the
        // timestamp sent is read from that same map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", questionId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The signed keys are userId and questionId, the same two values handed to the model as
        // plain arguments.
        addSubscription(questionDetailModel.getQuestionDetailData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),userId, questionId)
                .subscribe(new Consumer<QuestionTeacherDetailEntity>() {
                    @Override
                    public void accept(QuestionTeacherDetailEntity questionTeacherDetailEntity) throws Exception {
                        // An unsuccessful response only shows the server message and leaves the
                        // view state as it was, while success shows the data before switching to
                        // the content view.
                        if (questionTeacherDetailEntity.isSuccess()) {
                            mView.showQuestionTeacherData(questionTeacherDetailEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(questionTeacherDetailEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error shows a message and still moves the view to its content
                        // state, unlike the unsuccessful-response branch above.
                        mView.showDataError("获取问题详情异常:" + throwable.getMessage());
                        Log.e("zqerror", "获取问题详情异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));

    }

    /**
     * 获取问题详情回复列表
     * @param questionId
     * @param currentPage
     */
    @Override
    public void getCommentListByQuestionId(String questionId, String currentPage) {
        if(!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        // currentPage arrives as text and is parsed once so the callback can compare it with 1; a
        // non-numeric value throws NumberFormatException here, before any request is made, while
        // the string form is what gets signed and sent.
        final int page = Integer.parseInt(currentPage);
        ParameterUtils.putParams("questionId", questionId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(questionDetailModel.getCommentListByQuestionId(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), questionId, currentPage)
                .subscribe(new Consumer<QuestionListEntity>() {
                    @Override
                    public void accept(QuestionListEntity questionListEntity) throws Exception {
                        // Outcomes: replies present are shown. Page 3 with a null or empty list
                        // calls applyResult. Any failed response shows the server message. Page 1
                        // with a null or empty list makes no view call at all.
                        if (questionListEntity.isSuccess()&&questionListEntity.getEntity().getReplyList()!=null&&questionListEntity.getEntity().getReplyList().size()!=0) {
                            mView.showContentView();
                            mView.showQuestionListData(questionListEntity);
                        } else if(questionListEntity.isSuccess()&&(questionListEntity.getEntity().getReplyList()==null||questionListEntity.getEntity().getReplyList().size()==0)&&page!=1){
                            mView.applyResult();
                        } else if(!questionListEntity.isSuccess()||(questionListEntity.getEntity().getReplyList()!=null&&questionListEntity.getEntity().getReplyList().size()!=0)||page!=1) {
                            // 第一页且回复为空时不提示
                            mView.showDataError(questionListEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("获取问题详情回复列表异常:" + throwable.getMessage());
                        Log.e("zqerror", "获取问题详情回复列表异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));

    }

    /**
     * 获得问题围观列表
     * @param questionId
     */
    @Override
    public void getLookListByQuestionId(String questionId) {
        if(!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        // The look list request signs and sends only questionId, with no user id.
        ParameterUtils.putParams("questionId", questionId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(questionDetailModel.getLookListByQuestionId(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), questionId)
                .subscribe(new Consumer<QuestionAttendEntity>() {
                    @Override
                    public void accept(QuestionAttendEntity questionAttendEntity) throws Exception {
                        if (questionAttendEntity.isSuccess()) {
                            // The attend data is shown before switching to the content view, the
                            // same order as the other success paths.
                            mView.showAttendData(questionAttendEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(questionAttendEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("获取围观列表数据异常:" + throwable.getMessage());
                        Log.e("zqerror", "获取围观列表数据异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));

    }

    /**
     * 追问、补充、提问
     * @param qaId
     * @param content
     */
    @Override
    public void againAsk(String qaId, String content) {
        if(!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showNetErrorView();
            return;
        }
        // The parameters are reset and filled before the content checks, so an early return below
        // leaves uId and qaId in the builder until the next resetParams.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("uId", userId);
        ParameterUtils.putParams("qaId", qaId);
        // A null content only shows the message without calling showContentView, while the
        // over-long case below does both.
        if(content==null){
            mView.showDataError("提问内容不能为空");
            return;
        }
        // Length is measured by StringUtils.signTextLength rather than String.length, and a result
        // above 200 is rejected before the content is added or a request built; a result of
        // exactly 200 passes.
        if(StringUtils.signTextLength(content)>200){
            mView.showDataError("提问内容不能超过200个字符哦~~~");
            mView.showContentView();
            return;
        }
        // The text is signed under the key addContext and the same string is passed to the model
        // as content.
        ParameterUtils.putParams("addContext", content);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(questionDetailModel.againAsk(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, qaId, content)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        if (publicEntity.isSuccess()) {
                            mView.showAgainAskSuccess(publicEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("提问异常:" + throwable.getMessage());
                        Log.e("zqerror", "提问异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));

    }

    /**
     * 问题详情回复
     * @param qaId
     * @param content
     * @param parentId
     * @param toUserId
     */
    @Override
    public void comment(String qaId, String content, String parentId, String toUserId) {
        if(!NetWorkUtils.isNetworkConnected(mContext)){
            // Unlike the other requests, a lost connection here gives an inline message rather
            // than the network error view, and all checks run before the parameters are reset.
            mView.showDataError("当前网络断开,请稍后重试");
            return;
        }
        if(content==null){
            mView.showDataError("提问内容不能为空");
            return;
        }
        // The same signTextLength limit of 200 applies here as in againAsk.
        if(StringUtils.signTextLength(content)>200){
            mView.showDataError("提问内容不能超过300个字符哦~~~");
            mView.showContentView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("qaId", qaId);
        ParameterUtils.putParams("context", content);
        // parentId and toUserId are optional: each is signed only when non-null, yet both go to
        // the model unchanged, nulls included, so a reply without either signs three keys while
        // one with both signs five.
        if(parentId!=null){
            ParameterUtils.putParams("parentId", parentId);
        }
        if(toUserId!=null){
            ParameterUtils.putParams("toUserId",toUserId);
        }
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(questionDetailModel.comment(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, qaId, content, parentId,toUserId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        if (publicEntity.isSuccess()) {
                            // The success callback gets the whole PublicEntity and then the
                            // content view is shown.
                            mView.showCommentSuccess(publicEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("评论异常:" + throwable.getMessage());
                        Log.e("zqerror", "评论异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));

    }

    /**
     * 问题点赞
     * @param questionId
     */
    @Override
    public void questionLike(String questionId) {
        if(!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        // Only questionId is signed and sent; this like request carries no user id.
        ParameterUtils.putParams("questionId", questionId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(questionDetailModel.questionLike(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), questionId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        if (publicEntity.isSuccess()) {
                            mView.showLikeSuccess(publicEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("问题点赞异常:" + throwable.getMessage());
                        Log.e("zqerror", "问题点赞异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));

    }

}
