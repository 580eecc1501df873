/*
 * Shows one question in a header (asker, teacher's answer, follow-ups, users who watched) above a
 * paged list of comments. The three parts are loaded by separate presenter requests and are filled
 * in independently. Paging uses currentPage, isLoadMore and loadingNextPage: load-more raises the
 * page, applyResult marks the end, and an error during load-more steps the page back. Each write
 * action first passes isLoggedIn. Comments, replies and follow-ups go through one text dialog
 * whose send callback calls the matching presenter method, and the success callbacks re-request
 * the parts that changed.
 */
package com.talrivel.shenzhouedu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.QuestionAskjListAdapter;
import com.talrivel.shenzhouedu.adapter.QuestionDetailAdapter;
import com.talrivel.shenzhouedu.adapter.UserAvatarsAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.QuestionDetailContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.entity.QuestionAttendEntity;
import com.talrivel.shenzhouedu.entity.QuestionListEntity;
import com.talrivel.shenzhouedu.entity.QuestionTeacherDetailEntity;
import com.talrivel.shenzhouedu.presenter.QuestionDetailPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.RefreshUtil;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情: the question with the teacher's answer and the follow-ups in a header, the users who
 * watched it, then the paged comments with their replies. The bottom bar comments on the question
 * or likes it; a comment's reply button or a name in its replies answers that user; "look more"
 * opens all replies of a comment. The asker may add a follow-up question.
 */
public class QuestionDetailActivity extends BaseActivity<QuestionDetailPresenter, PublicEntity> implements QuestionDetailContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, QuestionDetailAdapter.CommentClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.question_detail_back)
    ImageView questionDetailBack;
    @BindView(R.id.question_detail_like_img)
    ImageView questionDetailLikeImg;
    @BindView(R.id.question_detail_recyclerView)
    RecyclerView questionDetailRecyclerView;
    @BindView(R.id.question_detail_refresh)
    BGARefreshLayout questionDetailRefresh;
    @BindView(R.id.question_detail_commentNum)
    TextView questionDetailCommentNum;
    @BindView(R.id.question_detail_comment)
    LinearLayout questionDetailComment;
    @BindView(R.id.question_detail_islike)
    TextView questionDetailIslike;
    @BindView(R.id.question_detail_like)
    LinearLayout questionDetailLike;
    @BindView(R.id.question_detail_botoom_btn)
    LinearLayout questionDetailBotoomBtn;

    private QuestionDetailPresenter presenter;
    /**
     * Read from the intent with -1 as the default; requests are still sent with that value.
     */
    private int questionId;
    /**
     * Page numbers start at 1. Page 1 replaces the comment list and later pages append to it.
     */
    private int currentPage = 1;
    /** Set when the last page of comments has come; load-more then stops until a refresh. */
    private boolean isLoadMore;
    /** Set while a load-more request for the next comment page is pending. */
    private boolean loadingNextPage;
    private QuestionDetailAdapter commentAdapter;
    private final List<QuestionListEntity.EntityBean.ReplyListBean> commentList = new ArrayList<>();
    private QuestionAskjListAdapter addAdapter;
    /**
     * addList and lookList are owned here and refilled in place, because their adapters were built
     * on these same list objects.
     */
    private final List<QuestionTeacherDetailEntity.EntityBean.AddListBean> addList = new ArrayList<>();
    private UserAvatarsAdapter lookAdapter;
    private final List<QuestionAttendEntity.EntityBean> lookList = new ArrayList<>();

    private View headView;
    private SimpleDraweeView headAskerAvatar;
    private TextView headAskerName;
    private TextView headDate;
    private TextView headContent;
    private SimpleDraweeView headTeacherAvatar;
    private TextView headTeacherName;
    private TextView headAnswer;
    private TextView headAgainAsk;
    private View headLookLayout;

    @Override
    public QuestionDetailPresenter getPresenter() {
        presenter = new QuestionDetailPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.question_detail_refresh);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // The presenter is attached before initData starts the first requests.
        presenter.attachView(this, this);
        questionDetailRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        questionDetailRefresh.setDelegate(this);
        initHead();
        commentAdapter = new QuestionDetailAdapter(R.layout.item_question_comment, commentList, this);
        commentAdapter.setOnCommentClickListener(this);
        commentAdapter.setOnItemChildClickListener(this);
        // The header view becomes the first item of the comment list, above all comments.
        commentAdapter.addHeaderView(headView);
        questionDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        questionDetailRecyclerView.setAdapter(commentAdapter);
    }

    private void initHead() {
        headView = getLayoutInflater().inflate(R.layout.head_question_detail, null, false);
        headAskerAvatar = (SimpleDraweeView) headView.findViewById(R.id.question_head_avatar);
        headAskerName = (TextView) headView.findViewById(R.id.question_head_name);
        headDate = (TextView) headView.findViewById(R.id.question_head_date);
        headContent = (TextView) headView.findViewById(R.id.question_head_content);
        headTeacherAvatar = (SimpleDraweeView) headView.findViewById(R.id.question_head_teacher_avatar);
        headTeacherName = (TextView) headView.findViewById(R.id.question_head_teacher_name);
        headAnswer = (TextView) headView.findViewById(R.id.question_head_answer);
        headAgainAsk = (TextView) headView.findViewById(R.id.question_head_again_ask);
        headLookLayout = headView.findViewById(R.id.question_head_look_layout);
        RecyclerView addListView = (RecyclerView) headView.findViewById(R.id.question_head_add_list);
        addAdapter = new QuestionAskjListAdapter(R.layout.item_question_add, addList);
        addListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so the follow-up list scrolls with the outer comment list
        // instead of on its own.
        addListView.setNestedScrollingEnabled(false);
        addListView.setAdapter(addAdapter);
        RecyclerView lookListView = (RecyclerView) headView.findViewById(R.id.question_head_look_list);
        lookAdapter = new UserAvatarsAdapter(R.layout.item_user_avatar, lookList);
        lookListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        lookListView.setAdapter(lookAdapter);
        // The follow-up button is visible only to the asker (see showQuestionTeacherData); it
        // still checks login before opening the dialog.
        headAgainAsk.setOnClickListener(v -> {
            if (isLoggedIn()) {
                showInputDialog("追问:", content -> presenter.againAsk(String.valueOf(questionId), content));
            }
        });
    }

    @Override
    protected void initData() {
        questionId = getIntent().getIntExtra(Constant.QUESTIONID_KEY, -1);
        showLoadingView();
        loadAll();
    }

    private void loadAll() {
        // Paging is reset before the comment request, so its answer replaces the list and
        // load-more is allowed again.
        currentPage = 1;
        isLoadMore = false;
        presenter.getQuestionDetailData(String.valueOf(questionId));
        presenter.getCommentListByQuestionId(String.valueOf(questionId), String.valueOf(currentPage));
        presenter.getLookListByQuestionId(String.valueOf(questionId));
    }

    @Override
    protected void reloadActivity() {
        loadAll();
    }

    @Override
    public void showQuestionTeacherData(QuestionTeacherDetailEntity data) {
        // Both this answer and the comment-list answer end the pull-to-refresh, whichever arrives
        // first.
        questionDetailRefresh.endRefreshing();
        QuestionTeacherDetailEntity.EntityBean entity = data.getEntity();
        if (entity == null) {
            return;
        }
        QuestionTeacherDetailEntity.EntityBean.UserMapBean asker = entity.getUserMap();
        // With no avatar on record, a local default image is shown.
        if (asker != null && !TextUtils.isEmpty(asker.getAvatar())) {
            headAskerAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, asker.getAvatar()));
        } else {
            headAskerAvatar.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        }
        // The name falls back from nickname to mobile number to a fixed anonymous label.
        String askerName = "匿名学员";
        if (asker != null && !TextUtils.isEmpty(asker.getNickname())) {
            askerName = asker.getNickname();
        } else if (asker != null && !TextUtils.isEmpty(asker.getMobile())) {
            askerName = asker.getMobile();
        }
        headAskerName.setText(askerName);
        headDate.setText(entity.getCreateTime());
        headContent.setText(entity.getContext());
        // Teacher fields are set only when a teacher is present; otherwise they keep whatever they
        // showed before.
        if (entity.getTeacherMap() != null) {
            headTeacherName.setText(entity.getTeacherMap().getName());
            headTeacherAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, entity.getTeacherMap().getAvatar()));
        }
        headAnswer.setText(TextUtils.isEmpty(entity.getAnswer()) ? "老师还未回答" : entity.getAnswer());
        // Only the asker gets the follow-up button.
        headAgainAsk.setVisibility(entity.isAsker() ? View.VISIBLE : View.GONE);
        addList.clear();
        if (entity.getAddList() != null) {
            addList.addAll(entity.getAddList());
        }
        addAdapter.notifyDataSetChanged();
        questionDetailCommentNum.setText(String.valueOf(entity.getCommentNum()));
        // The label carries the like count in brackets, with a different word when already liked.
        // The selected state of the image follows the liked flag.
        questionDetailIslike.setText(entity.isLiked() ? "已赞(" + entity.getLikeNum() + ")" : "点赞(" + entity.getLikeNum() + ")");
        questionDetailLikeImg.setSelected(entity.isLiked());
    }

    @Override
    public void showQuestionListData(QuestionListEntity data) {
        // currentPage decides the case: page 1 (after load, refresh or a new comment) replaces the
        // list, and any later page appends.
        if (currentPage == 1) {
            commentAdapter.setNewData(data.getEntity().getReplyList());
        } else {
            commentAdapter.addData(data.getEntity().getReplyList());
        }
        // Clearing the flag here means a later unrelated error won't roll the page back.
        loadingNextPage = false;
        questionDetailRefresh.endRefreshing();
        questionDetailRefresh.endLoadingMore();
    }

    @Override
    public void showAttendData(QuestionAttendEntity data) {
        lookList.clear();
        if (data.getEntity() != null) {
            lookList.addAll(data.getEntity());
        }
        lookAdapter.notifyDataSetChanged();
        // The watcher row is hidden when nobody has watched.
        headLookLayout.setVisibility(lookList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showAgainAskSuccess(PublicEntity data) {
        showShortToast("追问成功");
        // Follow-ups are part of the question detail, so only that part is requested again.
        presenter.getQuestionDetailData(String.valueOf(questionId));
    }

    @Override
    public void showLikeSuccess(PublicEntity data) {
        showShortToast(TextUtils.isEmpty(data.getMessage()) ? "点赞成功" : data.getMessage());
        // A like can add the user to the watchers, so that list is requested again along with the
        // counts.
        presenter.getQuestionDetailData(String.valueOf(questionId));
        presenter.getLookListByQuestionId(String.valueOf(questionId));
    }

    @Override
    public void showCommentSuccess(PublicEntity data) {
        showShortToast("评论成功");
        // A new comment resets to page 1 so the fresh list, including it, replaces the old one.
        currentPage = 1;
        isLoadMore = false;
        presenter.getCommentListByQuestionId(String.valueOf(questionId), String.valueOf(currentPage));
        presenter.getQuestionDetailData(String.valueOf(questionId));
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // A failed load-more takes the page back. Example: page 3 fails, currentPage returns to 2,
        // and the next load-more asks for 3 again.
        if (loadingNextPage) {
            loadingNextPage = false;
            if (currentPage > 1) {
                currentPage--;
            }
        }
        questionDetailRefresh.endRefreshing();
        questionDetailRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Marks the comments as fully loaded; load-more then refuses until loadAll or a new
        // comment clears isLoadMore.
        isLoadMore = true;
        loadingNextPage = false;
        questionDetailRefresh.endRefreshing();
        questionDetailRefresh.endLoadingMore();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadAll();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout that there is no more to load.
        if (isLoadMore) {
            return false;
        }
        // The page is raised before the request; showDataError takes it back if the request fails.
        currentPage++;
        loadingNextPage = true;
        presenter.getCommentListByQuestionId(String.valueOf(questionId), String.valueOf(currentPage));
        return true;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.question_detail_back:
                finish();
                break;
            case R.id.question_detail_comment:
                if (isLoggedIn()) {
                    showInputDialog(null, content -> presenter.comment(String.valueOf(questionId), content, null, null));
                }
                break;
            case R.id.question_detail_like:
                if (isLoggedIn()) {
                    presenter.questionLike(String.valueOf(questionId));
                }
                break;
        }
    }

    /**
     * The reply button of a comment answers its author.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the reply button of a comment acts here, and only for a logged-in user.
        if (view.getId() == R.id.replay_level_1 && isLoggedIn()) {
            QuestionListEntity.EntityBean.ReplyListBean item = (QuestionListEntity.EntityBean.ReplyListBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            // Without a user map there is no target user and no name hint; the reply still goes to
            // the comment's id.
            String toUserId = item.getUserMap() == null ? null : String.valueOf(item.getUserMap().getId());
            String name = item.getUserMap() == null ? null : item.getUserMap().getNickname();
            showInputDialog(TextUtils.isEmpty(name) ? null : "回复:" + name,
                    content -> presenter.comment(String.valueOf(questionId), content, String.valueOf(item.getId()), toUserId));
        }
    }

    @Override
    public void onNickNameClick(String nickname, int commentId, int userId) {
        replyTo(nickname, commentId, userId);
    }

    @Override
    public void onToNickNameClick(String tonickname, int commentId, int userId) {
        replyTo(tonickname, commentId, userId);
    }

    /**
     * A tap on either name replies in the same comment thread, addressed to that name's user id.
     */
    private void replyTo(String name, int commentId, int userId) {
        if (isLoggedIn()) {
            showInputDialog(TextUtils.isEmpty(name) ? null : "回复:" + name,
                    content -> presenter.comment(String.valueOf(questionId), content, String.valueOf(commentId), String.valueOf(userId)));
        }
    }

    /**
     * Hands the comment's details and the question id to AllReplyActivity, which shows every reply
     * of that comment.
     */
    @Override
    public void onCheckAllCommentClick(String nickname, String createTime, String imgUrl, String content, int commentId, int userId) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.USER_NAME_KEY, nickname);
        bundle.putString(Constant.REPLY_DATE, createTime);
        bundle.putString(Constant.AVATAR_URL, imgUrl);
        bundle.putString(Constant.QUESTION_CONTENT, content);
        bundle.putInt(Constant.TARGET_REPLY_ID, commentId);
        bundle.putInt(Constant.TO_USER_ID, userId);
        bundle.putInt(Constant.QUESTIONID_KEY, questionId);
        startActivity(AllReplyActivity.class, bundle);
    }

    private boolean isLoggedIn() {
        // The user counts as logged in when the stored user id differs from the default id;
        // otherwise the login screen opens and the caller does nothing.
        if (PreferencesUtils.getInt(this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
            return true;
        }
        startActivity(LoginActivity.class, bundleHere);
        return false;
    }

    /**
     * The comment dialog of the app (course_commit_layout): a counter of the characters left, a send
     * button enabled once there is text; empty text is refused with a toast.
     */
    private void showInputDialog(final String hint, final OnSendListener onSendListener) {
        NiceDialog.init()
                .setLayoutId(R.layout.course_commit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final TextView editInput = holder.getView(R.id.edit_input);
                        final Button sendButton = holder.getView(R.id.send_cotense);
                        final TextView textCount = holder.getView(R.id.text_count);
                        LinearLayout linearLayout = holder.getView(R.id.linearLayout);
                        // Outside cancel is turned off below, so tapping this layout is how the
                        // dialog is dismissed without sending.
                        linearLayout.setOnClickListener(v -> dialog.dismiss());
                        if (!TextUtils.isEmpty(hint)) {
                            editInput.setHint(hint);
                        }
                        editInput.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // remain is the characters left. Empty text (remain equal to the
                                // maximum) disables send, and any text enables it. At exactly the
                                // maximum length (remain 0) only the toast shows, so the button
                                // keeps its previous state.
                                int remain = Constant.MAX_INPUT_COUNT - s.length();
                                textCount.setText(String.valueOf(remain));
                                if (remain == 0) {
                                    showShortToast(getResources().getString(R.string.over_flow_max_input));
                                } else if (remain < Constant.MAX_INPUT_COUNT) {
                                    sendButton.setEnabled(true);
                                } else if (remain == Constant.MAX_INPUT_COUNT) {
                                    sendButton.setEnabled(false);
                                }
                            }
                        });
                        sendButton.setOnClickListener(v -> {
                            // Text is trimmed, so input of only spaces counts as empty and is
                            // refused.
                            String text = editInput.getText().toString().trim();
                            if (TextUtils.isEmpty(text)) {
                                showShortToast("请输入评论内容！");
                            } else {
                                onSendListener.onSend(text);
                            }
                            // The dialog closes after every tap on send, including when empty text
                            // was refused.
                            dialog.dismiss();
                        });
                        // Posted so the keyboard is requested only after the input view is laid
                        // out in the dialog.
                        editInput.post(() -> {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(editInput, 0);
                        });
                    }
                })
                .setShowBottom(true)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * Callback for the trimmed, non-empty text of one send; each caller passes the presenter call
     * for its own action.
     */
    private interface OnSendListener {
        void onSend(String content);
    }
}
