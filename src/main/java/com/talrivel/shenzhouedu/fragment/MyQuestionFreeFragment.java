/*
 * Shows a paged, pull-to-refresh list of the user's questions of one type, taken from the fragment
 * arguments; tapping an item opens question detail. initView reads the type, then initData wires
 * the refresh delegate and the recycler. The first request and the loading view happen only while
 * the data list is null, so later initData calls reuse the list and adapter. The presenter
 * callbacks share currentPage and isLoadMore with the refresh delegate: page 1 replaces the list,
 * later pages are appended, a failed page is rolled back, and applyResult blocks load-more until
 * the next pull-down.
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
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.QuestionDetailActivity;
import com.talrivel.shenzhouedu.adapter.MyQuestionAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.contract.MyQuestionContract;
import com.talrivel.shenzhouedu.entity.MyQuestionEntity;
import com.talrivel.shenzhouedu.presenter.MyQuestionPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionFreeFragment extends BaseFragment<MyQuestionPresenter, MyQuestionEntity>
        implements MyQuestionContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.my_question_recyclerView)
    RecyclerView myQuestionRecyclerView;
    @BindView(R.id.my_question_refresh)
    BGARefreshLayout myQuestionRefresh;
    private MyQuestionAdapter myQuestionAdapter;
    private int currentPage = 1;
    /**
     * When true, load-more is refused. It is set by applyResult and cleared by pull-down refresh.
     */
    private boolean isLoadMore;
    private static MyQuestionFreeFragment instance;
    private ArrayList<MyQuestionEntity.EntityBean.QuestionListBean> mQuestionDatas;
    /**
     * Question type read in initView and sent with every request as a string.
     */
    private int questionType;


    /**
     * Creates the instance lazily under a class lock, so concurrent first callers share one
     * object.
     */
    public static MyQuestionFreeFragment getInstance() {
        synchronized (MyQuestionFreeFragment.class) {
            if (instance == null) {
                instance = new MyQuestionFreeFragment();
            }
        }
        return instance;
    }

    @Override
    protected void doRetry() {
        myQuestionPresenter.getMyQuestionData(String.valueOf(currentPage), String.valueOf(questionType));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_question;
    }

    @Override
    protected int injectTarget() {
        return R.id.my_question_refresh;
    }

    @Override
    public void setAdapter() {

    }

    private MyQuestionPresenter myQuestionPresenter;

    @Override
    public MyQuestionPresenter getPresenter() {
        myQuestionPresenter = new MyQuestionPresenter(getActivity());
        return myQuestionPresenter;
    }

    @Override
    protected void initView() {
        // The arguments must not be null; a missing QUESTION_TYPE key gives Bundle's default of 0.
        questionType = getArguments().getInt(Constant.QUESTION_TYPE);
    }

    @Override
    protected void initData(Bundle bundle) {
        myQuestionPresenter.attachView(this, getActivity());
        myQuestionRefresh.setDelegate(this);
        myQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // A null list marks the first load; this is the only path that shows the loading view and
        // makes the first request.
        if (mQuestionDatas == null) {
            mQuestionDatas = new ArrayList<>();
            showLoadingView();
            myQuestionPresenter.getMyQuestionData(String.valueOf(currentPage), String.valueOf(questionType));
        }
        // The refresh header and adapter are built once; the listener, animation and recycler
        // binding below run on every call.
        if (myQuestionAdapter == null) {
            BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
            myQuestionRefresh.setRefreshViewHolder(refreshHolder);
            myQuestionAdapter = new MyQuestionAdapter(R.layout.item_my_question, mQuestionDatas);
        }
        myQuestionAdapter.setOnItemClickListener(this);
        myQuestionAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        myQuestionAdapter.isFirstOnly(false);
        myQuestionRecyclerView.setAdapter(myQuestionAdapter);
    }

    @Override
    public void showDataError(String apiName) {
        showShortToast(apiName);
        // A failed later page is requested again on the next load-more.
        if (currentPage > 1) {
            // Example: if page 3 fails, currentPage drops to 2 and the next load-more raises it
            // back to 3; a failure on page 1 leaves it at 1.
            currentPage--;
        }
        myQuestionRefresh.endRefreshing();
        myQuestionRefresh.endLoadingMore();
    }

    @Override
    public void showDataSuccess(MyQuestionEntity myQuestionEntity) {
        // Page 1 replaces the shown list; any other page is appended to it.
        List<MyQuestionEntity.EntityBean.QuestionListBean> questionList = myQuestionEntity.getEntity().getQuestionList();
        if (currentPage == 1) {
            myQuestionAdapter.setNewData(questionList);
        } else {
            myQuestionAdapter.addData(questionList);
        }
        myQuestionRefresh.endRefreshing();
        myQuestionRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // The list and currentPage are left unchanged; only paging is stopped and the indicators
        // ended.
        isLoadMore = true;
        myQuestionRefresh.endRefreshing();
        myQuestionRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets to page 1 so the result replaces the list, and allows paging again.
        currentPage = 1;
        myQuestionPresenter.getMyQuestionData(String.valueOf(currentPage), String.valueOf(questionType));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no loading started; otherwise the next page is
        // requested.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        myQuestionPresenter.getMyQuestionData(String.valueOf(currentPage), String.valueOf(questionType));
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up through the adapter by the clicked position, and only its id is
        // passed to detail.
        int id = ((MyQuestionEntity.EntityBean.QuestionListBean) adapter.getItem(position)).getId();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.QUESTIONID_KEY, id);
        startActivity(QuestionDetailActivity.class, bundle);
    }
}
