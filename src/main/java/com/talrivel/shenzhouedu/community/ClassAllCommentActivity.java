/*
 * Shows one topic comment with every reply beneath it, loading the replies page by page. initData
 * fills the header from the intent extras, attaches the presenter and asks for page 1. Each page
 * arrives in showDataSuccess, which turns every entry into a CommentInfo, appends it to
 * mCommentInfos and hands the whole list to CommentListTextView. A tap on the list's "more" area
 * raises currentPage and requests the next page, but only while the presenter's isMore flag is
 * true.
 */
package com.talrivel.shenzhouedu.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.ClassCommentContract;
import com.talrivel.shenzhouedu.entity.AllCommentEntity;
import com.talrivel.shenzhouedu.presenter.ClassCommentPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;
import com.talrivel.shenzhouedu.widget.CommentListTextView;

import java.util.ArrayList;
import java.util.List;

public class ClassAllCommentActivity extends BaseActivity<ClassCommentPresenter, AllCommentEntity> implements ClassCommentContract.View {
    @BindView(R.id.topic_comment_userAvatar)
    SimpleDraweeView topicCommentUserAvatar;
    @BindView(R.id.topic_comment_userName)
    TextView topicCommentUserName;
    @BindView(R.id.topic_comment_date)
    TextView topicCommentDate;
    @BindView(R.id.topic_comment_content)
    TextView topicCommentContent;
    @BindView(R.id.item_topic_comment_list_view)
    CommentListTextView itemTopicCommentListView;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Instance built in getPresenter; initData reads it, so getPresenter must have run before
     * initData.
     */
    private ClassCommentPresenter presenter;
    private String topicId;
    /**
     * Page number sent to getAllComment; starts at 1 and only grows, one step per "more" tap.
     */
    private int currentPage = 1;
    private String targetReplyId;
    /**
     * Every reply loaded so far, across all pages; it is never cleared, so each page extends it
     * and the full list is handed to the view again.
     */
    private List<CommentListTextView.CommentInfo> mCommentInfos = new ArrayList<>();
    /**
     * Line limit for the comment view. It grows by the size of each page after being applied, so
     * the limit set for a page is the one reached before that page arrived.
     */
    private int maxLines = 6;

    @Override
    public ClassCommentPresenter getPresenter() {
        presenter = new ClassCommentPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.comment_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_all_comment;
    }

    @Override
    public void showDataSuccess(AllCommentEntity entity) {
        Log.e("wtf", "maxLines:" + maxLines);
        // Example: the first page has 10 replies, so setMaxlines(6) runs and maxLines becomes 16;
        // the second page then runs setMaxlines(16).
        itemTopicCommentListView.setMaxlines(maxLines);
        maxLines += entity.getEntity().size();
        Log.e("wtf", maxLines + "---maxLines");
        itemTopicCommentListView.setMoreStr(getResources().getString(R.string.look_more));
        /**
         * 可控制评论列表的昵称、评论及回复颜色，
         * 可定制化修改
         */
        itemTopicCommentListView.setNameColor(getResources().getColor(R.color.col_999999));
        itemTopicCommentListView.setCommentColor(getResources().getColor(R.color.black));
        itemTopicCommentListView.setTalkStr(getResources().getString(R.string.replay));
        itemTopicCommentListView.setTalkColor(getResources().getColor(R.color.black));
        // Display names for the replying user and the user replied to; either stays null when that
        // user object is absent.
        String replyUser = null;
        String nextReplyUser = null;
        for (int i = 0; i < entity.getEntity().size(); i++) {
            // Reset on each pass so a name from the previous reply never carries over to one with
            // no user.
            replyUser = null;
            nextReplyUser = null;
            // Name fallback order: nickname, then mobile if the nickname is empty, then email if
            // the mobile is also empty.
            if (entity.getEntity().get(i).getReplyUser() != null) {
                if (TextUtils.isEmpty(entity.getEntity().get(i).getReplyUser().getNickname())) {
                    replyUser = entity.getEntity().get(i).getReplyUser().getMobile();
                    if (TextUtils.isEmpty(replyUser)) {
                        replyUser = entity.getEntity().get(i).getReplyUser().getEmail();
                    }
                } else {
                    replyUser = entity.getEntity().get(i).getReplyUser().getNickname();
                }
            }
            // Same nickname, mobile, email fallback for the target user, who becomes the
            // tonickname shown after the reply word.
            if (entity.getEntity().get(i).getTargetReplyUser() != null) {
                if (TextUtils.isEmpty(entity.getEntity().get(i).getTargetReplyUser().getNickname())) {
                    nextReplyUser = entity.getEntity().get(i).getTargetReplyUser().getMobile();
                    if (TextUtils.isEmpty(nextReplyUser)) {
                        nextReplyUser = entity.getEntity().get(i).getTargetReplyUser().getEmail();
                    }
                } else {
                    nextReplyUser = entity.getEntity().get(i).getTargetReplyUser().getNickname();
                }
            }
            CommentListTextView.CommentInfo info = new CommentListTextView.CommentInfo();
            info.setComment(entity.getEntity().get(i).getContext())
                    .setNickname(replyUser)
                    .setTonickname(nextReplyUser);
            // Appended after the entries of earlier pages, so the replies stay in the order they
            // were received.
            mCommentInfos.add(info);
        }
        itemTopicCommentListView.setDataList(mCommentInfos);
        Log.e("wtf", "setDataList");

    }

    @Override
    public void showDataError(String str) {
        showShortToast(str);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {
        // With no extras, topicId and targetReplyId stay null, yet the request below is still sent
        // with them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            topicId = bundle.getString(Constant.TOPIC_ID);
            targetReplyId = bundle.getString(Constant.TARGET_REPLY_ID);
            //设置头像
            topicCommentUserAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, bundle.getString(Constant.USER_HEAD_URL)));
            //设置人名
            topicCommentUserName.setText(bundle.getString(Constant.USER_NAME_KEY));
            //设置时间
            topicCommentDate.setText(bundle.getString(Constant.TIME_STAMP));
            //设置评论
            topicCommentContent.setText(bundle.getString(Constant.TEXT));
        }
        // The view is attached before the first request so that its result has a view to report
        // to.
        presenter.attachView(this, this);
        presenter.getAllComment(topicId, targetReplyId, currentPage);
        back.setOnClickListener(v -> finish());
        itemTopicCommentListView.setonCommentListener(new CommentListTextView.onCommentListener() {
            @Override
            public void onCommentItemClick(int commentId, CommentListTextView.CommentInfo commentInfo) {

            }

            @Override
            public void onOtherClick() {
                // isMore is kept by the presenter; while it is false, taps neither change the page
                // nor send a request.
                if (presenter.isMore) {
                    currentPage++;
                    presenter.getAllComment(topicId, targetReplyId, currentPage);
                }
            }

            @Override
            public void onCheckAllClick() {

            }

            @Override
            public void onNickNameClick(int userId, CommentListTextView.CommentInfo commentInfo) {

            }

            @Override
            public void onToNickNameClick(int userId, CommentListTextView.CommentInfo commentInfo) {

            }
        });
    }

    @Override
    protected void reloadActivity() {

    }
}
