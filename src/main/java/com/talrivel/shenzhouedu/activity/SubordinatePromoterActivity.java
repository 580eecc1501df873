/*
 * Shows a paged list of subordinate agent users for the agent id passed in the launching intent,
 * with pull-to-refresh and load-more. initView reads agentId and connects the refresh layout and
 * the adapter, and initData asks the presenter for page 1. The presenter answers through
 * showDataSuccess, showDataError or applyResult. currentPage and isLoadMore are shared by these
 * callbacks: refresh resets to page 1, load-more moves forward one page and an error moves back
 * one. subordinatePromoterPresenter is assigned only in getPresenter, so that call must come
 * before initView, initData or any refresh callback.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.SubordinatePromoterAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.SubordinatePromoterContract;
import com.talrivel.shenzhouedu.entity.SubordinatePromoterEntity;
import com.talrivel.shenzhouedu.presenter.SubordinatePromoterPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.RefreshUtil;

import java.util.ArrayList;

public class SubordinatePromoterActivity extends BaseActivity<SubordinatePromoterPresenter, SubordinatePromoterEntity> implements SubordinatePromoterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Set only by getPresenter; every query and the attachView call go through it.
     */
    private SubordinatePromoterPresenter subordinatePromoterPresenter;
    @BindView(R.id.lower_promotion_member_num)
    TextView lowerPromotionMemberNum;
    @BindView(R.id.lower_promotion_member_recyclerView)
    RecyclerView lowerPromotionMemberRecyclerView;
    @BindView(R.id.lower_promotion_member_refresh)
    BGARefreshLayout lowerPromotionMemberRefresh;
    /**
     * currentPage is 1-based and sent to the presenter as a string. agentId comes from the intent
     * and is -1 when the extra is absent.
     */
    private int currentPage = 1, agentId;
    private SubordinatePromoterAdapter subordinatePromoterAdapter;
    private ArrayList<SubordinatePromoterEntity.EntityBean.AgentUserListBean> mSubordDatas;
    /**
     * When true, load-more requests are refused. applyResult sets it and pull-to-refresh clears
     * it.
     */
    private boolean isLoadMore;

    @Override
    public void applyResult() {
        // After this, onBGARefreshLayoutBeginLoadingMore returns false until the next
        // pull-to-refresh. Both indicators are stopped because either gesture may have been in
        // progress.
        isLoadMore = true;
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.lower_promotion_member_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Asks again for whatever currentPage holds, not page 1, so the list resumes at the page
        // last requested (or rolled back to).
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public SubordinatePromoterPresenter getPresenter() {
        // Builds a new presenter on each call and replaces the stored one, so repeated calls leave
        // only the last instance in use by the rest of the activity.
        subordinatePromoterPresenter = new SubordinatePromoterPresenter(this);
        return subordinatePromoterPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subordinate_promoter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        subordinatePromoterPresenter.attachView(this,this);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);

        lowerPromotionMemberRefresh.setRefreshViewHolder(refreshViewHolder);
        lowerPromotionMemberRefresh.setDelegate(this);

        lowerPromotionMemberRecyclerView.setHasFixedSize(true);
        lowerPromotionMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The null check keeps an existing list if initView runs again; the adapter is built over
        // this same list.
        if (mSubordDatas == null)
            mSubordDatas = new ArrayList<>();
        subordinatePromoterAdapter = new SubordinatePromoterAdapter(R.layout.subord_item, mSubordDatas);

        lowerPromotionMemberRecyclerView.setAdapter(subordinatePromoterAdapter);

    }

    @Override
    protected void initData() {
        showLoadingView();
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(SubordinatePromoterEntity subordinatePromoterEntity) {
        // The total comes from the response, not from the list size; for example, a total count of
        // 12 shows "(12)".
        lowerPromotionMemberNum.setText("(" + subordinatePromoterEntity.getEntity().getTotalCount() + ")");
        // Page 1 replaces the adapter's data and later pages append. For example, a refresh
        // returning 10 rows shows 10 rows, and page 2 with 10 more shows 20.
        if (currentPage == 1) {
            subordinatePromoterAdapter.setNewData(subordinatePromoterEntity.getEntity().getAgentUserList());
        } else {
            subordinatePromoterAdapter.addData(subordinatePromoterEntity.getEntity().getAgentUserList());
        }
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String message) {
        // currentPage is rolled back, so the next load-more asks for the page that failed again.
        if (currentPage > 1)
            currentPage -= 1;
        showShortToast(message);
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @OnClick(R.id.lower_promotion_member_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reset before the request, so the answer takes the replace branch in showDataSuccess.
        currentPage = 1;
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
        // Cleared so that load-more works again after applyResult has blocked it.
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout not to enter the loading-more state, so no
        // spinner is left waiting for a request that was never made.
        if (isLoadMore)
            return false;
        // Moved forward before the request, for example from 1 to 2, so showDataSuccess appends
        // the response and showDataError can move it back.
        currentPage += 1;
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
        return true;
    }
}
