/*
 * Shows the result of a finished exam: score, accuracy, time taken, number of right answers,
 * knowledge-point text, and a grid with one right/wrong cell per question. initData reads the exam
 * type, then gets the data one of two ways. Coming from the analysis screen, it takes a
 * QuestionContentEntity from the intent. Otherwise it asks ExamReportPresenter for the report by
 * record id. Both paths end in showDataSuccess, which stores the entity and the record id. The
 * click handlers reuse these to retake the exam, start another one, or open ExamAnalysisActivity
 * at a chosen question.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.AppManager;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.exam.adapter.ExamReportAdapter;
import com.talrivel.shenzhouedu.exam.contract.ExamReportContract;
import com.talrivel.shenzhouedu.exam.entity.ExamReportQuestionEntity;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.exam.presenter.ExamReportPresenter;
import com.talrivel.shenzhouedu.exam.view.CompletedView;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.TimeUtils;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 考试结果
 */

public class ExamExerciseReportActivity extends BaseActivity<ExamReportPresenter, QuestionContentEntity>
        implements ExamReportContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.exam_report_titleName)
    TextView examReportTitleName;

    @BindView(R.id.exam_report_user_score)
    TextView examReportUserScore;

    @BindView(R.id.exam_exam_flag)
    TextView examExamFlag;

    @BindView(R.id.exam_report_percent)
    TextView examReportPercent;

    @BindView(R.id.exam_percent_flag)
    TextView examPercentFlag;

    @BindView(R.id.tasks_view)
    CompletedView tasksView;

    @BindView(R.id.exam_report_time)
    TextView examReportTime;

    @BindView(R.id.exam_report_right_count)
    TextView examReportRightCount;

    @BindView(R.id.exam_report_user_score_layout)
    LinearLayout examReportUserScoreLayout;

    @BindView(R.id.exam_report_again_tv)
    TextView examReportAgainTv;

    @BindView(R.id.exam_report_sites)
    TextView examReportSites;

    @BindView(R.id.gridView)
    RecyclerView examReportRecyclerView;

    /**
     * Last entity shown. onItemClick passes it whole to the analysis screen, and it stays null
     * until showDataSuccess runs.
     */
    private QuestionContentEntity datas;

    //考试类型
    private int examType;

    // 成绩对应的Id
    private int recordId;

    //FLag,true 来自答案解析
    private boolean isAnalysisFrom;


    /**
     * Created in getPresenter. Both initView and reloadActivity dereference it.
     */
    private ExamReportPresenter examReportPresenter;


    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_report_stateView);
    }

    @Override
    protected void reloadActivity() {
        // Reloads using the current recordId. On the analysis path that id was taken from the
        // passed entity.
        examReportPresenter.getExamReport(String.valueOf(recordId));

    }

    @Override
    public ExamReportPresenter getPresenter() {
        examReportPresenter = new ExamReportPresenter(this);
        return examReportPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_exercise_report;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        examReportPresenter.attachView(this, this);

        // Six columns, with scrolling turned off both ways so the grid itself never scrolls. For
        // example, 30 questions give 5 rows of 6 cells.
        examReportRecyclerView.setLayoutManager(new GridLayoutManager(this, 6) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Must come before the RichText.from call in showDataSuccess. It is paired with
        // RichText.recycle in unRegisterSomething.
        RichText.initCacheDir(this);
    }

    @Override
    protected void initData() {

        // 先读取考试类型，showDataSuccess 会用到
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);

        isAnalysisFrom = getIntent().getBooleanExtra(Constant.ANALYSIS_TO_REPORT, false);

        // The analysis path makes no request: the entity comes from the intent, and
        // showDataSuccess then reads recordId from it.
        if(isAnalysisFrom){
            showDataSuccess((QuestionContentEntity) getIntent().getSerializableExtra(Constant.ANALYSIS_TO_REPORT_DATA));
        }else {
            // Falls back to -1 when the extra is missing. The request is still sent, as "-1".
            recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, -1);
            // Finishes ExamBeginAcitivity through AppManager before the report loads.
            AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
            examReportPresenter.getExamReport(String.valueOf(recordId));
        }

        // Runs after the data path. It changes only labels and visibility, never the values
        // showDataSuccess writes.
        changeReportUI(examType);

    }

    // 不同的考试类型，改成不同的界面
    private void changeReportUI(int type) {
        // Type 1 relabels the big number as 得分 and hides the percent sign and the separate score
        // row. Types 2 and 3 only show the score row. Type 4 also relabels the retry text. Any
        // other value leaves the layout untouched.
        switch (type) {
            case 1:
                //真题考试
                examReportTitleName.setText(getString(R.string.exam_report));
                examReportAgainTv.setText(getString(R.string.exam_again));
                examExamFlag.setText("得分");
                examPercentFlag.setVisibility(View.GONE);
                examReportUserScoreLayout.setVisibility(View.GONE);
                break;
            case 2:

                examReportUserScoreLayout.setVisibility(View.VISIBLE);
                break;
            case 3:

                examReportUserScoreLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                examReportAgainTv.setText(getString(R.string.exam_again_free));
                examReportUserScoreLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showDataSuccess(QuestionContentEntity data) {
        datas = data;
        QuestionContentEntity.EntityBean.RecordBean recordBean = data.getEntity().getRecord();

        recordId = data.getEntity().getRecord().getId();

        // Matches changeReportUI. Type 1 puts the user score in the big view. Other types show
        // accuracy there and the score in its own row.
        if (examType == 1) {
            examReportPercent.setText(String.valueOf(recordBean.getUserScore()));
        } else {
            examReportPercent.setText(String.valueOf(recordBean.getAccuracy()));
            examReportUserScore.setText(String.valueOf(recordBean.getUserScore()));
        }

        //正确率
        tasksView.setProgress((int) recordBean.getAccuracy());

        //用时
        examReportTime.setText(TimeUtils.formateDuration(recordBean.getExamTime() * 1000));

        //答对题目数
        examReportRightCount.setText(String.valueOf(recordBean.getRightCount()));

        //知识点
        RichText.from(recordBean.getLorePointHtml()).into(examReportSites);
        List<QuestionContentEntity.EntityBean.QuestionsBeanX> questions = data.getEntity().getQuestions();

        List<ExamReportQuestionEntity> lists = new ArrayList<>();

        // 利用每套卷子里面的  题目数填充 ExamReportQuestionEntity ，找出哪个是对的，哪个是错的
        for (int i = 0; i < questions.size(); i++) {
            List<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean> questions1 = questions.get(i).getQuestions();
            for (int j = 0; j < questions1.size(); j++) {
                lists.add(new ExamReportQuestionEntity(questions1.get(j).isRight()));
            }
        }
        // A new adapter is built on every call, replacing the previous grid contents.
        ExamReportAdapter examReportAdapter = new ExamReportAdapter(R.layout.item_exam_report_option, lists);
        examReportAdapter.setOnItemClickListener(this);
        examReportRecyclerView.setAdapter(examReportAdapter);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void unRegisterSomething() {
        RichText.recycle();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String error) {

    }

    @OnClick({R.id.exam_report_back, R.id.exam_report_again, R.id.exam_report_fifteen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_report_back:
                finish();
                break;
            case R.id.exam_report_again:
                // Retakes the same record: EXAM_AGAIN together with the record id shown here.
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAMFROMWHERE, Constant.EXAM_AGAIN);
                bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
                startActivity(ExamBeginAcitivity.class, bundle);
                break;

            case R.id.exam_report_fifteen:
                examTypeClick();
                break;
        }
    }

    private void examTypeClick() {
        // Types 1 and 4 go back to their paper lists and close this screen. Types 2 and 3 start a
        // new exam tagged EXAM_NUM_AGAIN for this record and keep the screen open. Other types do
        // nothing.
        switch (examType) {
            case 1:
                startActivity(ExamRealTopicTestActivity.class);
                finish();
                break;
            case 4:
                startActivity(ExamFreeTestPaperActivity.class);
                finish();
                break;
            case 2:
            case 3:
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAMFROMWHERE, Constant.EXAM_NUM_AGAIN);
                bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
                startActivity(ExamBeginAcitivity.class, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Grid positions start at 0, so one is added and the first cell opens question 1. The full
        // entity and examType go along with it.
        bundle.putInt(Constant.EXAM_QUESTION_INDEX, position + 1);
        bundle.putSerializable(Constant.EXAM_REPORT_TO_ANALYSIS, datas);
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
        startActivity(ExamAnalysisActivity.class, bundle);
    }
}
