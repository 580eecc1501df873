/*
 * Shows the full list of classes in a pull-to-refresh list and lets the user open a class or join
 * one. The presenter fetches pages by number. `currentPage` decides whether a result replaces the
 * list (page 1) or is appended (any later page). A pull-down refresh, `updateEvent` and the first
 * load all reset to page 1. A load-more request bumps the page unless `isLoadMore` has been set by
 * `applyResult`. Opening a class or joining one requires a stored user id other than -1; without
 * it, the login screen opens instead.
 */
package com.talrivel.shenzhouedu.community.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.adapter.ClassAllListAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.community.ClassDetailsActivity;
import com.talrivel.shenzhouedu.contract.ClassAllListContract;
import com.talrivel.shenzhouedu.entity.ClassAllEntity;
import com.talrivel.shenzhouedu.entity.TopicCommentEntity;
import com.talrivel.shenzhouedu.presenter.ClassAllListPresenter;
import com.talrivel.shenzhouedu.util.BundleFactory;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部班级列表
 */

public class ClassAllListFragment extends BaseFragment<ClassAllListPresenter, ClassAllEntity> implements ClassAllListContract.View, BaseQuickAdapter.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * One shared fragment object, returned by `getInstance`.
     */
    private static ClassAllListFragment instance;
    private ClassAllListPresenter presenter;
    private ClassAllListAdapter adapter;
    private List<ClassAllEntity.EntityBean> classList;
    private BGAMeiTuanRefreshViewHolder refreshHolder;

    @BindView(R.id.class_all_list)
    RecyclerView classAllListView;
    @BindView(R.id.class_all_refresh)
    BGARefreshLayout classAllRefresh;
    /**
     * Once `applyResult` sets this to true, load-more is refused until a refresh or `updateEvent`
     * clears it again.
     */
    private boolean isLoadMore;
    /**
     * The 1-based page number that the last or pending request asked for.
     */
    private int currentPage = 1;

    /**
     * Creates the instance on first call under the class lock, so concurrent callers still get one
     * object. Every later call returns that same fragment.
     */
    public static ClassAllListFragment getInstance() {
        synchronized (ClassAllListFragment.class) {
            if (instance == null) {
                instance = new ClassAllListFragment();
            }
        }
        return instance;
    }


    @Override
    public ClassAllListPresenter getPresenter() {
        // Builds a new presenter on each call and keeps it in `presenter`. `initData` and the
        // refresh callbacks use that field, so they depend on this having run first.
        presenter = new ClassAllListPresenter(getActivity());
        return presenter;
    }


    @Override
    protected void initView() {
        // The adapter created in `initData` is built on this list, so it must exist before
        // `initData` runs.
        classList = new ArrayList<>();
        //初始化刷新控件
        classAllRefresh.setDelegate(this);
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        classAllRefresh.setRefreshViewHolder(refreshHolder);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_all_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //初始化加载条
        presenter.attachView(this, getActivity());
        showLoadingView();
        // Adapter rows come from `classList`. Later updates go through `setNewData` and `addData`
        // on the adapter.
        adapter = new ClassAllListAdapter(R.layout.item_class_all_list, classList);
        adapter.setOnItemClickListener(this);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        classAllListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        classAllListView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        //获取班级列表
        getNewData(null);
    }

    /**
     * Always restarts from page 1. `subjectId` is passed through unchanged, and the only call here
     * passes null.
     */
    private void getNewData(String subjectId) {
        currentPage = 1;
        presenter.getClassAllList(subjectId, currentPage);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataError(String msg) {
        // Stops both the refresh header and the load-more footer, whichever was active, so the
        // list does not stay stuck in a loading state.
        showShortToast(msg);
        classAllRefresh.endRefreshing();
        classAllRefresh.endLoadingMore();
    }

    @Override
    public void showDataSuccess(ClassAllEntity data) {
        // For example, after a pull-down `currentPage` is 1, so the rows are replaced. After one
        // load-more it is 2, so the new rows are added below the existing ones.
        if (currentPage == 1) {
            adapter.setNewData(data.getEntity());
        } else {
            adapter.addData(data.getEntity());
        }
        classAllRefresh.endRefreshing();
        classAllRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Blocks further load-more calls. See `onBGARefreshLayoutBeginLoadingMore`.
        isLoadMore = true;
        classAllRefresh.endRefreshing();
        classAllRefresh.endLoadingMore();
    }

    @Override
    protected void doRetry() {
        // Repeats the request for whatever page was last asked for, with no subject filter.
        presenter.getClassAllList(null, currentPage);
    }

    @Override
    protected int injectTarget() {
        return R.id.class_all_refresh;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //进入班级详情
        if (PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY) != -1) {
            // Reads the tapped row and passes its id as a string, along with its name, its joined
            // flag and its large mobile image URL, to the class details screen.
            startActivity(ClassDetailsActivity.class, BundleFactory.builder().putData(Constant.CLASS_ID_KEY, String.valueOf((((ClassAllEntity.EntityBean) adapter.getItem(position)).getId()))).putData(Constant.CLASS_NAME, (((ClassAllEntity.EntityBean) adapter.getItem(position)).getClassName())).putData(Constant.IS_ADD_CLASS, ((ClassAllEntity.EntityBean) adapter.getItem(position)).isJoined()).putData(Constant.USER_HEAD_URL, (((ClassAllEntity.EntityBean) adapter.getItem(position)).getImageMap().getMobileUrlMap().getLarge())).end());
        } else {
            // Not logged in, so the login screen opens with the fragment's `bundleHere` extras.
            startActivity(LoginActivity.class, bundleHere);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down refresh restarts at page 1 and re-enables load-more.
        currentPage = 1;
        presenter.getClassAllList(null, currentPage);
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout that no load-more is happening, so it shows no
        // footer. Returning true means a request is in flight, and one of the callbacks above will
        // end it.
        if (isLoadMore) {
            return false;
        } else {
            // For example, going from page 1 to page 2 means `showDataSuccess` will append rather
            // than replace.
            currentPage++;
            //获取下一页班级
            presenter.getClassAllList(null, currentPage);
            return true;
        }
    }

    @Override
    public void onAddClassSuccess(TopicCommentEntity data) {
        showShortToast(data.getMessage());
    }

    @Override
    public void unRegisterSomething() {
        // Drops an event bus registration if one was made.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Drops the refresh holder created in `initView`.
        refreshHolder = null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ClassAllEntity.EntityBean entityBean = (ClassAllEntity.EntityBean) adapter.getItem(position);
        // Joining a class needs a logged-in user. The presenter's result comes back through
        // `onAddClassSuccess`.
        if (PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY) != -1) {
            //加入班级
            presenter.addClass(String.valueOf(entityBean.getId()));
        } else {
            startActivity(LoginActivity.class, bundleHere);
        }
    }

    @Override
    public void updateEvent() {
        // Works the same way as a pull-down refresh: back to page 1, with load-more allowed again.
        currentPage = 1;
        presenter.getClassAllList(null, currentPage);
        isLoadMore = false;
    }
}
