/*
 * Shows one exam question, picking its layout from the question type in the fragment arguments:
 * types 1–3 get an option list whose header holds the question text, 4 a list of fill-in blanks, 5
 * a free-text box, and any other value a list of sub-questions. Each answer is posted on EventBus
 * with a numeric flag (102 single choice, 103 multiple choice, 105 text, 110 sub-question count),
 * and the finish flag of examCardData.t is updated to match. Whether the reference answer shows is
 * held in isShowAnswer, set by setShowAnswer or by a Message with what 101. initAnalysis then adds
 * or removes a footer, or reveals the answer layout, and it relies on the views and adapters that
 * initView built.
 */
package com.talrivel.shenzhouedu.exam.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.exam.acticity.ExamPhotoActivity;
import com.talrivel.shenzhouedu.exam.adapter.ExamFillInAdapter;
import com.talrivel.shenzhouedu.exam.adapter.ExamOptionAdapter;
import com.talrivel.shenzhouedu.exam.adapter.ExamSubTrunkAdapter;
import com.talrivel.shenzhouedu.exam.entity.ExamAnswerEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamAnswerMessage;
import com.talrivel.shenzhouedu.exam.entity.ExamCardSection;
import com.talrivel.shenzhouedu.exam.entity.ExamMultiOptionEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamSection;
import com.talrivel.shenzhouedu.exam.entity.ExamSubCountMessage;
import com.talrivel.shenzhouedu.exam.entity.FillInEntity;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 内容fragment
 */
public class ExamContentFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        OnImageClickListener, TextWatcher {


    @BindView(R.id.exam_question_index)
    TextView examQuestionIndex;
    @BindView(R.id.exam_totalquestionCount)
    TextView examTotalquestionCount;
    @BindView(R.id.exam_typeName)
    TextView examTypeName;
    @BindView(R.id.exam_question_content_tv)
    TextView examQuestionContentTv;
    @BindView(R.id.exam_option_recyclerView)
    RecyclerView examOptionRecyclerView;
    @BindView(R.id.exam_splitview_rl)
    RelativeLayout examSplitviewRl;
    private View headView;
    private TextView examOptionTv;
    private ExamOptionAdapter examOptionAdapter;
    /**
     * Footer inflated anew on each getFooterView call; rightLl through examPointContent are
     * rebound to the views of the latest inflation.
     */
    private View botoomView;
    private LinearLayout rightLl;
    private TextView rightAnswer;
    private ImageView rightImg;
    private LinearLayout yourLl;
    private TextView yourAnswer;
    private ImageView yourImg;
    private TextView analysisContent;
    private TextView examPointContent;
    private ExamSubTrunkAdapter examSubTrunkAdapter;
    /**
     * Question passed in the arguments under Constant.EXAM_DATA; every display branch and every
     * posted message reads from it.
     */
    private QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean questionsBean;
    /**
     * Chooses the branch both in initView, to build the views, and in initAnalysis and
     * onItemClick, to handle answers and clicks.
     */
    private int questionType;
    private View subBotoomView;
    private TextView subExamPointContent;
    /**
     * Question number shown to the user; sentToNext subtracts one from it to get the index it
     * posts.
     */
    private int examIndex;
    @BindView(R.id.exam_sub_question_recyclerview)
    RecyclerView examSubQuestionRecyclerview;
    @BindView(R.id.exam_right_answer)
    TextView examRightAnswer;
    @BindView(R.id.exam_right_answer_ll)
    LinearLayout examRightAnswerLl;
    @BindView(R.id.exam_is_right)
    ImageView examIsRight;
    @BindView(R.id.exam_your_answer)
    TextView examYourAnswer;
    @BindView(R.id.exam_your_answer_ll)
    LinearLayout examYourAnswerLl;
    @BindView(R.id.exam_your_is_right)
    ImageView examYourIsRight;
    @BindView(R.id.exam_answer_edit)
    EditText examAnswerEdit;
    @BindView(R.id.analysis_content)
    TextView answerAnalysisContent;
    @BindView(R.id.exam_point_content)
    TextView answerExamPointContent;
    @BindView(R.id.exam_answer_layout)
    LinearLayout examAnswerLayout;
    /**
     * Answer-card entry for this question; its t.setFinish is called whenever the user's answer
     * becomes filled or empty.
     */
    private ExamCardSection examCardData;
    /**
     * Only read by initAnalysis, so a change takes effect on the next initData or on a 101
     * message.
     */
    private boolean isShowAnswer;
    private ExamFillInAdapter examFillInAdapter;

    /**
     * Reads the total count, this question's number, the question and its card entry from the
     * arguments, then builds the layout for the question type; a missing count or number falls
     * back to 0.
     */
    @Override
    protected void initView() {
        //初始化图片缓存目录
        RichText.initCacheDir(getActivity());
        // Guarded because initData registers as well, and registering the same subscriber twice
        // would make EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        int examTotalNum = getArguments().getInt(Constant.EXAM_TOTAL_NUM,0);
        examTotalquestionCount.setText(String.valueOf(examTotalNum));
        examIndex = getArguments().getInt(Constant.EXAM_NOW_NUM,0);
        examQuestionIndex.setText(String.valueOf(examIndex));
        questionsBean = (QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean) getArguments().getSerializable(Constant.EXAM_DATA);
        examCardData = (ExamCardSection) getArguments().getSerializable(Constant.EXAM_CARD_DATA);
        examTypeName.setText(questionsBean.getTypeName());
        questionType = questionsBean.getType();
        // Types 1, 2 and 3 share the option-list layout; any value other than 1–5, including 0, is
        // treated as a question with sub-questions.
        switch (questionType) {
            case 1:
            case 2:
            case 3:
                showQuestion();
                break;
            case 4:
                //填空题
                showFillInQuestion();
                break;
            case 5:
                //问答
                showAnswerTypeQuestion();
                break;

            default:
                //子问题
                showSubTrunkTypeQuestion();
                break;
        }
    }


    /**
     * Hides the option list and the text box and lists the sub-questions under the shared question
     * text.
     */
    private void showSubTrunkTypeQuestion() {
        examSplitviewRl.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        examAnswerEdit.setVisibility(View.GONE);
        examSubQuestionRecyclerview.setVisibility(View.VISIBLE);
        setRichTextContent(questionsBean.getTrunk(), examQuestionContentTv);
        examSubQuestionRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        List<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.SubTrunksBean> subTrunks = questionsBean.getSubTrunks();
        // Posts the sub-question count for this question id with flag 110; a question with 3
        // sub-questions posts subSize 3.
        ExamSubCountMessage examSubCountData = new ExamSubCountMessage();
        examSubCountData.msgFlag = 110;
        examSubCountData.subSize = subTrunks.size();
        examSubCountData.questionId = questionsBean.getId();
        EventBus.getDefault().post(examSubCountData);
        ArrayList<ExamSection> arrayList = new ArrayList<>();
        // Each sub-question adds a header section with its text and then a content section, so n
        // sub-questions give 2n items, e.g. 3 give 6 in the order header, item, header, item,
        // header, item.
        for (int i = 0; i < subTrunks.size(); i++) {
            arrayList.add(new ExamSection(true, subTrunks.get(i).getTrunk()));
            arrayList.add(new ExamSection(subTrunks.get(i)));
        }
        examSubTrunkAdapter = new ExamSubTrunkAdapter(R.layout.item_sub_trunk,
                R.layout.item_sub_head_exam, arrayList, questionsBean.getId(), examCardData);
        examSubQuestionRecyclerview.setAdapter(examSubTrunkAdapter);
    }


    /**
     * Free-text question: shows the edit box and text, hides both lists and restores any saved
     * answer.
     */
    private void showAnswerTypeQuestion() {
        examSplitviewRl.setVisibility(View.VISIBLE);
        examAnswerEdit.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        examSubQuestionRecyclerview.setVisibility(View.GONE);
        setRichTextContent(questionsBean.getTrunk(), examQuestionContentTv);
        // The watcher is attached before the saved answer is written back, so the setText below
        // already fires afterTextChanged and re-posts that answer as a 105 message.
        examAnswerEdit.addTextChangedListener(this);
        String userAnswer = questionsBean.getUserAnswer();
        examAnswerEdit.setText(userAnswer);
        if (!TextUtils.isEmpty(userAnswer)) {
            examCardData.t.setFinish(true);
        }
    }

    /**
     * The reference answer joins the blanks with "@", so its piece count decides how many rows
     * appear; each row gets the saved answer with the same index.
     */
    private void showFillInQuestion() {
        examSplitviewRl.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        setRichTextContent(questionsBean.getTrunk(), examQuestionContentTv);
        String answer = questionsBean.getAnswer();
        String userAnswer = questionsBean.getUserAnswer();
        String[] split = answer.split("@");
        //每个空的序号和已填答案
        ArrayList<FillInEntity> arrayList = new ArrayList<>();
        if (!TextUtils.isEmpty(userAnswer)) {
            // For answer "a@b@c" and saved answer "x@y" the rows are ("1,", "x"), ("2,", "y") and
            // ("3,", ""). String.split drops trailing empty pieces, so "x@@" yields one piece, and
            // the bounds check fills the later blanks with "".
            String[] split1 = userAnswer.split("@");
            for (int i = 0; i < split.length; i++) {
                arrayList.add(new FillInEntity((i + 1) + ",", i < split1.length ? split1[i] : ""));
            }
        } else {
            for (int i = 0; i < split.length; i++) {
                arrayList.add(new FillInEntity((i + 1) + ",", ""));
            }
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        examSubQuestionRecyclerview.setLayoutManager(layoutManager);
        examFillInAdapter = new ExamFillInAdapter(R.layout.item_fill_in_answer, arrayList, questionsBean.getId(), -1, examCardData);
        // Any child click in a row scrolls the blank list back to its first item.
        examFillInAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                moveToPosition(layoutManager, examSubQuestionRecyclerview, 0);
            }
        });
        examSubQuestionRecyclerview.setAdapter(examFillInAdapter);
    }

    /**
     * Choice question: the split view is hidden and the question text sits in a header above the
     * options.
     */
    private void showQuestion() {
        //设置内容
        examSplitviewRl.setVisibility(View.GONE);
        examOptionRecyclerView.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        List<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean> options = questionsBean.getOptions();
        examOptionAdapter = new ExamOptionAdapter(R.layout.item_exam_begin_tab, options, getActivity(), examCardData);
        examOptionAdapter.setOnItemClickListener(this);
        // initHead inflates the header and sets examOptionTv, which must exist before the rich
        // text is written into it on the next line.
        initHead();
        setRichTextContent(questionsBean.getTrunk(), examOptionTv);
        examOptionRecyclerView.setAdapter(examOptionAdapter);
    }

    /**
     * Only stores the flag; nothing is redrawn until initAnalysis runs.
     */
    public void setShowAnswer(boolean isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
    }

    /**
     * Runs on the main thread because initAnalysis changes views; messages whose what is not 101
     * are ignored, and for 101 the obj is read as a Boolean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowAnswer(Message message) {
        if (message.what == 101) {
            isShowAnswer = (boolean) message.obj;
            initAnalysis();
        }
    }


    /**
     * Renders HTML-like text with images into the target. Null content shows "无", failed images
     * show the placeholder drawable, taps on images go to imageClicked, and any exception while
     * setting up falls back to the plain text "无".
     */
    private void setRichTextContent(String content, TextView target) {
        try {
            if (content == null) {
                content = "无";
            }
            RichText.from(content)
                    .clickable(true)
                    .scaleType(ImageHolder.ScaleType.fit_center)
                    .errorImage(new DrawableGetter() {
                        @Override
                        public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                            return getResources().getDrawable(R.drawable.richtext_placeholder);
                        }
                    })
                    .fix(imageFixCallback)
                    .imageClick(this)
                    .into(target);
        } catch (Exception e) {
            target.setText("无");
        }
    }

    /**
     * Handed to every RichText load in this fragment. onSizeReady sets each image to 300 by 300
     * when its size is known, onImageReady sets the holder to the width and height it is given,
     * and failures are ignored.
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

            sizeHolder.setSize(300, 300);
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
     * Opens ExamPhotoActivity with the full list of image URLs and the index of the tapped image,
     * so the viewer can start on that image.
     */
    private void startShowBigPhoto(Serializable serializable, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.EXAM_PHOTOS, serializable);
        bundle.putInt(Constant.EXAM_PHOTO_INDEX, position);
        startActivity(ExamPhotoActivity.class, bundle);
    }


    private void initHead() {
        View headerView = getHeaderView();
        examOptionAdapter.addHeaderView(headerView);
    }

    /**
     * Inflates against the list's parent only for layout parameters; with attachToRoot false the
     * adapter attaches the header itself.
     */
    private View getHeaderView() {
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_exam, (ViewGroup) examOptionRecyclerView.getParent(), false);
        examOptionTv = headView.findViewById(R.id.exam_option_content);
        return headView;
    }

    /**
     * Adds the answer footer to a choice question only when the adapter has no footer yet, so
     * repeated show requests never stack footers. The "your answer" row is hidden, and only the
     * reference answer, the analysis and the knowledge point are filled in.
     */
    private void addFoot() {
        View footView = getFooterView();
        if (examOptionAdapter == null || examOptionAdapter.getFooterLayoutCount() != 1) {
            if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 0) {
                examOptionAdapter.addFooterView(footView);
                yourLl.setVisibility(View.GONE);
                // Multiple-choice keys are stored joined with "@", so "A@C" is shown as "A,C".
                if (questionType == 2) {
                    rightAnswer.setText(questionsBean.getAnswer().replace("@", ","));
                } else {
                    rightAnswer.setText(questionsBean.getAnswer());
                }
                setRichTextContent(questionsBean.getAnalysis(), analysisContent);
                setRichTextContent(questionsBean.getLorePointHtml(), examPointContent);
            }
        }
    }

    /**
     * Removes the footer only when exactly one is attached, so hiding an answer that isn't showing
     * does nothing.
     */
    private void removeFoot() {
        if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 1) {
            examOptionAdapter.removeAllFooterView();
        }
    }

    /**
     * Same guard as addFoot, for questions with sub-questions; their footer shows only the
     * knowledge point of the whole question.
     */
    private void addSubFoot() {
        View subFootView = getSubFootView();
        if (examSubTrunkAdapter == null || examSubTrunkAdapter.getFooterLayoutCount() != 1) {
            if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 0) {
                examSubTrunkAdapter.addFooterView(subFootView);
                setRichTextContent(questionsBean.getLorePointHtml(), subExamPointContent);
            }
        }
    }

    private void removeSubFoot() {
        if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 1) {
            examSubTrunkAdapter.removeAllFooterView();
        }
    }

    /**
     * Because these fields are reassigned on each call, addFoot and addFillInFoot fill in the
     * footer that this call just inflated.
     */
    private View getFooterView() {
        botoomView = getActivity().getLayoutInflater().inflate(R.layout.foot_exam, (ViewGroup) examOptionRecyclerView.getParent(), false);
        rightLl = botoomView.findViewById(R.id.exam_right_answer_ll);
        rightAnswer = botoomView.findViewById(R.id.exam_right_answer);
        rightImg = botoomView.findViewById(R.id.exam_is_right);
        yourLl = botoomView.findViewById(R.id.exam_your_answer_ll);
        yourAnswer = botoomView.findViewById(R.id.exam_your_answer);
        yourImg = botoomView.findViewById(R.id.exam_your_is_right);
        analysisContent = botoomView.findViewById(R.id.analysis_content);
        examPointContent = botoomView.findViewById(R.id.exam_point_content);
        return botoomView;
    }

    /**
     * Inflates the smaller footer used for questions with sub-questions and keeps its
     * knowledge-point view.
     */
    private View getSubFootView() {
        subBotoomView = getActivity().getLayoutInflater().inflate(R.layout.sub_foot_exam, (ViewGroup) examOptionRecyclerView.getParent(), false);
        subExamPointContent = subBotoomView.findViewById(R.id.sub_exam_point_content);
        return subBotoomView;
    }


    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    /**
     * Registers with EventBus if initView has not already done so, then applies the current
     * isShowAnswer to the views built in initView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initAnalysis();

    }

    /**
     * Shows or hides the reference answer for the current type; each branch uses the adapter or
     * layout that the matching show method built in initView.
     */
    private void initAnalysis() {
        switch (questionType) {
            case 1:
            case 2:
            case 3:
                if (isShowAnswer) {
                    //添加
                    addFoot();
                } else {
                    //隐藏
                    removeFoot();
                }
                break;
            case 4:
                if (isShowAnswer) {
                    addFillInFoot();
                } else {
                    removeFillInFoot();
                }
                break;
            // Free-text questions show the answer layout from the fragment layout itself, hide the
            // user's-answer row and the right/wrong icon, and render answer, analysis and
            // knowledge point as rich text.
            case 5:
                //问答题
                if (isShowAnswer) {
                    examAnswerLayout.setVisibility(View.VISIBLE);
                    examYourAnswerLl.setVisibility(View.GONE);
                    examIsRight.setVisibility(View.GONE);
                    setRichTextContent(questionsBean.getAnswer(), examRightAnswer);
                    setRichTextContent(questionsBean.getAnalysis(), answerAnalysisContent);
                    setRichTextContent(questionsBean.getLorePointHtml(), answerExamPointContent);
                } else {
                    examAnswerLayout.setVisibility(View.GONE);
                }
                break;
            // The flag is passed to the sub-question adapter as well, so it can show or hide
            // answers for each sub-question.
            default:
                //如果大题
                if (isShowAnswer) {
                    //添加
                    addSubFoot();
                } else {
                    //隐藏
                    removeSubFoot();
                }
                //传到子adapter里面
                examSubTrunkAdapter.setIsShowAnswer(isShowAnswer);
                break;

        }
    }

    /**
     * Removes the fill-in footer only when exactly one is attached.
     */
    private void removeFillInFoot() {
        if (examFillInAdapter != null && examFillInAdapter.getFooterLayoutCount() == 1) {
            examFillInAdapter.removeAllFooterView();
        }
    }

    /**
     * Adds the footer to the fill-in list only when it has none; both the user's-answer row and
     * the right/wrong icon are hidden.
     */
    private void addFillInFoot() {
        View footView = getFooterView();
        if (examFillInAdapter == null || examFillInAdapter.getFooterLayoutCount() != 1) {
            if (examFillInAdapter != null && examFillInAdapter.getFooterLayoutCount() == 0) {
                examFillInAdapter.addFooterView(footView);
                yourLl.setVisibility(View.GONE);
                rightImg.setVisibility(View.GONE);
                // Blanks stored as "x@y" are shown as "x,y"; an answer with one blank is shown
                // unchanged.
                if (questionsBean.getAnswer().contains("@")) {
                    rightAnswer.setText(questionsBean.getAnswer().replace("@", ","));
                } else {
                    rightAnswer.setText(questionsBean.getAnswer());
                }
                setRichTextContent(questionsBean.getAnalysis() == null ? "无" : questionsBean.getAnalysis(), analysisContent);
                setRichTextContent(questionsBean.getLorePointHtml() == null ? "无" : questionsBean.getLorePointHtml(), examPointContent);
            }
        }
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_content;
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errMsg) {

    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    /**
     * Handles option taps on choice questions; taps for other types are ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (questionType) {
            case 1:
                // Single choice: mark the tapped option, flag the card finished, and post its key.
                examOptionAdapter.setCheckPosition(position);
                examCardData.t.setFinish(true);
                sentToNext(adapter, position);
                break;
            case 2:
                // Multiple choice toggles the tapped option and then reports the current
                // selection.
                examOptionAdapter.setMultiCheckPosition(true, position);
                sendToMultiOptionData(adapter, position);
                break;
            case 3:
                // Same steps as type 1, except the answer is posted before the card is flagged
                // finished.
                examOptionAdapter.setCheckPosition(position);
                sentToNext(adapter, position);
                examCardData.t.setFinish(true);
                break;
        }
    }

    /**
     * 多选题  传到集合里面
     */
    private void sendToMultiOptionData(BaseQuickAdapter adapter, int position) {
        List<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean> obj = adapter.getData();
        QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean optionsBean = obj.get(position);
        ExamMultiOptionEntity examMultiOptionData = new ExamMultiOptionEntity();
        examMultiOptionData.msgFlag = 103;
        examMultiOptionData.questionId = questionsBean.getId();
        examMultiOptionData.optionsBeanList = obj;
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < obj.size(); i++) {
            if (obj.get(i).isClick()) {
                list.add(obj.get(i).getKey());
            }
        }
        if (list.size() == 0) {
            //未完成
            examCardData.t.setFinish(false);
            examMultiOptionData.isFinish = false;
        } else {
            //完成
            examCardData.t.setFinish(true);
            examMultiOptionData.isFinish = true;
        }
        EventBus.getDefault().post(examMultiOptionData);

    }

    //通过EventBus发送所选答案
    private void sentToNext(BaseQuickAdapter adapter, int position) {
        String as = ((QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean) adapter.getData().get(position)).getKey();
        ExamAnswerEntity examAnswerData = new ExamAnswerEntity();
        examAnswerData.msgFlag = 102;
        examAnswerData.index = examIndex - 1;
        examAnswerData.questionId = questionsBean.getId();
        // The answer object is taken from the message, filled in and set back before posting.
        ExamAnswerEntity.Answers answers = examAnswerData.getAnswers();
        answers.answer = as;
        examAnswerData.setAnswers(answers);
        EventBus.getDefault().post(examAnswerData);
    }

    /**
     * Frees the RichText cache and stops EventBus delivery, so no 101 message reaches the fragment
     * after teardown.
     */
    @Override
    public void unRegisterSomething() {
        RichText.recycle();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Brings a list item to the top of the list. At or above the first visible item it uses
     * scrollToPosition. Inside the visible range it scrolls by that child's top offset; with items
     * 2–6 visible and position 4 it uses the child at index 2. Beyond the last visible item it
     * falls back to scrollToPosition. With position 0, as used here, the list returns to its
     * start.
     */
    private void moveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int position) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            recyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            int top = recyclerView.getChildAt(position - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Image taps from any rich text in this fragment open the full-size viewer; the URL list is
     * cast to Serializable so it can go in the bundle.
     */
    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        startShowBigPhoto((Serializable) imageUrls, position);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only attached to the free-text box. Every change posts the whole text with flag 105, and an
     * empty box marks the question and the card unfinished.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        //通过EventBus发送作答内容
        ExamAnswerMessage examAnswerMessage = new ExamAnswerMessage();
        examAnswerMessage.msgFlag = 105;
        examAnswerMessage.questionId = questionsBean.getId();
        examAnswerMessage.answerContent = editable.toString();
        if (TextUtils.isEmpty(editable.toString())) {
            examCardData.t.setFinish(false);
            examAnswerMessage.isFinish = false;
        } else {
            examCardData.t.setFinish(true);
            examAnswerMessage.isFinish = true;
        }
        EventBus.getDefault().post(examAnswerMessage);
    }
}
