/*
 * Renders one exam question inside a fragment and reports the learner's choices over EventBus.
 * initView reads the total count, the current index, the question bean and a shared answer-card
 * entity from the arguments, and the question type then picks one of three layouts. Types 1 to 3
 * get an option list, type 4 gets numbered fill-in blanks, and any other type gets a sectioned
 * list of sub-questions. Question text goes through setRichTextContent, and a tap on an image
 * opens ExamPhotoActivity. Option clicks come back through onItemClick, which marks examCardEntity
 * finished or not and posts an answer event; the same examCardEntity object is also handed to each
 * adapter built here.
 */
package com.talrivel.shenzhouedu.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.talrivel.shenzhouedu.adapter.CourseExamFillInAdapter;
import com.talrivel.shenzhouedu.adapter.CourseExamOptionAdapter;
import com.talrivel.shenzhouedu.adapter.CourseExamSubTrunkAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.entity.CourseExamEntity;
import com.talrivel.shenzhouedu.entity.CourseExamSection;
import com.talrivel.shenzhouedu.exam.acticity.ExamPhotoActivity;
import com.talrivel.shenzhouedu.exam.entity.ExamAnswerEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamCardEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamMultiOptionEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamSubCountMessage;
import com.talrivel.shenzhouedu.exam.entity.FillInEntity;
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

public class CourseExamContentFragment extends BaseFragment implements OnImageClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.exam_typeName)
    TextView examTypeName;//试题类型
    @BindView(R.id.exam_question_index)
    TextView examQuestionIndex;//试题当前指数
    @BindView(R.id.exam_totalquestionCount)
    TextView examTotalquestionCount;//试题总数
    @BindView(R.id.exam_question_content_tv)
    TextView examQuestionContentTv;//试题内容
    @BindView(R.id.exam_sub_question_recyclerview)
    RecyclerView examSubQuestionRecyclerview;//小题列表
    @BindView(R.id.exam_splitview_rl)
    RelativeLayout examSplitviewRl;
    @BindView(R.id.exam_option_recyclerView)
    RecyclerView examOptionRecyclerView;//选择题选项列表
    @BindView(R.id.exam_answer_edit)
    EditText examAnswerEdit;//输入答案
    @BindView(R.id.exam_right_answer)
    TextView examRightAnswer;//正确答案
    @BindView(R.id.exam_is_right)
    ImageView examIsRight;//正确答案的图标
    @BindView(R.id.exam_right_answer_ll)
    LinearLayout examRightAnswerLl;//包括正确答案与图标的布局
    @BindView(R.id.exam_your_answer)
    TextView examYourAnswer;//你的答案
    @BindView(R.id.exam_your_is_right)
    ImageView examYourIsRight;//你的答案的图标
    @BindView(R.id.exam_your_answer_ll)
    LinearLayout examYourAnswerLl;//包括我的答案与图标的布局
    @BindView(R.id.analysis_content)
    TextView answerAnalysisContent;//解析内容
    @BindView(R.id.exam_point_content)
    TextView answerExamPointContent;//考点剖析
    @BindView(R.id.exam_answer_layout)
    LinearLayout examAnswerLayout;//答案解析布局

    /**
     * Question being shown, deserialized from the EXAM_DATA argument; the display methods and both
     * answer posts read its id, trunk, options or sub-trunks.
     */
    private CourseExamEntity.EntityBean.QuestionMapListBean questionMapListBean;


    /**
     * Answer-card state passed in by the caller and shared with the adapters; onItemClick sets its
     * finish flag as selections change.
     */
    private ExamCardEntity examCardEntity;


    /**
     * Position taken from EXAM_NOW_NUM; it is shown as-is, and sentToNext posts it minus one.
     */
    private int examIndex;
    /**
     * Type code from the question bean; it selects the layout in initView and the click handling
     * in onItemClick, so both switches must agree on the codes.
     */
    private int questionType;
    /**
     * Text view inside the option list header; it stays null until getHeaderView inflates the
     * header.
     */
    private TextView examOptionTv;
    private View headView;
    private CourseExamFillInAdapter courseExamFillInAdapter;
    private CourseExamOptionAdapter courseExamOptionAdapter;

    @Override
    protected void initView() {
        // Prepares RichText's cache under the host activity before any question text is rendered;
        // RichText.recycle in unRegisterSomething is its counterpart.
        RichText.initCacheDir(getActivity());

        // Missing arguments default to 0 for both counts, but the question bean under EXAM_DATA is
        // required, because its getters are called straight away.
        int examTotal = getArguments().getInt(Constant.EXAM_TOTAL_NUM, 0);//试题总数
        examTotalquestionCount.setText(String.valueOf(examTotal));
        //试题当前指数
        examIndex = getArguments().getInt(Constant.EXAM_NOW_NUM, 0);
        examQuestionIndex.setText(String.valueOf(examIndex));
        //当前试题
        questionMapListBean = (CourseExamEntity.EntityBean.QuestionMapListBean) getArguments().getSerializable(Constant.EXAM_DATA);
        //答题卡
        examCardEntity = (ExamCardEntity) getArguments().getSerializable(Constant.EXAM_CARD_DATA);
        //设置试题类型
        examTypeName.setText(questionMapListBean.getTypeName());
        //获取试题类型
        questionType = questionMapListBean.getType();

        // Cases 1 and 2 have no break, so single, multiple and true/false questions all fall
        // through to showQuestion. Type 4 gets blanks, and any other code, including 0, is shown
        // as a question with sub-questions.
        switch (questionType) {
            case 1:   //单选题

            case 2: //多选

            case 3:  //判断题

                showQuestion();

                break;
            case 4: //填空题

                showFillInQuestion();

                break;
            default: //大题小题

                showSubTrunkTypeQuestion();

                break;
        }

    }


    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String text) {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        return 0;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_content;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * 选择题显示
     */
    private void showQuestion() {
        // Option questions hide the split panel and show only the option list.
        examSplitviewRl.setVisibility(View.GONE);
        examOptionRecyclerView.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        List<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean> subTrunks = questionMapListBean.getOptions();
        courseExamOptionAdapter = new CourseExamOptionAdapter(R.layout.item_exam_begin_tab, subTrunks, getActivity(), examCardEntity);
        courseExamOptionAdapter.setOnItemClickListener(this);
        // initHead must run before setRichTextContent below because it is what sets examOptionTv;
        // the question text then sits as a header above the options.
        initHead();
        String trunk = questionMapListBean.getTrunk();
        setRichTextContent(trunk, examOptionTv);
        examOptionRecyclerView.setAdapter(courseExamOptionAdapter);

    }

    /**
     * 添加头布局
     */
    private void initHead() {
        View headerView = getHeaderView();
        courseExamOptionAdapter.addHeaderView(headerView);
    }

    private View getHeaderView() {
        // The RecyclerView's parent is passed only for layout parameters; with attachToRoot false,
        // attaching is left to addHeaderView.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_exam, (ViewGroup) examOptionRecyclerView.getParent(), false);
        examOptionTv = headView.findViewById(R.id.exam_option_content);
        return headView;
    }

    /**
     * 填空题
     */
    private void showFillInQuestion() {
        examSplitviewRl.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        String trunk = questionMapListBean.getTrunk();
        setRichTextContent(trunk, examQuestionContentTv);
        String answer = questionMapListBean.getAnswer();
        // The stored answer holds parts separated by @, and the part count fixes the number of
        // input rows. For "a@b@c" the loop makes three entries labelled "1,", "2," and "3,", each
        // with an empty answer. String.split drops trailing empty parts, so "a@b@" yields two
        // rows, and an empty answer still yields one.
        String[] split = answer.split("@");
        int num = 0;
        List<FillInEntity> list = new ArrayList<>();
        while (num < split.length) {
            num++;
            list.add(new FillInEntity(num + ",", ""));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        examSubQuestionRecyclerview.setLayoutManager(linearLayoutManager);
        courseExamFillInAdapter = new CourseExamFillInAdapter(R.layout.item_fill_in_answer, list, questionMapListBean.getId(), -1, examCardEntity);
        examSubQuestionRecyclerview.setAdapter(courseExamFillInAdapter);
    }

    /**
     * 大题小题显示
     */
    private void showSubTrunkTypeQuestion() {
        examSplitviewRl.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        // The free-text edit box is hidden for this layout, so only the sub-question list shows.
        examAnswerEdit.setVisibility(View.GONE);
        examSubQuestionRecyclerview.setVisibility(View.VISIBLE);
        String trunk = questionMapListBean.getTrunk();
        setRichTextContent(trunk, examQuestionContentTv);
        examSubQuestionRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        List<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean> subTrunks = questionMapListBean.getSubTrunks();
        //发送小题的总数
        ExamSubCountMessage examSubCountMessage = new ExamSubCountMessage();
        examSubCountMessage.msgFlag = 110;
        examSubCountMessage.subSize = subTrunks.size();
        examSubCountMessage.questionId = questionMapListBean.getId();
        EventBus.getDefault().post(examSubCountMessage);

        ArrayList<CourseExamSection> courseExamSections = new ArrayList<>();
        // Each sub-trunk becomes two sections: a header made from its trunk text, then an item
        // wrapping the bean itself. Three sub-questions give six rows, in header, item order.
        for (int i = 0; i < subTrunks.size(); i++) {
            courseExamSections.add(new CourseExamSection(true, subTrunks.get(i).getTrunk()));
            courseExamSections.add(new CourseExamSection(subTrunks.get(i)));
        }
        courseExamSubTrunkAdapter = new CourseExamSubTrunkAdapter(R.layout.item_sub_trunk,
                R.layout.item_sub_head_exam, courseExamSections, questionMapListBean.getId(), examCardEntity);

        examSubQuestionRecyclerview.setAdapter(courseExamSubTrunkAdapter);
    }

    /**
     * Kept as a field like the other adapters, though only showSubTrunkTypeQuestion sets it.
     */
    private CourseExamSubTrunkAdapter courseExamSubTrunkAdapter;

    /**
     * 显示题目内容
     */
    private void setRichTextContent(String trunk, TextView textViewViewById) {
        {
            try {
                // A null trunk is shown as the text 无, and any exception while building the rich
                // text also falls back to 无, so the view still gets text.
                if (trunk == null) {
                    trunk = "无";
                }
                RichText.from(trunk)
                        .clickable(true)
                        .scaleType(ImageHolder.ScaleType.fit_center)
                        .errorImage(new DrawableGetter() {
                            @Override
                            public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                                // Images that fail to load are drawn with the richtext_placeholder
                                // drawable.
                                return getResources().getDrawable(R.drawable.richtext_placeholder);
                            }
                        })
                        .fix(imageFixCallback)
                        .imageClick(this)
                        .into(textViewViewById);
            } catch (Exception e) {
                textViewViewById.setText("无");
            }
        }
    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // RichText reports the full image list of the clicked text and the tapped index; the list
        // is cast to Serializable so it can travel in a Bundle.
        startShowBigPhoto((Serializable) imageUrls, position);
    }

    private void startShowBigPhoto(Serializable imageUrls, int position) {
        //传递图片数据
        Bundle bundle = new Bundle();
        // ExamPhotoActivity receives the images and the starting index under these two keys.
        bundle.putSerializable(Constant.EXAM_PHOTOS, imageUrls);
        bundle.putInt(Constant.EXAM_PHOTO_INDEX, position);
        startActivity(ExamPhotoActivity.class, bundle);
    }

    /**
     * 获取图片的宽高
     */
    private ImageFixCallback imageFixCallback = new ImageFixCallback() {
        @Override
        public void onInit(ImageHolder holder) {
            holder.getWidth();
            holder.getHeight();
        }

        /**
         * 预加载图片的时候执行
         */

        @Override
        public void onLoading(ImageHolder holder) {
            holder.getWidth();
            holder.getHeight();
        }

        @Override
        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
            int width = sizeHolder.getWidth();
            int height = sizeHolder.getHeight();
            // Each image's size is set to 300 by 300 when RichText reports it ready for sizing.
            sizeHolder.setSize(300, 300);
        }

        @Override
        public void onImageReady(ImageHolder holder, int width, int height) {
            holder.getWidth();
            holder.getHeight();
            // Once loaded, the holder keeps the width and height RichText reports for the image.
            holder.setSize(width, height);
        }

        @Override
        public void onFailure(ImageHolder holder, Exception e) {

        }
    };


    @Override
    public void unRegisterSomething() {
        RichText.recycle();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks are acted on only for types 1 to 3; other types fall to default and do nothing.
        switch (questionType) {
            case 1: //单选题
                // Single choice marks the tapped row, flags the card as finished and posts that
                // option's key.
                courseExamOptionAdapter.setCheckPosition(position);
                examCardEntity.setFinish(true);
                sentToNext(adapter, position);
                break;
            case 2: //多选
                // Multiple choice passes the tapped position to the adapter's multi-select
                // handling, then posts the whole option list.
                courseExamOptionAdapter.setMultiCheckPosition(true, position);
                sendToMultiOptionData(adapter, position);
                break;
            case 3:   //判断题
                courseExamOptionAdapter.setCheckPosition(position);
                sentToNext(adapter, position);
                examCardEntity.setFinish(true);
                break;
            default: //大题小题

                break;
        }
    }

    /**
     * 多选
     */
    private void sendToMultiOptionData(BaseQuickAdapter adapter, int position) {
        // The posted event carries the adapter's full option list rather than a single key, so
        // receivers read each option's click state themselves.
        List<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean> data = adapter.getData();
        CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean optionsBean = data.get(position);
        ExamMultiOptionEntity examMultiOptionEntity = new ExamMultiOptionEntity();
        examMultiOptionEntity.msgFlag = 103;
        examMultiOptionEntity.questionId = questionMapListBean.getId();
        examMultiOptionEntity.optionsBeanCList = data;

        ArrayList<String> strings = new ArrayList<>();
        // Collects the keys of options whose click flag is set; only their count is used below.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isClick()) {
                strings.add(data.get(i).getKey());
            }
        }

        // With no option selected, both the card and the event get finish false; one or more
        // selections mark them finished.
        if (strings.size() == 0) {
            examCardEntity.setFinish(false);
            examMultiOptionEntity.isFinish = false;
        } else {
            examCardEntity.setFinish(true);
            examMultiOptionEntity.isFinish = true;
        }
        EventBus.getDefault().post(examMultiOptionEntity);

    }

    /**
     * 将当前的答案与考题id发送下一道试题
     */
    private void sentToNext(BaseQuickAdapter adapter, int position) {
        List<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean> data = adapter.getData();
        CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean optionsBean = data.get(position);
        String key = optionsBean.getKey();
        ExamAnswerEntity examAnswerEntity = new ExamAnswerEntity();
        examAnswerEntity.msgFlag = 102;//选择题的选项
        // The event index is one less than the displayed position, e.g. question 3 is posted as
        // index 2.
        examAnswerEntity.index = examIndex - 1;
        examAnswerEntity.questionId = questionMapListBean.getId();
        // The answer object is taken from the event itself, filled with the chosen key and set
        // back before posting.
        ExamAnswerEntity.Answers answers = examAnswerEntity.getAnswers();
        answers.answer = key;
        examAnswerEntity.setAnswers(answers);
        EventBus.getDefault().post(examAnswerEntity);

    }
}
