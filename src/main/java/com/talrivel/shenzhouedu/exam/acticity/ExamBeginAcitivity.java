/*
 * Runs one exam or practice session. It loads a paper through the presenter, shows one
 * ExamContentFragment per question in a ViewPager with a matching answer card, collects the
 * answers that the pages post over EventBus into questionMap, and saves the record with the time
 * used. initData reads the entry route from the Intent and starts the matching request, and
 * showDataSuccess then sets the mode, starts the clock and builds the pages and the card. The
 * clock is a chain of handler ticks, 25 counting up in practice and 26 counting down in a real
 * exam. Every path that opens a dialog removes the pending tick, and the dialog's dismiss listener
 * or applyResult starts a new chain.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.activity.SubmitOrderActivity;
import com.talrivel.shenzhouedu.base.AppManager;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.exam.adapter.QuestionPagerAdapter;
import com.talrivel.shenzhouedu.exam.contract.ExamBeginContract;
import com.talrivel.shenzhouedu.exam.entity.ExamAnswerEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamAnswerMessage;
import com.talrivel.shenzhouedu.exam.entity.ExamCardEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamCardSection;
import com.talrivel.shenzhouedu.exam.entity.ExamFillInMessage;
import com.talrivel.shenzhouedu.exam.entity.ExamMultiOptionEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamSubCountMessage;
import com.talrivel.shenzhouedu.exam.entity.ExamSubOptionMessage;
import com.talrivel.shenzhouedu.exam.entity.FillInEntity;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.exam.fragment.ExamContentFragment;
import com.talrivel.shenzhouedu.exam.presenter.ExamBeginPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.TimeUtils;
import com.talrivel.shenzhouedu.widget.ExamCardPop;
import com.talrivel.shenzhouedu.widget.ExamErrorPop;
import com.talrivel.shenzhouedu.widget.ExamExitPop;
import com.talrivel.shenzhouedu.widget.ExamFinishPop;
import com.talrivel.shenzhouedu.widget.ExamPausePop;
import com.talrivel.shenzhouedu.widget.ExamTimeFinishPop;
import com.talrivel.shenzhouedu.widget.ExamUnFinishPop;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * 试题内容界面
 */

public class ExamBeginAcitivity extends BaseActivity<ExamBeginPresenter, QuestionContentEntity> implements ExamBeginContract.View, ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, ExamCardPop.OnCardItemClickLister, ExamPausePop.OnIsContinueClickListener, ExamFinishPop.OnExamFinishClickListener, ExamUnFinishPop.OnExamUnFinishClickListener, ExamExitPop.OnExamExitClickListener, ExamTimeFinishPop.OnExamTimeFinishClickListener, ExamErrorPop.OnExamErrorClickListener {
    @BindView(R.id.exam_setting)
    ImageView examSetting;
    @BindView(R.id.exam_answer_time)
    TextView examAnswerTime;
    @BindView(R.id.exam_titleName)
    TextView examTitleName;
    @BindView(R.id.exam_viewpager)
    ViewPager examViewpager;
    @BindView(R.id.exam_bottom_btn)
    LinearLayout bottomBtn;
    @BindView(R.id.exam_change_answer)
    LinearLayout examChangeAnswer;
    /**
     * Countdown label for a real exam; changeSettingUI shows it in place of examAnswerTime.
     */
    @BindView(R.id.exam_true_answer_time)
    TextView examTrueAnswerTime;
    /**
     * One fragment per question in paper order, with no group headers. Its size is the question
     * count that questionMap.size() is compared against when choosing the exit and submit dialogs.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Filled in the same order as fragments, so pager position i is the question at index i here.
     */
    private ArrayList<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean> questionsBeanArrayList;
    private int loreId;//课时id
    /**
     * Holds the current group's question list while showDataSuccess walks the groups.
     */
    private List<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean> questionsBeanXQuestions;
    /**
     * Elapsed practice time in milliseconds, counted up by updateExamTime and sent as whole
     * seconds when saving.
     */
    private long startTime = 0;
    /**
     * One Message reused for every show-answer broadcast; it is posted on EventBus, not through
     * the handler.
     */
    private Message message;
    /**
     * Milliseconds counted in this session in a real exam; the save paths add examTimeMillis to
     * get the total.
     */
    private long trueAnswerTime;
    private int recordId;//试题库试卷id
    /**
     * Remaining real-exam time in milliseconds, set in showDataSuccess and lowered by 1000 on each
     * tick.
     */
    private long answerTimeMillis;//考试时间


    private ExamExitPop examExitPop;//退出
    private ExamPausePop examPausePop;//暂停

    private ExamFinishPop examFinishPop;//交卷(完成)
    private ExamUnFinishPop examUnFinishPop;//交卷(未完成)

    /**
     * Stays 0 until showDataSuccess sets it, so before the data arrives onPause and onRestart
     * touch no clock.
     */
    private int mode;//考试模式   1：真实考试模式，2：练习模式
    private ExamTimeFinishPop examTimeFinishPop; //真实考试时间到
    /**
     * Time already used on this record, in milliseconds, from the record's exam time in seconds
     * times 1000.
     */
    private long examTimeMillis;//时长
    private int answerTime;//限时(分)
    /**
     * Entry route from the EXAMFROMWHERE extra, 1 to 7; when the extra is absent it is 0 and no
     * request is made.
     */
    private int state;//考试进来的状态
    private ExamErrorPop examErrorPop; //试卷错误
    private String examErrorMessage;
    private boolean isShowAnswer;

    private int examId;
    private int examType;

    /**
     * Answers by question id. Key 0 holds a whole answer and keys 1..n hold sub-question answers.
     * An entry exists only for questions that count as answered or as compound questions whose
     * page has reported its sub-count.
     */
    private HashMap<Integer, Map<Integer, String>> questionMap = null;

    /**
     * Created on the thread that builds the activity and used for the clock only. Each handled
     * tick calls an update method that posts the next tick, so one call keeps the clock running
     * until that tick is removed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 25://练习
                    updateExamTime();
                    break;
                case 26: //真实考试
                    updateTrueExamTime();

                    break;
            }
        }
    };
    private ExamCardPop examCardPop;
    private ExamBeginPresenter examBeginPresenter;
    /**
     * Request code for the settings screen; onActivityResult also needs result code 802 before it
     * acts.
     */
    private int REQUESTCODE = 801;

    /**
     * 弹窗关闭后恢复计时
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Restarts the clock after a dialog closes. Any tick still queued is removed first, so
            // only one chain runs.
            handler.removeMessages(mode == 1 ? 26 : 25);
            // Any mode other than 1, including 0 before the data arrives, restarts the counting-up
            // clock.
            if (mode == 1) {
                updateTrueExamTime();
            } else {
                updateExamTime();
            }
        }
    };

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_stateView);
    }

    /**
     * Repeats the request for the current state. Unlike initData, it does not switch the header
     * again for states 3 and 4, and for states 5 and 6 it calls the presenter directly without
     * closing the report screen. A record id of -1 is sent when the extra is absent.
     */
    @Override
    protected void reloadActivity() {
        int examRecordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, -1);
        switch (state) {
            case 1://做题
                getExamSites();
                break;
            case 2://错题
                startErrorTest();
                break;
            case 3://自定义
                startExamFreeCustom();
                break;
            case 4://真实模拟
                startTrueExam();
                break;
            case 5://考试重做
                examBeginPresenter.startExamAgain(String.valueOf(examRecordId));

                break;
            case 6://自定义重做
                examBeginPresenter.startExamNumAgain(String.valueOf(examRecordId));
                break;
            case 7://继续做题
                continueExam();
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_begin;
    }

    /**
     * EventBus rejects a second registration of the same subscriber, so registration happens only
     * when it is not already in place. Every dialog is built here once and reused.
     */
    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        examBeginPresenter.attachView(this, this);
        // The pause dialog starts with the clock text at build time; showPauseWindowPop sets the
        // current value each time it opens.
        examPausePop = new ExamPausePop(ExamBeginAcitivity.this, examAnswerTime.getText().toString()); //暂停

        examFinishPop = new ExamFinishPop(this);
        examFinishPop.setOnDismissListener(onDismissListener);
        examUnFinishPop = new ExamUnFinishPop(this);
        examExitPop = new ExamExitPop(this);
        examErrorPop = new ExamErrorPop(this);
        examErrorPop.setOnExamErrorClickListener(this);
        // The time-up and error dialogs get no dismiss listener, so closing them does not restart
        // a clock.
        examTimeFinishPop = new ExamTimeFinishPop(this);
        examTimeFinishPop.setOnExamTimeFinishClickListener(this);
        examExitPop.setOnDismissListener(onDismissListener);
        examExitPop.setOnExamExitClickListener(this);
        examUnFinishPop.setOnDismissListener(onDismissListener);
        examUnFinishPop.setOnExamUnFinishClickListener(this);
        examFinishPop.setOnExamFinishClickListener(this);
        examPausePop.setOnIsContinueClickListener(this);
        examPausePop.setOnDismissListener(onDismissListener);

    }

    /**
     * The presenter is kept in examBeginPresenter as well as returned. initView and every request
     * use that field, so this method must have run before them.
     */
    @Override
    public ExamBeginPresenter getPresenter() {
        examBeginPresenter = new ExamBeginPresenter(this);
        return examBeginPresenter;
    }

    @Override
    protected void initData() {
        // Missing extras fall back to defaults: 0 here and -1 or 0 in the start helpers, and those
        // values are sent to the presenter as strings.
        state = getIntent().getIntExtra(Constant.EXAMFROMWHERE, 0);
        message = new Message();
        questionMap = new HashMap<>();
        // A second initData clears the existing lists instead of appending a new paper to the old
        // pages.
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
        // States 3 and 4 switch the header to the countdown before the request, because their
        // paper runs against a time limit.
        switch (state) {
            case 1://做题
                getExamSites();
                break;
            case 2://错题
                startErrorTest();
                break;
            case 3://自定义
                changeSettingUI();
                startExamFreeCustom();
                break;
            case 4://真实模拟
                changeSettingUI();
                startTrueExam();
                break;
            case 5://考试重做
                startExamAgain();
                break;
            case 6://自定义重做
                startExamNumAgain();
                break;
            case 7://继续考试
                continueExam();
                break;
        }
    }

    /**
     * Used for states 3 and 4 and for loaded papers of type 1 or 4.
     */
    private void changeSettingUI() {
        examSetting.setVisibility(View.GONE);
        examAnswerTime.setVisibility(View.GONE);
        examTrueAnswerTime.setVisibility(View.VISIBLE);
    }

    /**
     * 继续考试的id
     */
    private void continueExam() {
        // Resumes a saved record; the server's answers come back as clicked options and user
        // answers, which showDataSuccess turns into finished cells on the card.
        int examRecordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, -1);
        examBeginPresenter.continueExam(String.valueOf(examRecordId));
    }

    /**
     * 自定义的record
     */
    private void startExamFreeCustom() {
        // When EXAM_CUSTOM_RECORD is true the presenter gets a null JSON string; otherwise it gets
        // the EXAM_CUSTOM_JSON extra, which is also null if that extra is absent.
        boolean booleanExtra = getIntent().getBooleanExtra(Constant.EXAM_CUSTOM_RECORD, false);
        if (booleanExtra) {
            String str = null;
            examBeginPresenter.startExamFreeCustom(str);
        } else {
            String examCustomJson = getIntent().getStringExtra(Constant.EXAM_CUSTOM_JSON);
            examBeginPresenter.startExamFreeCustom(examCustomJson);
        }
    }

    /**
     * 错题练习
     */
    private void startErrorTest() {
        // Passes the wrong-question type id unchanged, or null if the extra is absent.
        String examErrorTypeId = getIntent().getStringExtra(Constant.EXAM_WRONG_TYPE);
        examBeginPresenter.putExamType(examErrorTypeId);
    }

    /**
     * 真实模拟id
     */
    private void startTrueExam() {
        // The id is kept in examId because gotoBuy sends it to the order screen when the paper has
        // not been bought.
        examId = getIntent().getIntExtra(Constant.EXAM_TRUE_ID, -1);
        examBeginPresenter.startTrueExam(String.valueOf(examId));
    }

    /**
     * 自定义重做
     */
    private void startExamNumAgain() {
        // The report screen of the previous attempt is closed before a new attempt of the same
        // record is requested.
        int examRecordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, -1);
        AppManager.getAppManager().finishActivity(ExamExerciseReportActivity.class);
        examBeginPresenter.startExamNumAgain(String.valueOf(examRecordId));

    }

    /**
     * 再来一次
     */
    private void startExamAgain() {
        // Same as startExamNumAgain, but for a paper record, through startExamAgain on the
        // presenter.
        int examRecordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, -1);
        AppManager.getAppManager().finishActivity(ExamExerciseReportActivity.class);
        examBeginPresenter.startExamAgain(String.valueOf(examRecordId));
    }

    /**
     * 数据请求成功
     *
     * @param questionContentEntity
     */
    @Override
    public void showDataSuccess(QuestionContentEntity questionContentEntity) {
        // Builds the whole session from the response. It reads the mode and type, sets the title
        // and starts the clock, and then makes one page and one card cell for each question across
        // all groups. A cell starts finished if the server already holds an answer for that
        // question.
        mode = questionContentEntity.getEntity().getRecord().getMode();
        examType = questionContentEntity.getEntity().getRecord().getType();
        // Types 1 and 4 switch to the countdown header and show the paper's name, and type 3 gets
        // a fixed title. Other types keep the current title unless the state check below sets it.
        switch (examType) {//1真实，2练习，3错题
            case 1:
                changeSettingUI();
                examTitleName.setText(questionContentEntity.getEntity().getRecord().getExamName());
                break;
            case 3://错题
                examTitleName.setText("错题练习");
                break;
            case 4:
                changeSettingUI();
                examTitleName.setText(questionContentEntity.getEntity().getRecord().getExamName());
                break;
        }
        // States 3 and 4 always show the record's name, whatever the type switch set.
        if (state == 3 || state == 4) {
            examTitleName.setText(questionContentEntity.getEntity().getRecord().getExamName());
        }
        if (mode == 1) {
            // Example: a 90-minute limit with 1200 s already used gives 5,400,000 − 1,200,000 =
            // 4,200,000 ms, so 70 minutes are left.
            answerTime = questionContentEntity.getEntity().getRecord().getAnswerTime();
            examTimeMillis = questionContentEntity.getEntity().getRecord().getExamTime() * 1000;
            answerTimeMillis = (answerTime * 1000 * 60) - examTimeMillis;
            updateTrueExamTime();
        } else {
            // The practice clock counts up from startTime, which is 0 when the activity is new.
            updateExamTime();
        }
        // The total shown on each page is taken from the record, not counted from the question
        // lists.
        int questionCount = questionContentEntity.getEntity().getRecord().getQuestionCount();//上部数字个数
        recordId = questionContentEntity.getEntity().getRecord().getId();//试题库试卷id
        //请求回来数据里面的正文的数据个数
        List<QuestionContentEntity.EntityBean.QuestionsBeanX> questions = questionContentEntity.getEntity().getQuestions();
        //试题卡头和尾
        ArrayList<ExamCardSection> cardSectionArrayList = new ArrayList<>();
        // Running question number starting at 1 across groups. Groups of 3 and 2 questions give 1,
        // 2, 3 and then 4, 5, and onCardItemClick subtracts 1 to get the pager position.
        int is = 0;
        for (int j = 0; j < questions.size(); j++) {
            QuestionContentEntity.EntityBean.QuestionsBeanX questionsBeanX = questionContentEntity.getEntity().getQuestions().get(j);
            questionsBeanXQuestions = questionsBeanX.getQuestions();
            String title = questionsBeanX.getTypeName();//填空题、选择题
            //头
            cardSectionArrayList.add(new ExamCardSection(true, title));
            for (int i = 0; i < questionsBeanXQuestions.size(); i++) {
                is++;
                ExamCardSection examCardSection = new ExamCardSection(new ExamCardEntity(is, false));
                ExamContentFragment examContentFragment = new ExamContentFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_TOTAL_NUM, questionCount);//题目总数个数
                bundle.putInt(Constant.EXAM_NOW_NUM, is);//题目当前序号
                QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean questionsBean = questionsBeanXQuestions.get(i);
                // The list only counts clicked options; one clicked option is enough to mark the
                // cell finished.
                if (questionsBean.getOptions() != null) {
                    ArrayList<String> multiClickList = new ArrayList<>();
                    for (QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean optionsBean : questionsBean.getOptions()) {
                        if (optionsBean.isClick()) {
                            multiClickList.add("yes");
                        }
                    }
                    if (multiClickList.size() != 0) {
                        examCardSection.t.setFinish(true);
                    }
                }
                // A compound question counts as finished if any of its sub-questions has a user
                // answer or a clicked option.
                if (questionsBean.getSubTrunks() != null) {
                    boolean isFinish = false;
                    for (QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.SubTrunksBean subTrunksBean : questionsBean.getSubTrunks()) {
                        if (!TextUtils.isEmpty(subTrunksBean.getUserAnswer())) {
                            isFinish = true;
                        }
                        if (subTrunksBean.getOptions() != null) {
                            ArrayList<String> multiClickList = new ArrayList<>();
                            for (QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean optionsBean : subTrunksBean.getOptions()) {
                                if (optionsBean.isClick()) {
                                    multiClickList.add("yes");
                                }
                            }
                            if (multiClickList.size() != 0) {
                                isFinish = true;
                            }
                        }
                    }
                    if (isFinish) {
                        examCardSection.t.setFinish(true);
                    }
                }
                if (!TextUtils.isEmpty(questionsBean.getUserAnswer())) {
                    examCardSection.t.setFinish(true);
                }
                // Added right before the fragment, which keeps this list and fragments aligned by
                // index.
                questionsBeanArrayList.add(questionsBean);
                bundle.putSerializable(Constant.EXAM_DATA, questionsBeanXQuestions.get(i));//题目
                bundle.putSerializable(Constant.EXAM_CARD_DATA, examCardSection);//答题卡
                examContentFragment.setArguments(bundle);
                fragments.add(examContentFragment);
                cardSectionArrayList.add(examCardSection);
            }
        }
        // examCardPop stays null until this point, and the click handlers use that null to tell
        // that no paper has loaded yet.
        examCardPop = new ExamCardPop(this, cardSectionArrayList);
        examCardPop.setOnCardItemClickListener(this);
        QuestionPagerAdapter myFragmentPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
        examViewpager.setAdapter(myFragmentPagerAdapter);
    }


    /**
     * 更新真实考试计时时间
     */
    private void updateTrueExamTime() {
        // The remaining time is shown before it is decremented, so the first tick shows the full
        // value. trueAnswerTime counts only the milliseconds spent in this session. The save paths
        // add examTimeMillis back where they need the total.
        examTrueAnswerTime.setText(TimeUtils.formateDuration(answerTimeMillis));
        // Each call counts one second at once, so a restart from onRestart or a dialog also takes
        // one second off.
        answerTimeMillis = answerTimeMillis - 1000;
        trueAnswerTime = trueAnswerTime + 1000;
        handler.sendEmptyMessageDelayed(26, 1000);
        // Example: with 1000 ms left, the label shows that value, the time drops to 0, the tick
        // just posted is removed and the time-up dialog opens.
        if (answerTimeMillis <= 0) {
            handler.removeMessages(26);
            examTimeFinishPop.showPopupWindow();
        }
    }

    /**
     * 更新练习考试计时时间
     */
    private void updateExamTime() {
        // Shows the elapsed time, then adds one second and posts the next tick 25, which calls
        // this method again.
        examAnswerTime.setText(TimeUtils.formateDuration(startTime));
        startTime = startTime + 1000;
        handler.sendEmptyMessageDelayed(25, 1000);
    }

    /**
     * 获取做题考点
     */
    private void getExamSites() {
        // The lesson id is 0 when the extra is absent.
        loreId = getIntent().getIntExtra(Constant.LOREID, 0);
        examBeginPresenter.getExamContent(String.valueOf(loreId));
    }

    @Override
    public void showDataError(String em) {
        showShortToast(em);
    }

    /**
     * 切换单选
     *
     * @param examAnswerEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void optionChangeView(ExamAnswerEntity examAnswerEntity) {
        // Handles single-choice answers (flag 102). It moves to the next page after 100 ms and
        // stores the chosen answer in slot 0, replacing any earlier answer for that question. A
        // separate local Handler posts the page change, not the clock handler.
        if (examAnswerEntity.msgFlag == 102) {
            final int index = examAnswerEntity.index;
            // The index must leave a next page: with 5 pages, index 3 moves to page 4 and index 4,
            // the last, stays put.
            if (index >= 0 && index < fragments.size() - 1) {//最后一道题不用切换
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        examViewpager.setCurrentItem(index + 1);
                    }
                }, 100);
            }
            int questionId = examAnswerEntity.questionId;
            String answer = examAnswerEntity.answers.answer;
            Map<Integer, String> answerMap = new HashMap<Integer, String>();
            answerMap.put(0, answer);
            questionMap.put(questionId, answerMap);
            examCardPop.updateCardIsClick();
        }
    }

    /**
     * 小题答案内容
     *
     * @param examSubOptionMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubOptionData(ExamSubOptionMessage examSubOptionMessage) {
        // Stores a sub-question answer (flag 106) in slot questionNum. The question's map must
        // already exist from a 110 message; otherwise get returns null and put throws.
        if (examSubOptionMessage.msgFlag == 106) {
            int questionId = examSubOptionMessage.questionId;
            String questionContent = examSubOptionMessage.questionContent;
            int questionNum = examSubOptionMessage.questionNum;
            questionMap.get(questionId).put(questionNum, questionContent);
        }
    }


    /**
     * 选择题内容
     *
     * @param examMultiOptionEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMultiOptiondata(ExamMultiOptionEntity examMultiOptionEntity) {
        // Both this method and getSubMultiOptiondata receive every ExamMultiOptionEntity, and
        // msgFlag 103 or 107 decides which one acts. The clicked option keys are joined with "@"
        // in list order: clicking A and C gives "A@C". A finished selection replaces slot 0 and an
        // unfinished one removes the question's entry.
        if (examMultiOptionEntity.msgFlag == 103) {
            List<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean> multiItems = examMultiOptionEntity.optionsBeanList;

            ArrayList<String> clickList = new ArrayList<>();

            for (int i = 0; i < multiItems.size(); i++) {
                if (multiItems.get(i).isClick()) {
                    clickList.add(multiItems.get(i).getKey());
                }
            }
            StringBuilder builder = new StringBuilder(new String());
            for (int i = 0; i < clickList.size(); i++) {
                if (i != clickList.size() - 1) {
                    builder.append(clickList.get(i) + "@");
                } else {
                    builder.append(clickList.get(i));
                }
            }
            Map<Integer, String> selectQuestions = new HashMap<Integer, String>();
            selectQuestions.put(0, builder.toString());
            int questionId = examMultiOptionEntity.questionId;
            boolean isFinish = examMultiOptionEntity.isFinish;
            if (isFinish) {
                questionMap.put(questionId, selectQuestions);
            } else {
                if (!isFinish && questionMap.containsKey(questionId)) {
                    questionMap.remove(questionId);
                }
            }
            examCardPop.updateCardIsClick();
        }
    }

    /**
     * 小题选择题内容
     *
     * @param examMultiOptionEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubMultiOptiondata(ExamMultiOptionEntity examMultiOptionEntity) {
        // Joins the clicked keys the same way, for example "B@D", into the sub-question slot. An
        // empty selection stores an empty string instead of removing anything. As with flag 106,
        // the map must already exist from getSubCount.
        if (examMultiOptionEntity.msgFlag == 107) {
            List<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean> multiItems = examMultiOptionEntity.optionsBeanList;

            ArrayList<String> clickList = new ArrayList<>();

            for (int i = 0; i < multiItems.size(); i++) {
                if (multiItems.get(i).isClick()) {
                    clickList.add(multiItems.get(i).getKey());
                }
            }
            StringBuilder builder = new StringBuilder(new String());
            for (int i = 0; i < clickList.size(); i++) {
                if (i != clickList.size() - 1) {
                    builder.append(clickList.get(i) + "@");
                } else {
                    builder.append(clickList.get(i));
                }
            }
            int questionId = examMultiOptionEntity.questionId;
            int questionNum = examMultiOptionEntity.questionNum;
            questionMap.get(questionId).put(questionNum, builder.toString());


        }
    }

    /**
     * 填空题内容
     *
     * @param examFillInMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFillInData(ExamFillInMessage examFillInMessage) {
        // Joins the blanks with "@" and writes an empty blank as one space so the positions are
        // kept: "x", "" and "y" become "x@ @y". The answer is stored only when at least one blank
        // is filled; with all blanks empty the entry is removed.
        if (examFillInMessage.msgFlag == 104) {
            ArrayList<String> fillInStringList = new ArrayList<>();
            ArrayList<String> fillInClickList = new ArrayList<>();
            List<FillInEntity> fillInEntityList = examFillInMessage.fillInEntityList;
            for (int i = 0; i < fillInEntityList.size(); i++) {
                String questionContent = fillInEntityList.get(i).getQuestionContent();
                if (TextUtils.isEmpty(questionContent)) {
                    fillInStringList.add(" ");
                } else {
                    fillInClickList.add(questionContent);
                    fillInStringList.add(questionContent);
                }
            }
            StringBuilder builder = new StringBuilder(new String());
            for (int i = 0; i < fillInStringList.size(); i++) {
                if (i != fillInStringList.size() - 1) {
                    builder.append(fillInStringList.get(i) + "@");
                } else {
                    builder.append(fillInStringList.get(i));
                }
            }

            int questionId = examFillInMessage.questionId;
            Log.i("yeyeye", "填空题" + builder.toString());
            Map<Integer, String> fillInQuestions = new HashMap<Integer, String>();
            fillInQuestions.put(0, builder.toString());
            ExamCardSection examCardSection = examFillInMessage.examCardData;
            if (fillInClickList.size() != 0) {
                questionMap.put(questionId, fillInQuestions);
            } else {
                if (fillInClickList.size() == 0 && questionMap.containsKey(questionId)) {
                    questionMap.remove(questionId);
                }
            }
            examCardPop.updateCardIsClick();
        }
    }

    /**
     * 小填空题内容
     *
     * @param examFillInMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubFillInData(ExamFillInMessage examFillInMessage) {
        // Builds the same space-padded "@" string for a compound question's blanks and writes it
        // into slot questionNum, even when every blank is empty. The map must already exist from
        // getSubCount.
        if (examFillInMessage.msgFlag == 108) {
            ArrayList<String> fillInStringList = new ArrayList<>();
            List<FillInEntity> fillInEntityList = examFillInMessage.fillInEntityList;
            for (int i = 0; i < fillInEntityList.size(); i++) {
                String questionContent = fillInEntityList.get(i).getQuestionContent();
                if (TextUtils.isEmpty(questionContent)) {
                    fillInStringList.add(" ");
                } else {
                    fillInStringList.add(questionContent);
                }
            }
            StringBuilder builder = new StringBuilder(new String());
            for (int i = 0; i < fillInStringList.size(); i++) {
                if (i != fillInStringList.size() - 1) {
                    builder.append(fillInStringList.get(i) + "@");
                } else {
                    builder.append(fillInStringList.get(i));
                }
            }
            int questionId = examFillInMessage.questionId;
            questionMap.get(questionId).put(examFillInMessage.questionNum, builder.toString());


        }
    }

    /**
     * 简答题答案内容
     *
     * @param examAnswerMessage
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAnswerData(ExamAnswerMessage examAnswerMessage) {
        // A finished short answer replaces slot 0 with the text, and an unfinished one removes the
        // question's entry, so clearing the text makes the question count as unanswered again.
        if (examAnswerMessage.msgFlag == 105) {
            int questionId = examAnswerMessage.questionId;
            Map<Integer, String> answerMap = new HashMap<Integer, String>();
            answerMap.put(0, examAnswerMessage.answerContent);
            boolean isFinish = examAnswerMessage.isFinish;
            if (isFinish) {
                questionMap.put(questionId, answerMap);
            } else {
                if (!isFinish && questionMap.containsKey(questionId)) {
                    questionMap.remove(questionId);
                }
            }
            examCardPop.updateCardIsClick();
        }
    }

    /**
     * 小简答答案内容
     *
     * @param examAnswerMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubAnswerData(ExamAnswerMessage examAnswerMessage) {
        // Writes the sub-question text into slot questionNum with no finished check. The map must
        // already exist from getSubCount, or get returns null and put throws.
        if (examAnswerMessage.msgFlag == 109) {
            int questionId = examAnswerMessage.questionId;
            questionMap.get(questionId).put(examAnswerMessage.questionNum, examAnswerMessage.answerContent);
        }
    }

    /**
     * 接收分支题子题数量
     *
     * @param examSubCountMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubCount(ExamSubCountMessage examSubCountMessage) {
        if (examSubCountMessage.msgFlag == 110) {
            int subSize = examSubCountMessage.subSize;
            Map<Integer, String> subOptionMap = new HashMap<Integer, String>();
            // Example: subSize 3 gives {1:"", 2:"", 3:""}; a subSize of 0 leaves the map empty.
            for (int i = 1; i < subSize + 1; i++) {
                subOptionMap.put(i, "");
            }
            // Only the first 110 message for a question adds its slots, so a page that is built
            // again keeps the sub-answers stored so far. The question also counts as entered in
            // questionMap from here on, before any sub-answer is given.
            if (!questionMap.containsKey(examSubCountMessage.questionId))
                questionMap.put(examSubCountMessage.questionId, subOptionMap);


        }
    }

    /**
     * 注销绑定
     */
    @Override
    public void unRegisterSomething() {
        // Stops all event handling and every pending tick. It clears the RichText cache for this
        // activity and resets startTime so a later session counts from 0.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        startTime = 0;
        if (mode == 1) {
            handler.removeMessages(26);
        } else if (mode == 2) {
            handler.removeMessages(25);
        }
        // Removes every callback and message on the clock handler, including both tick kinds,
        // whatever the mode.
        handler.removeCallbacksAndMessages(null);
        RichText.clear(this);
        RichText.recycle();
    }

    /**
     * 恢复计时
     */
    @Override
    protected void onRestart() {
        // Restarts the clock for the current mode; in mode 0, before data arrives, nothing starts.
        super.onRestart();
        if ((handler != null && mode == 1)) {
            updateTrueExamTime();
        } else if (handler != null && mode == 2) {
            updateExamTime();
        }
    }

    /**
     * 暂停计时
     */
    @Override
    protected void onPause() {
        // Stops the pending tick so no time is counted while the activity is in the background.
        super.onPause();
        if (handler != null && mode == 1) {
            handler.removeMessages(26);
        } else if (handler != null && mode == 2) {

            handler.removeMessages(25);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only for this request and result code. The answers are redrawn only when
        // the returned flag differs from the current one.
        if (resultCode == 802 && requestCode == REQUESTCODE) {
            boolean showAnswer = data.getBooleanExtra(Constant.EXAM_SHOW_ANSWER, false);
            if (showAnswer != isShowAnswer) {
                isShowAnswer = showAnswer;
                showAnswer(isShowAnswer);
            }
        }
    }

    /**
     * Applies the flag to every page, shows the error-correction button only when answers are
     * visible, and posts the shared message with what 101 and the flag as obj for the pages on
     * EventBus.
     */
    private void showAnswer(boolean showAnswer) {
        if (showAnswer) {
            examChangeAnswer.setVisibility(View.VISIBLE);
            for (Fragment fragment : fragments) {
                ((ExamContentFragment) fragment).setShowAnswer(showAnswer);
            }
            message.what = 101;
            message.obj = showAnswer;
            EventBus.getDefault().post(message);
        } else {
            examChangeAnswer.setVisibility(View.GONE);
            for (Fragment fragment : fragments) {
                ((ExamContentFragment) fragment).setShowAnswer(showAnswer);
            }
            message.what = 101;
            message.obj = showAnswer;
            EventBus.getDefault().post(message);
        }
    }

    /**
     * Back icon rule: after loading, a partly answered paper (1 to N−1 entries) stops the clock
     * and opens the exit dialog. With no entries or all of them it saves as unfinished and closes.
     * Example: 10 questions and 4 entries open the dialog, while 0 or 10 entries save and close.
     */
    @OnClick({R.id.exam_back, R.id.exam_answer_time, R.id.exam_question_card, R.id.exam_setting, R.id.exam_put_question, R.id.exam_true_answer_time, R.id.exam_change_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_answer_time:
            case R.id.exam_true_answer_time:
                showPauseWindowPop();
                break;

            case R.id.exam_back:
                if (examCardPop != null) {
                    if (questionMap.size() < fragments.size() && questionMap.size() > 0) {
                        if (mode == 1) {
                            handler.removeMessages(26);
                        } else if (mode == 2) {
                            handler.removeMessages(25);
                        }
                        examExitPop.showPopupWindow();
                    } else {
                        String questionJson = new Gson().toJson(questionMap);
                        if (mode == 1) {
                            // Example: 125,000 ms in this session and 600,000 ms used before give
                            // 125 + 600 = 725 seconds.
                            long saveTime = trueAnswerTime / 1000 + examTimeMillis / 1000;
                            examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(saveTime), Constant.EXAM_UN_FINISH, questionJson);
                        } else {
                            long saveTime = startTime / 1000;
                            examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(saveTime), Constant.EXAM_UN_FINISH, questionJson);
                        }
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            // The card is refreshed before it opens so it shows the latest finished cells.
            case R.id.exam_question_card:
                if (examCardPop != null) {
                    examCardPop.updateCardIsClick();
                    examCardPop.showPopupWindow(view);
                }
                break;
            case R.id.exam_setting:
                if (examCardPop != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(Constant.EXAM_SHOW_ANSWER, isShowAnswer);
                    // The current flag goes to the settings screen, and onActivityResult applies
                    // whatever flag it returns.
                    startActivityForResult(ExamSettingActivity.class, bundle, REQUESTCODE);

                } else {
                    showShortToast("数据请求失败,请稍后再试!");
                }
                break;
            // Fewer entries than questions opens the unfinished dialog, otherwise the finished
            // one. The clock is stopped first and the dialog's dismiss listener restarts it.
            case R.id.exam_put_question:
                if (examCardPop != null) {
                    if (mode == 1) {
                        handler.removeMessages(26);
                    } else if (mode == 2) {
                        handler.removeMessages(25);
                    }
                    if (questionMap.size() < fragments.size()) {
                        examUnFinishPop.showPopupWindow();
                    } else {
                        examFinishPop.showPopupWindow();
                    }
                } else {
                    showShortToast("数据请求失败,请稍后再试!");
                }

                break;

            case R.id.exam_change_answer:
                // The pager position indexes questionsBeanArrayList directly, which holds because
                // both lists were filled in the same order.
                int currentItem = examViewpager.getCurrentItem();
                int questionId = questionsBeanArrayList.get(currentItem).getId();
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_QUESTION_ID_KEY, questionId);
                startActivity(ErrorCorrectionActivity.class, bundle);
                break;
        }
    }

    /**
     * 暂停界面
     */
    private void showPauseWindowPop() {
        // Acts as a toggle. In a real exam the dialog shows the time spent in this session, not
        // the time left, and in practice it shows the count-up label.
        if (examPausePop.isShowing()) {
            examPausePop.dismiss();
        } else {
            if (mode == 1) {
                handler.removeMessages(26);
                examPausePop.setPauseTime(TimeUtils.formateDuration(trueAnswerTime));
            } else if (mode == 2) {
                handler.removeMessages(25);
                examPausePop.setPauseTime(examAnswerTime.getText().toString());
            }
            examPausePop.showPopupWindow();
        }
    }


    @Override
    public void setAdapter() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * The page-change callbacks are empty; the current page is read from examViewpager when it is
     * needed.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 物理返回
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A partly answered loaded paper opens the exit dialog and skips super, so the activity
        // stays open. Any other back press goes through the back-icon handler, which saves and
        // closes, and then the default handling. Keys other than back return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (questionMap.size() < fragments.size() && questionMap.size() > 0 && examCardPop != null) {
                if (mode == 1) {
                    handler.removeMessages(26);
                } else if (mode == 2) {
                    handler.removeMessages(25);
                }
                examExitPop.showPopupWindow();
            } else {
                // Leaves as the back icon does: the answers are saved as unfinished first.
                onViewClicked(findViewById(R.id.exam_back));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                return super.onKeyDown(keyCode, event);
            }

        }
        return false;
    }

    /**
     * 答题卡点击事件
     *
     * @param position 点击题目序号
     */
    @Override
    public void onCardItemClick(int position) {
        // Card numbers start at 1, so number 1 opens pager position 0, with no scroll animation.
        examViewpager.setCurrentItem(position - 1, false);
    }

    /**
     * From the pause dialog: continuing is handled by its dismiss listener. Quitting with 1 to N
     * entries saves as unfinished and closes, and with no entries it closes without saving.
     */
    @Override
    public void onIsContinueClick(boolean isContinue) {
        if (!isContinue) {
            if (questionMap.size() <= fragments.size() && questionMap.size() > 0) {
                String questionJson = new Gson().toJson(questionMap);
                if (mode == 1) {
                    long saveTime = trueAnswerTime / 1000;
                    saveTime = saveTime + examTimeMillis / 1000;
                    examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(saveTime), Constant.EXAM_UN_FINISH, questionJson);
                } else {
                    long saveTime = startTime / 1000;
                    examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(saveTime), Constant.EXAM_UN_FINISH, questionJson);
                }
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * 保存试卷内容成功
     *
     * @param addFavoriteEntity
     */
    @Override
    public void saveExamRecordSuccess(PublicEntity addFavoriteEntity) {
        // Chooses the next screen from the save result: the report when a result exists,
        // self-evaluation when marking is needed, otherwise the review screen with no extras.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);

        if (addFavoriteEntity.getEntity().isResult()) {
            startActivity(ExamExerciseReportActivity.class, bundle);
        } else if (addFavoriteEntity.getEntity().isMark()) {
            startActivity(SelfEvaluationActivity.class, bundle);
        } else {
            startActivity(BackstageReviewActivity.class);
        }

    }

    /**
     * 试题错误
     *
     * @param questionContentEntity
     */
    @Override
    public void showExamErrorData(QuestionContentEntity questionContentEntity) {
        // examErrorMessage always takes the response message, because onExamErrorClick compares it
        // to constants. The dialog title uses the entity's error text when an entity is present.
        examErrorMessage = questionContentEntity.getMessage();
        if (questionContentEntity.getEntity() == null) {
            examErrorPop.setErrorTitle(examErrorMessage);
        } else {
            examErrorPop.setErrorTitle(questionContentEntity.getEntity().getERROR());
        }
        examErrorPop.showPopupWindow();
    }

    /**
     * 交卷(完成)
     */
    @Override
    public void onExamFinishClick() {
        // Saves with EXAM_FINISH and the total seconds used. Dismissing the dialog then triggers
        // its dismiss listener, which restarts the clock.
        String questionJson = new Gson().toJson(questionMap);
        if (mode == 1) {
            long saveTime = trueAnswerTime / 1000 + examTimeMillis / 1000;
            Log.i("zqexam", "onExamFinishClick: " + questionJson);
            examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(saveTime), Constant.EXAM_FINISH, questionJson);
        } else {
            long saveTime = startTime / 1000;
            examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(saveTime), Constant.EXAM_FINISH, questionJson);
        }
        examFinishPop.dismiss();
    }

    /**
     * 交卷(未完成)
     */
    @Override
    public void onExamUnFinishClick() {
        // Sends the same EXAM_FINISH status and time as onExamFinishClick; only the dialog that
        // led here differs.
        String questionJson = new Gson().toJson(questionMap);
        if (mode == 1) {
            long saveTime = trueAnswerTime / 1000 + examTimeMillis / 1000;
            examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(saveTime), Constant.EXAM_FINISH, questionJson);
        } else {
            long saveTime = startTime / 1000;
            examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(saveTime), Constant.EXAM_FINISH, questionJson);
        }
        examUnFinishPop.dismiss();
    }

    /**
     * 退出
     */
    @Override
    public void onExamExitClick() {
        // Saves as unfinished with the total seconds used, then closes the dialog and the
        // activity.
        String questionJson = new Gson().toJson(questionMap);
        if (mode == 1) {
            long saveTime = trueAnswerTime / 1000;
            saveTime = saveTime + examTimeMillis / 1000;
            examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(saveTime), Constant.EXAM_UN_FINISH, questionJson);
        } else {
            long saveTime = startTime / 1000;
            examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(saveTime), Constant.EXAM_UN_FINISH, questionJson);
        }
        examExitPop.dismiss();
        finish();
    }

    /**
     * 考试时间到
     */
    @Override
    public void onExamTimeFinishClick() {
        // Saves the full limit in seconds, not the counted time: a 90-minute limit is sent as
        // 5400.
        String questionJson = new Gson().toJson(questionMap);
        examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(answerTime * 60), Constant.EXAM_FINISH, questionJson);
    }

    /**
     * 考试错误
     */
    @Override
    public void onExamErrorClick() {
        // examErrorMessage comes from showExamErrorData and must not be null here, since equals is
        // called on it. Both purchase cases open the order screen, and every branch closes this
        // activity.
        if (examErrorMessage.equals(Constant.EXAM_NO_BUY)) {
            gotoBuy();
            finish();
        } else if (examErrorMessage.equals(Constant.EXAM_BUY_AGAIN)) {
            gotoBuy();
            finish();
        } else if (examErrorMessage.equals(Constant.EXAM_NO_LOGIN)) {
            startActivity(LoginActivity.class, bundleHere);
            finish();
        } else {
            finish();
        }
    }

    /**
     * 去购买
     */
    private void gotoBuy() {
        // examId is set only by startTrueExam, so on other entry routes it is still 0.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_TRUE_ID, examId);
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
        startActivity(SubmitOrderActivity.class, bundle);
    }

    /**
     * 界面暂停、继续的回调
     */
    @Override
    public void applyResult() {
        // The pending tick is removed before restarting so only one chain runs; the restart also
        // counts one second at once.
        handler.removeMessages(mode == 1 ? 26 : 25);
        if (mode == 1) {
            updateTrueExamTime();
        } else {
            updateExamTime();
        }
    }
}
