/*
 * Displays the membership state and a paged list of opening records, which it fetches page by page
 * through MyMemberPresenter. getPresenter creates the presenter that initView attaches. initView
 * also reads the user name and avatar from the launching intent and sets up the list, and initData
 * issues the first query for page 1. The presenter answers through showIsMember, applyResult or
 * showDataError, which switch between the opened and not-opened layouts and update isLoadMore.
 * Pull-down refresh, onRestart, reloadActivity and one EventBus message all restart from page 1,
 * while load-more asks for the next page.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.MyMemberAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.MyMemberContract;
import com.talrivel.shenzhouedu.entity.UserMemberEntity;
import com.talrivel.shenzhouedu.entity.UserMemberListEntity;
import com.talrivel.shenzhouedu.presenter.MyMemberPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMemberActivity extends BaseActivity<MyMemberPresenter, UserMemberListEntity> implements MyMemberContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.no_open_layout)
    RelativeLayout noOpenLayout;
    @BindView(R.id.me_avator_simg)
    SimpleDraweeView meAvatorSimg;
    @BindView(R.id.member_userName)
    TextView memberUserName;
    @BindView(R.id.member_last_time)
    TextView memberLastTime;
    @BindView(R.id.yes_open_layout)
    RelativeLayout yesOpenLayout;
    @BindView(R.id.open_member_record)
    RecyclerView openMemberRecord;
    @BindView(R.id.state_member_view)
    BGARefreshLayout stateMemberRefresh;
    @BindView(R.id.goon_pay_member)
    Button goonPayMember;
    @BindView(R.id.no_record)
    RelativeLayout noRecord;
    /**
     * 是否加载更多
     */
    private boolean isLoadMore;
    /**
     * Page number sent to the presenter as a string; while it is 1 a response replaces the list
     * instead of appending to it.
     */
    private int currentPage = 1;
    /**
     * List the adapter is built over in initView; it is created only if still null.
     */
    private ArrayList<UserMemberEntity.EntityBean.RecordsBean> mMemberRecordDatas;
    private MyMemberAdapter myMemberAdapter;
    /**
     * Set by getPresenter and used by every query, so getPresenter must have run before initView,
     * initData or any refresh callback.
     */
    private MyMemberPresenter myMemberPresenter;
    private String userName;
    private String userAvatarUrl;

    @Override
    protected View injectTarget() {
        // Hands the base class the refresh layout, the same view that is bound to
        // stateMemberRefresh.
        return findViewById(R.id.state_member_view);
    }

    @Override
    protected void reloadActivity() {
        // Starts over from page 1 so the response replaces the list, and clears isLoadMore so
        // load-more is allowed again.
        currentPage = 1;
        myMemberPresenter.queryMyMember(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message msg) {
        // Only messages whose what equals 1104 trigger the page-1 reload; other Message events on
        // the default bus are ignored. Delivery is on the main thread and depends on the register
        // call in initView.
        if (msg.what == 1104) {
            currentPage = 1;
            myMemberPresenter.queryMyMember(String.valueOf(currentPage));
            isLoadMore = false;
        }
    }


    @Override
    public MyMemberPresenter getPresenter() {
        myMemberPresenter = new MyMemberPresenter(this);
        return myMemberPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // Attached before any query, since initData and all refresh callbacks go through this
        // presenter.
        myMemberPresenter.attachView(this, this);
        // Name and avatar path come from the launching intent and are shown only when a response
        // has records.
        userName = getIntent().getStringExtra(Constant.USER_NAME_KEY);
        userAvatarUrl = getIntent().getStringExtra(Constant.USER_HEAD_URL);
        stateMemberRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        stateMemberRefresh.setDelegate(this);
        openMemberRecord.setHasFixedSize(true);
        openMemberRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (mMemberRecordDatas == null) {
            mMemberRecordDatas = new ArrayList<>();
        }
        myMemberAdapter = new MyMemberAdapter(R.layout.item_my_member_layout, mMemberRecordDatas);
        openMemberRecord.setAdapter(myMemberAdapter);
        // Registers on the default bus so updateAgain receives posted Message events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unRegisterSomething() {
        unRegisterSomething(this);
    }

    @Override
    public void showDataSuccess(UserMemberListEntity datas) {
    }

    @Override
    public void showIsMember(UserMemberEntity datas) {
        // Expects getEntity() to be non-null; the end time is shown whichever branch follows.
        memberLastTime.setText(datas.getEntity().getEndTime());
        // A non-empty record list selects the opened layout and fills in the avatar and name; an
        // empty list shows the not-opened and no-record views and hides the list.
        if (datas.getEntity().getRecords().size() != 0) {
            yesOpenLayout.setVisibility(View.VISIBLE);
            noOpenLayout.setVisibility(View.GONE);
            stateMemberRefresh.setVisibility(View.VISIBLE);
            noRecord.setVisibility(View.GONE);
            // The avatar URI is built by UriUtils from Constant.ONLINEPIC and the stored path.
            meAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, userAvatarUrl));
            memberUserName.setText(userName);

        } else {
            yesOpenLayout.setVisibility(View.GONE);
            noOpenLayout.setVisibility(View.VISIBLE);
            stateMemberRefresh.setVisibility(View.GONE);
            noRecord.setVisibility(View.VISIBLE);
        }
        // Switch value 1 hides the renew button, shows the custom empty view, disables pull-down
        // and sets isLoadMore so load-more stops. Values 2 and 3 show the button and the content,
        // enable pull-down and allow paging. Any other value leaves these states as they were.
        switch (datas.getEntity().getSelaSwitch()) {
            case 1:
                goonPayMember.setVisibility(View.GONE);
                showDiyView(R.drawable.diy_account_empty, "会员功能暂未开放");
                stateMemberRefresh.setPullDownRefreshEnable(false);
                isLoadMore = true;
                break;
            case 2:
            case 3:
                goonPayMember.setVisibility(View.VISIBLE);
                showContentView();
                stateMemberRefresh.setPullDownRefreshEnable(true);
                isLoadMore = false;
                break;
        }
        // Page 1 replaces the adapter's data and later pages append; for example, after two
        // load-mores currentPage is 3 and that page's records go below the first two pages.
        if (currentPage == 1) {
            myMemberAdapter.setNewData(datas.getEntity().getRecords());
        } else {
            myMemberAdapter.addData(datas.getEntity().getRecords());
        }
        // Both animations are ended because the same response may answer either a refresh or a
        // load-more.
        stateMemberRefresh.endRefreshing();
        stateMemberRefresh.endLoadingMore();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return to the activity re-queries page 1 and resets paging, the same steps as a
        // pull-down refresh.
        currentPage = 1;
        myMemberPresenter.queryMyMember(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    protected void initData() {
        // Shows the base class's loading view before the first query; showIsMember later switches
        // to the content view or the custom view.
        showLoadingView();
        myMemberPresenter.queryMyMember(String.valueOf(currentPage));
    }

    @Override
    public void applyResult() {
        // Stops further load-more requests and ends both animations; the list itself is left
        // unchanged.
        isLoadMore = true;
        stateMemberRefresh.endRefreshing();
        stateMemberRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        // msg must be non-null. The sentinel "record_null" shows the not-opened and no-record
        // views, disables pull-down and stops paging. Any other text is shown as a toast and only
        // the animations are ended, so the current layout stays.
        if (msg.equals("record_null")) {
            yesOpenLayout.setVisibility(View.GONE);
            noOpenLayout.setVisibility(View.VISIBLE);
            stateMemberRefresh.setPullDownRefreshEnable(false);
            isLoadMore = true;
            showDiyView(R.drawable.diy_account_empty, "没有开通记录哦~~~");
            stateMemberRefresh.setVisibility(View.GONE);
            noRecord.setVisibility(View.VISIBLE);
        } else {
            showShortToast(msg);
            stateMemberRefresh.endRefreshing();
            stateMemberRefresh.endLoadingMore();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_member;
    }

    @OnClick({R.id.goon_pay_member, R.id.member_list_back, R.id.open_now})
    public void onViewClicked(View view) {
        // goon_pay_member and open_now both open OpenMemberActivity; the back view finishes the
        // activity.
        switch (view.getId()) {
            case R.id.goon_pay_member:
            case R.id.open_now:
                startActivity(OpenMemberActivity.class);
                break;
            case R.id.member_list_back:
                finish();
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Pull-down repeats the reloadActivity steps: page 1, query, paging re-enabled.
        currentPage = 1;
        myMemberPresenter.queryMyMember(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        if (isLoadMore) {
            // 加载全部数据了，返回 false，不会再触发加载更多的回调
            return false;
        }
        // For example, with page 1 shown, the first load-more makes currentPage 2 and requests
        // "2". Returning true tells the layout a load is under way until endLoadingMore is called.
        currentPage++;
        myMemberPresenter.queryMyMember(String.valueOf(currentPage));
        return true;
    }

}
