/*
 * Shows one expert's profile in a list header and a paged list of that expert's questions below
 * it, with pull-to-refresh and load-more. initView builds the header and the empty-state footer,
 * then wires the refresh layout and adapter. initData asks the presenter for page 1, and the
 * presenter answers through showDataSuccess, showDataError, applyResult, showExperAmmountEmpty or
 * showExperData. currentPage and isLoadMore are shared by the refresh, load-more and error paths
 * and decide which page is requested next and whether more pages may load. A matching EventBus
 * message reloads the list from page 1 with the user id read again from preferences.
 */
package com.talrivel.shenzhouedu.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.ExperQuestionListAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.ExpertDetailActivityContract;
import com.talrivel.shenzhouedu.entity.ExpertDetailsEntity;
import com.talrivel.shenzhouedu.entity.ExpertDetailsEntity.ExpertQuestionListEntity.EntityBean.QuestionListBean;
import com.talrivel.shenzhouedu.presenter.ExpertDetailActivityPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.RefreshUtil;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpertDetailActivity extends BaseActivity<ExpertDetailActivityPresenter, ExpertDetailsEntity> implements ExpertDetailActivityContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.expert_detail_recyclerView)
    RecyclerView expertDetailRecyclerView;
    @BindView(R.id.expert_detail_avatar)
    SimpleDraweeView expertDetailAvatar;
    @BindView(R.id.expert_detail_refresh)
    BGARefreshLayout expertDetailRefresh;

    /**
     * Read from the intent extra in initView and sent with every page request;
     * Constant.TEACHERID_DEFAULT is used when the extra is missing.
     */
    private int teacherId;
    /**
     * headView holds the profile widgets shown as the list header. footView is the empty-state
     * view, which is attached as a footer only after the presenter reports no questions.
     */
    private View headView, footView;
    private TextView expertDetailTeacherName;
    private TextView expertDetailIntroduction;
    private TextView expertDetailStudentNum;
    private TextView expertDetailPayAsk;
    private TextView expertDetailTotalQuestionNum;
    private TextView expertDetailSolveNum;
    private List<QuestionListBean> questionListBeanList;
    private ExperQuestionListAdapter experQuestionListAdapter;
    private ExpertDetailActivityPresenter expertDetailActivityPresenter;
    /**
     * Page of the latest request; when it is 1, a result replaces the list instead of being
     * appended to it.
     */
    private int currentPage = 1;
    /**
     * Set only by applyResult to stop further load-more; only a pull-down refresh clears it again.
     */
    private boolean isLoadMore;
    /**
     * isQuestion becomes -1 when the intent has no such extra, and getHeaderView treats that like
     * any non-zero value.
     */
    private int userId, isQuestion; //是否加入问答的标识,1表示允许,0表示禁止

    @Override
    protected View injectTarget() {
        return findViewById(R.id.expert_detail_refresh);
    }

    @Override
    protected void reloadActivity() {
        showLoadingView();
        expertDetailActivityPresenter.getExperDetailData(String.valueOf(teacherId), String.valueOf(currentPage));
    }

    @Override
    public ExpertDetailActivityPresenter getPresenter() {
        // The presenter field is assigned only here, so this must run before initView, which
        // dereferences it straight away.
        expertDetailActivityPresenter = new ExpertDetailActivityPresenter(this);
        return expertDetailActivityPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        teacherId = getIntent().getIntExtra(Constant.TEACHERID_KEY, Constant.TEACHERID_DEFAULT);
        expertDetailActivityPresenter.attachView(this, this);
        userId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        // Must be read before initHead, because getHeaderView picks the ask button's style and
        // click handler from this value.
        isQuestion = getIntent().getIntExtra(Constant.IS_QUESTION, -1);
        initHead();
        initFoot();
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        expertDetailRefresh.setRefreshViewHolder(refreshViewHolder);
        expertDetailRefresh.setDelegate(this);
        expertDetailRecyclerView.setHasFixedSize(true);
        expertDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (questionListBeanList == null) {
            questionListBeanList = new ArrayList<>();
        }
        experQuestionListAdapter = new ExperQuestionListAdapter(R.layout.item_exper_question_list, questionListBeanList, this);
        // Only the header is attached here; the empty footer is added later by
        // showExperAmmountEmpty.
        experQuestionListAdapter.addHeaderView(headView);
        experQuestionListAdapter.setOnItemClickListener(this);
        experQuestionListAdapter.setOnItemChildClickListener(this);
        experQuestionListAdapter.isFirstOnly(true);
        expertDetailRecyclerView.setAdapter(experQuestionListAdapter);
    }

    private void initHead() {
        getHeaderView();
    }

    private void initFoot() {
        getFootView();
    }

    private void getFootView() {
        footView = getLayoutInflater().inflate(R.layout.empty_expert_detail, null, false);
    }

    private void getHeaderView() {
        headView = getLayoutInflater().inflate(R.layout.head_expert_detail, null, false);
        expertDetailTeacherName = headView.findViewById(R.id.expert_detail_teacherName);
        expertDetailIntroduction = headView.findViewById(R.id.expert_detail_introduction);
        expertDetailStudentNum = headView.findViewById(R.id.expert_detail_studentNum);
        expertDetailPayAsk = headView.findViewById(R.id.expert_detail_pay_ask);
        // Only 0 disables asking: the button turns gray and gets no listener. Any other value,
        // including the -1 default, shows the red button whose taps reach onClick.
        if (isQuestion == 0) {
            expertDetailPayAsk.setBackgroundResource(R.drawable.btn_shape_gray_exper);
        } else {
            expertDetailPayAsk.setBackgroundResource(R.drawable.btn_shape_red_exper);
            expertDetailPayAsk.setOnClickListener(this);
        }
        expertDetailTotalQuestionNum = headView.findViewById(R.id.expert_detail_total_question_num);
        expertDetailSolveNum = headView.findViewById(R.id.expert_detail_solveNum);
    }

    @Override
    protected void initData() {
        showLoadingView();
        expertDetailActivityPresenter.getExperDetailData(String.valueOf(teacherId), String.valueOf(currentPage));
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(ExpertDetailsEntity detailsEntity) {
        showExperDetail(detailsEntity);
        ExpertDetailsEntity.ExpertQuestionListEntity expertQuestionListEntity = detailsEntity.getExpertQuestionListEntity();
        expertDetailRefresh.setPullDownRefreshEnable(true);
        expertDetailTotalQuestionNum.setText(String.valueOf("(" + expertQuestionListEntity.getEntity().getTotalCount() + ")"));
        if (currentPage == 1) {
            experQuestionListAdapter.setNewData(expertQuestionListEntity.getEntity().getQuestionList());
        } else {
            experQuestionListAdapter.addData(expertQuestionListEntity.getEntity().getQuestionList());
        }

        // A single footer can only be the empty-state view from showExperAmmountEmpty, so it is
        // removed once data arrives.
        if (experQuestionListAdapter.getFooterLayoutCount() == 1 && experQuestionListAdapter != null) {
            experQuestionListAdapter.removeAllFooterView();
        }
        // The same result serves both refresh and load-more, so both animations are ended and
        // whichever one is running stops.
        expertDetailRefresh.endLoadingMore();
        expertDetailRefresh.endRefreshing();
    }

    private void showExperDetail(ExpertDetailsEntity expertDetailsEntity) {
        ExpertDetailsEntity.ExpertEntity expertEntity = expertDetailsEntity.getExpertEntity();
        // The avatar address is built by UriUtils from the Constant.ONLINEPIC base and the large
        // mobile image path.
        Uri image = UriUtils.getUri(Constant.ONLINEPIC, expertEntity.getEntity().getImageMap().getMobileUrlMap().getLarge());
        expertDetailAvatar.setImageURI(image);
        expertDetailTeacherName.setText(expertEntity.getEntity().getTeacherName());
        expertDetailIntroduction.setText(expertEntity.getEntity().getDepict());
        expertDetailStudentNum.setText(String.valueOf(expertEntity.getEntity().getUserNum()));
        expertDetailSolveNum.setText(String.valueOf(expertEntity.getEntity().getQuestionNum()));
        // For a fee of 20 the button reads "¥20/次 提问".
        expertDetailPayAsk.setText("¥" + expertEntity.getEntity().getQuestionFee() + "/次 提问");
    }

    /**
     * Reads the user id again so the adapter matches the current login, then reloads from page 1.
     * isLoadMore is left as it is.
     */
    private void updateInfo() {
        int currentUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        experQuestionListAdapter.setUserId(currentUserId);
        currentPage = 1;
        expertDetailActivityPresenter.getExperDetailData(String.valueOf(teacherId), String.valueOf(currentPage));
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        expertDetailRefresh.endLoadingMore();
        expertDetailRefresh.endRefreshing();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
        // A failed page above 1 is requested again by the next load-more.
        if (currentPage > 1) {
            currentPage--;
        }
        expertDetailRefresh.endLoadingMore();
        expertDetailRefresh.endRefreshing();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_detail;
    }


    @OnClick({R.id.register_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A refresh always restarts at page 1 and allows load-more again.
        currentPage = 1;
        expertDetailActivityPresenter.getExperDetailData(String.valueOf(teacherId), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells the refresh layout that nothing more will load. Otherwise the page
        // advances before the request, so from page 2 it asks for page 3, and showDataError steps
        // back to 2 if that fails.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        expertDetailActivityPresenter.getExperDetailData(String.valueOf(teacherId), String.valueOf(currentPage));
        return true;
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        // Only messages whose what equals 1104 trigger a reload; any other message posted here is
        // ignored.
        if (message.what == 1104) {
            updateInfo();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A user whose id equals Constant.USERDEFAULTID is sent to login. A logged-in user goes to
        // the question detail if already attending that question, and otherwise to the order
        // screen with the attend order type.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            QuestionListBean questionListEntity = (QuestionListBean) adapter.getItem(position);
            if (questionListEntity.isIsAttend()) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.QUESTIONID_KEY, questionListEntity != null ? questionListEntity.getId() : -1);
                startActivity(QuestionDetailActivity.class, bundle);
            } else {
                //进入确认订单界面
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.QUESTIONID_KEY, questionListEntity.getId());
                bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_ATTEND);
                startActivity(SubmitOrderActivity.class, bundle);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any row tap opens the question detail without a login check, passing the row's id, or -1
        // when the adapter has no item at that position.
        QuestionListBean questionListEntity = (QuestionListBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.QUESTIONID_KEY, questionListEntity != null ? questionListEntity.getId() : -1);
        startActivity(QuestionDetailActivity.class, bundle);
    }

    @Override
    public void onClick(View view) {
        // Reached only from the red ask button. A user who is not logged in goes to login; anyone
        // else opens the question form with this teacher's id.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            //已加入问答功能,才能进入下个页面
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TEACHERID_KEY, teacherId);
            startActivity(PutQuestionActivity.class, bundle);
        }
    }

    @Override
    public void showExperAmmountEmpty() {
        // Adds the empty view only while no footer is attached, so repeated empty results do not
        // stack it. Pull-down refresh stays off until showDataSuccess turns it on again.
        if (experQuestionListAdapter.getFooterLayoutCount() == 0 && experQuestionListAdapter != null) {
            experQuestionListAdapter.addFooterView(footView);
        }
        expertDetailRefresh.setPullDownRefreshEnable(false);
    }

    @Override
    public void showExperData(ExpertDetailsEntity expertDetailsEntity) {
        showExperDetail(expertDetailsEntity);
    }
}
