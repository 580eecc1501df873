/*
 * Binds expert question items to rows showing the asker's avatar, display name, time, question
 * text and onlooker count. The current user id is read from preferences when the adapter is built
 * and can be replaced through setUserId. That id decides whether the paid onlook button is hidden,
 * for the user's own question, or shown with either the already-watched or the pay-to-watch label.
 * Button taps go through the adapter's child click listener.
 */
package com.talrivel.shenzhouedu.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.ExpertDetailsEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.List;

public class ExperQuestionListAdapter extends BaseQuickAdapter<ExpertDetailsEntity.ExpertQuestionListEntity.EntityBean.QuestionListBean, BaseViewHolder> {

    private int userId;

    public ExperQuestionListAdapter(@LayoutRes int layoutResId, @Nullable List<ExpertDetailsEntity.ExpertQuestionListEntity.EntityBean.QuestionListBean> data, Context context) {
        super(layoutResId, data);
        // A cached copy; later preference changes reach rows only through setUserId.
        userId = PreferencesUtils.getInt(context, Constant.USERIDKEY);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertDetailsEntity.ExpertQuestionListEntity.EntityBean.QuestionListBean item) {

        ///////////////////////////////////////////////////////////////////////////
        // 问答练习，修改显示的头像和文本
        ///////////////////////////////////////////////////////////////////////////
        //头像
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.question_list_avatar_simg);
        // Falls back to the bundled default avatar when the user has no avatar string.
        if (item.getUserMap().getAvatar() != null) {
            simpleDraweeView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUserMap().getAvatar()));
        } else {
            simpleDraweeView.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        }

        //昵称
        String nickName = item.getUserMap().getNickname();
        //邮箱
        String email = item.getUserMap().getEmail();
        //手机号
        String mobile = item.getUserMap().getMobile();
        // Name fallback order: nickname, then mobile, then email. For example, an empty nickname
        // and empty mobile show the email.
        if (!TextUtils.isEmpty(nickName))
            helper.setText(R.id.question_item_username, item.getUserMap().getNickname());
        else
            helper.setText(R.id.question_item_username, TextUtils.isEmpty(mobile) ? email : mobile);

        helper.setText(R.id.question_item_comment_time, item.getCreateTime());
        helper.setText(R.id.question_list_content, item.getContext());
        helper.setText(R.id.question_list_onlook_num, String.valueOf(item.getAttendNum()));

        //////////////////////////////////////////////////////////////////
        //如果当前登录的id和提问人的id相等，隐藏围观按钮
        if (userId == item.getUserMap().getId()) {
            helper.setGone(R.id.question_list_payone_look, false);
        } else {
            //未登录状态，或者是非提问人收到是要显示的
            if (item.isIsAttend()) {
                helper.setGone(R.id.question_list_payone_look, true);
                helper.setText(R.id.question_list_payone_look, "已围观");
            } else {
                helper.setGone(R.id.question_list_payone_look, true);
                helper.setText(R.id.question_list_payone_look, "1元围观");
            }
        }

        ///////////////////////////////////////////////////////////////////////////
        // 点击item一下操作
        ///////////////////////////////////////////////////////////////////////////
        helper.addOnClickListener(R.id.question_list_payone_look);
    }

    /**
     * Takes effect for rows as they are next bound.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }
}
