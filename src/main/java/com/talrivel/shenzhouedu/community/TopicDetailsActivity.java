/*
 * Shows one class topic: it loads the topic details into a list header and a paged list of
 * comments below it, with pull-to-refresh and load-more. initData reads the class and topic ids
 * from the intent extras and starts both presenter requests. The presenter callbacks
 * (showDataSuccess, onDetailsSuccess, onEmpty, showDataError, applyResult) then update the shared
 * commentList, the adapter and the counter views. currentPage and presenter.isMore drive paging:
 * refresh and a successful comment clear the list and restart at page 1, while load-more advances
 * one page. Report, reply, comment, like and share first check the stored user id against -1, and
 * otherwise open LoginActivity.
 */
package com.talrivel.shenzhouedu.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.adapter.TopicDetailsListAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.TopicDetailsContract;
import com.talrivel.shenzhouedu.entity.TopicDetailsEntity;
import com.talrivel.shenzhouedu.entity.TopicEntity;
import com.talrivel.shenzhouedu.exam.acticity.ExamPhotoActivity;
import com.talrivel.shenzhouedu.presenter.TopicDetailsPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.RefreshUtil;
import com.talrivel.shenzhouedu.util.ToastUtil;
import com.talrivel.shenzhouedu.util.UriUtils;
import com.talrivel.shenzhouedu.widget.ReportPop;
import com.talrivel.shenzhouedu.widget.SeriousEdit;
import com.talrivel.shenzhouedu.widget.ShareDialog;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.Serializable;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Binds the base activity to its presenter and entity types, and also acts as the refresh layout's
 * delegate and as the click target for images in the rendered topic content.
 */
public class TopicDetailsActivity extends BaseActivity<TopicDetailsPresenter, TopicDetailsEntity> implements TopicDetailsContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, OnImageClickListener {


    /**
     * Empty-state footer built by onEmpty; the footer-count checks in onEmpty and showDataSuccess
     * keep at most one attached at a time.
     */
    private View footerView;
    TopicDetailsPresenter presenter;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.class_icon)
    SimpleDraweeView classIcon;
    @BindView(R.id.class_name)
    TextView className;
    @BindView(R.id.comment_list_refresh)
    BGARefreshLayout commentListRefresh;
    /**
     * One-based page number sent with every comment request. Load-more raises it before
     * requesting, and showDataError lowers it again when that request fails, so it always names
     * the last page asked for.
     */
    private int currentPage = 1;
    /**
     * Passed to the adapter when it is created and then changed in place with addAll or clear,
     * each followed by notifyDataSetChanged.
     */
    private List<TopicDetailsEntity.EntityBean> commentList = new ArrayList<>();
    private TopicDetailsListAdapter adapter;
    @BindView(R.id.topic_comment_list_view)
    RecyclerView commentListView;
    String topicId;
    String classId;
    TopicDetailsEntity entity;
    @BindView(R.id.topic_comment_num)
    TextView topicCommentNum;
    @BindView(R.id.topic_like_num)
    TextView topicLikeNum;
    @BindView(R.id.topic_share_num)
    TextView topicShareNum;
    @BindView(R.id.report)
    ImageView report;
    /**
     * shareUrl and title are filled only by onDetailsSuccess, so they stay null if share is tapped
     * before the details arrive.
     */
    private String shareUrl;
    private String title;
    /**
     * Raw USER_HEAD_URL extra, kept without the ONLINEPIC prefix for the share dialog and the
     * screenshot screen.
     */
    private String shareImageUrl;
    /**
     * Last details response; the share flow passes it as a Serializable extra.
     */
    private TopicEntity topicData;
    /**
     * Created in initData and handed to RichText in onDetailsSuccess, so initData must run first.
     */
    private ImageFixCallback imageFixCallback;

    /**
     * Ends both the pull-down and the load-more animations, so one call covers whichever kind of
     * request just finished.
     */
    @Override
    public void applyResult() {

        commentListRefresh.endRefreshing();
        commentListRefresh.endLoadingMore();

    }

    /**
     * Builds a new presenter and stores it in the field that every other method calls through;
     * each call replaces the stored instance.
     */
    @Override
    public TopicDetailsPresenter getPresenter() {
        presenter = new TopicDetailsPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.comment_list_refresh);
    }

    /**
     * Asks again only for the current comment page, not for the topic details.
     */
    @Override
    protected void reloadActivity() {
        presenter.getTopicDetailsComment(classId, topicId, currentPage);
    }

    @Override
    public void setAdapter() {

    }

    /**
     * The presenter is attached and the RichText cache directory set up before any request is sent
     * or any content is rendered.
     */
    @Override
    protected void initData() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        presenter.attachView(TopicDetailsActivity.this, this);
        RichText.initCacheDir(this);
        // During loading each image is given a fixed 600 by 600 size; once it is ready,
        // onImageReady resizes it to the dimensions it actually decoded to.
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {

            }

            @Override
            public void onLoading(ImageHolder holder) {

            }

            @Override
            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                sizeHolder.setSize(600,600);
            }

            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                holder.setSize(width,height);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception e) {

            }
        };
        // Without extras neither id is set and no request is sent, so the list stays empty and
        // only the click listeners below are set up.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            classId = bundle.getString(Constant.CLASS_ID_KEY);

            topicId = bundle.getString(Constant.TOPIC_ID);

            // The view gets a URI built by UriUtils.getUri from Constant.ONLINEPIC and the extra,
            // while the raw extra is stored for sharing.
            classIcon.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, bundle.getString(Constant.USER_HEAD_URL)));
            shareImageUrl = bundle.getString(Constant.USER_HEAD_URL);

            className.setText(bundle.getString(Constant.CLASS_NAME));

            // Comments and details are requested one after the other without waiting, so either
            // callback may come first; the header is added whenever the details arrive.
            presenter.getTopicDetailsComment(classId, topicId, currentPage);
            presenter.getTopicDetails(topicId);
        }
        back.setOnClickListener(v -> {
            TopicDetailsActivity.this.finish();
        });
        report.setOnClickListener(v -> {
            // A stored user id of -1 counts as logged out; the same check guards every action
            // below that posts or shares.
            if (PreferencesUtils.getInt(TopicDetailsActivity.this, Constant.USERIDKEY) != -1) {
                ReportPop reportPop = new ReportPop(TopicDetailsActivity.this);
                // The popup hands back the report text and type, which are sent with topicId
                // before the popup closes.
                reportPop.setOnReportClickListener((content, type) -> {
                    presenter.topicReport(content, topicId, type);
                    reportPop.dismiss();
                });
                reportPop.showPopupWindow();
            } else {
                // Logged-out users are sent to LoginActivity instead of seeing the popup.
                startActivity(LoginActivity.class, bundleHere);
            }
        });

        // The delegate is set before the view holder, so this activity receives the
        // begin-refreshing and load-more callbacks below.
        commentListRefresh.setDelegate(this);
        BGAMeiTuanRefreshViewHolder viewHolder = RefreshUtil.getRefreshHolder(true);
        commentListRefresh.setRefreshViewHolder(viewHolder);
        adapter = new TopicDetailsListAdapter(R.layout.item_topic_comment_list, commentList, this);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        commentListView.setLayoutManager(new LinearLayoutManager(TopicDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
        commentListView.setAdapter(adapter);
        // Reply clicks on a comment open the same bottom input dialog as the comment counter, but
        // pass that comment's id as the reply target.
        adapter.setOnReplyClickListener(new TopicDetailsListAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(String replyId) {
                if (PreferencesUtils.getInt(TopicDetailsActivity.this, Constant.USERIDKEY) != -1) {
                    // setOutCancel(false) keeps a touch outside the sheet from closing it; the
                    // linearLayout click handler and the send button dismiss it instead.
                    NiceDialog.init()
                            .setLayoutId(R.layout.course_commit_layout)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                public void convertView(com.othershe.nicedialog.ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {
                                    SeriousEdit editText_input = (SeriousEdit) viewHolder.getView(R.id.edit_input);
                                    Button commitBt = (Button) viewHolder.getView(R.id.send_cotense);
                                    TextView textCount = (TextView) viewHolder.getView(R.id.text_count);
                                    LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.linearLayout);
                                    linearLayout.setOnClickListener(view -> {
                                        baseNiceDialog.dismiss();
                                    });
                                    /*文字输入监听*/
                                    editText_input.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            // Shows how many characters remain. For example,
                                            // typing three characters shows MAX_INPUT_COUNT minus
                                            // 3 and enables send; deleting back to nothing shows
                                            // MAX_INPUT_COUNT and disables it; reaching exactly
                                            // the limit only shows a toast and leaves the button
                                            // as it was.
                                            int countResult = Constant.MAX_INPUT_COUNT - s.length();
                                            textCount.setText(String.valueOf(countResult));
                                            if (countResult == 0) {
                                                ToastUtil.show(getResources().getString(R.string.over_flow_max_input), 0);
                                            } else if (countResult < Constant.MAX_INPUT_COUNT) {
                                                commitBt.setEnabled(true);
                                            } else if (countResult == Constant.MAX_INPUT_COUNT) {
                                                commitBt.setEnabled(false);
                                            }
                                        }
                                    });
                                    commitBt.setOnClickListener(v -> {
                                        // Blank or whitespace-only text only shows a toast. The
                                        // dialog is dismissed in both branches, so typed text is
                                        // not kept after a send attempt.
                                        if (TextUtils.isEmpty(editText_input.getText().toString().trim())) {
                                            ToastUtil.show("请输入评论内容！", 0);
                                        } else {
                                            // replyId names the comment being answered; the
                                            // topic-level dialog sends an empty string in this
                                            // place instead.
                                            presenter.commentTopic(topicId, replyId, editText_input.getText().toString().trim(), classId);
                                        }
                                        baseNiceDialog.dismiss();
                                    });
                                    /*自动弹出键盘*/
                                    editText_input.post(() -> {
                                        InputMethodManager inputManager = (InputMethodManager) TopicDetailsActivity.this
                                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputManager.showSoftInput(editText_input, 0);
                                    });
                                }
                            })
                            .setShowBottom(true)
                            .setOutCancel(false)
                            .show(TopicDetailsActivity.this.getSupportFragmentManager());
                } else {
                    startActivity(LoginActivity.class, bundleHere);
                }

            }

            @Override
            public void onCommentClick(int position) {
                // Collects the tapped comment's id, author avatar, nickname, time and text so
                // ClassAllCommentActivity can show that comment with its replies.
                Bundle bundle = new Bundle();
                bundle.putString(Constant.TOPIC_ID, topicId);
                // Adapter positions count the header view added in onDetailsSuccess, so the
                // current header count is subtracted to index commentList.
                position -= adapter.getHeaderLayoutCount();
                bundle.putString(Constant.TARGET_REPLY_ID, String.valueOf(commentList.get(position).getId()));
                bundle.putString(Constant.USER_HEAD_URL, commentList.get(position).getReplyUser().getAvatar());
                bundle.putString(Constant.USER_NAME_KEY, commentList.get(position).getReplyUser().getNickname());
                bundle.putString(Constant.TIME_STAMP, commentList.get(position).getReplyTime());
                bundle.putString(Constant.TEXT, commentList.get(position).getContext());
                startActivity(ClassAllCommentActivity.class, bundle);
            }
        });
        // The comment counter opens the input dialog for a new top-level comment on the topic.
        topicCommentNum.setOnClickListener(v -> {
            if (PreferencesUtils.getInt(TopicDetailsActivity.this, Constant.USERIDKEY) != -1) {
                NiceDialog.init()
                        .setLayoutId(R.layout.course_commit_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(com.othershe.nicedialog.ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {
                                SeriousEdit editText_input = (SeriousEdit) viewHolder.getView(R.id.edit_input);
                                Button commitBt = (Button) viewHolder.getView(R.id.send_cotense);
                                TextView textCount = (TextView) viewHolder.getView(R.id.text_count);
                                LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.linearLayout);
                                linearLayout.setOnClickListener(view -> {
                                    baseNiceDialog.dismiss();
                                });
                                /*文字输入监听*/
                                editText_input.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        int countResult = Constant.MAX_INPUT_COUNT - s.length();
                                        textCount.setText(String.valueOf(countResult));
                                        if (countResult == 0) {
                                            ToastUtil.show(getResources().getString(R.string.over_flow_max_input), 0);
                                        } else if (countResult < Constant.MAX_INPUT_COUNT) {
                                            commitBt.setEnabled(true);
                                        } else if (countResult == Constant.MAX_INPUT_COUNT) {
                                            commitBt.setEnabled(false);
                                        }
                                    }
                                });
                                commitBt.setOnClickListener(view -> {
                                    if (TextUtils.isEmpty(editText_input.getText().toString().trim())) {
                                        ToastUtil.show("请输入评论内容！", 0);
                                    } else {
                                        // An empty reply id marks the comment as addressed to the
                                        // topic itself rather than to another comment.
                                        presenter.commentTopic(topicId, "", editText_input.getText().toString().trim(), classId);
                                    }
                                    baseNiceDialog.dismiss();
                                });
                                /*自动弹出键盘*/
                                editText_input.post(() -> {
                                    InputMethodManager inputManager = (InputMethodManager) TopicDetailsActivity.this
                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputManager.showSoftInput(editText_input, 0);
                                });
                            }
                        })
                        .setShowBottom(true)
                        .setOutCancel(false)
                        .show(TopicDetailsActivity.this.getSupportFragmentManager());
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        });
        topicLikeNum.setOnClickListener(v -> {
            if (PreferencesUtils.getInt(TopicDetailsActivity.this, Constant.USERIDKEY) != -1) {
                // On success, onLikeSuccess replaces the counter with the count the server
                // returned.
                presenter.likeTopic(topicId);
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }


        });
        topicShareNum.setOnClickListener(v -> {
            if (PreferencesUtils.getInt(TopicDetailsActivity.this, Constant.USERIDKEY) != -1) {
                // The topic title is passed as both the share title and its description, with the
                // raw avatar URL as the image.
                ShareDialog dialog = new ShareDialog(shareUrl, title, title, shareImageUrl);
                dialog.show(TopicDetailsActivity.this, 2);
                // Choosing the screenshot option in the dialog opens ClassScreenShotActivity with
                // the topic data and the same share URL and image.
                dialog.setOnShareClickListener(() -> {
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("topicData", topicData);
                    bundle1.putString("shareUrl", shareUrl);
                    bundle1.putString("shareImageUrl", shareImageUrl);
                    startActivity(ClassScreenShotActivity.class, bundle1);
                });
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }

        });

    }


    /**
     * Appends one page of comments to the end of commentList. After a refresh or a new comment the
     * list was cleared before the request, so page 1 replaces what was shown; an empty page
     * changes nothing but still removes the empty footer.
     */
    @Override
    public void showDataSuccess(TopicDetailsEntity entity) {
        // Drops the empty-state footer from onEmpty as soon as a page arrives, so it does not show
        // under real comments.
        if (adapter.getFooterLayoutCount() == 1) {

            adapter.removeAllFooterView();
        }
        this.entity = entity;

        commentList.addAll(entity.getEntity());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
        // A failed load-more rolls the page back so the same page is requested again.
        if (commentListRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    /**
     * Clearing before the request empties the view at once. isMore is set back to true so
     * load-more works again after an earlier last page, and paging restarts at 1.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        commentList.clear();
        adapter.notifyDataSetChanged();
        presenter.isMore = true;
        currentPage = 1;
        presenter.getTopicDetailsComment(classId, topicId, currentPage);
    }

    /**
     * With isMore true on page 2, the page becomes 3 and page 3 is requested; if that fails,
     * showDataError brings it back to 2. Returning false makes the layout skip its load-more state
     * once the presenter has cleared isMore.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (presenter.isMore) {
            currentPage++;
            presenter.getTopicDetailsComment(classId, topicId, currentPage);
            return true;
        }
        return false;
    }

    /**
     * Shows the new reply count, then reloads from page 1 by the same steps as a pull-down
     * refresh, but without the refresh animation, so the new comment appears in the list.
     */
    @Override
    public void onCommentSuccess(String replyNum) {
        showShortToast("评论成功");
        topicCommentNum.setText(replyNum);
        commentList.clear();
        adapter.notifyDataSetChanged();
        presenter.isMore = true;
        currentPage = 1;
        presenter.getTopicDetailsComment(classId, topicId, currentPage);
    }

    @Override
    public void onLikeSuccess(String likeNum) {
        showShortToast("点赞成功");
        topicLikeNum.setText(likeNum);
    }

    /**
     * Fills the three counters and the share fields from the details, then builds the header:
     * title, author, creation time with view count, avatar and the rendered topic body.
     */
    @Override
    public void onDetailsSuccess(TopicEntity topicData) {
        this.topicData = topicData;
        /*刷新帖子相应信息*/
        topicCommentNum.setText(String.valueOf(topicData.getEntity().getTopic().getReplyNum()));
        topicLikeNum.setText(String.valueOf(topicData.getEntity().getTopic().getLikeNum()));
        topicShareNum.setText(String.valueOf(topicData.getEntity().getTopic().getShareNum()));
        shareUrl = topicData.getEntity().getShareUrl();
        title = topicData.getEntity().getTopic().getTitle();
        View view = getLayoutInflater().inflate(R.layout.topic_details_head_view, null, false);
        TextView detailsTitle = view.findViewById(R.id.details_title);
        TextView detailsUserName = view.findViewById(R.id.details_user_name);
        TextView detailsInfo = view.findViewById(R.id.details_info);
        TextView detailsContent = view.findViewById(R.id.details_content);
        SimpleDraweeView detailsIcon = view.findViewById(R.id.details_icon);
        detailsTitle.setText(topicData.getEntity().getTopic().getTitle());
        detailsUserName.setText(topicData.getEntity().getTopic().getUser().getNickname());
        // MessageFormat fills {0} with the creation time and {1} with the view count.
        detailsInfo.setText(MessageFormat.format("{0}  浏览 {1}", topicData.getEntity().getTopic().getCreateTime(), topicData.getEntity().getTopic().getLookNum()));
        // The topic body is rendered as rich text: images are fitted to center, sized through
        // imageFixCallback, replaced by the placeholder drawable if they fail, and taps are routed
        // to imageClicked.
        RichText.from(topicData.getEntity().getTopic().getContext())
                .scaleType(ImageHolder.ScaleType.fit_center)
                .clickable(true)
                .resetSize(true)
                .fix(imageFixCallback)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        return getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .imageClick(this)
                .singleLoad(true)
                .into(detailsContent);
        Log.e("wtf","content:"+topicData.getEntity().getTopic().getContext());
        detailsIcon.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, topicData.getEntity().getTopic().getUser().getAvatar()));
        // The header is added only after all its views are filled; it shifts adapter positions,
        // which onCommentClick subtracts again.
        adapter.addHeaderView(view);

    }

    @Override
    public void onReportSuccess(String message) {
        showShortToast(message);
    }

    /**
     * Adds the empty-state footer only when no footer is attached, so repeated empty results do
     * not stack footers.
     */
    @Override
    public void onEmpty() {
        if (adapter.getFooterLayoutCount() != 1) {
            footerView = getLayoutInflater().inflate(R.layout.empty_footer_layout, null, false);
            TextView emptyTv = footerView.findViewById(R.id.empty_tv);
            emptyTv.setText("亲，快快评论吧~~~");
            adapter.addFooterView(footerView);
        }
    }

    /**
     * Formats epoch milliseconds as month-day hour:minute using the default locale and time zone;
     * a new formatter is built on each call.
     */
    private String timeFormat(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        Date dat = new Date(time);
        String timeStr = simpleDateFormat.format(dat);
        return timeStr;
    }

    /**
     * Opens ExamPhotoActivity with every image URL from the topic body and the index of the tapped
     * one. The list is put in the intent as a Serializable extra, so its runtime type must
     * implement Serializable.
     */
    @Override
    public void imageClicked(List<String> list, int i) {
        Intent intent=new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, (Serializable) list);
        intent.putExtra(Constant.EXAM_PHOTO_INDEX,i);
        intent.setClass(this, ExamPhotoActivity.class);
        startActivity(intent);
    }

    /**
     * clear(this) releases the RichText work tied to this activity, then recycle frees the
     * library's shared image resources.
     */
    @Override
    public void unRegisterSomething() {
        RichText.clear(this);
        RichText.recycle();
    }
}
