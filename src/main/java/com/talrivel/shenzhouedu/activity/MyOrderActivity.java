/*
 * Shows the user's orders in a pull-to-refresh RecyclerView, fetching them page by page through
 * MyOrderPresenter. currentPage is the shared state: pull-down and onRestart reset it to 1, and
 * load-more increments it. showDataSuccess replaces the list on page 1 and appends on later pages,
 * while showDataError steps the page back after a failed later page. isLoadMore, set by
 * applyResult and cleared on pull-down, blocks further load-more requests. myOrderPresenter is
 * assigned only in getPresenter, so that call must come before initView, initData and the refresh
 * callbacks.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.MyOrderAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.MyOrderContract;
import com.talrivel.shenzhouedu.entity.MyOrderEntity;
import com.talrivel.shenzhouedu.presenter.MyOrderPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.RefreshUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity<MyOrderPresenter, MyOrderEntity>
        implements MyOrderContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.my_order_recyclerView)
    RecyclerView myOrderRecyclerView;
    @BindView(R.id.my_order_refresh)
    BGARefreshLayout myOrderRefresh;
    private MyOrderAdapter myOrderAdapter;
    private ArrayList<MyOrderEntity.EntityBean> mOrderDatas;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    /**
     * 1-based page of the latest request, sent to the presenter as a string.
     */
    private int currentPage = 1;
    /**
     * Once applyResult sets this, load-more requests are refused until a pull-down refresh clears
     * it.
     */
    private boolean isLoadMore;
    private MyOrderPresenter myOrderPresenter;
    private ArrayList<MyOrderEntity.EntityBean.OrderDetailsListBean> orderDetailsListBeen;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_order_refresh);
    }

    @Override
    protected void reloadActivity() {

        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public MyOrderPresenter getPresenter() {
        myOrderPresenter = new MyOrderPresenter(this);
        return myOrderPresenter;
    }

    @Override
    protected void initView() {
        myOrderPresenter.attachView(this, this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        myOrderRefresh.setRefreshViewHolder(refreshHolder);
        myOrderRefresh.setDelegate(this);
        myOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        // An existing list is reused, so the adapter is always built around a non-null ArrayList.
        if (mOrderDatas == null) {
            mOrderDatas = new ArrayList<>();
        }
        myOrderAdapter = new MyOrderAdapter(R.layout.item_myorder_list, mOrderDatas, this);
        myOrderAdapter.setOnItemClickListener(this);
        myOrderAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        //false 表示每次出现都播放动画，不只第一次
        myOrderAdapter.isFirstOnly(false);
        myOrderRecyclerView.setAdapter(myOrderAdapter);
        // The loading view is shown before the first request; the response handlers below only end
        // the refresh and load-more states.
        showLoadingView();
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads from page 1, and showDataSuccess then replaces the
        // list instead of appending to it.
        currentPage = 1;
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }


    @Override
    public void showDataSuccess(MyOrderEntity myOrderEntity) {
        // Example: after a pull-down currentPage is 1 and the list is replaced; after two
        // load-mores it is 3 and page 3's orders are appended.
        if (currentPage == 1) {
            myOrderAdapter.setNewData(myOrderEntity.getEntity());
        } else {
            myOrderAdapter.addData(myOrderEntity.getEntity());
        }
        // Both states are ended whichever request was in flight, since this one handler serves
        // refresh and load-more.
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Setting the flag makes onBGARefreshLayoutBeginLoadingMore refuse further pages.
        isLoadMore = true;
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String errMessage) {
        showShortToast(errMessage);
        // A failed later page undoes the increment from load-more, so the next attempt asks for
        // the same page. For example, if page 3 fails, currentPage returns to 2 and the next
        // load-more asks for 3 again. Page 1 is never lowered to 0.
        if (currentPage > 1) {
            currentPage = currentPage - 1;
        }
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }


    @Override
    public void setAdapter() {

    }

    @OnClick(R.id.my_order_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
        // Re-enables load-more that applyResult may have blocked.
        isLoadMore = false;
    }

    /**
     * 上拉加载
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout not to enter the load-more state; true means a
        // request was issued, and one of the handlers above will end it.
        if (isLoadMore) {
            return false;
        } else {
            currentPage = currentPage + 1;
            myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
            return true;
        }

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle;
        MyOrderEntity.EntityBean entityBean = (MyOrderEntity.EntityBean) adapter.getItem(position);
        // Only orders whose status is INIT react to a tap; for other statuses the tap does
        // nothing.
        if (entityBean.getOrderStatus().equals("INIT")) {
            bundle = new Bundle();
            String orderNo = entityBean.getOrderNo();
            // The bundle carries a pay-again flag, the order number and the order's detail items
            // for SubmitOrderActivity.
            bundle.putBoolean(Constant.IS_PAY_AGAIN, true);
            bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
            List<MyOrderEntity.EntityBean.OrderDetailsListBean> orderDetailsList = entityBean.getOrderDetailsList();
            bundle.putSerializable(Constant.ORDER_CHILD_DATA_KEY, (Serializable) orderDetailsList);
            startActivity(SubmitOrderActivity.class, bundle);
        }
    }

    @Override
    public void unRegisterSomething() {
        // Releases the refresh header holder that initView created.
        refreshHolder = null;
    }
}
