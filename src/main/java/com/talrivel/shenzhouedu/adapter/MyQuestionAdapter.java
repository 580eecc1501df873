/*
 * Binds one question the user asked: the author's avatar and name, the creation time and the
 * question text. It also shows either a price with a like count or an attend count, depending on
 * whether the question is free.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.MyQuestionEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.List;

public class MyQuestionAdapter extends BaseQuickAdapter<MyQuestionEntity.EntityBean.QuestionListBean, BaseViewHolder> {
    public MyQuestionAdapter(@LayoutRes int layoutResId, @Nullable List<MyQuestionEntity.EntityBean.QuestionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionEntity.EntityBean.QuestionListBean item) {
        SimpleDraweeView userAvater = helper.getView(R.id.question_user_avatar);
        // The avatar URL is resolved against Constant.ONLINEPIC. userMap is read here and below
        // without a null check.
        userAvater.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUserMap().getAvatar()));
        String name = "";
        // The name is the nickname when that is non-empty, otherwise the mobile number when that
        // is non-empty, otherwise an empty string.
        if (!TextUtils.isEmpty(item.getUserMap().getNickname())) {
            name = item.getUserMap().getNickname();
        } else if (TextUtils.isEmpty(item.getUserMap().getNickname()) && !TextUtils.isEmpty(item.getUserMap().getMobile())) {
            name = item.getUserMap().getMobile();
        }
        helper.setText(R.id.question_userName, name)
                .setText(R.id.question_date, item.getCreateTime())
                .setText(R.id.question_content, item.getContext());
        // Any isFree value other than 1 counts as paid: the price row shows and the count view
        // shows thumbNum. A free question hides the price row, and the same count view shows
        // attendNum.
        if (item.getIsFree() != 1) {
            helper.setGone(R.id.question_value_ll, true)
                    .setText(R.id.question_price, String.valueOf(item.getPrice()));
            helper.setText(R.id.question_like_num, String.valueOf(item.getThumbNum()));
        } else {
            helper.setGone(R.id.question_value_ll, false);
            helper.setText(R.id.question_like_num, String.valueOf(item.getAttendNum()));
        }
    }
}
