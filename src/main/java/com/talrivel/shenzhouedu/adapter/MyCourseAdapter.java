/*
 * Binds one purchased course to a row: cover image, name, first teacher, buy count, price, a
 * record or live tag chosen by course type, and a study-progress text. Every step runs inside one
 * try block. A missing nested object therefore stops binding for that row at that point, and the
 * remaining views keep whatever the recycled row held.
 */
package com.talrivel.shenzhouedu.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.MyCourseEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.List;

public class MyCourseAdapter extends BaseQuickAdapter<MyCourseEntity.EntityBean, BaseViewHolder> {

    /**
     * The given context goes into the inherited mContext field, because this class declares no
     * context field of its own.
     */
    public MyCourseAdapter(@LayoutRes int layoutResId, @Nullable List<MyCourseEntity.EntityBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseEntity.EntityBean item) {
        SimpleDraweeView mDrawee = (SimpleDraweeView) helper.getView(R.id.course_recommend_item_simg);
        // Any exception is printed and swallowed, for example from a null course, image map or
        // type key. Views set before the throw show the new values, and views after it keep the
        // old ones.
        try {
            // The cover uses the large mobile image URL, resolved by UriUtils.getUri against
            // Constant.ONLINEPIC.
            mDrawee.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getCourse().getImageMap().getMobileUrlMap().getLarge()));
            String teacherName;
            // Only the first teacher is shown. A null or empty teacher list gives an empty author
            // text and does not throw.
            if (item.getCourse().getTeacherList() != null && !item.getCourse().getTeacherList().isEmpty()) {
                teacherName = item.getCourse().getTeacherList().get(0).getTeacherName();
            } else {
                teacherName = "";

            }
            helper.setText(R.id.course_recommend_item_courseName_tv, item.getCourse().getCourseName())
                    .setText(R.id.course_recommend_item_author_tv, teacherName)
                    .setText(R.id.course_recommend_item_buyNum_tv, String.valueOf(item.getCourse().getCourseProfile().getBuyCount()))
                    .setText(R.id.course_recommend_item_new_price_tv, String.valueOf(item.getCourse().getRealPrice()));
            String courseTypeKey = item.getCourse().getCourseTypeKey();
            // VIDEO shows only the record tag and LIVE shows only the live tag, while PACKAGE,
            // ARTICLE and COLUMNS hide both. A key that matches none of these leaves both tags as
            // the recycled row had them.
            if (courseTypeKey.equals(Constant.VIDEO)) {
                helper.setVisible(R.id.course_recommend_item_tag_record_img, true);
                helper.setVisible(R.id.course_recommend_item_tag_live_img, false);
            } else if (courseTypeKey.equals(Constant.PACKAGE)) {
                helper.setVisible(R.id.course_recommend_item_tag_record_img, false);
                helper.setVisible(R.id.course_recommend_item_tag_live_img, false);
            } else if (courseTypeKey.equals(Constant.ARTICLE)) {
                helper.setVisible(R.id.course_recommend_item_tag_record_img, false);
                helper.setVisible(R.id.course_recommend_item_tag_live_img, false);
            } else if (courseTypeKey.equals(Constant.LIVE)) {
                helper.setVisible(R.id.course_recommend_item_tag_record_img, false);
                helper.setVisible(R.id.course_recommend_item_tag_live_img, true);
            } else if (courseTypeKey.equals(Constant.COLUMNS)) {
                helper.setVisible(R.id.course_recommend_item_tag_record_img, false);
                helper.setVisible(R.id.course_recommend_item_tag_live_img, false);
            }
            // Progress is tested for exactly 0.0. Any other value is appended in Java's string
            // form of the number, followed by a percent sign, with no rounding or formatting.
            if (item.getCourse().getStudySchedule() == 0.0) {
                helper.setText(R.id.course_recommend_item_record, "未学习");
            } else {

                helper.setText(R.id.course_recommend_item_record, "已学习" + item.getCourse().getStudySchedule() + "%");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
