/*
 * Presenter for the page that lists all replies under one reply and lets the user post a comment.
 * getChildReplyListByReplyId signs replyId and currentPage and passes the remote request to
 * AllReplyModel, which combines it with local data for this user. It then maps the answer to the
 * content, end-of-list, empty or error view. comment checks the network and the content, signs
 * only the parameters that are present, and posts through QuestionDetailModel. Both methods use
 * the shared ParameterUtils builder, which is reset at the start of each call.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.AllReplyContract;
import com.talrivel.shenzhouedu.entity.AllReplyEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.AllReplyModel;
import com.talrivel.shenzhouedu.model.QuestionDetailModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 功能：全部回复页面的逻辑处理
 */

public class AllReplyPresenter extends BasePresenter<AllReplyContract.View> implements AllReplyContract.Presenter {

    private final Context mContext;
    private final AllReplyModel allReplyModel;
    private final QuestionDetailModel questionDetailModel;
    private final String userId;

    public AllReplyPresenter(Context activity) {
        this.mContext = activity;
        this.allReplyModel = new AllReplyModel();
        this.questionDetailModel = new QuestionDetailModel();
        // When no user id is stored, Constant.USERDEFAULTID is used. The result is kept as text
        // for the parameter map.
        this.userId = String.valueOf(PreferencesUtils.getInt(activity, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getChildReplyListByReplyId( String replyId, final String currentPage) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("replyId", replyId);
        ParameterUtils.putParams("currentPage", currentPage);
        // The page is parsed before any request is made, so a non-numeric currentPage throws
        // NumberFormatException out of this method. The parsed value picks the branch taken for an
        // empty answer.
        final int page = Integer.parseInt(currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // This observable is not subscribed directly. It is handed, with the page and user id, to
        // getLocalChildReplyListByReplyId, and the result of that call is what the view receives.
        Observable<AllReplyEntity> allReplyEntityObservable = allReplyModel.getChildReplyListByReplyId(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), replyId, currentPage);
        addSubscription(allReplyModel.getLocalChildReplyListByReplyId(allReplyEntityObservable, currentPage, userId).subscribe(
                new Consumer<AllReplyEntity>() {
                    @Override
                    public void accept(AllReplyEntity upLoadUrlBean) throws Exception {
                        // A non-empty list always shows content. A null or empty list on a later
                        // page calls applyResult. A null or empty list on page one shows the empty
                        // view. Anything else shows the message, such as a failure.
                        if (upLoadUrlBean.isSuccess() && upLoadUrlBean.getEntity() != null&&upLoadUrlBean.getEntity().size()!=0) {
                            mView.showContentView();
                                mView.showDataSuccess(upLoadUrlBean);
                        }else if(upLoadUrlBean.isSuccess()&&(upLoadUrlBean.getEntity() == null||upLoadUrlBean.getEntity().size()==0)&&page!=1){
                            mView.applyResult();
                        }else if(upLoadUrlBean.isSuccess()&&(upLoadUrlBean.getEntity()==null||upLoadUrlBean.getEntity().size()==0)&&page ==1){
                            mView.showEmptyView("暂时没有更多回复了");
                        }else {
                            mView.showDataError(upLoadUrlBean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取回复列表异常" + throwable.getMessage());
                        // Errors show the retry view rather than a message.
                        mView.showRetryView();
                    }
                }));
    }

    @Override
    public void comment( String qaId, String content, String parentId, String toUserId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("当前网络断开,请稍后重试");
            return;
        }
        // Only null is rejected here; an empty string goes on to the length check and the request.
        if (content == null) {
            mView.showDataError("提问内容不能为空");
            return;
        }
        // Length is measured by StringUtils.signTextLength, and content that measures above 200.0
        // is refused. The content view is shown again after the message.
        if (StringUtils.signTextLength(content) > 200.0) {
            mView.showDataError("提问内容不能超过300个字符哦~~~");
            mView.showContentView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("qaId", qaId);
        // The content is sent under the key context.
        ParameterUtils.putParams("context", content);
        // parentId and toUserId join the signed map only when they are not null, so a comment
        // without them is signed without those keys. The nulls are still passed on to the model.
        if (parentId != null)
            ParameterUtils.putParams("parentId", parentId);
        if (toUserId != null)
            ParameterUtils.putParams("toUserId", toUserId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(questionDetailModel.comment(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, qaId, content, parentId, toUserId).subscribe(
                new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity upLoadUrlBean) throws Exception {
                        // A success answer is handed whole to showCommentSuccess; otherwise the
                        // server message is shown.
                        if (upLoadUrlBean.isSuccess()) {//请求成功
                            mView.showCommentSuccess(upLoadUrlBean);
                        } else {
                            mView.showDataError(upLoadUrlBean.getMessage());
                        }

                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request error shows its message and restores the content view, as the
                        // too-long check also does.
                        mView.showDataError(throwable.getMessage());
                        mView.showContentView();

                        Log.e("zqerror", "提问异常:" + throwable.getMessage());
                    }
                }));
    }

}
