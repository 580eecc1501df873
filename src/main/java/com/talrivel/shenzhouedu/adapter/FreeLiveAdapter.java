/*
 * Binds free live course entries to rows showing a title, cover image, teacher avatar and name,
 * one status badge, a booking count and an open–end time range. Missing cover or teacher images
 * fall back to bundled drawables, and a missing teacher shows the anonymous name. The badge is
 * picked from the replay and playStatus values. The reservation badge is registered for the
 * adapter's child click listener.
 */
package com.talrivel.shenzhouedu.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.FreeLiveEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.List;

public class FreeLiveAdapter extends BaseQuickAdapter<FreeLiveEntity.EntityBean, BaseViewHolder> {

    public FreeLiveAdapter(int layoutResId, List<FreeLiveEntity.EntityBean> data, Context mContext) {
        super(layoutResId, data);
        // Assigns the base adapter's context field before any row is bound.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeLiveEntity.EntityBean item) {
        helper.setText(R.id.history_item_tv_content, item.getCourseName());
        //封面图片
        if (item.getImageMap().getMobileUrlMap() != null) {
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.history_item_simg_live);
            simpleDraweeView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        } else {
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.history_item_simg_live);
            simpleDraweeView.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.default_course_img));
        }
        //讲师头像
        if (item.getTeacherMap() != null) {
            SimpleDraweeView authorDraweeView = helper.getView(R.id.history_item_simg_author);
            if (item.getTeacherMap().getImageMap().getMobileUrlMap() != null) {
                authorDraweeView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getTeacherMap().getImageMap().getMobileUrlMap().getLarge()));
            } else {
                authorDraweeView.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
            }
            helper.setText(R.id.history_item_teacherName, item.getTeacherMap().getTeacherName());
        } else {
            SimpleDraweeView authorDraweeView = helper.getView(R.id.history_item_simg_author);
            authorDraweeView.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
            helper.setText(R.id.history_item_teacherName,"匿名");
        }
        //回放
        if (item.getReplay() == 2 && item.getPlayStatus() == 3) {
            helper.setVisible(R.id.history_isReplay_tv, true);
            helper.setVisible(R.id.history_isLive_tv, false);
            helper.setVisible(R.id.history_reservation_tv, false);
        } else if (item.getReplay() == 1 && item.getPlayStatus() == 3) {
            helper.setVisible(R.id.history_isReplay_tv, false);
            helper.setVisible(R.id.history_isLive_tv, false);
            helper.setVisible(R.id.history_reservation_tv, false);
        } else if (item.getPlayStatus() == 2) {
            helper.setVisible(R.id.history_isReplay_tv, false);
            helper.setVisible(R.id.history_isLive_tv, true);
            helper.setVisible(R.id.history_reservation_tv, false);
        } else if (item.getPlayStatus() == 1) {
            helper.setVisible(R.id.history_isReplay_tv, false);
            helper.setVisible(R.id.history_isLive_tv, false);
            helper.setVisible(R.id.history_reservation_tv, true);
        }
        helper.addOnClickListener(R.id.history_reservation_tv);
        helper.setText(R.id.history_see_live_amount, String.valueOf(item.getBespeakNum()));
        // Both times go through makeTime, so the row reads like "14:30-16:00".
        helper.setText(R.id.free_live_time, makeTime(item.getOpenTime()) + "-" + makeTime(item.getEndTime()));
    }

    //取时间部分，去掉秒
    private String makeTime(String time) {
        // Takes the second whitespace-separated token and cuts it before its second colon, so
        // "<day> 14:30:00" becomes "14:30". Input with no second token, or with fewer than two
        // colons in it, throws an index exception.
        String data = time.split("\\s+")[1];
        String timeWithoutSeconds = data.substring(0, data.indexOf(":", data.indexOf(":") + 1));
        return timeWithoutSeconds;
    }
}
