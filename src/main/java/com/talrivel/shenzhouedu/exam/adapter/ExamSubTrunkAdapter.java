/*
 * Renders the sub-questions of one composite exam question as a sectioned list, where each header
 * row shows a numbered rich-text stem and each item row after it holds that sub-question's answer
 * widget. Item rows choose their widget from the sub-trunk type: a nested option list for types 1,
 * 2 and 3, a nested list of blanks for type 4, and a single EditText for type 5. Answers flow out
 * through EventBus messages tagged with the parent questionId and a 1-based sub-question number.
 * After answers change, the shared examCardData entry's finish flag is recomputed by scanning
 * every row with anySubAnswered. setIsShowAnswer rebinds every row so each nested list gains or
 * drops an answer footer, and tapping an image in any rich text opens ExamPhotoActivity.
 */
package com.talrivel.shenzhouedu.exam.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.exam.acticity.ExamPhotoActivity;
import com.talrivel.shenzhouedu.exam.entity.ExamAnswerMessage;
import com.talrivel.shenzhouedu.exam.entity.ExamCardSection;
import com.talrivel.shenzhouedu.exam.entity.ExamMultiOptionEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamSection;
import com.talrivel.shenzhouedu.exam.entity.ExamSubOptionMessage;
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

/**
 * Implements OnImageClickListener so that every RichText load in this adapter can pass itself to
 * imageClick, routing image taps to imageClicked.
 */
public class ExamSubTrunkAdapter extends BaseSectionQuickAdapter<ExamSection, BaseViewHolder> implements OnImageClickListener {
    /**
     * Holds the single-choice adapter of the most recently bound type 1 row; each bind replaces
     * it, so click handlers read their own adapter from the RecyclerView tag rather than from this
     * field.
     */
    private ExamOptionAdapter examOptionAdapter;
    private ExamOptionAdapter examJudOptionAdapter;
    /**
     * Replaced on each type 4 bind; it is built over the same editNum list that is stored in
     * editNums, so blanks it changes are visible to anySubAnswered.
     */
    private ExamFillInAdapter examFillInAdapter;
    /**
     * Fill-in blank entries shared with ExamFillInAdapter. They are created once per fill-in row,
     * on its first bind, and kept in editNums by adapter position.
     */
    private ArrayList<FillInEntity> editNum;
    private final java.util.HashMap<Integer, ArrayList<FillInEntity>> editNums = new java.util.HashMap<>();
    /**
     * This is the same list given to the base adapter, so indexes into it line up with the row
     * positions that the type 5 watcher and anySubAnswered use.
     */
    private final List<ExamSection> dataList;
    /**
     * Parent question id, copied into every EventBus message so the receiver can tell which
     * composite question a sub-answer belongs to.
     */
    private final int questionId;
    /**
     * Answer-card entry for the parent question; its finish flag is rewritten here and it is
     * passed to every nested option and fill-in adapter.
     */
    private final ExamCardSection examCardData;
    private ExamOptionAdapter examMulOptionAdapter;

    /**
     * The layout ids are the item and header layouts for the section adapter; data is kept both by
     * the base class and in dataList.
     */
    public ExamSubTrunkAdapter(int layoutResId, int sectionHeadResId, List<ExamSection> data, int questionId, ExamCardSection examCardData) {
        super(layoutResId, sectionHeadResId, data);
        this.dataList = data;
        this.questionId = questionId;
        this.examCardData = examCardData;
    }

    /**
     * Binds a header row by clearing any click listener on option_head and loading the numbered
     * stem as rich text, with images fitted to centre and clickable.
     */
    @Override
    protected void convertHead(BaseViewHolder holder, ExamSection section) {
        TextView examOptionContent = holder.getView(R.id.exam_option_content);
        holder.getView(R.id.option_head).setOnClickListener(null);
        // The number assumes a header and its item alternate: a header at position 0 reads "(1)"
        // and a header at position 2 reads "(2)", because 2 / 2 + 1 = 2.
        RichText.from("问题(" + ((holder.getAdapterPosition() / 2) + 1) + "): " + section.header)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .clickable(true)
                .fix(imageFixCallback)
                .errorImage(new DrawableGetter() {
                    // Supplies the placeholder drawable when an image in the stem cannot be
                    // loaded.
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        // 错误占位图
                        return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .imageClick(this)
                .singleLoad(true)
                .into(examOptionContent);
    }

    /**
     * Binds an item row by its sub-trunk type. Each branch first toggles the shared row layout
     * between the nested RecyclerView and the EditText, then wires the widget and, if isShowAnswer
     * is set, the answer display.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ExamSection item) {
        final QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.SubTrunksBean trunk = item.t;
        // Keeps this holder out of the recycle pool, so the listeners and nested adapters attached
        // below stay with this row and are not handed to a row at another position.
        helper.setIsRecyclable(false);
        int type = trunk.getType();
        // Types 1 to 5 are handled; a row with any other type keeps whatever visibility and
        // content its views already had.
        switch (type) {
            case 1:
                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.sub_trunk_answer_edit, false);
                final RecyclerView subRecyclerView = helper.getView(R.id.sub_trunk_recyclerView);
                // The nested list cannot scroll on its own, which leaves all vertical scrolling to
                // the outer list that contains it.
                LinearLayoutManager subLm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                subRecyclerView.setLayoutManager(subLm);
                // A fresh adapter is built on every bind over the trunk's option list, so
                // selection state has to live in the option beans rather than in the adapter.
                examOptionAdapter = new ExamOptionAdapter
                        (R.layout.item_exam_begin_tab, trunk.getOptions(), mContext, examCardData);
                // The tag pins this row's adapter to its RecyclerView, because the
                // examOptionAdapter field may point at another row's adapter by the time a click
                // arrives.
                subRecyclerView.setTag(examOptionAdapter);
                // On a tap, the handler marks the option as the single choice and posts a flag 106
                // message that carries the option key.
                subRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ExamOptionAdapter examOptionAdapter = (ExamOptionAdapter) subRecyclerView.getTag();
                        examOptionAdapter.setCheckPosition(position);
                        ExamSubOptionMessage message = new ExamSubOptionMessage();
                        message.msgFlag = 106;
                        message.questionId = questionId;
                        // The item follows its header, so an item at position 3 gives 3 / 2 + 1 =
                        // 2, the same number its header at position 2 shows.
                        message.questionNum = helper.getAdapterPosition() / 2 + 1;
                        QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean
                                optionsBean = (QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean)
                                adapter.getData().get(position);
                        message.questionContent = optionsBean.getKey();
                        EventBus.getDefault().post(message);
                    }
                });
                View answerView = null;
                LinearLayout rightLL;
                TextView rightText;
                ImageView rightImg;
                LinearLayout yourLL;
                TextView yourText;
                ImageView yourImg;
                TextView analysisContent;
                TextView pointTitle;
                TextView pointContent;

                // Builds the answer footer only in answer mode: the correct answer and the
                // analysis are shown, while the "your answer" row and the point rows are hidden.
                if (isShowAnswer) {
                    answerView = mLayoutInflater.inflate(R.layout.foot_exam, (ViewGroup) subRecyclerView.getParent(), false);
                    rightLL = answerView.findViewById(R.id.exam_right_answer_ll);
                    rightText = answerView.findViewById(R.id.exam_right_answer);
                    rightImg = answerView.findViewById(R.id.exam_is_right);
                    yourLL = answerView.findViewById(R.id.exam_your_answer_ll);
                    yourText = answerView.findViewById(R.id.exam_your_answer);
                    yourImg = answerView.findViewById(R.id.exam_your_is_right);
                    analysisContent = answerView.findViewById(R.id.analysis_content);
                    pointContent = answerView.findViewById(R.id.exam_point_content);
                    pointTitle = answerView.findViewById(R.id.exam_point_title);
                    // An adapter that already has one footer is left as it is, so repeated binds
                    // do not stack footers; only an adapter with none receives the new view.
                    if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 1) {

                    } else if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 0) {
                        examOptionAdapter.addFooterView(answerView);
                        yourLL.setVisibility(View.GONE);
                        if (type == 2) {
                            rightText.setText(trunk.getAnswer().replace("@", ","));
                        } else {
                            rightText.setText(trunk.getAnswer());
                        }
                        setRichTextContent(trunk.getAnalysis(), analysisContent);
                        pointTitle.setVisibility(View.GONE);
                        pointContent.setVisibility(View.GONE);
                    }
                } else {
                    // Outside answer mode, any footer left from an earlier answer-mode bind is
                    // removed.
                    if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 1) {
                        examOptionAdapter.removeAllFooterView();
                    }
                }
                // The adapter is attached last, after its footer has been added or removed.
                subRecyclerView.setAdapter(examOptionAdapter);
                break;
            case 2:
                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.sub_trunk_answer_edit, false);
                final RecyclerView subMulRecyclerView = helper.getView(R.id.sub_trunk_recyclerView);
                LinearLayoutManager subMulLm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                subMulRecyclerView.setLayoutManager(subMulLm);
                // The multiple-choice branch follows the same steps as type 1, but it uses its own
                // adapter field and a toggle click.
                examMulOptionAdapter = new ExamOptionAdapter
                        (R.layout.item_exam_begin_tab, trunk.getOptions(), mContext, examCardData);
                subMulRecyclerView.setTag(examMulOptionAdapter);
                subMulRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ExamOptionAdapter examOptionAdapter = (ExamOptionAdapter) subMulRecyclerView.getTag();
                        // Passing true toggles the tapped option without clearing the others, so
                        // several options can be clicked at once.
                        examOptionAdapter.setMultiCheckPosition(true, position);
                        // Deselecting this sub-question's last option leaves the card finished
                        // while another sub-question is answered.
                        examCardData.t.setFinish(anySubAnswered(-1, null));
                        List<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean> data = adapter.getData();
                        QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean optionsBean = data.get(position);
                        ExamMultiOptionEntity message = new ExamMultiOptionEntity();
                        message.msgFlag = 107;
                        message.questionId = questionId;
                        message.questionNum = helper.getAdapterPosition() / 2 + 1;
                        // The message carries the whole option list, not just the tapped key, so
                        // the receiver can read every option's clicked state.
                        message.optionsBeanList = data;
                        EventBus.getDefault().post(message);
                    }
                });
                View answerMulView = null;
                LinearLayout rightMulLL;
                TextView rightMulText;
                ImageView rightMulImg;
                LinearLayout yourMulLL;
                TextView yourMulText;
                ImageView yourMulImg;
                TextView analysisMulContent;
                TextView pointMulTitle;
                TextView pointMulContent;

                if (isShowAnswer) {
                    answerMulView = mLayoutInflater.inflate(R.layout.foot_exam, (ViewGroup) subMulRecyclerView.getParent(), false);
                    rightMulLL = answerMulView.findViewById(R.id.exam_right_answer_ll);
                    rightMulText = answerMulView.findViewById(R.id.exam_right_answer);
                    rightMulImg = answerMulView.findViewById(R.id.exam_is_right);
                    yourMulLL = answerMulView.findViewById(R.id.exam_your_answer_ll);
                    yourMulText = answerMulView.findViewById(R.id.exam_your_answer);
                    yourMulImg = answerMulView.findViewById(R.id.exam_your_is_right);
                    analysisMulContent = answerMulView.findViewById(R.id.analysis_content);
                    pointMulContent = answerMulView.findViewById(R.id.exam_point_content);
                    pointMulTitle = answerMulView.findViewById(R.id.exam_point_title);
                    if (examMulOptionAdapter != null && examMulOptionAdapter.getFooterLayoutCount() == 1) {
                    } else if (examMulOptionAdapter != null && examMulOptionAdapter.getFooterLayoutCount() == 0) {
                        // For example, an answer stored as "A@C" is shown as "A,C".
                        examMulOptionAdapter.addFooterView(answerMulView);
                        yourMulLL.setVisibility(View.GONE);
                        if (type == 2) {
                            rightMulText.setText(trunk.getAnswer().replace("@", ","));
                        } else {
                            rightMulText.setText(trunk.getAnswer());
                        }
                        setRichTextContent(trunk.getAnalysis(), analysisMulContent);
                        pointMulTitle.setVisibility(View.GONE);
                        pointMulContent.setVisibility(View.GONE);
                    }
                } else {
                    if (examMulOptionAdapter != null && examMulOptionAdapter.getFooterLayoutCount() == 1) {
                        examMulOptionAdapter.removeAllFooterView();
                    }
                }
                subMulRecyclerView.setAdapter(examMulOptionAdapter);
                break;
            case 3:
                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.sub_trunk_answer_edit, false);
                final RecyclerView subJudRecyclerView = helper.getView(R.id.sub_trunk_recyclerView);
                LinearLayoutManager subJudLm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                subJudRecyclerView.setLayoutManager(subJudLm);
                // The true/false branch is wired the same way as single choice and posts the same
                // flag 106 message with the chosen option's key.
                examJudOptionAdapter = new ExamOptionAdapter
                        (R.layout.item_exam_begin_tab, trunk.getOptions(), mContext, examCardData);
                subJudRecyclerView.setTag(examJudOptionAdapter);
                subJudRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ExamOptionAdapter examOptionAdapter = (ExamOptionAdapter) subJudRecyclerView.getTag();
                        examOptionAdapter.setCheckPosition(position);
                        ExamSubOptionMessage message = new ExamSubOptionMessage();
                        message.msgFlag = 106;
                        message.questionId = questionId;
                        message.questionNum = helper.getAdapterPosition() / 2 + 1;
                        QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean optionsBean = (QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean)
                                adapter.getData().get(position);
                        message.questionContent = optionsBean.getKey();
                        EventBus.getDefault().post(message);
                    }
                });
                examJudOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    }
                });
                View answerJudView = null;
                LinearLayout rightJudLL;
                TextView rightJudText;
                ImageView rightJudImg;
                LinearLayout yourJudLL;
                TextView yourJudText;
                ImageView yourJudImg;
                TextView analysisJudContent;
                TextView pointJudTitle;
                TextView pointJudContent;

                if (isShowAnswer) {
                    answerJudView = mLayoutInflater.inflate(R.layout.foot_exam, (ViewGroup) subJudRecyclerView.getParent(), false);
                    rightJudLL = answerJudView.findViewById(R.id.exam_right_answer_ll);
                    rightJudText = answerJudView.findViewById(R.id.exam_right_answer);
                    rightJudImg = answerJudView.findViewById(R.id.exam_is_right);
                    yourJudLL = answerJudView.findViewById(R.id.exam_your_answer_ll);
                    yourJudText = answerJudView.findViewById(R.id.exam_your_answer);
                    yourJudImg = answerJudView.findViewById(R.id.exam_your_is_right);
                    analysisJudContent = answerJudView.findViewById(R.id.analysis_content);
                    pointJudContent = answerJudView.findViewById(R.id.exam_point_content);
                    pointJudTitle = answerJudView.findViewById(R.id.exam_point_title);
                    if (examJudOptionAdapter != null && examJudOptionAdapter.getFooterLayoutCount() == 1) {
                    } else if (examJudOptionAdapter != null && examJudOptionAdapter.getFooterLayoutCount() == 0) {
                        examJudOptionAdapter.addFooterView(answerJudView);
                        yourJudLL.setVisibility(View.GONE);
                        if (type == 2) {
                            rightJudText.setText(trunk.getAnswer().replace("@", ","));
                        } else {
                            rightJudText.setText(trunk.getAnswer());
                        }
                        setRichTextContent(trunk.getAnalysis(), analysisJudContent);
                        pointJudTitle.setVisibility(View.GONE);
                        pointJudContent.setVisibility(View.GONE);
                    }
                } else {
                    if (examJudOptionAdapter != null && examJudOptionAdapter.getFooterLayoutCount() == 1) {
                        examJudOptionAdapter.removeAllFooterView();
                    }
                }
                subJudRecyclerView.setAdapter(examJudOptionAdapter);
                break;
            case 4:
                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.sub_trunk_answer_edit, false);
                RecyclerView subFillInRecyclerView = helper.getView(R.id.sub_trunk_recyclerView);
                // The number of blanks comes from the correct answer. For example, "x@y@z" gives
                // three blanks, labelled "1,", "2," and "3,".
                String[] rightAnswer = trunk.getAnswer().split("@");
                String userAnswer = trunk.getUserAnswer();
                // A list built on an earlier bind is reused, so text typed into blanks survives
                // later rebinds of the same position.
                editNum = editNums.get(helper.getAdapterPosition());
                // The blank list is built once per fill-in row and kept for its later binds.
                if (!TextUtils.isEmpty(userAnswer) && editNum == null) {
                    // For example, if the correct answer has three parts and the user answer is
                    // "a@@", strings is just ["a"], so blanks 2 and 3 start empty.
                    String[] strings = userAnswer.split("@");
                    editNum = new ArrayList<>();
                    for (int i = 0; i < rightAnswer.length; i++) {
                        // split drops trailing empty blanks, so the user answer may have fewer parts
                        editNum.add(new FillInEntity((i + 1) + ",", i < strings.length ? strings[i] : ""));
                    }
                } else if (TextUtils.isEmpty(userAnswer) && editNum == null) {
                    editNum = new ArrayList<>();
                    for (int i = 0; i < rightAnswer.length; i++) {
                        editNum.add(new FillInEntity((i + 1) + ",", ""));
                    }
                }
                // Storing the list even when it already existed keeps editNums filled for every
                // fill-in position that has been bound, which anySubAnswered relies on.
                editNums.put(helper.getAdapterPosition(), editNum);
                LinearLayoutManager answerLm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                subFillInRecyclerView.setLayoutManager(answerLm);
                // This is the same 1-based sub-question number the other branches send, and it is
                // given to the fill-in adapter for its own messages.
                int num2 = helper.getAdapterPosition() / 2 + 1;
                examFillInAdapter = new ExamFillInAdapter(R.layout.item_fill_in_answer,
                        editNum, questionId, num2, examCardData);
                    // Marks the fill-in adapter as belonging to a sub-question rather than to a
                    // standalone question.
                    examFillInAdapter.setIsSub(true);

                View answerFillView = null;
                LinearLayout rightFillLL;
                TextView rightFillText;
                ImageView rightFillImg;
                LinearLayout yourFillLL;
                TextView yourFillText;
                ImageView yourFillImg;
                TextView analysisFillContent;
                TextView pointFillTitle;
                TextView pointFillContent;

                if (isShowAnswer) {
                    answerFillView = mLayoutInflater.inflate(R.layout.foot_exam, (ViewGroup) subFillInRecyclerView.getParent(), false);
                    rightFillLL = answerFillView.findViewById(R.id.exam_right_answer_ll);
                    rightFillText = answerFillView.findViewById(R.id.exam_right_answer);
                    rightFillImg = answerFillView.findViewById(R.id.exam_is_right);
                    yourFillLL = answerFillView.findViewById(R.id.exam_your_answer_ll);
                    yourFillText = answerFillView.findViewById(R.id.exam_your_answer);
                    yourFillImg = answerFillView.findViewById(R.id.exam_your_is_right);
                    analysisFillContent = answerFillView.findViewById(R.id.analysis_content);
                    pointFillContent = answerFillView.findViewById(R.id.exam_point_content);
                    pointFillTitle = answerFillView.findViewById(R.id.exam_point_title);

                    if (examFillInAdapter != null && examFillInAdapter.getFooterLayoutCount() == 1) {

                    } else if (examFillInAdapter != null && examFillInAdapter.getFooterLayoutCount() == 0) {
                        examFillInAdapter.addFooterView(answerFillView);
                        yourFillLL.setVisibility(View.GONE);
                        rightFillImg.setVisibility(View.GONE);
                        // Multi-blank answers are shown comma-separated, for example "x@y" becomes
                        // "x,y". A single-blank answer is shown unchanged.
                        if (trunk.getAnswer().contains("@")) {
                            rightFillText.setText(trunk.getAnswer().replace("@", ","));
                        } else {
                            rightFillText.setText(trunk.getAnswer());
                        }
                        setRichTextContent(trunk.getAnalysis(), analysisFillContent);
                        pointFillTitle.setVisibility(View.GONE);
                        pointFillContent.setVisibility(View.GONE);
                    }
                } else {
                    if (examFillInAdapter != null && examFillInAdapter.getFooterLayoutCount() == 1) {
                        examFillInAdapter.removeAllFooterView();
                    }
                }
                subFillInRecyclerView.setAdapter(examFillInAdapter);
                break;
            case 5:
                // Type 5 hides the nested list and uses the row's EditText for a free-text answer.
                helper.setVisible(R.id.sub_trunk_answer_edit, true)
                        .setVisible(R.id.sub_trunk_recyclerView, false);
                // The stored answer is written into the field before this bind adds its watcher,
                // but watchers added on earlier binds of the same holder still receive this
                // change.
                helper.setText(R.id.sub_trunk_answer_edit, trunk.getUserAnswer());
                // The card's finish flag follows whether any sub-question is answered at bind time.
                examCardData.t.setFinish(anySubAnswered(helper.getAdapterPosition(), trunk.getUserAnswer()));
                EditText et = helper.getView(R.id.sub_trunk_answer_edit);
                // The tag records the position this field was bound for, and the watcher compares
                // it with the holder's current position.
                et.setTag(helper.getAdapterPosition());
                et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }


                    @Override
                    public void afterTextChanged(Editable s) {
                        // The write happens only when the field is focused and the positions still
                        // match, so a programmatic setText during a rebind is not stored or posted
                        // as user input.
                        if ((int) et.getTag() == helper.getAdapterPosition() && et.hasFocus()) {
                            // The text is written back into the shared data list so a later rebind
                            // restores it, and a flag 109 message then reports the text.
                            dataList.get(helper.getAdapterPosition()).t.setUserAnswer(s.toString());
                            ExamAnswerMessage message = new ExamAnswerMessage();
                            message.msgFlag = 109;
                            message.questionNum = helper.getAdapterPosition() / 2 + 1;
                            message.questionId = questionId;
                            message.answerContent = s.toString();
                            EventBus.getDefault().post(message);
                        }
                        // The finish flag is updated on every change, even when the focus check
                        // above skipped the write. An answer made only of whitespace counts as not
                        // answered.
                        examCardData.t.setFinish(anySubAnswered(helper.getAdapterPosition(), s.toString()));
                    }
                });
                // In answer mode, the row's own answer layout shows the correct answer and the
                // analysis, while the point rows, the "your answer" row and the right/wrong mark
                // are hidden.
                if (isShowAnswer) {
                    helper.setVisible(R.id.item_exam_answer_layout, true)
                            .setVisible(R.id.exam_point_title, false)
                            .setVisible(R.id.exam_point_content, false)
                            .setVisible(R.id.exam_your_answer_ll, false)
                            .setVisible(R.id.exam_is_right, false);
                    // The correct answer goes through rich text as well, so it may contain images
                    // that can be tapped.
                    setRichTextContent(trunk.getAnswer(), helper.getView(R.id.exam_right_answer));
                    setRichTextContent(trunk.getAnalysis(), helper.getView(R.id.analysis_content));
                } else {
                    helper.setVisible(R.id.item_exam_answer_layout, false);
                }
                break;
        }
    }

    /**
     * Whether any sub-trunk is answered (text, clicked option or filled blank), the rule the
     * activity uses when it marks the card on load. current is the text of the row at position.
     */
    private boolean anySubAnswered(int position, String current) {
        // The scan returns true at the first answered sub-question, in list order, and skips
        // header rows and rows without a trunk.
        for (int i = 0; i < dataList.size(); i++) {
            ExamSection section = dataList.get(i);
            if (section.isHeader || section.t == null) {
                continue;
            }
            if (section.t.getType() == 5) {
                // The row at position uses current instead of its stored answer, so text being
                // typed counts before it is written back. Passing -1 means no row is replaced.
                String answer = i == position ? current : section.t.getUserAnswer();
                if (answer != null && !TextUtils.isEmpty(answer.trim())) {
                    return true;
                }
            } else if (section.t.getType() == 4) {
                // A fill-in row that has been bound is judged by its live blank list; only a row
                // never bound falls back to its stored user answer.
                ArrayList<FillInEntity> blanks = editNums.get(i);
                if (blanks == null && !TextUtils.isEmpty(section.t.getUserAnswer())) {
                    return true;
                }
                for (int j = 0; blanks != null && j < blanks.size(); j++) {
                    if (!TextUtils.isEmpty(blanks.get(j).getQuestionContent())) {
                        return true;
                    }
                }
            } else if (section.t.getOptions() != null) {
                for (QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean option : section.t.getOptions()) {
                    if (option.isClick()) {
                        return true;
                    }
                }
            }
        }
        // Also reached for an empty list, which makes the card count as not finished.
        return false;
    }

    /**
     * Loads str as rich text into tv. A null string shows the placeholder text "无", and if the
     * load throws, the view shows the same placeholder instead.
     */
    private void setRichTextContent(String str, TextView tv) {
        try {
            if (str == null) {
                str = "无";
            }
            RichText.from(str).clickable(true)
                    .scaleType(ImageHolder.ScaleType.fit_center)
                    .fix(imageFixCallback)
                    .errorImage(new DrawableGetter() {
                        @Override
                        public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                            // 错误占位图
                            return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                        }
                    })
                    .imageClick(this)
                    .into(tv);
        } catch (Exception e) {
            tv.setText("无");
        }
    }

    /**
     * Size hooks shared by every rich-text load in this adapter; only the two sizing callbacks do
     * any work.
     */
    private ImageFixCallback imageFixCallback = new ImageFixCallback() {
        @Override
        public void onInit(ImageHolder holder) {
        }

        @Override
        public void onLoading(ImageHolder holder) {
        }

        @Override
        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
            // 这里可以做图片大小位置约束
            int screenWidth = 300;
            int height = 300;
            // Every image gets a fixed 300 by 300 size, whatever imageWidth and imageHeight
            // report.
            sizeHolder.setSize(screenWidth, height);
        }

        @Override
        public void onImageReady(ImageHolder holder, int width, int height) {
            // When an image is ready, the holder's size is set to the width and height reported
            // for that image.
            holder.setSize(width, height);
        }

        @Override
        public void onFailure(ImageHolder holder, Exception e) {
        }
    };

    /**
     * Opens ExamPhotoActivity with every image url of the tapped text and the index of the tapped
     * one. The cast requires the list to be Serializable for it to be put in the Intent.
     */
    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // Rebinds all rows before the photo screen starts.
        notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, (Serializable) imageUrls);
        intent.putExtra(Constant.EXAM_PHOTO_INDEX, position);
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Switches answer mode and rebinds every row, which adds or removes the answer footers and the
     * type 5 answer layout.
     */
    public void setIsShowAnswer(boolean b) {
        isShowAnswer = b;
        notifyDataSetChanged();
    }

    /**
     * Starts false, so rows are first bound without answers until setIsShowAnswer(true) is called.
     */
    private boolean isShowAnswer;
}
