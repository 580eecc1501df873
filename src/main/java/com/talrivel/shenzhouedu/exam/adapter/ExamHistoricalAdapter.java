/*
 * Binds each practice-history record. A row shows an icon picked by type, the exam name in a
 * MixtureTextView, the creation time and the question count. It also shows action buttons and
 * marked or not-marked labels whose visibility comes from status and marking. Each of the four
 * action buttons reports to the OnChildBtnClickListener with a fixed action code and the row's
 * record, so setOnChildBtnClickListener has to be called before any button is tapped.
 */
package com.talrivel.shenzhouedu.exam.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.exam.entity.ExamMyHistoryEntity;
import com.talrivel.shenzhouedu.exam.view.MixtureTextView;

import java.util.List;

/**
 * 练习历史 adapter
 */

public class ExamHistoricalAdapter
        extends BaseQuickAdapter<ExamMyHistoryEntity.EntityBean, BaseViewHolder> {
    private final List<ExamMyHistoryEntity.EntityBean> data;

    public ExamHistoricalAdapter(@LayoutRes int layoutResId,
                                 @Nullable List<ExamMyHistoryEntity.EntityBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExamMyHistoryEntity.EntityBean item) {
        MixtureTextView mixtureTextView = helper.getView(R.id.id_mixtureTextview);
        ImageView imageView = helper.getView(R.id.exam_historical_icon);
        // Types 1 to 4 each pick one flag drawable; any other value leaves the icon's background
        // as it is.
        switch (item.getType()) {
            case 1: //    考试
                imageView.setBackgroundResource(R.drawable.exam_true_flag);
                break;
            case 2: //    课程阶段
                imageView.setBackgroundResource(R.drawable.exam_sites_flag);
                break;
            case 3:
                imageView.setBackgroundResource(R.drawable.exam_error_test_flag);
                break;
            case 4:
                imageView.setBackgroundResource(R.drawable.exam_free_group_flag);
                break;
        }
        mixtureTextView.setText(item.getExamName());
        helper.setText(R.id.exam_history_date, item.getCreateTime()).
                setText(R.id.exam_history_questionNum, String.valueOf(item.getQuestionCount()));
        int status = item.getStatus();//考试状态
        int marking = item.getMarking();//是否批阅
        // setGone(id, true) makes a view visible, and setGone(id, false) hides it without keeping
        // its space.
        switch (status) {
            case 1:/*继续做题*/
                // In status 1 only the continue button is shown, together with the not-marked
                // label.
                helper.setGone(R.id.exam_history_continue, true).
                        setGone(R.id.exam_history_once_again, false).
                        setGone(R.id.exam_history_look_analysis, false).
                        setGone(R.id.exam_history_go_on_eval, false).
                        setGone(R.id.exam_his_is_marking, false).
                        setGone(R.id.exam_his_no_marking, true);
                break;
            // Status 2 picks the layout from marking. Marking 1 shows only the continue-grading
            // button, 2 shows the retake and analysis buttons, and 3 switches the labels to
            // marked.
            case 2:
                switch (marking) {
                    case 1:
                        /*继续评分*/
                        helper.setGone(R.id.exam_history_continue, false).
                                setGone(R.id.exam_history_once_again, false).
                                setGone(R.id.exam_history_look_analysis, false).
                                setGone(R.id.exam_history_go_on_eval, true).
                                setGone(R.id.exam_his_is_marking, false).
                                setGone(R.id.exam_his_no_marking, true);
                        break;
                    case 2:
                        /*再测一次和分析*/
                        helper.setGone(R.id.exam_history_continue, false).
                                setGone(R.id.exam_history_once_again, true).
                                setGone(R.id.exam_history_look_analysis, true).
                                setGone(R.id.exam_history_go_on_eval, false).
                                setGone(R.id.exam_his_is_marking, false).
                                setGone(R.id.exam_his_no_marking, true);
                        break;
                    case 3:
                        /*已评分*/
                        helper.setGone(R.id.exam_his_is_marking, true).
                                setGone(R.id.exam_his_no_marking, false);
                        break;
                }
                break;
        }

        // The codes sent are 0 for continue, 1 for retake, 2 for analysis and 3 for continue
        // grading. The first argument is this action code, not the row position. Listeners are
        // attached on every bind, hidden buttons included.
        helper.getView(R.id.exam_history_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChildBtnClick(0, item);
            }
        });
        helper.getView(R.id.exam_history_once_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChildBtnClick(1, item);
            }
        });
        helper.getView(R.id.exam_history_look_analysis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChildBtnClick(2, item);
            }
        });
        helper.getView(R.id.exam_history_go_on_eval).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChildBtnClick(3, item);
            }
        });

    }

    /**
     * The button listeners read this field when tapped, so a listener set after binding still
     * receives the taps.
     */
    private OnChildBtnClickListener listener;

    public void setOnChildBtnClickListener(OnChildBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildBtnClickListener {
        /**
         * position receives the action code 0 to 3, and entity is the record of the tapped row.
         */
        void onChildBtnClick(int position, ExamMyHistoryEntity.EntityBean entity);
    }
}
