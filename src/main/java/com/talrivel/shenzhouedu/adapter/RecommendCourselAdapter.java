/*
 * Fills each recommended-course row with its cover, name, first teacher, buy count and price, then
 * picks a type tag from the course type key. Only the video and live types show a tag image. The
 * package, article and column types show neither.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.RecommendEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.List;

public class RecommendCourselAdapter extends BaseQuickAdapter<RecommendEntity.RecommendCourseEntity.EntityBean.CourseMapListBean, BaseViewHolder> {

    public RecommendCourselAdapter(@LayoutRes int layoutResId, @Nullable List<RecommendEntity.RecommendCourseEntity.EntityBean.CourseMapListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendEntity.RecommendCourseEntity.EntityBean.CourseMapListBean item) {

        SimpleDraweeView mImg = (SimpleDraweeView) helper.getView(R.id.course_recommend_item_simg);
        // setVisible(false) makes the view INVISIBLE, so it keeps its space in the layout, unlike
        // setGone.
        helper.setVisible(R.id.course_recommend_item_record, false);
        mImg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        // A null or empty teacher list gives an empty author label instead of reading index 0.
        String teacherName = item.getTeacherList() != null && !item.getTeacherList().isEmpty()
                ? item.getTeacherList().get(0).getTeacherName() : "";
        helper.setText(R.id.course_recommend_item_courseName_tv, item.getCourseName())
                .setText(R.id.course_recommend_item_author_tv, teacherName)
                .setText(R.id.course_recommend_item_buyNum_tv, String.valueOf(item.getBuyCount()))
                .setText(R.id.course_recommend_item_new_price_tv, String.valueOf(item.getRealPrice()));

        String courseTypeKey = item.getCourseTypeKey();
        // Each branch sets both tag images, so a recycled row never keeps the other type's tag.
        // For example, a live course after a video course turns the record tag off and the live
        // tag on.
        if (courseTypeKey.equals(Constant.VIDEO)) {
            //tag 录播
            helper.setVisible(R.id.course_recommend_item_tag_record_img, true);
            helper.setVisible(R.id.course_recommend_item_tag_live_img, false);
        } else if (courseTypeKey.equals(Constant.PACKAGE)) {
            //tag 套餐
            helper.setVisible(R.id.course_recommend_item_tag_record_img, false);
            helper.setVisible(R.id.course_recommend_item_tag_live_img, false);
        } else if (courseTypeKey.equals(Constant.ARTICLE)) {
            //tag 文章
            helper.setVisible(R.id.course_recommend_item_tag_record_img, false);
            helper.setVisible(R.id.course_recommend_item_tag_live_img, false);
        } else if (courseTypeKey.equals(Constant.LIVE)) {
            //tag 直播
            helper.setVisible(R.id.course_recommend_item_tag_record_img, false);
            helper.setVisible(R.id.course_recommend_item_tag_live_img, true);
        } else if (courseTypeKey.equals(Constant.COLUMNS)) {
            //tag 专栏
            helper.setVisible(R.id.course_recommend_item_tag_record_img, false);
            helper.setVisible(R.id.course_recommend_item_tag_live_img, false);
        }
    }
}
