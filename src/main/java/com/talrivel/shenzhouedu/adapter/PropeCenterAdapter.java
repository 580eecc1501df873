/*
 * Fills each promotion-centre row with a course's cover image, name, first listed teacher, buy
 * count and real price. It also registers the promote button so that taps on it reach the
 * adapter's child-click listener.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.ExtensionEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.List;

/**
 * 推广中心适配器
 */

public class PropeCenterAdapter extends BaseQuickAdapter<ExtensionEntity.EntityBean, BaseViewHolder> {

    public PropeCenterAdapter(@LayoutRes int layoutResId, @Nullable List<ExtensionEntity.EntityBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ExtensionEntity.EntityBean item) {

        SimpleDraweeView mSimg = (SimpleDraweeView) helper.getView(R.id.course_popularize_item_simg);
        // The large mobile image path is turned into a Fresco URI by UriUtils, using the
        // online-picture source constant.
        mSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        // addOnClickListener routes taps on the promote button to the listener set on the adapter,
        // which receives this row's position.
        helper.setText(R.id.course_recommend_item_courseName_tv, item.getCourseName())
                .setText(R.id.course_recommend_item_author_tv, item.getTeacherList().get(0).getTeacherName())
                .setText(R.id.course_recommend_item_buyNum_tv, String.valueOf(item.getBuyCount()))
                .setText(R.id.course_recommend_item_new_price_tv, String.valueOf(item.getRealPrice()))
                .addOnClickListener(R.id.course_popularize_btn);
    }
}
