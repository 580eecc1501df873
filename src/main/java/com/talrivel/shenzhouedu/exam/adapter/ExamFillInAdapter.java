/*
 * Binds the blanks of one fill-in question to EditTexts and writes each edit back into the shared
 * FillInEntity list. Each bind restores the stored text, replaces the recycled field's text
 * watcher with a new one and updates the answer-card finish flag from anyBlankFilled. When the
 * user types, the watcher stores the text in the list and posts an ExamFillInMessage on the
 * default EventBus. isSub chooses the message: flag 104 for a top-level question or 108 for a
 * sub-question.
 */
package com.talrivel.shenzhouedu.exam.adapter;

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
import com.talrivel.shenzhouedu.exam.entity.ExamCardSection;
import com.talrivel.shenzhouedu.exam.entity.ExamFillInMessage;
import com.talrivel.shenzhouedu.exam.entity.FillInEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *         填空题 adapter
 */

public class ExamFillInAdapter
        extends BaseQuickAdapter<FillInEntity, BaseViewHolder> {
    /**
     * The same list is handed to the base adapter, so watchers write into the rows being shown,
     * and each posted message carries this list itself.
     */
    private final List<FillInEntity> data;
    private final int questionId;
    private final int questionNum;
    private final ExamCardSection examCardData;

    public ExamFillInAdapter(@LayoutRes int layoutResId,
                             @Nullable List<FillInEntity> data, int questionId, int questionNum, ExamCardSection examCardSection) {
        super(layoutResId, data);
        this.data = data;
        this.questionId = questionId;
        this.questionNum = questionNum;
        this.examCardData = examCardSection;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FillInEntity item) {
        EditText view = helper.getView(R.id.exam_fill_edit);
        helper.addOnClickListener(R.id.exam_fill_edit);
        helper.setText(R.id.exam_fill_num, item.getQuestionNum());
        Log.i("yeyeye", "填空题默认值"+item.getQuestionContent());
        helper.setText(R.id.exam_fill_edit, item.getQuestionContent());
        // The finish flag follows whether any blank of the question is filled, the same rule the
        // activity uses to store the answer. A sub-question only sets it, since the other
        // sub-questions may be answered.
        if (!isSub || anyBlankFilled()) {
            examCardData.t.setFinish(anyBlankFilled());
        }

        final EditText editText = helper.getView(R.id.exam_fill_edit);
        // The plain tag holds the position this view is now bound to, and the watcher compares it
        // with the holder's current position before writing.
        editText.setTag(helper.getAdapterPosition());
        // The tag keyed by the edit id holds the watcher added by the last bind. Removing it stops
        // a recycled field from also writing into a blank it no longer shows.
        Object oldWatcher = editText.getTag(R.id.exam_fill_edit);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ((int) editText.getTag() == helper.getAdapterPosition()) {//不相等不给值
                    // Only edits made while the field has focus are stored, so text put in by
                    // convert on an unfocused field does not count as an answer.
                    if (editText.hasFocus()) {
                        data.get(helper.getAdapterPosition()).setQuestionContent(s.toString());
                        if (!isSub) {
                            // A top-level question sends the whole blank list together with the
                            // card section under flag 104.
                            ExamFillInMessage message = new ExamFillInMessage();
                            message.msgFlag = 104;
                            message.questionId = questionId;
                            message.fillInEntityList = data;
                            message.examCardData = examCardData;
                            EventBus.getDefault().post(message);
                        } else {
                            // A sub-question sends its questionNum instead of the card section,
                            // under flag 108.
                            ExamFillInMessage message = new ExamFillInMessage();
                            message.msgFlag = 108;
                            message.questionId = questionId;
                            message.questionNum = questionNum;
                            message.fillInEntityList = data;
                            EventBus.getDefault().post(message);
                        }
                    // After an edit the finish flag follows whether any blank is filled.
                    if (!isSub || anyBlankFilled()) {
                        examCardData.t.setFinish(anyBlankFilled());
                    }
                        Log.i("lalala", "填空题----editText监听---空编号:" + helper.getAdapterPosition() + "---内容:" + s.toString());
                    }
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.exam_fill_edit, watcher);
    }

    /**
     * Stops at the first non-empty blank. An empty list, or blanks that are all null or empty,
     * give false.
     */
    private boolean anyBlankFilled() {
        for (FillInEntity entity : data) {
            if (!TextUtils.isEmpty(entity.getQuestionContent())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Defaults to false. Set it with setIsSub before the list is bound, since convert and every
     * watcher read it each time they run.
     */
    private boolean isSub;

    public void setIsSub(boolean isSub) {
        this.isSub = isSub;
    }
}
