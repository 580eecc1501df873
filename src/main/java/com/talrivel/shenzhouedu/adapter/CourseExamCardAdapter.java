/*
 * Draws the exam answer card: each cell shows a question's number, in white on a blue circle once
 * the question is finished, otherwise in blue on a gray outline.
 */
package com.talrivel.shenzhouedu.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.exam.entity.ExamCardEntity;

import java.util.List;

public class CourseExamCardAdapter extends BaseQuickAdapter<ExamCardEntity, BaseViewHolder> {

    public CourseExamCardAdapter(@LayoutRes int layoutResId, @Nullable List<ExamCardEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCardEntity item) {
        // String.valueOf is needed because an int passed to setText is taken as a string resource
        // id, not as text.
        helper.setText(R.id.exma_card_option, String.valueOf(item.getTrueIndex()));
        // Both branches set text color and background, since cells are recycled and must not keep
        // another question's look.
        if(item.isFinish()){
            helper.setTextColor(R.id.exma_card_option , Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.exma_card_option, R.drawable.oval_line_blue_select);
        }else{

            helper.setTextColor(R.id.exma_card_option , Color.parseColor("#3e83e5"));
            helper.setBackgroundRes(R.id.exma_card_option, R.drawable.oval_line_option_gray);
        }
    }
}
