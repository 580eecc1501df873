/*
 * Binds one course comment per row: the user's avatar through Fresco's SimpleDraweeView, nickname,
 * creation time, comment text and a star rating.
 */
package com.talrivel.shenzhouedu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Description:课程详情反馈RV适配器
 **/

public class CourseDetailFeedBackAdapter extends BaseQuickAdapter<CourseDetailEntity.FeedBackEntity.EntityBean.CommentMapListBean, BaseViewHolder> {

    public CourseDetailFeedBackAdapter(@LayoutRes int layoutResId, @Nullable List<CourseDetailEntity.FeedBackEntity.EntityBean.CommentMapListBean> data , Context context) {
        super(layoutResId, data);
        // Stores the given context in the inherited mContext field.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailEntity.FeedBackEntity.EntityBean.CommentMapListBean item) {

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.feedback_userpic_simg);
        // getUser() must not be null. With an empty avatar the image is cleared.
        if(!TextUtils.isEmpty(item.getUser().getAvatar())){
            // UriUtils builds the image Uri from Constant.ONLINEPIC and the avatar path.
            simpleDraweeView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC , item.getUser().getAvatar()));
        } else {
            // The cast picks the Uri overload of setImageURI, since a bare null would match both
            // the Uri and the String versions; clearing keeps a recycled row from showing the
            // previous user's picture.
            simpleDraweeView.setImageURI((Uri) null);
        }

        // setText returns the holder, so the three calls chain on one view holder.
        helper.setText(R.id.feedback_userName_tv, item.getUser().getNickname())
                .setText(R.id.feedback_comment_date, item.getCreateTime())
                .setText(R.id.feedback_content_tv, item.getComment());

        MaterialRatingBar ratingBar = helper.getView(R.id.feedback_rating_bar);
        // Stars from 1 to 5 set the bar; other values clear it.
        switch (item.getStars()){
            case 1:
                ratingBar.setRating(1);
                break;
            case 2:
                ratingBar.setRating(2);
                break;
            case 3:
                ratingBar.setRating(3);
                break;
            case 4:
                ratingBar.setRating(4);
                break;
            case 5:
                ratingBar.setRating(5);
                break;
            default:
                ratingBar.setRating(0);
                break;
        }
    }
}
