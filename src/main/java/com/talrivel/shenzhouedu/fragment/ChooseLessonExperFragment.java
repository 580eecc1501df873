/*
 * Shows a paged list of experts with pull-to-refresh and load-more. currentPage selects the page
 * to request: refresh and retry reset it to 1, load-more advances it, and showDataError rolls a
 * failed load-more back. showDataSuccess replaces the list for page 1 and appends for any later
 * page. applyResult sets isLoadMore, which stops further load-more until the next refresh clears
 * it. A row click opens the expert's detail; a click on a child view inside a row opens either the
 * detail or, after a login check, the question screen.
 */
package com.talrivel.shenzhouedu.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.ExpertDetailActivity;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.activity.PutQuestionActivity;
import com.talrivel.shenzhouedu.adapter.ChooseLessonExperAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.contract.ChooseLessonExperFragmentContract;
import com.talrivel.shenzhouedu.entity.ExperListEntity;
import com.talrivel.shenzhouedu.presenter.ChooseLessonExperFragmentPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师列表fragment
 */
public class ChooseLessonExperFragment extends BaseFragment<ChooseLessonExperFragmentPresenter, ExperListEntity>
        implements ChooseLessonExperFragmentContract.View, BGARefreshLayout.BGARefreshLayoutDelegate,BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The single instance returned by getInstance. It is cleared when that instance is destroyed.
     */
    private static ChooseLessonExperFragment experFragment;
    @BindView(R.id.chexper_rec)
    RecyclerView chexperRec;
    @BindView(R.id.chooselesson_exper_refresh)
    BGARefreshLayout chooselessonExperRefresh;
    private ChooseLessonExperFragmentPresenter chooseLessonExperFragmentPresenter;
    private ChooseLessonExperAdapter adapter;
    private List<ExperListEntity.EntityBean> datasEntityList;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    /**
     * Once true, load-more requests are refused; applyResult sets it and only a pull-to-refresh
     * resets it.
     */
    private boolean isLoadMore;
    /**
     * One-based page number, sent to the presenter as a string; page 1 replaces the list and
     * higher pages append to it.
     */
    private int currentPage = 1;


    @Override
    protected void doRetry() {
        // showDataError has already rolled back a failed load-more page, so a retry restarts from
        // page 1 and replaces the list.
        currentPage = 1;
        chooseLessonExperFragmentPresenter.getExperListData(String.valueOf(currentPage));
    }

    public static ChooseLessonExperFragment getInstance() {
        // Creation happens under the class lock so two callers cannot each build an instance.
        synchronized (ChooseLessonExperFragment.class) {
            if (experFragment == null) {
                experFragment = new ChooseLessonExperFragment();
            }
        }
        return experFragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.frg_chooselesson_exper;
    }

    @Override
    protected int injectTarget() {
        return R.id.chooselesson_exper_stateView;
    }

    @Override
    protected void initView() {
        chexperRec.setHasFixedSize(true);
        chexperRec.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        chooselessonExperRefresh.setRefreshViewHolder(refreshHolder);
        chooselessonExperRefresh.setDelegate(this);
        // The list lives on this shared instance, so a rebuilt view reuses the rows already loaded
        // instead of starting empty.
        if (datasEntityList == null) {
            datasEntityList = new ArrayList<>();
        }
        adapter = new ChooseLessonExperAdapter(R.layout.item_chooselesson_exper, datasEntityList, getActivity());
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // With isFirstOnly(true), the load animation plays only the first time each item appears,
        // not on every rebind.
        adapter.isFirstOnly(true);
        // Both row clicks and child-view clicks are routed back to this fragment.
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        chexperRec.setAdapter(adapter);
    }

    @Override
    public ChooseLessonExperFragmentPresenter getPresenter() {
        chooseLessonExperFragmentPresenter = new ChooseLessonExperFragmentPresenter(getActivity());
        return chooseLessonExperFragmentPresenter;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        chooseLessonExperFragmentPresenter.attachView(this, getActivity());
        // The loading view is shown before the first request; initData sends currentPage, which is
        // 1 on a fresh instance.
        showLoadingView();
        chooseLessonExperFragmentPresenter.getExperListData(String.valueOf(currentPage));
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        // Example: a load-more from page 2 to page 3 fails, so currentPage goes back from 3 to 2
        // and the next load-more asks for page 3 again; page 1 is never decremented.
        if (currentPage > 1) {
            currentPage--;
        }
        // Both indicators are stopped because the error may answer either a refresh or a
        // load-more.
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    public void showDataSuccess(ExperListEntity data) {
        // currentPage still holds the page that was requested, which is how this callback tells a
        // refresh from a load-more.
        if (currentPage == 1) {
            adapter.setNewData(data.getEntity());
        } else {
            adapter.addData(data.getEntity());
        }
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.col_b5b5b5));
    }

    @Override
    public void applyResult() {
        // Marks the list as exhausted, so the next onBGARefreshLayoutBeginLoadingMore returns
        // false without sending a request.
        isLoadMore = true;
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets paging so the reply replaces the whole list, and re-enables load-more after
        // applyResult disabled it.
        currentPage = 1;
        chooseLessonExperFragmentPresenter.getExperListData(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout not to enter its loading-more state.
        if (isLoadMore) {
            return false;
        }
        // The page is advanced before the request; showDataError steps it back if the request
        // fails.
        currentPage++;
        chooseLessonExperFragmentPresenter.getExperListData(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void unRegisterSomething() {
        // Drops the refresh header holder; initView builds a new one if the view is created again.
        refreshHolder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (ChooseLessonExperFragment.class) {
            if (experFragment == this) {
                experFragment = null;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter was built over ExperListEntity.EntityBean rows, which is what this cast
        // expects.
        ExperListEntity.EntityBean item = (ExperListEntity.EntityBean) adapter.getItem(position);
        moveToDetail(item);
    }

    private boolean checkLogin(){
        // The user counts as logged out when localUserId equals Constant.USERDEFAULTID;
        // LoginActivity is then opened with bundleHere, and true tells the caller to stop.
        if (localUserId== Constant.USERDEFAULTID){
            startActivity(LoginActivity.class,bundleHere);
            return true;
        }
        return false;
    }

    private void moveToDetail(ExperListEntity.EntityBean item) {
        Bundle b=new Bundle();
        // The detail screen receives the teacher id and the isQuestion flag.
        b.putInt(Constant.TEACHERID_KEY,item.getId());
        b.putInt(Constant.IS_QUESTION,item.getIsQuestion());
        startActivity(ExpertDetailActivity.class,b);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ExperListEntity.EntityBean item = (ExperListEntity.EntityBean) adapter.getItem(position);
        // An isQuestion of 0 opens the detail screen with no login check; any other value requires
        // a login and then opens PutQuestionActivity.
        if (item.getIsQuestion()==0){
            //所有跳转的请传parementer
            moveToDetail(item);
        }else {
            if (checkLogin())return;
            //所有跳转的请传parementer
            Bundle b=new Bundle();
            b.putInt(Constant.IS_QUESTION,item.getIsQuestion());
            b.putInt(Constant.TEACHERID_KEY,item.getId());
            startActivity(PutQuestionActivity.class,b);
        }

    }
}
