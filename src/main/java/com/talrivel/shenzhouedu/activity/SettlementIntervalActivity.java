/*
 * Shows the details of one settlement: a summary header and a paged list of income entries. Two
 * presenter calls run together. findSettlementById fills the header through showDataSuccess, and
 * settlementInfoList fills the list through showSettlementListData. Both use settlementId and the
 * shared currentPage. Refresh and load-more reload only the list, while applyResult and isLoadMore
 * stop paging at the end of the data.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.TotalIncomeCenterAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.SettlementIntervalContract;
import com.talrivel.shenzhouedu.entity.InComeListEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.SettlementIntervalPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.RefreshUtil;

import java.util.ArrayList;

/**
 * 功能描述：结算详情
 */
public class SettlementIntervalActivity extends BaseActivity<SettlementIntervalPresenter, PublicEntity> implements SettlementIntervalContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.settlement_total_income)
    TextView settlementTotalIncome;
    @BindView(R.id.popularize_income)
    TextView popularizeIncome;
    @BindView(R.id.reward_income)
    TextView rewardIncome;
    @BindView(R.id.settlement_des)
    TextView settlementDes;
    @BindView(R.id.settlemnent_detail_recyclerView)
    RecyclerView settlemnentDetailRecyclerView;
    @BindView(R.id.settlemnent_detail_refresh)
    BGARefreshLayout settlemnentDetailRefresh;
    private SettlementIntervalPresenter settlementIntervalPresenter;
    /**
     * Read from the Intent and falls back to -1 if missing. Every request sends it as a string.
     */
    private int settlementId;
    /**
     * Once set by applyResult, load-more does nothing until a refresh clears it.
     */
    private boolean isLoadMore;
    /**
     * The list page to request next. It is reset to 1 on refresh and rises by one for each
     * load-more.
     */
    private int currentPage = 1;
    private ArrayList<InComeListEntity.EntityBean> mIncomeDatas;
    private TotalIncomeCenterAdapter totalIncomeCenterAdapter;

    @Override
    public void applyResult() {
        // Marks the end of the list and closes both indicators of the refresh layout.
        isLoadMore = true;
        settlemnentDetailRefresh.endRefreshing();
        settlemnentDetailRefresh.endLoadingMore();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlemnent_detail_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Retry reissues both requests, so the header and the current list page are fetched again.
        settlementIntervalPresenter.findSettlementById(String.valueOf(settlementId));
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId),String.valueOf(currentPage));
    }

    @Override
    public SettlementIntervalPresenter getPresenter() {
        settlementIntervalPresenter = new SettlementIntervalPresenter(this);
        return settlementIntervalPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_interval;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.col_b5b5b5));
        settlementIntervalPresenter.attachView(this,this);
        settlementId = getIntent().getIntExtra(Constant.SETTLEMENTID,-1);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        settlemnentDetailRefresh.setRefreshViewHolder(refreshViewHolder);
        settlemnentDetailRefresh.setDelegate(this);
        settlemnentDetailRecyclerView.setHasFixedSize(true);
        settlemnentDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Creates the list only if it is still null, so the adapter never receives null.
        if(mIncomeDatas == null){
            mIncomeDatas = new ArrayList<>();
        }
        totalIncomeCenterAdapter = new TotalIncomeCenterAdapter(R.layout.earing_item, mIncomeDatas);
        settlemnentDetailRecyclerView.setAdapter(totalIncomeCenterAdapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        // The two requests are independent; either reply can arrive first, because each updates
        // different views.
        settlementIntervalPresenter.findSettlementById(String.valueOf(settlementId));
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId),String.valueOf(currentPage));
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(PublicEntity response) {
        // The three amounts are joined to "¥" as given by the entity, without any formatting.
        settlementTotalIncome.setText("¥"+response.getEntity().getBalancePrice());
        popularizeIncome.setText("¥"+response.getEntity().getSpreadPrice());
        rewardIncome.setText("¥"+response.getEntity().getRewardPrice());
        // Joins the creation time and the cycle number. For example, cycle 4 ends the text with
        // ",结算周期4期".
        settlementDes.setText("申请结算时间"+response.getEntity().getCreateTime()+","+"结算周期"+response.getEntity().getCycleNum()+"期");
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
        // Rolls the page back only while a load-more is running. A failed header request or page-1
        // request therefore leaves currentPage as it is.
        if (settlemnentDetailRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        settlemnentDetailRefresh.endRefreshing();
        settlemnentDetailRefresh.endLoadingMore();
    }

    @Override
    public void showSettlementListData(InComeListEntity response) {
        // Page 1 replaces the list; later pages are appended to it.
        if(currentPage == 1){
            totalIncomeCenterAdapter.setNewData(response.getEntity());
        }else {
            totalIncomeCenterAdapter.addData(response.getEntity());
        }
        settlemnentDetailRefresh.endRefreshing();
        settlemnentDetailRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        // Refresh reloads only the list from page 1, so the header keeps the values it already
        // shows.
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId),String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no load-more has started.
        if (isLoadMore) {
            return false;
        }
        // Increments before the request; showDataError undoes it if this page fails.
        currentPage++;
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId),String.valueOf(currentPage));
        return true;
    }
}
