/*
 * Runs the income center screen, which shows totals, the settlement countdown, and a paged income
 * list under a pull-to-refresh layout. One presenter call per page, requestIncomeInfodata(agentId,
 * page), returns a TotalIncomeEntity bundling totals, settlement availability and that page's
 * rows. showDataSuccess then either replaces or appends the list depending on currentPage.
 * currentPage and isLoadMore are shared by the refresh, load-more, error and restart paths. Each
 * path must end the layout's refreshing or loading state, and every callback shown here does so.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.TotalIncomeCenterAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.TotalIncomeContract;
import com.talrivel.shenzhouedu.entity.InComeListEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.entity.TotalIncomeEntity;
import com.talrivel.shenzhouedu.presenter.TotalIncomePresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.RefreshUtil;

import java.util.ArrayList;

/**
 * 收益中心界面
 */
public class TotalIncomeActivity extends BaseActivity<TotalIncomePresenter, TotalIncomeEntity> implements TotalIncomeContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.total_income_price)
    TextView totalIncomePrice;
    @BindView(R.id.total_order_num)
    TextView totalOrderNum;
    @BindView(R.id.cumulative_billing_cycle)
    TextView cumulativeBillingCycle;
    @BindView(R.id.apply_settlement_btn)
    Button applySettlementBtn;
    @BindView(R.id.settlement_day)
    TextView settlementDay;
    @BindView(R.id.total_income_recyclerView)
    RecyclerView totalIncomeRecyclerView;
    @BindView(R.id.total_income_refresh)
    BGARefreshLayout totalIncomeRefresh;
    /**
     * Set only in getPresenter, which must run before initView and initData use it.
     */
    private TotalIncomePresenter totalIncomePresenter;
    /**
     * Taken from the launch intent; -1 when the extra is missing. It is sent as a string and
     * forwarded to the settlement screens.
     */
    private int agentId;
    /**
     * While true, load-more requests are refused. applyResult sets it, and refresh or restart
     * clears it.
     */
    private boolean isLoadMore;
    /**
     * Shared with the adapter, which receives this same list object at construction.
     */
    private ArrayList<InComeListEntity.EntityBean> mIncomeDatas;
    private TotalIncomeCenterAdapter totalIncomeCenterAdapter;
    /**
     * 1-based page number. Page 1 replaces the list and any later page appends to it.
     */
    private int currentPage = 1;
    /**
     * Server flag saying whether settlement can be applied for now. It gates the apply button.
     */
    private boolean flage;

    @Override
    public void applyResult() {
        // After this, onBGARefreshLayoutBeginLoadingMore returns false until a refresh resets the
        // flag.
        isLoadMore = true;
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.total_income_refresh);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earing;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads page 1, so the totals are refreshed.
        currentPage = 1;
        isLoadMore = false;
        totalIncomePresenter.requestIncomeInfodata(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public TotalIncomePresenter getPresenter() {
        totalIncomePresenter = new TotalIncomePresenter(this);
        return totalIncomePresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // The presenter is attached before the refresh delegate is set, so early callbacks find a
        // view.
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        totalIncomePresenter.attachView(this, this);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        totalIncomeRefresh.setRefreshViewHolder(refreshViewHolder);
        totalIncomeRefresh.setDelegate(this);

        totalIncomeRecyclerView.setHasFixedSize(true);
        totalIncomeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list is only created when absent and never replaced, since the adapter holds the
        // same instance.
        if (mIncomeDatas == null) {
            mIncomeDatas = new ArrayList<>();
        }
        totalIncomeCenterAdapter = new TotalIncomeCenterAdapter(R.layout.earing_item, mIncomeDatas);
        totalIncomeRecyclerView.setAdapter(totalIncomeCenterAdapter);

    }

    @Override
    protected void initData() {
        showLoadingView();
        totalIncomePresenter.requestIncomeInfodata(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    protected void reloadActivity() {
        // Retries whatever page is current instead of resetting to 1, so it repeats the page that
        // failed.
        totalIncomePresenter.requestIncomeInfodata(String.valueOf(agentId), String.valueOf(currentPage));
    }


    @OnClick({R.id.income_back, R.id.settlement_blling_btn, R.id.apply_settlement_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.income_back:
                finish();
                break;
            case R.id.settlement_blling_btn:    //  结算账单
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.AGENTID, agentId);
                startActivity(SettlementCenterActivity.class, bundle);
                break;
            case R.id.apply_settlement_btn:     //    申请结算
                // While settlement is unavailable, the button is grey and the tap is ignored.
                if (flage) {
                    bundle = new Bundle();
                    bundle.putInt(Constant.AGENTID, agentId);
                    startActivity(PreSettlementAccountActivity.class, bundle);

                }

                break;
        }
    }

    @Override
    public void showDataSuccess(TotalIncomeEntity data) {
        // One response carries three parts: money totals, settlement-day availability, and the
        // income rows for currentPage.
        PublicEntity money = data.getPublicEntity_1();
        PublicEntity day = data.getPublicEntity_2();
        InComeListEntity inComeList = data.getInComeListEntity();
        totalIncomePrice.setText("¥" + money.getEntity().getIncomeSumPrice());
        totalOrderNum.setText(String.valueOf(money.getEntity().getOrderNum()));
        cumulativeBillingCycle.setText(String.valueOf(money.getEntity().getCycleNum()));
        flage = day.getEntity().isAvailabled();
        if (flage) {
            applySettlementBtn.setBackgroundResource(R.drawable.btn_shape_orang);
        } else {
            applySettlementBtn.setBackgroundResource(R.drawable.btn_shape_gray_ee);
        }
        settlementDay.setText(String.valueOf(day.getEntity().getDays()));
        // For example, a pull refresh sets currentPage to 1 and the rows replace the list. A
        // load-more moves it to 2 and the rows are appended.
        if (currentPage == 1) {
            totalIncomeCenterAdapter.setNewData(inComeList.getEntity());
        } else {
            totalIncomeCenterAdapter.addData(inComeList.getEntity());
        }
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // The page counter is rolled back so a retry asks for the same page. For example, page 3
        // fails, the counter goes back to 2, and the next load-more requests 3 again. Page 1 never
        // goes below 1.
        if (currentPage > 1) {
            currentPage--;
        }
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets to page 1 so showDataSuccess replaces the list, and re-enables load-more.
        currentPage = 1;
        totalIncomePresenter.requestIncomeInfodata(String.valueOf(agentId), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout no loading started. Returning true leaves it in
        // the loading state until endLoadingMore runs in showDataSuccess or showDataError.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        totalIncomePresenter.requestIncomeInfodata(String.valueOf(agentId), String.valueOf(currentPage));
        return true;
    }
}
