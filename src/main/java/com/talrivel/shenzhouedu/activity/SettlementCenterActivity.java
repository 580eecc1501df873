/*
 * Lists an agent's settlement records in pages, with pull-to-refresh and load-more handled by
 * BGARefreshLayout. Every request goes through querySettlementList with the agent id and
 * currentPage. showDataSuccess replaces the list when it receives page 1 and appends any later
 * page. The refresh and load-more callbacks move currentPage, and showDataError moves it back by
 * one after a failed later page. Tapping a record opens SettlementIntervalActivity for that
 * record's id.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.SettlenmentCenterAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.SettlementCenterContract;
import com.talrivel.shenzhouedu.entity.SettlementListEntity;
import com.talrivel.shenzhouedu.presenter.SettlementCenterPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：结算中心
 */
public class SettlementCenterActivity extends BaseActivity<SettlementCenterPresenter, SettlementListEntity> implements SettlementCenterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.total_cycle)
    TextView totalCycle;
    @BindView(R.id.settlemnent_recyclerView)
    RecyclerView settlemnentRecyclerView;
    @BindView(R.id.settlemnent_refresh)
    BGARefreshLayout settlemnentRefresh;
    private SettlementCenterPresenter settlementCenterPresenter;
    /**
     * Stop flag for load-more: applyResult sets it at the end of the list, refresh clears it.
     */
    private boolean isLoadMore;
    private int agentId;
    /**
     * The page number sent with the next request. It starts at 1, drops back to 1 on refresh, and
     * rises by one for each load-more.
     */
    private int currentPage = 1;
    private ArrayList<SettlementListEntity.EntityBean.SettlementListBean> mSettlementDatas;
    private SettlenmentCenterAdapter settlenmentCenterAdapter;

    @Override
    public void applyResult() {
        // Stops further load-more until the next refresh, and closes both loading indicators.
        isLoadMore = true;
        settlemnentRefresh.endRefreshing();
        settlemnentRefresh.endLoadingMore();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlemnent_refresh);
    }

    @Override
    public SettlementCenterPresenter getPresenter() {
        settlementCenterPresenter = new SettlementCenterPresenter(this);
        return settlementCenterPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_center;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.col_b5b5b5));
        settlementCenterPresenter.attachView(this,this);
        agentId = getIntent().getIntExtra(Constant.AGENTID,-1);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        settlemnentRefresh.setRefreshViewHolder(refreshViewHolder);
        settlemnentRefresh.setDelegate(this);
        settlemnentRecyclerView.setHasFixedSize(true);
        settlemnentRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Creates the backing list only if none exists yet, so the adapter always gets a non-null
        // list.
        if(mSettlementDatas == null){
            mSettlementDatas = new ArrayList<>();
        }
        // setNewData and addData in showDataSuccess change this adapter's data, not the activity's
        // fields.
        settlenmentCenterAdapter = new SettlenmentCenterAdapter(R.layout.settlement_item, mSettlementDatas);
        settlenmentCenterAdapter.setOnItemClickListener(this);
        settlemnentRecyclerView.setAdapter(settlenmentCenterAdapter);
    }

    @Override
    protected void initData() {
        // Only the first load shows the full loading view; refresh and load-more rely on the
        // layout's own indicators.
        showLoadingView();
        settlementCenterPresenter.querySettlementList(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    protected void reloadActivity() {
        // Retries whichever page currentPage points to, not page 1.
        settlementCenterPresenter.querySettlementList(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(SettlementListEntity response) {
        List<SettlementListEntity.EntityBean.SettlementListBean> settlementList = response.getEntity().getSettlementList();
        // Shows the total count from the response. For example, a count of 12 gives "共(12)期".
        totalCycle.setText("共" + "(" + response.getEntity().getTotalCount() + ")" + "期");
        // Page 1 replaces the shown list, so refresh drops old rows; later pages are appended
        // after them.
        if(currentPage == 1){
            settlenmentCenterAdapter.setNewData(settlementList);
        }else {
            settlenmentCenterAdapter.addData(settlementList);
        }
        settlemnentRefresh.endRefreshing();
        settlemnentRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
        // Undoes the increment made by load-more. If page 3 fails, currentPage goes back to 2, and
        // the next load-more asks for page 3 again.
        if (currentPage > 1) {
            currentPage--;
        }
        settlemnentRefresh.endRefreshing();
        settlemnentRefresh.endLoadingMore();
    }

    @OnClick(R.id.settlement_cycle_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh always restarts at page 1.
        currentPage = 1;
        settlementCenterPresenter.querySettlementList(String.valueOf(agentId),String.valueOf(currentPage));
        // Clears the stop flag so that load-more works again after a refresh.
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no load-more is running, so it shows no footer.
        if (isLoadMore) {
            return false;
        }
        // Increments before the request; showDataError reverses this if the request fails.
        currentPage++;
        settlementCenterPresenter.querySettlementList(String.valueOf(agentId),String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the adapter's current data so that the position matches the row that was tapped.
        List<SettlementListEntity.EntityBean.SettlementListBean> settlementLists = adapter.getData();
        int id = settlementLists.get(position).getId();
        Bundle bundle = new Bundle();
        // SettlementIntervalActivity reads this id from the same key.
        bundle.putInt(Constant.SETTLEMENTID,id);
        startActivity(SettlementIntervalActivity.class,bundle);
    }
}
