/*
 * Binds home page course entries into the fixed item_home_course layout, starting with no data so
 * the rows are supplied later through the base adapter. Each row shows the course name, the buyer
 * count, the price and a logo.
 */
package com.talrivel.shenzhouedu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.HomeBean;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

public class HomeCourseAdapter extends BaseQuickAdapter<HomeBean.HomeCourseBean.Entity, BaseViewHolder> {

    public HomeCourseAdapter() {
        super(R.layout.item_home_course, null);

    }
    @Override
    protected void convert(BaseViewHolder helper, HomeBean.HomeCourseBean.Entity entity) {
        helper.setText(R.id.tv_name, entity.getCourseName());
        // Appends the student suffix to the count, so a count of 12 shows as "12位学员".
        helper.setText(R.id.tv_count, entity.getBuyNum()+"位学员");
        helper.setText(R.id.tv_price, "¥"+entity.getRealPrice());

        SimpleDraweeView img = helper.getView(R.id.iv_logo);
        // Needs the image map chain to be non-null.
        img.setImageURI(UriUtils.getUri(Constant.ONLINEPIC,entity.getImageMap().getMobileUrlMap().getLarge()));
    }
}
