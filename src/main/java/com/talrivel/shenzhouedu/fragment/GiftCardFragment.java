/*
 * Lists the user's gift cards in a paged pull-to-refresh list and activates cards, either one
 * typed into the activation popup or one tapped in the list. initView attaches the presenter and
 * sets up the refresh layout, and initData builds the popup and adapter and requests the current
 * page. Pages arrive in showGiftCardData, where page 1 replaces the list and later pages are
 * appended. showDataSuccess reloads page 1, and applyResult stops load-more until a pull-down
 * refresh; currentPage and isLoadMore are shared between the request and result methods.
 */
package com.talrivel.shenzhouedu.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.GiftCardAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.contract.CouponContract;
import com.talrivel.shenzhouedu.entity.CouponEntity;
import com.talrivel.shenzhouedu.presenter.CouponPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.RefreshUtil;
import com.talrivel.shenzhouedu.widget.ActivationCardPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品卡列表
 */
public class GiftCardFragment extends BaseFragment<CouponPresenter, CouponEntity> implements CouponContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, ActivationCardPop.OnActivationClickListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.mygift_recycler)
    RecyclerView mygiftRecycler;
    @BindView(R.id.mygift_refresh)
    BGARefreshLayout mygiftRefresh;

    /**
     * Set by applyResult to refuse further load-more; cleared by pull-down refresh.
     */
    private boolean isLoadMore;
    private CouponPresenter couponPresenter;
    private ActivationCardPop activationCardPop;
    private GiftCardAdapter giftCardAdapter;
    private ArrayList<CouponEntity.MGiftCardEntity.EntityBean> mGiftCardDatas;
    /**
     * Page sent to the presenter. Load-more advances it before asking, and showDataError steps it
     * back after a failed load-more, never below 1.
     */
    private int currentPage = 1;
    @BindView(R.id.gift_activation)
    RelativeLayout giftActivation;

    public GiftCardFragment() {
    }

    public static GiftCardFragment newInstance(String param1, String param2) {
        GiftCardFragment fragment = new GiftCardFragment();
        return fragment;
    }

    @Override
    protected void doRetry() {
        // Repeats the request for the current page.
        couponPresenter.getGiftCardList(String.valueOf(currentPage));
    }

    @Override
    public CouponPresenter getPresenter() {
        couponPresenter = new CouponPresenter(getActivity());
        return couponPresenter;
    }

    @Override
    public void unRegisterSomething() {

    }

    @Override
    public void showCouponData(CouponEntity.MCouponEntity couponEntity) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gift_card;
    }

    @Override
    protected int injectTarget() {
        return R.id.mygift_refresh;
    }

    @Override
    protected void initView() {
        // Attaches the presenter that every request below uses; getPresenter must already have
        // created it.
        couponPresenter.attachView(this, getActivity());
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        mygiftRefresh.setRefreshViewHolder(refreshViewHolder);
        mygiftRefresh.setDelegate(this);
        mygiftRecycler.setHasFixedSize(true);
        mygiftRecycler.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData(Bundle bundle) {
        if (mGiftCardDatas == null) {
            mGiftCardDatas = new ArrayList<>();
        }
        // The popup is created once and kept, but its listener is set again on each initData.
        if (activationCardPop == null) {
            activationCardPop = new ActivationCardPop(getActivity());
        }
        activationCardPop.setOnActivationClickListener(this);
        // A new adapter is built on every initData over the same mGiftCardDatas list.
        giftCardAdapter = new GiftCardAdapter(R.layout.item_gift_card, mGiftCardDatas);
        giftCardAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // isFirstOnly(false) animates items each time they scroll into view, except the first
        // three positions.
        giftCardAdapter.isFirstOnly(false);
        giftCardAdapter.setNotDoAnimationCount(3);
        giftCardAdapter.setOnItemChildClickListener(this);
        mygiftRecycler.setAdapter(giftCardAdapter);
        showLoadingView();
        couponPresenter.getGiftCardList(String.valueOf(currentPage));
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // Example: a load-more that advanced the page to 3 fails, so the page returns to 2 and the
        // next load-more asks for 3 again. A failed pull-down refresh leaves the page at 1.
        if (mygiftRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        mygiftRefresh.endRefreshing();
        mygiftRefresh.endLoadingMore();
    }

    @Override
    public void showDataSuccess(CouponEntity ce) {
        Log.e("zq", "礼卡列表" + ce);
        // Resets to page 1 before requesting, so showGiftCardData replaces the whole list instead
        // of appending to it.
        currentPage = 1;
        couponPresenter.getGiftCardList(String.valueOf(currentPage));
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        mygiftRefresh.endRefreshing();
        mygiftRefresh.endLoadingMore();
    }

    @Override
    public void showGiftCardData(CouponEntity.MGiftCardEntity mGiftCardEntity) {

        List<CouponEntity.MGiftCardEntity.EntityBean> giftCardEntities = mGiftCardEntity.getEntity();

        // Page 1 replaces the adapter's data; higher pages are appended after the items already
        // shown.
        if (currentPage == 1) {
            giftCardAdapter.setNewData(giftCardEntities);
        } else {
            giftCardAdapter.addData(giftCardEntities);
        }
        mygiftRefresh.endRefreshing();
        mygiftRefresh.endLoadingMore();
    }

    @OnClick(R.id.gift_activation)
    public void onViewClicked() {
        activationCardPop.showPopupWindow();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        // Empties the list the adapter was built on before page 1 is requested.
        if (mGiftCardDatas.size() > 0) {
            mGiftCardDatas.clear();
        }
        couponPresenter.getGiftCardList(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout there is no more data, so no request is sent.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        couponPresenter.getGiftCardList(String.valueOf(currentPage));
        return true;
    }

    /**
     * 激活卡POP的激活按钮回调
     */
    @Override
    public void onActivationClick(String cardNO, String cardPass) {
        // A card typed into the popup has no list id, so null is passed along with its number and
        // password.
        couponPresenter.activationCard(null, cardNO, cardPass);
    }

    /**
     * 每个item的按钮的回调
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CouponEntity.MGiftCardEntity.EntityBean curEntity = (CouponEntity.MGiftCardEntity.EntityBean) adapter.getItem(position);
        Log.i("yeyeye",curEntity.getId()+"----");
        int id = curEntity.getId();
        String code = curEntity.getCode();
        String codePwd = curEntity.getCodePwd();
        // Activates the tapped card using its own id, code and password.
        couponPresenter.activationCard(String.valueOf(id), code, codePwd);
    }
}
