/*
 * Shows the user's joined classes as a paged list driven by ClassMyPresenter. currentPage and
 * isLoadMore are shared between the refresh layout's callbacks and the presenter's results. Page 1
 * replaces the adapter data and later pages are appended. A refresh or a return to the page resets
 * to page 1, load-more moves on one page, and an error steps back. onDataEmpty swaps the list for
 * the empty layout, and applyResult stops further load-more. Tapping a class opens its page as a
 * member.
 */
package com.talrivel.shenzhouedu.community.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.ClassMyListAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.community.ClassDetailsActivity;
import com.talrivel.shenzhouedu.contract.ClassMyContract;
import com.talrivel.shenzhouedu.entity.ClassAllEntity;
import com.talrivel.shenzhouedu.presenter.ClassMyPresenter;
import com.talrivel.shenzhouedu.util.BundleFactory;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.RefreshUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的班级: the classes the user joined, paged, with pull-to-refresh. With none, it shows
 * "<name>, ..." and a "去选购" link to the course tab. The list is asked again each time the page
 * comes back (after joining a class or logging in elsewhere).
 */
public class ClassMyFragment extends BaseFragment<ClassMyPresenter, ClassAllEntity> implements ClassMyContract.View, BaseQuickAdapter.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private ClassMyPresenter presenter;
    private ClassMyListAdapter adapter;
    private List<ClassAllEntity.EntityBean> classList;
    /**
     * True once the last page has come. It blocks load-more and is cleared whenever the list goes
     * back to page 1.
     */
    private boolean isLoadMore;
    /**
     * The page of the latest request. showDataSuccess reads it to choose between replacing and
     * appending.
     */
    private int currentPage = 1;
    /** The first resume follows the load of initData, so it does not ask again. */
    private boolean firstShow = true;

    @BindView(R.id.class_hot_nick_name)
    TextView classHotNickName;
    @BindView(R.id.class_hot_go_buy)
    TextView classHotGoBuy;
    @BindView(R.id.class_hot_empty_layout)
    LinearLayout classHotEmptyLayout;
    @BindView(R.id.class_hot_list)
    RecyclerView classMyListView;
    @BindView(R.id.class_hot_refresh)
    BGARefreshLayout classMyRefresh;

    @Override
    public ClassMyPresenter getPresenter() {
        presenter = new ClassMyPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_hot_list;
    }

    @Override
    protected int injectTarget() {
        return R.id.class_hot_refresh;
    }

    @Override
    protected void initView() {
        classList = new ArrayList<>();
        classMyRefresh.setDelegate(this);
        classMyRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        // Same message as the hot tab's "去选购": MainActivity switches to the course tab.
        classHotGoBuy.setOnClickListener(v -> {
            Message msg = new Message();
            msg.what = 0x77;
            EventBus.getDefault().postSticky(msg);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        showLoadingView();
        // The adapter is built before the first request, so showDataSuccess and onDataEmpty always
        // find it set.
        adapter = new ClassMyListAdapter(R.layout.item_class_all_list, classList);
        adapter.setOnItemClickListener(this);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        classMyListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        classMyListView.setAdapter(adapter);
        currentPage = 1;
        presenter.getMyClassList(currentPage);
    }

    @Override
    protected void showFragment() {
        if (firstShow) {
            firstShow = false;
            return;
        }
        // Pages already loaded are replaced by the new first page once it comes back.
        currentPage = 1;
        isLoadMore = false;
        presenter.getMyClassList(currentPage);
    }

    @Override
    public void showDataSuccess(ClassAllEntity data) {
        // Each success shows the list again, in case an earlier empty result had hidden it.
        classHotEmptyLayout.setVisibility(View.GONE);
        classMyRefresh.setVisibility(View.VISIBLE);
        // After two load-mores currentPage is 3 and the page is appended. After a refresh it is 1
        // and the page replaces the list.
        if (currentPage == 1) {
            adapter.setNewData(data.getEntity());
        } else {
            adapter.addData(data.getEntity());
        }
        // Both indicators are stopped on every result, since the request may have come from a
        // pull, a load-more or neither.
        classMyRefresh.endRefreshing();
        classMyRefresh.endLoadingMore();
    }

    @Override
    public void onDataEmpty(String name) {
        // Clearing the adapter keeps old classes from showing when a later success makes the list
        // visible again.
        adapter.setNewData(new ArrayList<ClassAllEntity.EntityBean>());
        classHotEmptyLayout.setVisibility(View.VISIBLE);
        classMyRefresh.setVisibility(View.GONE);
        classHotNickName.setText(name);
        classMyRefresh.endRefreshing();
        classMyRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // The last page has come: no more load-more until a refresh.
        isLoadMore = true;
        classMyRefresh.endRefreshing();
        classMyRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        // Steps back from a failed load-more, so the next load-more asks for that page again: a
        // failure on page 3 leaves currentPage at 2, and the next load-more asks for 3.
        if (currentPage > 1) {
            currentPage--;
        }
        showShortToast(msg);
        classMyRefresh.endRefreshing();
        classMyRefresh.endLoadingMore();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void doRetry() {
        presenter.getMyClassList(currentPage);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        isLoadMore = false;
        presenter.getMyClassList(currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout that no load-more started. Returning true means a
        // request is under way, and endLoadingMore in the result handlers closes it.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        presenter.getMyClassList(currentPage);
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The user is a member of every class here, so the class page offers "发表话题".
        ClassAllEntity.EntityBean item = (ClassAllEntity.EntityBean) adapter.getItem(position);
        // The id is sent as a string. USER_HEAD_URL gets the large mobile image, or null when the
        // image map or its mobile URLs are absent.
        startActivity(ClassDetailsActivity.class, BundleFactory.builder()
                .putData(Constant.CLASS_ID_KEY, String.valueOf(item.getId()))
                .putData(Constant.CLASS_NAME, item.getClassName())
                .putData(Constant.IS_ADD_CLASS, true)
                .putData(Constant.USER_HEAD_URL, item.getImageMap() == null || item.getImageMap().getMobileUrlMap() == null ? null : item.getImageMap().getMobileUrlMap().getLarge())
                .end());
    }
}
