/*
 * Shows a self-evaluation screen after an exam and passes the loaded report on to the analysis
 * screen. initData reads the record id and exam type from the intent and requests the report,
 * which showDataSuccess stores. A tap on the evaluate button then forwards the report, type,
 * record id and an evaluation flag to ExamAnalysisActivity and closes this screen. If the report
 * has not arrived yet, the tap shows a toast and requests it again instead.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.AppManager;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.exam.contract.ExamReportContract;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.exam.presenter.ExamReportPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.zzhoujay.richtext.RichText;

/**
 * @ClassName SelfEvaluationActivity
 */

public class SelfEvaluationActivity extends BaseActivity<ExamReportPresenter, QuestionContentEntity> implements ExamReportContract.View {

    private ExamReportPresenter examReportPresenter;
    private int recordId;
    /**
     * Null until showDataSuccess runs. onViewClicked checks this to decide between forwarding the
     * report and asking for it again.
     */
    private QuestionContentEntity datas;
    private int examType;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_self_evaluation);  //注入目标
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_evaluation;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        StatusBarCompat.setStatusBarColor(SelfEvaluationActivity.this, getResources().getColor(R.color.col_1a2635));
        AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
        // examReportPresenter is set by getPresenter, which must have run before initData or this
        // call fails.
        examReportPresenter.attachView(this,this);
        RichText.initCacheDir(this);
        Intent intent = getIntent();
        // A missing record id becomes -1 and is still sent to the presenter as the string "-1". A
        // missing exam type becomes 0.
        recordId = intent.getIntExtra(Constant.EXAM_RECORD_ID, -1);
        examType = intent.getIntExtra(Constant.EXAM_TYPE_KEY,0);
        examReportPresenter.getExamReport(String.valueOf(recordId));
    }

    @Override
    public ExamReportPresenter getPresenter() {
        examReportPresenter = new ExamReportPresenter(this);
        return examReportPresenter;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(QuestionContentEntity data) {
        this.datas = data;
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public void setAdapter() {

    }

    @OnClick(R.id.exam_goto_eval)
    public void onViewClicked() {
        /*跳转到答题解析页面*/
        if (datas != null){
            Bundle bundle = new Bundle();
            bundle.putSerializable(Constant.EXAM_REPORT_TO_ANALYSIS, datas);
            bundle.putInt(Constant.EXAM_TYPE_KEY,examType);
            bundle.putBoolean(Constant.EXAM_EVAL_KEY,true);
            bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
            startActivity(ExamAnalysisActivity.class, bundle);
            // finish runs after startActivity, so going back from the analysis screen skips this
            // one.
            finish();
        }else {
            showShortToast("无法获取服务器的答题数据,请您稍后重试!");
            // Each tap made while no data has arrived sends another request.
            examReportPresenter.getExamReport(String.valueOf(recordId));
        }

    }
}
