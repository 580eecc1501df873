/*
 * Shows one reply above a paged, pull-to-refresh list of its child replies and lets the user
 * answer the author or any nickname in the thread. Intent extras fill both the header and the ids
 * sent to the presenter. currentPage starts at 1. Refreshing and posting reset it to 1, load-more
 * increments it, and a failed load-more decrements it again. Page 1 results replace the list and
 * later pages are appended. After applyResult, isLoadMore blocks further load-more until a refresh
 * or a successful post clears it.
 */
package com.talrivel.shenzhouedu.activity;

import android.content.Context;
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
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.AllReplayAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.AllReplyContract;
import com.talrivel.shenzhouedu.entity.AllReplyEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.AllReplyPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.RefreshUtil;
import com.talrivel.shenzhouedu.util.UriUtils;
import com.talrivel.shenzhouedu.widget.SeriousEdit;

import java.util.ArrayList;

public class AllReplyActivity extends BaseActivity<AllReplyPresenter, AllReplyEntity> implements AllReplyContract.View, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, AllReplayAdapter.OnNickNameClickListener {

    @BindView(R.id.all_reply_recylcerView)
    RecyclerView allReplyRecylcerView;
    @BindView(R.id.all_reply_refresh)
    BGARefreshLayout allReplyRefresh;
    /**
     * Sent to the presenter as a string; page 1 replaces the list and higher pages append.
     */
    private int currentPage = 1;
    /**
     * When true, onBGARefreshLayoutBeginLoadingMore refuses to load; cleared by refresh and by a
     * successful post.
     */
    private boolean isLoadMore;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    AllReplyPresenter allReplyPresenter;
    private AllReplayAdapter allReplyAdapter;
    /**
     * Starts null; initView creates it empty before handing it to the adapter.
     */
    private ArrayList<AllReplyEntity.EntityBean> childReplyList;
    /**
     * Parent reply id from the intent, -1 if absent; every list request and posted comment uses
     * it.
     */
    private int replyId;
    private View headView;
    private SimpleDraweeView headAvatar;
    private TextView headName;
    private TextView headDate;
    private TextView headContent;
    private ImageView headComment;
    private String questionName;
    private String replyDate;
    private String avatarUrl;
    private String questionContent;
    private int toUserId;
    int questionId;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.all_reply_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Requests the current page, not page 1. For example, with currentPage 3 the result is
        // appended rather than replacing the list.
        allReplyPresenter.getChildReplyListByReplyId(String.valueOf(replyId), String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(AllReplyEntity allReplyEntity) {
        // Example: page 1 calls setNewData and replaces everything, while page 2 calls addData and
        // appends after the existing rows.
        if (currentPage == 1) {
            allReplyAdapter.setNewData(allReplyEntity.getEntity());
        } else {
            allReplyAdapter.addData(allReplyEntity.getEntity());
        }
        allReplyRefresh.endLoadingMore();
        allReplyRefresh.endRefreshing();
    }

    @Override
    public void applyResult() {
        // Blocks further load-more until a refresh or a successful post resets it.
        isLoadMore = true;
        //关闭刷新
        allReplyRefresh.endLoadingMore();
        allReplyRefresh.endRefreshing();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        // A failed load-more rolls the page back so the same page is requested again.
        if (allReplyRefresh.isLoadingMore() && currentPage > 1) {
            // Example: if loading page 3 fails, currentPage goes back to 2, so the next pull asks
            // for page 3 again.
            currentPage--;
        }
        //关闭刷新
        allReplyRefresh.endLoadingMore();
        allReplyRefresh.endRefreshing();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_reply;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public AllReplyPresenter getPresenter() {
        allReplyPresenter = new AllReplyPresenter(this);
        return allReplyPresenter;
    }

    @Override
    protected void initView() {
        // Attaching first means every presenter call made later in this method and in initData
        // finds the view attached.
        allReplyPresenter.attachView(this, this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // Missing extras default to -1, which is then sent to the server as "-1".
        replyId = getIntent().getIntExtra(Constant.TARGET_REPLY_ID, -1);
        questionId = getIntent().getIntExtra(Constant.QUESTIONID_KEY, -1);
        toUserId = getIntent().getIntExtra(Constant.TO_USER_ID, -1);
        questionName = getIntent().getStringExtra(Constant.USER_NAME_KEY);
        replyDate = getIntent().getStringExtra(Constant.REPLY_DATE);
        avatarUrl = getIntent().getStringExtra(Constant.AVATAR_URL);
        questionContent = getIntent().getStringExtra(Constant.QUESTION_CONTENT);
        // Must build headView before addHeaderView below; otherwise a null header would be added.
        initHead();
        //设置下拉刷新,上拉加载更多
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        allReplyRefresh.setRefreshViewHolder(refreshHolder);
        allReplyRefresh.setDelegate(this);
        allReplyRecylcerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (childReplyList == null) {
            childReplyList = new ArrayList<>();
        }
        allReplyAdapter = new AllReplayAdapter(R.layout.item_all_reply, childReplyList);
        allReplyAdapter.addHeaderView(headView);
        allReplyAdapter.setOnNickNameClickListener(this);
        allReplyRecylcerView.setAdapter(allReplyAdapter);
    }

    private void initHead() {
        getHeaderView();
    }

    private void getHeaderView() {
        // Inflating with a null parent means the layout's root layout parameters are not applied.
        headView = getLayoutInflater().inflate(R.layout.head_all_reply, null, false);
        headAvatar = (SimpleDraweeView) headView.findViewById(R.id.all_replay_avatar_simg);
        headName = (TextView) headView.findViewById(R.id.all_reply_name);
        headDate = (TextView) headView.findViewById(R.id.all_reply_date);
        headContent = (TextView) headView.findViewById(R.id.all_reply_content);
        headComment = (ImageView) headView.findViewById(R.id.all_replay_comment);
        headComment.setOnClickListener(this);
        headName.setText(questionName);
        headDate.setText(replyDate);
        // Uses the network avatar when a URL was passed and falls back to the bundled default
        // image otherwise.
        if (!TextUtils.isEmpty(avatarUrl))
            headAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, avatarUrl));
        else
            headAvatar.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        headContent.setText(questionContent);
    }

    @Override
    protected void initData() {
        // Only the first load shows the full loading view; later loads use the refresh layout's
        // own indicators.
        showLoadingView();
        allReplyPresenter.getChildReplyListByReplyId(String.valueOf(replyId), String.valueOf(currentPage));
    }

    @OnClick(R.id.all_reply_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The header's comment icon replies to the reply's author, using the name and user id
        // taken from the intent.
        showCommentDialog(questionName, replyId, toUserId);
    }


    @Override
    public void onNickNameClick(String toUserNickName, int toUserId) {
        showCommentDialog(toUserNickName, replyId, toUserId);
    }


    @Override
    public void onToNickNameClick(String toOtherUserNickName, int otherToUserId) {
        showCommentDialog(toOtherUserNickName, replyId, otherToUserId);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets to the first page, so the result replaces the list instead of appending.
        currentPage = 1;
        allReplyPresenter.getChildReplyListByReplyId(String.valueOf(replyId), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false keeps the layout out of its loading-more state when paging is blocked.
        if (isLoadMore) {
            return false;
        }
        // Incremented before the request; showDataError undoes this if the request fails.
        currentPage++;
        allReplyPresenter.getChildReplyListByReplyId(String.valueOf(replyId), String.valueOf(currentPage));
        return true;
    }

    /**
     * 显示回复信息
     */
    private void showCommentDialog(final String name, int replyId, int toUserId) {
        // The replyId and toUserId parameters shadow the fields, so the comment goes to the user
        // who was tapped, while questionId comes from the field.
        NiceDialog.init()
                .setLayoutId(R.layout.course_commit_layout)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final SeriousEdit commentEdit = holder.getView(R.id.edit_input);
                        Button sendCotense = holder.getView(R.id.send_cotense);
                        final TextView textCount = holder.getView(R.id.text_count);
                        LinearLayout linearLayout = holder.getView(R.id.linearLayout);
                        // setOutCancel(false) disables dismissing by an outside tap, so this
                        // layout's click listener is how the user closes the dialog.
                        linearLayout.setOnClickListener(v -> dialog.dismiss());
                        //设置回复提示
                        if (!TextUtils.isEmpty(name))
                            commentEdit.setHint("回复:" + name);
                        //键盘监听事件
                        commentEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Example with a limit of N: typing one character leaves N-1 and
                                // enables send, and clearing back to empty gives N and disables
                                // it. Reaching 0 only shows a toast and leaves the button as it
                                // was.
                                int remain = Constant.MAX_INPUT_COUNT - editable.length();
                                textCount.setText(String.valueOf(remain));
                                //输入字数达到上限字数
                                if (remain == 0) {
                                    showShortToast(getResources().getString(R.string.over_flow_max_input));
                                } else if (remain < Constant.MAX_INPUT_COUNT) {
                                    sendCotense.setEnabled(true);
                                } else if (remain == Constant.MAX_INPUT_COUNT) {
                                    sendCotense.setEnabled(false);
                                }
                            }
                        });
                        sendCotense.setOnClickListener(v -> {
                            // Text made only of spaces counts as empty, and the trimmed text is
                            // what gets sent.
                            if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                                showShortToast("请输入评论内容！");
                            } else {
                                //发布评论
                                allReplyPresenter.comment(String.valueOf(questionId), commentEdit.getText().toString().trim(), String.valueOf(replyId), String.valueOf(toUserId));
                            }
                            // Runs in both branches, so the dialog also closes after the
                            // empty-input toast.
                            dialog.dismiss();
                        });
                        //弹出软键盘
                        commentEdit.post(() -> {
                            InputMethodManager imm = (InputMethodManager) AllReplyActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(commentEdit, 0);
                        });
                    }
                })
                .setShowBottom(true)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    @Override
    public void showCommentSuccess(PublicEntity publicEntity) {
        // Reloads from page 1 so the new comment shows up and paging starts over.
        currentPage = 1;
        allReplyPresenter.getChildReplyListByReplyId(String.valueOf(replyId), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public void unRegisterSomething() {
        // Releases the refresh holder created in initView.
        refreshHolder = null;
    }

}
