/*
 * Shows an exam's questions as swipeable pages for review and, in self-evaluation mode, collects
 * the learner's own scores and submits them. initView reads the intent extras for exam type,
 * record id and evaluation flag, then sets the title and bottom buttons. initData reads isEval, so
 * it depends on initView having run first; it then builds one ExamAnalysisFragment per question
 * and a parallel list of question beans. EventBus events from the pages fill selfEvalMap and set
 * isInputError, which the page listener and the evaluation button both check. After a successful
 * submit through the presenter, showDataSuccess opens the report screen.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.exam.adapter.QuestionPagerAdapter;
import com.talrivel.shenzhouedu.exam.contract.ExamSelfEvalContract;
import com.talrivel.shenzhouedu.exam.entity.ExamEvalMsg;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.exam.fragment.ExamAnalysisFragment;
import com.talrivel.shenzhouedu.exam.presenter.ExamSelfEvalPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamAnalysisActivity extends BaseActivity<ExamSelfEvalPresenter, PublicEntity> implements ExamSelfEvalContract.View, ViewPager.OnPageChangeListener {


    @BindView(R.id.analysis_viewpager)
    ViewPager analysisViewpager;
    @BindView(R.id.analysis_to_report_tv)
    TextView analysisToReportTv;
    @BindView(R.id.analysis_to_report)
    LinearLayout analysisToReport;
    @BindView(R.id.exam_titleName)
    TextView examTitleName;
    @BindView(R.id.exam_bottom_eval)
    Button examBottomEval;
    @BindView(R.id.exam_bottom_btn)
    LinearLayout examBottomBtn;
    /**
     * Scratch field reused by the loops in initData: it holds the current group's question list
     * while that group is walked.
     */
    private List<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean> questionsBeanXQuestions;
    private QuestionContentEntity datas;
    private int examType;
    private ArrayList<Fragment> fragments;
    /**
     * Flat list of the questions in the same order as the pages in fragments, so a ViewPager
     * position is also an index into this list.
     */
    private ArrayList<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean> questionsBeanArrayList;
    private boolean isHistoryFrom;
    private boolean isEval;
    private int recordId;
    /**
     * Question id mapped to self score, filled by getSelfScore; it is only created in initData's
     * evaluation branch.
     */
    private Map<Integer, Integer> selfEvalMap;
    /**
     * Set and cleared by evalError; while true, page changes are reverted and the submit button
     * refuses to send.
     */
    private boolean isInputError;
    private ExamSelfEvalPresenter examSelfEvalPresenter;
    /**
     * Page number taken from the error event's arg1; onPageSelected treats it as 1-based and
     * subtracts 1.
     */
    private int pageIndex;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.analysis_stateView);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_analysis;
    }

    @Override
    public void setAdapter() {

    }

    /**
     * Keeps the presenter in a field as well as returning it, because initView and the submit
     * button call it directly.
     */
    @Override
    public ExamSelfEvalPresenter getPresenter() {
        examSelfEvalPresenter = new ExamSelfEvalPresenter(this);
        return examSelfEvalPresenter;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        RichText.initCacheDir(this);
        // Uses the field set in getPresenter, so getPresenter must already have been called.
        examSelfEvalPresenter.attachView(this, this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        // Defaults to -1 when the extra is absent; this id is later sent with the scores and
        // passed on to the report.
        recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID,-1);
        isEval = getIntent().getBooleanExtra(Constant.EXAM_EVAL_KEY, false);
        if (isEval) {
            examTitleName.setText("真题自评");
            examBottomBtn.setVisibility(View.GONE);
            examBottomEval.setVisibility(View.VISIBLE);
        } else {
            // Only read outside evaluation mode, so isHistoryFrom stays false when evaluating.
            isHistoryFrom = getIntent().getBooleanExtra(Constant.HISTORY_TO_ANALYSIS, false);
            if (examType == 1) {
                analysisToReportTv.setText(getString(R.string.exam_report));
            }
        }
    }

    @Override
    protected void initData() {
        // Reuses and clears the lists so that calling initData again does not add duplicate pages.
        if (questionsBeanArrayList == null) {
            questionsBeanArrayList = new ArrayList<>();
        } else {
            questionsBeanArrayList.clear();
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        analysisViewpager.addOnPageChangeListener(this);
        datas = (QuestionContentEntity) getIntent().getSerializableExtra(Constant.EXAM_REPORT_TO_ANALYSIS);
        if (isEval) {
            selfEvalMap = new HashMap<>();
            List<QuestionContentEntity.EntityBean.QuestionsBeanX> questions = datas.getEntity().getQuestions();
            // The first pass only counts questions of type 5 or 6, so that every page can be given
            // the final total; for groups holding 2 and 3 such questions, totalNum is 5 and the
            // pages are numbered 1 to 5.
            int totalNum=0;
            for (int i = 0; i < questions.size(); i++) {
                questionsBeanXQuestions = datas.getEntity().getQuestions().get(i).getQuestions();
                for (int j = 0; j < questionsBeanXQuestions.size(); j++) {
                    if (questionsBeanXQuestions.get(j).getType() == 5 || questionsBeanXQuestions.get(j).getType() == 6) {
                             totalNum++;
                    }
                }
            }
            int nowNum=0;
            for (int i = 0; i < questions.size(); i++) {
                questionsBeanXQuestions = datas.getEntity().getQuestions().get(i).getQuestions();
                for (int j = 0; j < questionsBeanXQuestions.size(); j++) {
                    if (questionsBeanXQuestions.get(j).getType() == 5 || questionsBeanXQuestions.get(j).getType() == 6) {
                        nowNum++;
                        ExamAnalysisFragment examAnalysisFragment = new ExamAnalysisFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.EXAM_TOTAL_NUM,totalNum);
                        bundle.putInt(Constant.EXAM_NOW_NUM,nowNum);
                        bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
                        QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean bean = questionsBeanXQuestions.get(j);
                        questionsBeanArrayList.add(bean);
                        bundle.putSerializable(Constant.EXAM_DATA, questionsBeanXQuestions.get(j));
                        examAnalysisFragment.setArguments(bundle);
                        fragments.add(examAnalysisFragment);
                    }
                }
            }
            QuestionPagerAdapter myFragPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
            analysisViewpager.setAdapter(myFragPagerAdapter);
        } else {
            // Outside evaluation mode the total shown comes from the record's question count
            // rather than a count of the lists, while length is a running 1-based index across all
            // groups.
            int questionCount = datas.getEntity().getRecord().getQuestionCount();
            List<QuestionContentEntity.EntityBean.QuestionsBeanX> questions = datas.getEntity().getQuestions();
            int length = 0;
            for (int i = 0; i < questions.size(); i++) {
                questionsBeanXQuestions = datas.getEntity().getQuestions().get(i).getQuestions();
                for (int j = 0; j < questionsBeanXQuestions.size(); j++) {
                    length++;
                    ExamAnalysisFragment examAnalysisFragment = new ExamAnalysisFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.EXAM_TOTAL_NUM, questionCount);
                    bundle.putInt(Constant.EXAM_NOW_NUM, length);
                    QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean bean = questionsBeanXQuestions.get(j);
                    questionsBeanArrayList.add(bean);
                    bundle.putSerializable(Constant.EXAM_DATA, questionsBeanXQuestions.get(j));
                    examAnalysisFragment.setArguments(bundle);
                    fragments.add(examAnalysisFragment);
                }
            }
            QuestionPagerAdapter myFragPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
            analysisViewpager.setAdapter(myFragPagerAdapter);
            // The extra is 1-based, so an index of 3 selects page 2; the default of -1 gives -2,
            // which ViewPager clamps to the first page.
            int questionNum = getIntent().getIntExtra(Constant.EXAM_QUESTION_INDEX, -1);
            analysisViewpager.setCurrentItem(questionNum - 1, false);
        }
    }

    /**
     * Called after the presenter's examMark succeeds; it opens the report for the same record and
     * type and closes this screen.
     */
    @Override
    public void showDataSuccess(PublicEntity data) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
        startActivity(ExamExerciseReportActivity.class, bundle);
        finish();
    }

    /**
     * A message whose what is 123 marks an input error and records arg1 as the page to return to;
     * 124 clears the error; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evalError(Message message) {
        if (message.what == 123) {
            pageIndex = message.arg1;
            Log.i("zqmsg", "evalError: ---" + pageIndex);
            isInputError = true;
        } else if (message.what == 124) {
            isInputError = false;
        }
    }

    /**
     * A later score for the same question id overwrites the earlier one, so only the latest value
     * is submitted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelfScore(ExamEvalMsg selfEval) {
        selfEvalMap.put(selfEval.questionId, selfEval.self_score);
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    /**
     * Unregisters from EventBus to match the registration in initView.
     */
    @Override
    public void unRegisterSomething() {
        RichText.clear(this);
        RichText.recycle();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        // While an error is pending, every page change is undone 300 ms later by jumping back to
        // the recorded page and showing a toast, so the user cannot move on until the score is
        // corrected.
        if (isInputError) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    analysisViewpager.setCurrentItem(pageIndex - 1, false);
                    showShortToast("请修改您输入的分值");
                }
            }, 300);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.analysis_back,R.id.analysis_question_correction,
            R.id.analysis_to_report, R.id.exam_bottom_eval})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.analysis_back:
                finish();
                break;
            case R.id.analysis_question_correction: //去纠错
                // The current page index also indexes questionsBeanArrayList, because both lists
                // were filled in the same order.
                int position = analysisViewpager.getCurrentItem();
                int questionId = questionsBeanArrayList.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_QUESTION_ID_KEY, questionId);
                startActivity(ErrorCorrectionActivity.class, bundle);
                break;
            case R.id.analysis_to_report:
                // When the screen was reached from history, it opens the report with the same
                // question data before closing; otherwise closing returns to the previous screen.
                if (isHistoryFrom) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable(Constant.ANALYSIS_TO_REPORT_DATA,datas);
                    bundle1.putBoolean(Constant.ANALYSIS_TO_REPORT, true);
                    bundle1.putInt(Constant.EXAM_TYPE_KEY,examType);
                    startActivity(ExamExerciseReportActivity.class, bundle1);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.exam_bottom_eval:
                // Checks run in order: no scores at all, then a pending input error, and only then
                // the submit.
                if (selfEvalMap.isEmpty()) {
                    showShortToast("您还没有任何自评分数!");
                } else if (isInputError) {
                    showShortToast("您输入的分值有误,请检查重新输入");
                } else {
                    // Gson writes the integer map as a JSON object with string keys, for example
                    // {"12":5}.
                    String s = new Gson().toJson(selfEvalMap);
                    Log.i("zqmsg", "onViewClicked: -----" + s);
                    examSelfEvalPresenter.examMark(String.valueOf(recordId), s, "1");
                }
                break;
            default:
                break;
        }

    }
}
