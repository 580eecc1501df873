/*
 * Shows the user's account balance and a paged list of account records, with pull-to-refresh,
 * load-more and a recharge popup. Every request goes through the presenter with a page number. On
 * success the balance is updated, page 1 replaces the list and later pages are appended; on error,
 * a page that failed to load is rolled back. Choosing a positive amount in the recharge popup
 * opens RechargeActivity with that amount.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.MyAccountAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.MyAccountContract;
import com.talrivel.shenzhouedu.entity.MyAccountDataEntity;
import com.talrivel.shenzhouedu.entity.MyAccountListEntity;
import com.talrivel.shenzhouedu.presenter.MyAccountPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.widget.RechargePop;

import java.util.ArrayList;

public class MyAccountActivity extends BaseActivity<MyAccountPresenter, MyAccountDataEntity>
        implements MyAccountContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, RechargePop.OnRechargeItemClickLister {
    @BindView(R.id.my_account_refresh)
    BGARefreshLayout myAccountRefresh; //刷新,加载更多
    @BindView(R.id.my_account_recyclerView)
    RecyclerView myAccountRecyclerView;
    @BindView(R.id.my_banlance)
    TextView myBanlance;
    @BindView(R.id.line_bottom)
    View line;
    /**
     * Once this is true, load-more stops sending requests. applyResult sets it, and it is cleared
     * whenever page 1 is requested again.
     */
    private boolean isLoadMore;
    private MyAccountPresenter myAccountPresenter;
    private ArrayList<MyAccountListEntity.EntityBean> mAccountDatas;
    private MyAccountAdapter myAccountAdapter;
    private RechargePop rechargePop;

    /**
     * This is the page of the last request. It is 1 after a refresh, a restart or reloadActivity,
     * goes up with load-more, and goes back down when that page fails.
     */
    private int currentPage = 1;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_account_refresh);
    }

    @Override
    protected void reloadActivity() {
        currentPage = 1;
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public MyAccountPresenter getPresenter() {
        myAccountPresenter = new MyAccountPresenter(this);
        return myAccountPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_34394b));
        // The presenter is attached here, before initData sends the first request.
        myAccountPresenter.attachView(this, this);
        myAccountRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        myAccountRefresh.setDelegate(this);
        myAccountRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        myAccountRecyclerView.setLayoutManager(layoutManager);
        if (mAccountDatas == null) {
            mAccountDatas = new ArrayList<>();
        }
        // The adapter gets mAccountDatas when it is created; later pages reach the list only
        // through setNewData and addData in showDataSuccess.
        myAccountAdapter = new MyAccountAdapter(R.layout.item_account_list, mAccountDatas);
        myAccountRecyclerView.setAdapter(myAccountAdapter);

        rechargePop = new RechargePop(this);
        rechargePop.setOnRechargeItemClickLister(this);


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads page 1, which also refreshes the balance.
        currentPage = 1;
        isLoadMore = false;
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
    }

    @Override
    protected void initData() {
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(MyAccountDataEntity myAccountDataEntity) {
        myBanlance.setText(String.valueOf(myAccountDataEntity.getMyAccountEntity().getEntity().getBalance()));
        // currentPage, not anything in the response, decides whether to replace or append, so it
        // must still hold the page this response was requested for.
        if (currentPage == 1) {
            myAccountAdapter.setNewData(myAccountDataEntity.getMyAccountListEntity().getEntity());
        } else {
            myAccountAdapter.addData(myAccountDataEntity.getMyAccountListEntity().getEntity());
        }

        // Both indicators are ended whichever action started the request, so neither is left
        // spinning.
        myAccountRefresh.endRefreshing();
        myAccountRefresh.endLoadingMore();

    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        myAccountRefresh.endRefreshing();
        myAccountRefresh.endLoadingMore();

    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // Example: a failed request for page 3 moves currentPage back to 2, so the next load-more
        // asks for page 3 again; a failed page 1 stays at 1.
        if (currentPage > 1) {
            currentPage--;
        }
        myAccountRefresh.endRefreshing();
        myAccountRefresh.endLoadingMore();
    }

    @OnClick({R.id.my_account_back, R.id.recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_account_back:
                finish();
                break;
            case R.id.recharge://充值
               rechargePop.showPopupWindow(line);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        currentPage = 1;
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells the layout not to begin loading. Returning true keeps its loading
        // state until one of the result methods calls endLoadingMore.
        if (isLoadMore) {
            //已经到底部了，不再加载
            return false;
        }
        currentPage++;
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onRechargeItemClick(double rechargePrice) {
        // A zero or negative amount does nothing and leaves the popup open. Example: 50.0 is put
        // under RECHARGE_PRICE, RechargeActivity starts, and the popup is dismissed.
        if (rechargePrice > 0){
            Bundle bundle = new Bundle();
            bundle.putDouble(Constant.RECHARGE_PRICE,rechargePrice);
            startActivity(RechargeActivity.class,bundle);
            rechargePop.dismiss();
        }
    }
}
