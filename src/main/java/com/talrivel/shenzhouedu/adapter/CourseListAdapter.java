/*
 * Binds one course card per CourseListEntity.EntityBean, showing the cover image, the course name,
 * the first teacher, the buyer count, the price and a record or live tag chosen by the course type
 * key.
 */
package com.talrivel.shenzhouedu.adapter;

import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.CourseListEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseListEntity.EntityBean, BaseViewHolder> {

    public CourseListAdapter(@LayoutRes int layoutResId, @Nullable List<CourseListEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListEntity.EntityBean item) {
        // A null image map or course type key is handled below. Any other exception while binding
        // is swallowed, and the row then keeps whatever the rest of the reused view last showed.
        try {
            // The record marker is hidden on every bind.
            helper.setVisible(R.id.course_recommend_item_record, false);
            SimpleDraweeView courseImg = (SimpleDraweeView) helper.getView(R.id.course_recommend_item_simg);
            if (item.getImageMap() != null) {
                // The cover uses the large mobile image URL resolved against Constant.ONLINEPIC.
                // Without an image map the image is cleared, and the Uri cast selects the Uri
                // overload of setImageURI.
                courseImg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
            } else {
                courseImg.setImageURI((Uri) null);
            }
            // The teacher field shows the first entry's name, or empty text for a null or empty
            // list. The count and price go through String.valueOf so setText receives text rather
            // than an int that the helper could take as a string resource id.
            helper.setText(R.id.course_recommend_item_courseName_tv, item.getCourseName());
            //讲师名称
            helper.setText(R.id.course_recommend_item_author_tv, item.getTeacherList() != null && !item.getTeacherList().isEmpty() ? item.getTeacherList().get(0).getTeacherName() : "");
            //获取学习人数
            helper.setText(R.id.course_recommend_item_buyNum_tv, String.valueOf(item.getBuyCount()));
            //课程价格
            helper.setText(R.id.course_recommend_item_new_price_tv, String.valueOf(item.getRealPrice()));
            // Calling equals on the constant sends a null key to the last branch, which hides both
            // tags; a tag is shown only for VIDEO or LIVE, and then exactly one.
            if (Constant.VIDEO.equals(item.getCourseTypeKey())) {
                helper.setVisible(R.id.course_recommend_item_tag_record_img, true);
                helper.setVisible(R.id.course_recommend_item_tag_live_img, false);
            } else if (Constant.LIVE.equals(item.getCourseTypeKey())){
                helper.setVisible(R.id.course_recommend_item_tag_record_img, false);
                helper.setVisible(R.id.course_recommend_item_tag_live_img, true);
            }else{
                helper.setVisible(R.id.course_recommend_item_tag_record_img, false);
                helper.setVisible(R.id.course_recommend_item_tag_live_img, false);
            }
        } catch (Exception e) {

        }
    }
}
