/*
 * Shows the follow-up question and follow-up answer of each entry, hiding either block when its
 * text is empty.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.QuestionTeacherDetailEntity;

import java.util.List;

public class QuestionAskjListAdapter extends BaseQuickAdapter<QuestionTeacherDetailEntity.EntityBean.AddListBean, BaseViewHolder> {

    public QuestionAskjListAdapter(@LayoutRes int layoutResId, @Nullable List<QuestionTeacherDetailEntity.EntityBean.AddListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionTeacherDetailEntity.EntityBean.AddListBean item) {

        // TextUtils.isEmpty treats null and "" the same, so a missing follow-up hides its layout.
        // Both branches set visibility because a recycled row may still carry the previous entry's
        // state.
        if (TextUtils.isEmpty(item.getAddContext())) {
            helper.setGone(R.id.add_context_layout, false);
        } else {
            helper.setGone(R.id.add_context_layout, true);
            helper.setText(R.id.add_context, item.getAddContext());
        }
        // The answer block follows the same rule, independently of the question, so a question
        // with no answer yet shows only the first block.
        if (TextUtils.isEmpty(item.getAddAnswer())) {
            helper.setGone(R.id.add_answer_layout, false);
        } else {
            helper.setGone(R.id.add_answer_layout, true);
            helper.setText(R.id.add_answer, item.getAddAnswer());
        }
    }
}
