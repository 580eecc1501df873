/*
 * Shows one numbered circle per report question as an answer-sheet summary, green when the answer
 * was right and red otherwise.
 */
package com.talrivel.shenzhouedu.exam.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.exam.entity.ExamReportQuestionEntity;

import java.util.List;

public class ExamReportAdapter extends BaseQuickAdapter<ExamReportQuestionEntity, BaseViewHolder> {
    public ExamReportAdapter(@LayoutRes int layoutResId, @Nullable List<ExamReportQuestionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamReportQuestionEntity item) {
        TextView textView = helper.getView(R.id.exma_report_option);
        // The number is the adapter position plus one, so the first item reads 1; it follows list
        // order, not any id in the entity.
        textView.setText(String.valueOf(helper.getAdapterPosition()+1));
        if (item.isRight()) {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.oval_line_green_select));
        } else {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.oval_line_red_select));
        }
    }
}
