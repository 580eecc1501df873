/*
 * Shows one EditText per blank of a fill-in question. Each edit writes the text back into the
 * shared FillInEntity list and posts an ExamFillInMessage on EventBus: flag 104 for a main
 * question, with the card, or flag 108 for a sub-question, with questionNum. Binding and editing
 * also set the shared ExamCardEntity's finished flag from whether any blank holds text. Each
 * EditText carries its row position and its current TextWatcher as tags, and binding swaps the old
 * watcher for a new one.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.exam.entity.ExamCardEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamFillInMessage;
import com.talrivel.shenzhouedu.exam.entity.FillInEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:课程解析的填空RV适配器
 **/

public class CourseExamFillInAdapter extends BaseQuickAdapter<FillInEntity, BaseViewHolder> {

    private final int questionId;
    private final int questionNum;
    /**
     * This is the constructor's list itself: the watcher edits its entities and posts this same
     * list object in every message.
     */
    private final List<FillInEntity> data;
    /**
     * The card cell shared with the answer card; this adapter writes its finished flag.
     */
    private final ExamCardEntity examCardEntity;
    /**
     * isSub chooses message 108 over 104 and stops the finished flag from being cleared; set it
     * through setIsSub before rows are bound.
     */
    private boolean isSub;

    public CourseExamFillInAdapter(@LayoutRes int layoutResId, @Nullable List<FillInEntity> data, int questionId, int questionNum, ExamCardEntity examCardEntity) {
        super(layoutResId, data);
        this.data = data;
        this.questionId = questionId;
        this.questionNum = questionNum;
        this.examCardEntity = examCardEntity;

    }

    @Override
    protected void convert(BaseViewHolder helper, FillInEntity item) {

        EditText exam_fill_edit = helper.getView(R.id.exam_fill_edit);
        helper.addOnClickListener(R.id.exam_fill_edit);
        // Setting text on the EditText fires any watcher still attached, and the guard in
        // afterTextChanged decides whether that text is stored.
        helper.setText(R.id.exam_fill_num, item.getQuestionNum())
                .setText(R.id.exam_fill_edit, item.getQuestionContent());

        // The shared card's finished flag follows whether any blank is filled, the same rule the
        // activity uses to store the answer. A sub-question only sets it.
        if (!isSub || isAnyFilled())
            examCardEntity.setFinish(isAnyFilled());

        final EditText editText = helper.getView(R.id.exam_fill_edit);
        // The row position goes in the view's plain tag and the watcher in the keyed tag
        // R.id.exam_fill_edit, so both fit on one view.
        editText.setTag(helper.getAdapterPosition());
        // Removing the watcher from an earlier bind stops a recycled EditText from running several
        // watchers that each write to data.
        Object oldWatcher = editText.getTag(R.id.exam_fill_edit);
        if (oldWatcher instanceof TextWatcher)
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Only text in the focused field whose tag still equals the holder's position is
                // stored; the tag is set before any watcher is added, so the int cast always finds
                // an Integer.
                if ((int)editText.getTag() == helper.getAdapterPosition() && editText.hasFocus()) {
                    // With no header views, the adapter position equals the index in data, so the
                    // text lands on this blank's entity.
                    data.get(helper.getAdapterPosition()).setQuestionContent(s.toString());
                    if(!isSub) {
                        // A main question posts flag 104 with the whole list and the card.
                        ExamFillInMessage errorAnswerMessage = new ExamFillInMessage();
                        errorAnswerMessage.msgFlag = 104;
                        errorAnswerMessage.questionId = questionId;
                        errorAnswerMessage.fillInEntityList = data;
                        errorAnswerMessage.examCardEntity = examCardEntity;
                        EventBus.getDefault().post(errorAnswerMessage);
                    }else {
                        // A sub-question posts flag 108 with questionNum and no card.
                        ExamFillInMessage subMitQuestionOptionsMessage = new ExamFillInMessage();
                        subMitQuestionOptionsMessage.msgFlag = 108;
                        subMitQuestionOptionsMessage.questionId = questionId;
                        subMitQuestionOptionsMessage.questionNum = questionNum;
                        subMitQuestionOptionsMessage.fillInEntityList = data;
                        EventBus.getDefault().post(subMitQuestionOptionsMessage);
                    }
                    // The card's finished flag is updated again after each edit, using all blanks.
                    if (!isSub || isAnyFilled())
                        examCardEntity.setFinish(isAnyFilled());
                    Log.i("lalala" , "填空题----editText监听---空编号:" +helper.getAdapterPosition() + "---内容:"+ s.toString());
                }

            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.exam_fill_edit, watcher);
    }

    /**
     * For example, blanks "", "x" and "" return true at the second; an empty list, or one whose
     * blanks are all empty, returns false.
     */
    private boolean isAnyFilled() {
        for (FillInEntity entity : data) {
            if (!TextUtils.isEmpty(entity.getQuestionContent())) return true;
        }
        return false;
    }

    /**
     * Takes effect only for rows bound or edited after the call.
     */
    public void setIsSub(boolean isSub){
        this.isSub = isSub;
    }
}
