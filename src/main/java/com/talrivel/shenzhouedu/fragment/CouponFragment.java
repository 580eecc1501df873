/*
 * Shows the user's coupons as a paged list with pull-to-refresh and load-more. currentPage tracks
 * the page that was last requested. A refresh resets it to 1 and load-more increments it, and the
 * presenter's reply goes to showCouponData, which replaces the rows for page 1 and appends them
 * for later pages. Errors and applyResult stop both refresh animations. The presenter from
 * getPresenter must exist before initView attaches it.
 */
package com.talrivel.shenzhouedu.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.CouponAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.contract.CouponContract;
import com.talrivel.shenzhouedu.entity.CouponEntity;
import com.talrivel.shenzhouedu.presenter.CouponPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.RefreshUtil;
import com.talrivel.shenzhouedu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CouponFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CouponFragment extends BaseFragment<CouponPresenter, CouponEntity>
        implements CouponContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.mycoupon_recycler)
    RecyclerView mycouponRecycler;
    @BindView(R.id.mycoupon_refresh)
    BGARefreshLayout mycouponRefresh;

    private CouponPresenter couponPresenter;

    private CouponAdapter couponAdapter;

    /**
     * 1-based page number sent to the presenter as a string.
     */
    private int currentPage = 1;
    /**
     * While true, load-more is refused. applyResult sets it, and only a pull-to-refresh clears it.
     */
    private boolean isLoadMore;
    private ArrayList<CouponEntity.MCouponEntity.EntityBean> mCouponDatas;

    public CouponFragment() {
        // Required empty public constructor
    }

    public static CouponFragment newInstance(String param1, String param2) {
        CouponFragment fragment = new CouponFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coupon;
    }

    @Override
    public CouponPresenter getPresenter() {
        couponPresenter = new CouponPresenter(getActivity());
        return couponPresenter;
    }

    @Override
    protected int injectTarget() {
        return R.id.mycoupon_refresh;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        // The view is attached here, before initData issues its first request.
        couponPresenter.attachView(this, getActivity());
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil
                .getRefreshHolder(true);
        mycouponRefresh.setRefreshViewHolder(refreshViewHolder);
        mycouponRefresh.setDelegate(this);

        mycouponRecycler.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager
                .VERTICAL, false);
        mycouponRecycler.setLayoutManager(manager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (mCouponDatas == null) {
            mCouponDatas = new ArrayList<>();
        }
        couponAdapter = new CouponAdapter(R.layout.item_coupon, mCouponDatas);
        // Rows animate only on first appearance, and the first 3 rows are not animated.
        couponAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        couponAdapter.isFirstOnly(true);
        couponAdapter.setNotDoAnimationCount(3);
        mycouponRecycler.setAdapter(couponAdapter);
        showLoadingView();
        couponPresenter.getCouponList(String.valueOf(currentPage));
    }

    @Override
    protected void doRetry() {
        // Retries the same page that failed, because currentPage was not advanced.
        couponPresenter.getCouponList(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(CouponEntity entity) {

    }

    @Override
    public void applyResult() {
        // Marks the list as finished so that later load-more gestures return false.
        isLoadMore = true;
        mycouponRefresh.endRefreshing();
        mycouponRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String message) {
        ToastUtil.showShort(message);
        // Undoes the load-more increment so the next attempt asks for the same page. For example,
        // a failure on page 3 sets currentPage back to 2, and the next load-more requests 3 again.
        if (mycouponRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        mycouponRefresh.endRefreshing();
        mycouponRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        currentPage = 1;
        couponPresenter.getCouponList(String.valueOf(currentPage));
        // The flag is cleared after the page-1 request, which re-enables load-more for the fresh
        // list.
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        if (isLoadMore) {
            return false;
        }
        // For example, with pages 1 and 2 shown, this requests page 3. Returning true keeps the
        // loading-more footer visible until a reply ends it.
        currentPage += 1;
        couponPresenter.getCouponList(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void showGiftCardData(CouponEntity.MGiftCardEntity entity) {

    }

    @Override
    public void showCouponData(CouponEntity.MCouponEntity entity) {
        List<CouponEntity.MCouponEntity.EntityBean> couponEntity = entity.getEntity();
        // Page 1 replaces all rows, such as after a refresh. Any later page appends its coupons to
        // the rows already shown.
        if (currentPage == 1) {
            couponAdapter.setNewData(couponEntity);
        } else {
            couponAdapter.addData(couponEntity);
        }
        mycouponRefresh.endRefreshing();
        mycouponRefresh.endLoadingMore();
    }
}
