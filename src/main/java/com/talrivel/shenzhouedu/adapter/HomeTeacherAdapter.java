/*
 * Binds home page teacher entries into the fixed item_home_teacher layout, starting with no data.
 * Each row shows the teacher's name, description and avatar.
 */
package com.talrivel.shenzhouedu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.HomeBean;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

public class HomeTeacherAdapter extends BaseQuickAdapter<HomeBean.HomeTeacherBean.Entity, BaseViewHolder> {

    public HomeTeacherAdapter() {
        super(R.layout.item_home_teacher, null);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeBean.HomeTeacherBean.Entity entity) {
        helper.setText(R.id.tv_name, entity.getTeacherName());
        helper.setText(R.id.tv_info, entity.getDepict());
        SimpleDraweeView img = helper.getView(R.id.iv_logo);
        // The avatar is the large mobile image URL, resolved through UriUtils with
        // Constant.ONLINEPIC; the image map chain must be non-null.
        img.setImageURI(UriUtils.getUri(Constant.ONLINEPIC,entity.getImageMap().getMobileUrlMap().getLarge()));
    }
}
