/*
 * Binds past live sessions into list rows. The cover and the teacher avatar load through UriUtils
 * with Constant.ONLINEPIC from the large mobile image URLs. The text views get the course name,
 * the teacher name, the booking count and the open and end times.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.HistoryLiveEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryLiveAdapter extends BaseQuickAdapter<HistoryLiveEntity.EntityBean, BaseViewHolder> {

    public HistoryLiveAdapter(int layoutResId, @Nullable List<HistoryLiveEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryLiveEntity.EntityBean bean) {
        SimpleDraweeView img = helper.getView(R.id.history_item_simg_live);
        // Needs the image map and its mobile URL map to be present; a null anywhere in the getter
        // chain throws here.
        img.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, bean.getImageMap().getMobileUrlMap().getLarge()));
        SimpleDraweeView img1 = helper.getView(R.id.history_item_simg_author);
        // Needs the teacher map too; it is also read for the teacher name below.
        img1.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, bean.getTeacherMap().getImageMap().getMobileUrlMap().getLarge()));
        //课程名
        helper.setText(R.id.history_item_tv_content, bean.getCourseName());
        helper.setText(R.id.history_item_teacherName, bean.getTeacherMap().getTeacherName());
        helper.setText(R.id.history_see_live_amount, String.valueOf(bean.getBespeakNum()));
        // Both times are joined as the bean supplies them, with a single hyphen between them.
        helper.setText(R.id.history_date, bean.getOpenTime() + "-" + bean.getEndTime());


    }
    /**
     * Renders epoch milliseconds as month-day hour:minute in the device's default time zone and
     * locale, using a new formatter on each call.
     */
    private String timeFormat(long mill) {
        SimpleDateFormat format1 = new SimpleDateFormat("MM-dd HH:mm");
        Date date1 = new Date(mill);
        return format1.format(date1);
    }


}
