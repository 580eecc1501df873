/*
 * Binds an answer-card grid split into sections. Each header row shows a question-type name. Each
 * item row shows a question's number, drawn as white text on a blue oval once its finish flag is
 * set and as blue text on a gray oval otherwise. That flag lives on ExamCardSection.t, where the
 * option and fill-in adapters change it through setFinish.
 */
package com.talrivel.shenzhouedu.exam.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.exam.entity.ExamCardEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamCardSection;

import java.util.List;

/**
 * 所有选项卡 adapter
 */

public class ExamCardAdapter extends BaseSectionQuickAdapter<ExamCardSection, BaseViewHolder> {

    public ExamCardAdapter(int layoutResId, int sectionHeadResId, List<ExamCardSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ExamCardSection item) {
        // Clears any click listener that a recycled header view may still carry.
        helper.setText(R.id.exam_card_typeName, item.header)
                .getView(R.id.exam_card_head).setOnClickListener(null);

    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCardSection item) {
        ExamCardEntity bean = item.t;
        // The label is trueIndex, not the row's position in the grid.
        helper.setText(R.id.exma_card_option,String.valueOf(bean.getTrueIndex()));
        if (bean.isFinish()){
            helper.setTextColor(R.id.exma_card_option, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.exma_card_option, R.drawable.oval_line_blue_select);
        }else {
            helper.setTextColor(R.id.exma_card_option, Color.parseColor("#3e83e5"));
            helper.setBackgroundRes(R.id.exma_card_option, R.drawable.oval_line_option_gray);
        }
    }
}
