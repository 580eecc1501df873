/*
 * Shows the user's past practice records as a paged list with pull-to-refresh and load-more, and
 * lets each record be continued, retried or opened as a report. onResume and a pull both reset to
 * page 1 and clear the list before asking the presenter, while load-more advances currentPage.
 * Each page's entries are appended in showDataSuccess, applyResult marks that no pages remain, and
 * showDataError rolls back a failed load-more page. Row buttons arrive in onChildBtnClick, which
 * either starts ExamBeginAcitivity directly or requests a report; showExamAnalysisData then opens
 * ExamAnalysisActivity using values saved from the tapped row.
 */
package com.talrivel.shenzhouedu.exam.acticity;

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
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.exam.adapter.ExamHistoricalAdapter;
import com.talrivel.shenzhouedu.exam.contract.ExamMyHistoryContract;
import com.talrivel.shenzhouedu.exam.entity.ExamMyHistoryEntity;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.exam.presenter.ExamMyHistoryPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.RefreshUtil;
import com.talrivel.shenzhouedu.util.SnackbarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @說明：练后历史
 */
public class ExamMyHistoryActivity extends BaseActivity<ExamMyHistoryPresenter, ExamMyHistoryEntity> implements ExamMyHistoryContract.View, BGARefreshLayout.BGARefreshLayoutDelegate,
        BaseQuickAdapter.OnItemChildClickListener, ExamHistoricalAdapter.OnChildBtnClickListener {

    @BindView(R.id.exam_history_recyclerView)
    RecyclerView examHistoryRecyclerView;
    @BindView(R.id.exam_history_refresh)
    BGARefreshLayout examHistoryRefresh;

    //历史适配器
    private ExamHistoricalAdapter examHistoricalAdapter;
    //历史数据
    private ArrayList<ExamMyHistoryEntity.EntityBean> examHistoryData;
    private ExamMyHistoryPresenter examMyHistoryPresenter;
    //练后分析类型
    private int examType;
    //是否是测评
    private boolean isEval;

    //当前页码
    private int currentPage = 1;
    //是否全部加载完成
    private boolean isLoadMore;
    //测评的ID
    private int recordId;

    @Override
    public ExamMyHistoryPresenter getPresenter() {
        examMyHistoryPresenter = new ExamMyHistoryPresenter(this);
        return examMyHistoryPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_my_history;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_history_stateView);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(ExamMyHistoryActivity.this, getResources().getColor(R.color.col_b5b5b5));
        // attachView uses examMyHistoryPresenter, which getPresenter creates, so getPresenter must
        // have run before initView.
        examMyHistoryPresenter.attachView(this, this);
        BGAMeiTuanRefreshViewHolder headerViewHolder = RefreshUtil.getRefreshHolder(true);
        examHistoryRefresh.setRefreshViewHolder(headerViewHolder);
        examHistoryRefresh.setDelegate(this);
        examHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(ExamMyHistoryActivity.this, LinearLayoutManager.VERTICAL, false));
        showLoadingView();
    }

    @Override
    protected void initData() {
        if (examHistoryData == null) {
            examHistoryData = new ArrayList<>();
        }
        if (examHistoryData.size() > 0) {
            examHistoryData.clear();
        }
        // The adapter is given examHistoryData. Later code changes that list and calls
        // notifyDataSetChanged rather than handing the adapter new data.
        examHistoricalAdapter = new ExamHistoricalAdapter(R.layout.iitem_exam_historical, examHistoryData);
        // With isFirstOnly(false), the item animation runs every time a row appears, not only the
        // first time.
        examHistoricalAdapter.isFirstOnly(false);
        examHistoricalAdapter.setOnChildBtnClickListener(this);
        examHistoryRecyclerView.setAdapter(examHistoricalAdapter);

        // Page 1 is requested by onResume, which always follows.
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes to the front, so returning from an exam
        // shows updated records.
        getExamHistoryAgain();
    }

    /**
     * 历史数据
     *
     * @param data
     */
    @Override
    public void showDataSuccess(ExamMyHistoryEntity data) {
        List<ExamMyHistoryEntity.EntityBean> entity = data.getEntity();
        // Appends, so pages pile up in order: page 1 after a reload has cleared the list, then
        // page 2, 3 and so on.
        examHistoryData.addAll(entity);
        examHistoricalAdapter.notifyDataSetChanged();

        // Both indicators are stopped because this callback serves both refresh and load-more.
        examHistoryRefresh.endRefreshing();
        examHistoryRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        isLoadMore = true;

        examHistoryRefresh.endRefreshing();
        examHistoryRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // Only a failed load-more steps back. For example, a failure on page 3 puts currentPage
        // back to 2, so the next attempt asks for 3 again; a failed page 1 stays at 1.
        if (examHistoryRefresh.isLoadingMore() && currentPage > 1) {
            currentPage -= 1;
        }

        examHistoryRefresh.endRefreshing();
        examHistoryRefresh.endLoadingMore();
    }

    @OnClick(R.id.exam_history_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getExamHistoryAgain();
    }

    /**
     * 重新加载历史数据
     */
    private void getExamHistoryAgain() {
        // Clearing the list and notifying the adapter before the request keeps old rows from
        // appearing twice when page 1 is appended again.
        currentPage = 1;
        if (examHistoryData != null) {
            examHistoryData.clear();
            examHistoricalAdapter.notifyDataSetChanged();
        }
        // The last two arguments are null both here and in load-more.
        examMyHistoryPresenter.getExamHistory(String.valueOf(currentPage), null
                , null);
        //将上拉加载重置为false
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout not to enter its loading-more state. Returning
        // true keeps that state until endLoadingMore is called in a result callback.
        if (isLoadMore) {
            SnackbarUtil.ShortSnackbar(examHistoryRecyclerView, "没有更多数据了", 1).show();
            return false;
        } else {
            currentPage += 1;
            examMyHistoryPresenter.getExamHistory(String.valueOf(currentPage), null
                    , null);
            return true;
        }
    }

    /**
     * 数据逻辑操作监听
     *
     * @param type
     * @param entity
     */
    @Override
    public void onChildBtnClick(int type, ExamMyHistoryEntity.EntityBean entity) {
        // Types 0 and 1 start an exam at once with the record id. Types 2 and 3 first fetch a
        // report and store the row's type, and for 3 also its id, so showExamAnalysisData can pass
        // them on.
        switch (type) {
            case 0:
                //继续练习
                Bundle continueExam = new Bundle();
                continueExam.putInt(Constant.EXAMFROMWHERE, Constant.EXAM_CONTINUE);
                continueExam.putInt(Constant.EXAM_RECORD_ID, entity.getId());
                startActivity(ExamBeginAcitivity.class, continueExam);
                break;
            case 1:
                //再次练习
                Bundle againExam = new Bundle();
                againExam.putInt(Constant.EXAMFROMWHERE, Constant.EXAM_AGAIN);
                againExam.putInt(Constant.EXAM_RECORD_ID, entity.getId());
                startActivity(ExamBeginAcitivity.class, againExam);
                break;
            case 2:
                //练后分析
                examMyHistoryPresenter.getExamReport(String.valueOf(entity.getId()));
                examType = entity.getType();
                isEval = false;
                break;
            case 3:
                //测评报告
                isEval = true;
                recordId = entity.getId();
                examMyHistoryPresenter.getExamReport(String.valueOf(entity.getId()));
                examType = entity.getType();
                break;
        }
    }

    /**
     * 历史报告解析
     *
     * @param analysisEntity
     */
    @Override
    public void showExamAnalysisData(QuestionContentEntity analysisEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.EXAM_REPORT_TO_ANALYSIS, analysisEntity);
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
        // Evaluation reports carry the EXAM_EVAL_KEY flag and the record id, while history
        // analyses carry only HISTORY_TO_ANALYSIS. Both carry the report and examType.
        if (isEval) {
            bundle.putBoolean(Constant.EXAM_EVAL_KEY, true);
            bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
            startActivity(ExamAnalysisActivity.class, bundle);
        } else {
            //练后历史分析
            bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
            startActivity(ExamAnalysisActivity.class, bundle);
        }
    }
}
