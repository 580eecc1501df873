/*
 * Shows the review of one answered exam question, built only from the fragment arguments: total
 * count, current index, the question bean and an eval flag. initData chooses a layout by question
 * type. Choice questions go into a RecyclerView with a header holding the question text and score
 * box and a footer holding the answers, analysis and knowledge point. Fill-in and short answers
 * use the static ScrollView, and every other type lists its sub-questions as header/content
 * sections. All HTML passes through setRichTextContent, whose image taps open ExamPhotoActivity,
 * and in eval mode a typed score is checked against the question's score and reported over
 * EventBus.
 */
package com.talrivel.shenzhouedu.exam.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.exam.acticity.ExamPhotoActivity;
import com.talrivel.shenzhouedu.exam.adapter.ExamOptionAnalysisAdapter;
import com.talrivel.shenzhouedu.exam.adapter.ExamSubTrunkAnalysisAdapter;
import com.talrivel.shenzhouedu.exam.entity.ExamEvalMsg;
import com.talrivel.shenzhouedu.exam.entity.ExamSection;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @action 考试解析界面
 */
public class ExamAnalysisFragment extends BaseFragment implements OnImageClickListener, TextWatcher {

    @BindView(R.id.analysis_answerType_layout)
    ScrollView analysisAnswerTypeLayout;
    @BindView(R.id.analysis_content_toolBar)
    Toolbar analysisContentToolBar;
    @BindView(R.id.analysis_typeName)
    TextView analysisTypeName;
    @BindView(R.id.analysis_question_index)
    TextView analysisQuestionIndex;
    @BindView(R.id.analysis_totalquestionCount)
    TextView analysisTotalquestionCount;
    @BindView(R.id.analysis_recyclerView)
    RecyclerView analysisRecyclerView;
    @BindView(R.id.user_input_score)
    LinearLayout userInputScore;
    @BindView(R.id.analysis_question_content_tv)
    TextView analysisQuestionContentTv;
    @BindView(R.id.exam_your_answer_ll)
    LinearLayout examYourAnswerLl;
    @BindView(R.id.exam_is_right)
    ImageView examIsRight;
    @BindView(R.id.exam_right_answer)
    TextView examRightAnswer;
    @BindView(R.id.exam_right_answer_ll)
    LinearLayout examRightAnswerLl;
    @BindView(R.id.exam_your_answer)
    TextView examYourAnswer;
    @BindView(R.id.exam_your_is_right)
    ImageView examYourIsRight;
    @BindView(R.id.exam_score_trunk)
    TextView examScoreTrunk;
    @BindView(R.id.exam_score_user)
    EditText examScoreUser;
    @BindView(R.id.analysis_content)
    TextView analysisContent;
    @BindView(R.id.exam_point_content)
    TextView examPointContent;
    @BindView(R.id.exam_point_title)
    TextView examPointTitle;
    /**
     * Two reusable Message objects posted on EventBus. message (what 123, arg1 = current index) is
     * posted when an entered score is rejected, and msg (what 124) when it is accepted; the same
     * instances are posted on each text change.
     */
    private Message message,msg;
    /**
     * Reused for every accepted score: questionId is filled at the end of initData, and self_score
     * is set before each post.
     */
    private ExamEvalMsg examEvalMsg;
    private int examIndex;//当前数据索引
    private QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean questionsBean;
    private int questionType;//题目类型
    private View headView;//题目view
    private View botoomView;//答案view
    private View subBotoomView;//大题答案view
    private ExamOptionAnalysisAdapter examOptionAdapter;//解析适配器，含选择题
    private ExamSubTrunkAnalysisAdapter examSubTrunkAdapter;//大题解析适配器
    /**
     * These point into the most recently inflated header or footer and are reassigned on each
     * getHeaderView, getFooterView or getSubFootView call, so they are valid only after that call.
     */
    private TextView analysisPointContent, yourAnswer, rightAnswer, analysisFootContent,subExamPointContent;
    private EditText subUserInput;
    private LinearLayout yourLl, rightLl,subUserInputLayout;
    private ImageView yourImg, rightImg;
    private TextView subTrunkScore, analysisOptionTv;
    /**
     * Upper bound for a typed score, taken from questionsBean.getScore(). getHeaderView always
     * sets it, showAnswerType sets it only in eval mode, and otherwise it stays 0.
     */
    private int userScore;
    private boolean isEval;//是否是点评


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_analysis;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        // Sets up the RichText cache directory; unRegisterSomething calls RichText.recycle as its
        // counterpart.
        RichText.initCacheDir(getActivity());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Arguments are read without a null check, so the fragment must be created with a Bundle;
        // a missing int key defaults to 0.
        int totalNum = getArguments().getInt(Constant.EXAM_TOTAL_NUM, 0);//总数
        message = new Message();
        msg = new Message();
        message.what = 123;
        msg.what=124;
        examEvalMsg = new ExamEvalMsg();
        analysisTotalquestionCount.setText(String.valueOf(totalNum));
        examIndex = getArguments().getInt(Constant.EXAM_NOW_NUM, 0);//当前索引
        // Only the rejection message carries the current index in arg1; msg has no arg1 set.
        message.arg1 = examIndex;
        analysisQuestionIndex.setText(String.valueOf(examIndex));
        // Every display path below reads from this deserialized bean.
        questionsBean = (QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean) getArguments().getSerializable(Constant.EXAM_DATA);
        analysisTypeName.setText(questionsBean.getTypeName());
        questionType = questionsBean.getType();
        // isEval also picks the toolbar color below: in eval mode it is always col_d5f4ec;
        // otherwise it is col_d5f4ec for a right answer and col_f7e3e3 for a wrong one.
        isEval = getArguments().getBoolean(Constant.EXAM_EVAL_KEY, false);
        //判断toolbar背景颜色
        if (isEval) {
            analysisContentToolBar.setBackgroundResource(R.color.col_d5f4ec);
        } else {
            if (questionsBean.isRight()) {
                analysisContentToolBar.setBackgroundResource(R.color.col_d5f4ec);
            } else {
                analysisContentToolBar.setBackgroundResource(R.color.col_f7e3e3);
            }
        }

        // Types 1 and 3 share the single-choice path, and 4 and 5 share the text-answer path. Any
        // unlisted value, such as 0 or 6, is treated as a group with sub-trunks.
        switch (questionType) {
            case 1:
            case 3:
                //选择题(单选)
                showOptionType(false);
                break;
            case 2:
                //多选题
                showOptionType(true);
                break;
            case 4:
            case 5:
                //填空,简答
                showAnswerType();
                break;
            default:
                //大题组
                showSubType();
                break;
        }
        // Score posts only happen later, from the text watchers, so the id is already in place
        // when examEvalMsg is first sent.
        examEvalMsg.questionId = questionsBean.getId();
    }

    /**
     * Group layout: hides the ScrollView, lists the sub-trunks in the RecyclerView through
     * ExamSubTrunkAnalysisAdapter, and passes the question id along.
     */
    private void showSubType() {
        //大题组
        analysisAnswerTypeLayout.setVisibility(View.GONE);
        analysisRecyclerView.setVisibility(View.VISIBLE);
        List<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.SubTrunksBean> subTrunks = questionsBean.getSubTrunks();
        analysisRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        List<ExamSection> data = new ArrayList<>();
        // Each sub-trunk yields a header section with its trunk text followed by a content
        // section, so 3 sub-trunks give 6 entries.
        for (int i = 0; i < subTrunks.size(); i++) {
            data.add(new ExamSection(true, subTrunks.get(i).getTrunk()));
            data.add(new ExamSection(subTrunks.get(i)));
        }
        examSubTrunkAdapter = new ExamSubTrunkAnalysisAdapter(R.layout.item_sub_trunk_analysis, R.layout.item_sub_head_exam, data, questionsBean.getId());
        // The header must be built first, because getHeaderView is what assigns analysisOptionTv,
        // which the trunk is rendered into below. The adapter is attached only after its header
        // and footer are in place.
        initSubTypeHead();
        //添加脚布局
        addSubFoot();
        setRichTextContent(questionsBean.getTrunk(), analysisOptionTv);
        analysisRecyclerView.setAdapter(examSubTrunkAdapter);
    }

    /**
     * Text-answer layout for types 4 and 5: everything appears in the static ScrollView with the
     * right/wrong icons hidden. In eval mode the fragment itself watches examScoreUser.
     */
    private void showAnswerType() {
        analysisAnswerTypeLayout.setVisibility(View.VISIBLE);
        analysisRecyclerView.setVisibility(View.GONE);
        setRichTextContent(questionsBean.getTrunk(), analysisQuestionContentTv);
        //答案
        examYourAnswerLl.setVisibility(View.VISIBLE);
        //正确或错误
        examIsRight.setVisibility(View.GONE);
        //您的回答正确或错误
        examYourIsRight.setVisibility(View.GONE);
        if (isEval) {
            userInputScore.setVisibility(View.VISIBLE);
            userScore = questionsBean.getScore();
            examScoreTrunk.setText(String.valueOf(userScore));
            //用户输入
            examScoreUser.addTextChangedListener(this);
        }
        // Type 4 answers are joined by '@': 'a@b' is shown as 'a,b', and a user answer of '@@'
        // strips to empty, so it gets the not-answered text.
        if (questionType == 4) {

            examRightAnswer.setText(questionsBean.getAnswer().replace("@", ","));
            if (TextUtils.isEmpty(questionsBean.getUserAnswer().replace("@", ""))) {
                examYourAnswer.setText("您没有回答该题目");
            } else {
                examYourAnswer.setText(questionsBean.getUserAnswer().replace("@", ","));
            }

        } else {
            // Type 5 answers are shown as stored; an empty or null user answer gets the
            // not-answered text.
            examRightAnswer.setText(questionsBean.getAnswer());
            if (TextUtils.isEmpty(questionsBean.getUserAnswer())) {
                examYourAnswer.setText("您没有回答该题目");
            } else {
                examYourAnswer.setText(questionsBean.getUserAnswer());
            }
        }
        setRichTextContent(questionsBean.getAnalysis(), analysisContent);

        setRichTextContent(questionsBean.getLorePointHtml(), examPointContent);
    }

    /**
     * Choice layout: the options go to ExamOptionAnalysisAdapter together with the correct answer
     * and isMulti. The header is built before the question text is rendered into analysisOptionTv,
     * and the adapter is attached after the header and footer.
     */
    private void showOptionType(boolean isMulti) {
        analysisAnswerTypeLayout.setVisibility(View.GONE);
        analysisRecyclerView.setVisibility(View.VISIBLE);
        analysisRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        List<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean> optionsBeanList = questionsBean.getOptions();
        examOptionAdapter = new ExamOptionAnalysisAdapter(R.layout.item_exam_begin_tab, optionsBeanList, getActivity(), questionsBean.getAnswer(), isMulti);
        initHead();
        //添加脚布局
        addFoot();
        setRichTextContent(questionsBean.getTrunk(), analysisOptionTv);
        analysisRecyclerView.setAdapter(examOptionAdapter);
    }

    /**
     * Both list layouts share the same head_exam_eval header; only the adapter receiving it
     * differs.
     */
    private void initHead() {
        View headerView = getHeaderView();
        examOptionAdapter.addHeaderView(headerView);
    }

    private void initSubTypeHead() {
        View headerView = getHeaderView();
        examSubTrunkAdapter.addHeaderView(headerView);
    }

    /**
     * The footer view is inflated even when the adapter already has one, in which case it is
     * simply left unused. The knowledge point is rendered only into a footer that was actually
     * added.
     */
    private void addSubFoot() {
        View footView = getSubFootView();
        if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 1) {
            //避免重复添加
        } else {
            if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 0) {
                examSubTrunkAdapter.addFooterView(footView);
                setRichTextContent(questionsBean.getLorePointHtml(), subExamPointContent);
            }
        }
    }

    private View getSubFootView() {
        // Inflating against the RecyclerView's parent without attaching gives the view proper
        // layout params while leaving placement to the adapter.
        subBotoomView = getActivity().getLayoutInflater().inflate(R.layout.sub_foot_exam, (ViewGroup) analysisRecyclerView.getParent(), false);
        subExamPointContent = (TextView) subBotoomView.findViewById(R.id.sub_exam_point_content);
        return subBotoomView;
    }

    /**
     * Builds the shared list header: the score row is shown only in eval mode, userScore is set to
     * the question's score and displayed, and a watcher routes every change of the score box
     * through sendInputErrorMsg.
     */
    private View getHeaderView() {
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_exam_eval, (ViewGroup) analysisRecyclerView.getParent(), false);
        analysisOptionTv = (TextView) headView.findViewById(R.id.exam_option_content);
        subUserInputLayout = (LinearLayout) headView.findViewById(R.id.user_input_score);
        if (isEval) {
            //点评
            subUserInputLayout.setVisibility(View.VISIBLE);
        } else {
            subUserInputLayout.setVisibility(View.GONE);
        }
        //题目分值
        subTrunkScore = (TextView) headView.findViewById(R.id.exam_score_trunk);
        userScore = questionsBean.getScore();
        subTrunkScore.setText(String.valueOf(userScore));
        //用户输入
        subUserInput = (EditText) headView.findViewById(R.id.exam_score_user);
        subUserInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //通知点评的分值错误
                String inputContent = subUserInput.getText().toString();
                sendInputErrorMsg(inputContent);
            }
        });
        return headView;
    }

    //添加脚布局
    private void addFoot() {
        // For choice questions the your-answer row is always shown, with a right or wrong icon
        // taken from isRight(). The answers, analysis and knowledge point are then filled into the
        // footer fields.
        View footView = getFooterView();
        if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 1) {
            //避免重复添加
        } else {
            if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 0) {
                examOptionAdapter.addFooterView(footView);
                yourLl.setVisibility(View.VISIBLE);
                if (questionsBean.isRight()) {
                    yourImg.setBackgroundResource(R.drawable.answer_right);
                } else {
                    yourImg.setBackgroundResource(R.drawable.answer_wrong);
                }

                // Multi-choice answers are '@'-joined, so 'A@C' shows as 'A,C', and a user answer
                // made only of '@' counts as unanswered. Types 1 and 3 show the stored strings
                // unchanged.
                if (questionType == 2) {
                    rightAnswer.setText(questionsBean.getAnswer().replace("@", ","));
                    if (TextUtils.isEmpty(questionsBean.getUserAnswer().replace("@", ""))) {
                        yourAnswer.setText("您没有回答该题目");
                    } else {
                        yourAnswer.setText(questionsBean.getUserAnswer().replace("@", ","));
                    }
                } else {
                    rightAnswer.setText(questionsBean.getAnswer());
                    if (TextUtils.isEmpty(questionsBean.getUserAnswer())) {
                        yourAnswer.setText("您没有回答该题目");
                    } else {
                        yourAnswer.setText(questionsBean.getUserAnswer());
                    }
                }
                setRichTextContent(questionsBean.getAnalysis(), analysisFootContent);
                setRichTextContent(questionsBean.getLorePointHtml(), analysisPointContent);
            }
        }
    }

    private View getFooterView() {
        // Collects the footer's answer, icon and analysis views into the fields that addFoot
        // fills.
        botoomView = getActivity().getLayoutInflater().inflate(R.layout.foot_exam, (ViewGroup) analysisRecyclerView.getParent(), false);
        //正确答案
        rightLl = (LinearLayout) botoomView.findViewById(R.id.exam_right_answer_ll);
        rightAnswer = (TextView) botoomView.findViewById(R.id.exam_right_answer);
        rightImg = (ImageView) botoomView.findViewById(R.id.exam_is_right);
        //您的答案
        yourLl = (LinearLayout) botoomView.findViewById(R.id.exam_your_answer_ll);
        yourAnswer = (TextView) botoomView.findViewById(R.id.exam_your_answer);
        yourImg = (ImageView) botoomView.findViewById(R.id.exam_your_is_right);
        //解析
        analysisFootContent = (TextView) botoomView.findViewById(R.id.analysis_content);
        analysisPointContent = (TextView) botoomView.findViewById(R.id.exam_point_content);
        return botoomView;
    }

    //富文本
    private void setRichTextContent(String content, TextView textView) {
        try {
            RichText.from(content == null ? "无" : "<p>" + content)
                    .clickable(true)
                    .scaleType(ImageHolder.ScaleType.fit_center)
                    .fix(imageFixCallback)
                    .errorImage(new DrawableGetter() {
                        @Override
                        public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView target) {
                            return getResources().getDrawable(R.drawable.richtext_placeholder);
                        }
                    })
                    .imageClick(this)
                    .into(textView);
        } catch (Exception e) {
            textView.setText("无");

        }
    }

    /**
     * onSizeReady forces every image to 300 by 300 whatever its own size, and onImageReady then
     * sets the holder to the loaded width and height. Failures do nothing here; the error image
     * comes from setRichTextContent.
     */
    private ImageFixCallback imageFixCallback = new ImageFixCallback() {
        @Override
        public void onInit(ImageHolder holder) {
            holder.getWidth();
            holder.getHeight();
        }

        @Override
        public void onLoading(ImageHolder holder) {
            holder.getWidth();
            holder.getHeight();
        }

        @Override
        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
            sizeHolder.getWidth();
            sizeHolder.getHeight();
            int rw = 300;
            int rh = 300;
            sizeHolder.setSize(rw, rh);
        }

        @Override
        public void onImageReady(ImageHolder holder, int width, int height) {
            holder.getWidth();
            holder.getHeight();
            holder.setSize(width, height);
        }

        @Override
        public void onFailure(ImageHolder holder, Exception e) {
        }
    };


    /**
     * The BaseFragment callbacks below do nothing, because this screen takes all its data from the
     * arguments in initData.
     */
    @Override
    public void applyResult() {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void unRegisterSomething() {
        // Counterpart of RichText.initCacheDir in initView.
        RichText.recycle();
    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // Forwards the image URLs and the tapped position to ExamPhotoActivity. The cast needs the
        // list to be Serializable; otherwise it throws ClassCastException.
        startShowBigPhoto((Serializable) imageUrls, position);
    }

    private void startShowBigPhoto(Serializable imageList, int index) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.EXAM_PHOTOS, imageList);
        bundle.putInt(Constant.EXAM_PHOTO_INDEX, index);
        startActivity(ExamPhotoActivity.class, bundle);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * This watcher is registered only by showAnswerType in eval mode; the list layouts use the
     * anonymous watcher in getHeaderView instead.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        //通知点评的分值错误
        String inputContent = examScoreUser.getText().toString();
        sendInputErrorMsg(inputContent);
    }

    /**
     * Empty text does nothing. With userScore 10, '12' or 'x' shows the toast and posts message,
     * while '7' posts msg and then examEvalMsg with self_score 7. A number too large for an int
     * also fails parsing and is rejected.
     */
    private void sendInputErrorMsg(String msgContent) {
        if (!msgContent.isEmpty()) {
            int userInputScore;
            try {
                userInputScore = Integer.parseInt(msgContent);
            } catch (NumberFormatException e) {
                // Mapping unparsable text to -1 sends it into the below-zero rejection branch.
                userInputScore = -1;
            }
            if (userInputScore > userScore || userInputScore < 0) {
                showShortToast("您输入的分值错误,请检查重新输入");
                //通知单个题目错误
                EventBus.getDefault().post(message);
            } else {
                //通知正确
                EventBus.getDefault().post(msg);
                //点评对应分值
                examEvalMsg.self_score = userInputScore;
                EventBus.getDefault().post(examEvalMsg);
            }
        }

    }
}
