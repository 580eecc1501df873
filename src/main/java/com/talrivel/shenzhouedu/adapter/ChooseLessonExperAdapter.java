/*
 * Binds expert cards: name, student and solved-question counts, introduction, question fee and a
 * large avatar. The put-question button turns grey when getIsQuestion() is 0 and red for any other
 * value. Its taps go to the adapter's child-click listener.
 */
package com.talrivel.shenzhouedu.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.ExperListEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.List;

public class ChooseLessonExperAdapter extends BaseQuickAdapter<ExperListEntity.EntityBean, BaseViewHolder> {

    public ChooseLessonExperAdapter(@LayoutRes int layoutResId, @Nullable List<ExperListEntity.EntityBean> data, Context mContext) {
        super(layoutResId, data);
        // Sets BaseQuickAdapter's mContext from the argument, so it holds this context even before
        // the adapter is attached to a list.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperListEntity.EntityBean item) {
        //填充数据
        helper.setText(R.id.exper_name, item.getTeacherName())
                .setText(R.id.exper_student_count, String.valueOf(item.getUserNum()))
                .setText(R.id.exper_solve_pro_count, String.valueOf(item.getQuestionNum()))
                .setText(R.id.exper_teacher_introduction, item.getDepict())
                .setText(R.id.exper_price, String.valueOf(item.getQuestionFee()));
        // Both branches set the background, so a recycled row never keeps the previous expert's
        // colour.
        if (item.getIsQuestion()==0){
           helper.setBackgroundRes(R.id.exper_put_question,R.drawable.btn_shape_gray_exper);
        }else {
            helper.setBackgroundRes(R.id.exper_put_question,R.drawable.btn_shape_red_exper);
        }
        SimpleDraweeView draweeView = helper.getView(R.id.exper_teacher_avatar);
        // Dereferences getImageMap().getMobileUrlMap() without checks, so every item needs both
        // maps.
        draweeView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        helper.addOnClickListener(R.id.exper_put_question);
    }
}
