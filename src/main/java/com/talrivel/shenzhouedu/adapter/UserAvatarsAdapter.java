/*
 * Shows one avatar per user who liked, loading the user's online picture or, when the record has
 * no user data, the bundled default avatar.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.QuestionAttendEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.List;

/**
 * 点赞的人集合
 */
public class UserAvatarsAdapter extends BaseQuickAdapter<QuestionAttendEntity.EntityBean,BaseViewHolder>{


    public UserAvatarsAdapter(@LayoutRes int layoutResId, @Nullable List<QuestionAttendEntity.EntityBean> entity) {
        super(layoutResId, entity);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAttendEntity.EntityBean item) {

        SimpleDraweeView userAvatar = helper.getView(R.id.look_list_user_avatar);
        // If userMap is null, no remote address can be built, so the local drawable
        // me_default_avatar is shown through the LOCALRESOURCE scheme instead.
        if(item.getUserMap() != null){
            userAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC,item.getUserMap().getAvatar()));
        }else{
            userAvatar.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE,R.drawable.me_default_avatar));
        }

    }
}
