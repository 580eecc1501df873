/*
 * Shows a pull-to-refresh list of free live lectures for one date, one page at a time, and lets
 * the user enter a lecture's live room or reserve it. initView sets up the refresh layout, the
 * recycler and the adapter, and captures the date. initData and the refresh and load-more
 * callbacks ask the presenter for a page. The presenter answers through showDataSuccess,
 * showDataError or applyResult, all of which share currentPage and isLoadMore with the request
 * methods. Page 1 replaces the list, higher pages are appended, and applyResult blocks load-more
 * until the next pull-down refresh; getInstance hands out one shared instance.
 */
package com.talrivel.shenzhouedu.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.FreeLiveAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.contract.FreeLiveContract;
import com.talrivel.shenzhouedu.entity.FreeLiveEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.FreeLivePresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.RefreshUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 免费直播fragment
 */
public class FreeLiveFragment extends BaseFragment<FreeLivePresenter, FreeLiveEntity> implements FreeLiveContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, LiveSDKWithUI.LiveSDKEnterRoomListener {

    @BindView(R.id.free_live_recyclerView)
    RecyclerView freeLiveRecyclerView;
    @BindView(R.id.free_live_refresh)
    BGARefreshLayout freeLiveRefresh;
    /**
     * Set by getPresenter; every request method below uses it, so they all assume getPresenter has
     * already run.
     */
    private FreeLivePresenter freeLivePresenter;
    /**
     * Only ever assigned false in this class, so the check in onResume always passes.
     */
    private boolean isFirst;
    /**
     * Shared instance returned by getInstance; onDestroy clears it only when the fragment being
     * destroyed is that same instance, so tearing down an older fragment does not drop a newer
     * one.
     */
    private static FreeLiveFragment instance;

    /**
     * 单例
     */
    public static FreeLiveFragment getInstance() {
        // Locking on the class object makes creation here and the reset in onDestroy exclusive, so
        // two threads cannot each build an instance.
        synchronized (FreeLiveFragment.class) {
            if (instance == null) {
                instance = new FreeLiveFragment();
            }
        }
        return instance;
    }

    /**
     * 1-based page sent to the presenter: 1 means showDataSuccess replaces the adapter's data, and
     * any higher value means it appends.
     */
    private int currentPage = 1;
    private List<FreeLiveEntity.EntityBean> freeDatas;
    private List<FreeLiveEntity.EntityBean> netDatas;
    private FreeLiveAdapter freeLiveAdapter;
    /**
     * Date sent with every request; it is captured once in initView, so later requests keep asking
     * for that day.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * True once applyResult has run; while true, load-more is refused, and a pull-down refresh
     * sets it back to false.
     */
    private boolean isLoadMore;
    /**
     * Bundle from the last initData call, replayed by onResume.
     */
    private Bundle firstBundle;

    @Override
    protected void doRetry() {
        // Re-sends the request for the stored date and for the page as the last callback left it.
        freeLivePresenter.getFreeLiveList(String.valueOf(mYear), String.valueOf(mMonth), String.valueOf(mDay), String.valueOf(currentPage));
    }

    @Override
    public FreeLivePresenter getPresenter() {
        freeLivePresenter = new FreeLivePresenter(getActivity());
        return freeLivePresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (FreeLiveFragment.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public void unRegisterSomething() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_free_live_layout;
    }

    @Override
    protected int injectTarget() {
        return R.id.free_live_recycler_ll;
    }

    @Override
    protected void initView() {
        Log.i("lala", "免费讲座initView");
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        freeLiveRefresh.setRefreshViewHolder(refreshViewHolder);
        freeLiveRefresh.setDelegate(this);
        freeLiveRecyclerView.setHasFixedSize(true);
        freeLiveRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL,false));
        if(freeDatas==null){
            freeDatas=new ArrayList<>();
        }
        Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so for March it returns 2 and the request sends 3.
        mMonth = cal.get(Calendar.MONTH) + 1;
        mDay = cal.get(Calendar.DATE);

        // freeDatas is only created when null, so the same list is kept across repeated initView
        // calls.
        freeLiveAdapter=new FreeLiveAdapter(R.layout.item_free_live_list,freeDatas,getContext());
        freeLiveAdapter.setOnItemClickListener(this);
        freeLiveAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // Items animate only the first time they appear, and the first three positions are not
        // animated at all.
        freeLiveAdapter.isFirstOnly(true);
        freeLiveAdapter.setNotDoAnimationCount(3);
        freeLiveAdapter.setOnItemChildClickListener(this);
        freeLiveRecyclerView.setAdapter(freeLiveAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("zqlive", "免费讲座");
        // Because isFirst stays false, each resume reloads page 1 using the bundle saved by the
        // last initData.
        if(!isFirst) {
            initData(firstBundle);
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData(Bundle bundle) {
        firstBundle=bundle;
        // Attaching here rather than in initView re-attaches the view on every reload, including
        // the one from onResume.
        freeLivePresenter.attachView(this,getActivity());
        showLoadingView();
        // Every call, including the replay from onResume, starts again from page 1, so the same
        // page is not appended twice.
        currentPage = 1;
        isLoadMore = false;
        freeLivePresenter.getFreeLiveList(String.valueOf(mYear), String.valueOf(mMonth), String.valueOf(mDay), String.valueOf(currentPage));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down refresh always restarts at page 1, so showDataSuccess replaces the list; it
        // also re-enables load-more after applyResult disabled it.
        currentPage=1;
        freeLivePresenter.getFreeLiveList(String.valueOf(mYear), String.valueOf(mMonth), String.valueOf(mDay), String.valueOf(currentPage));
        isLoadMore=false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout there is nothing more to load, so no request is
        // sent.
        if(isLoadMore){
            return false;
        }
        // The page advances before the request, and showDataError steps it back on failure. For
        // example, if page 2 fails, the page returns to 1 and the next load-more asks for 2 again.
        currentPage++;
        freeLivePresenter.getFreeLiveList(String.valueOf(mYear), String.valueOf(mMonth), String.valueOf(mDay), String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FreeLiveEntity.EntityBean item = (FreeLiveEntity.EntityBean) adapter.getItem(position);
        // The item's student code serves as the room id and a fixed display name is passed;
        // results of entering come back to this fragment as the listener.
        String roomId = item.getStudentCode();

        LiveSDKWithUI.enterRoom(getActivity(), roomId, "参观者一号", this);

    }

    @Override
    public void showDataError(String msg) {
        // An empty result turns off pull-down refresh and stops both indicators; any other error
        // shows a toast and stops both indicators.
        if(msg.equals(Constant.FREE_EMPTY)){
            freeLiveRefresh.setPullDownRefreshEnable(false);
            freeLiveRefresh.endLoadingMore();
            freeLiveRefresh.endRefreshing();
        }else{
            showShortToast(msg);
            // A failed load-more rolls the page back, so the next load-more asks for it again.
            if (freeLiveRefresh.isLoadingMore() && currentPage > 1) {
                currentPage--;
            }
            freeLiveRefresh.endLoadingMore();
            freeLiveRefresh.endRefreshing();
        }

    }

    @Override
    public void showDataSuccess(FreeLiveEntity dataBean) {
        // Pull-down refresh is switched back on here because an empty result in showDataError
        // turned it off.
        freeLiveRefresh.setPullDownRefreshEnable(true);
        // Example: the first load or a refresh at page 1 replaces the list; a load-more that
        // advanced to page 2 appends page 2's items.
        if(currentPage==1){
            freeLiveAdapter.setNewData(dataBean.getEntity());
        }else{
            freeLiveAdapter.addData(dataBean.getEntity());
        }
        freeLiveRefresh.endLoadingMore();
        freeLiveRefresh.endRefreshing();
    }

    @Override
    public void applyResult() {
        // Marks the end of the data, so load-more is refused until the next pull-down refresh.
        isLoadMore=true;
        freeLiveRefresh.endLoadingMore();
        freeLiveRefresh.endRefreshing();
    }

    @Override
    public void showReservationSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FreeLiveEntity.EntityBean item = (FreeLiveEntity.EntityBean) adapter.getItem(position);
        // Reserves the tapped item by its id with the fixed second argument "1"; the presenter
        // reports back through showReservationSuccess.
        freeLivePresenter.reservation(String.valueOf(item.getId()),"1");
    }

    @Override
    public void onError(String msg) {
        showShortToast(msg);
    }
}
