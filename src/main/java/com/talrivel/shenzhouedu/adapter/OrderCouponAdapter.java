/*
 * Binds each coupon attached to a submitted order into one list row, filling in the coupon kind
 * and value, its expiry text, the minimum spend and the courses it applies to. Every field is
 * written through the BaseQuickAdapter view holder on each bind, so a recycled row takes on the
 * new coupon's text.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.SubmitOrderEntity;

import java.util.List;

/**
 * 我的优惠券适配器
 */

public class OrderCouponAdapter extends BaseQuickAdapter<SubmitOrderEntity.EntityBean.CouponCodeListBean, BaseViewHolder> {

    public OrderCouponAdapter(@LayoutRes int layoutResId, @Nullable List<SubmitOrderEntity.EntityBean.CouponCodeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitOrderEntity.EntityBean.CouponCodeListBean item) {

        //优惠券类型以及优惠价
        if (item.getType() == 1) {
            // Type 1 is a discount and shows the raw value, so 8.5 prints as "8.5". Any other type
            // is cash, and its value is cast to int, so 20.9 prints as "20".
            helper.setText(R.id.coupon_coupon_type, "折扣券")
                    .setText(R.id.coupon_yuan, "折")
                    .setText(R.id.coupon_price, String.valueOf(item.getCoupon().getLimitAtion()));
        } else {
            helper.setText(R.id.coupon_coupon_type, "现金券")
                    .setText(R.id.coupon_yuan, "元")
                    .setText(R.id.coupon_price, String.valueOf((int) item.getCoupon().getLimitAtion()));
        }
        //优惠券的过期时间
        switch (item.getCoupon().getTimeType()) {
            // Time type 1 has a fixed end time. When the text holds a space, only the part before
            // the first space (the day) is kept, and any time of day is dropped.
            case 1:
                String[] split;
                String string = item.getCoupon().getEndTime();
                if (string.contains(" ")) {
                    split = string.split(" ");
                    string = split[0];
                }
                // In this library setGone(id, true) makes the view visible, so the day-count
                // labels and the remaining-days text appear only on dated coupons.
                helper.setText(R.id.coupon_tv3, "有效期至")
                        .setText(R.id.coupon_date, string)
                        .setGone(R.id.coupon_tv5, true)
                        .setGone(R.id.coupon_tv4, true)
                        .setGone(R.id.coupon_expried_day, true)
                        .setText(R.id.coupon_expried_day, item.getCoupon().getEndDayNum() + "天");
                break;
            // Time type 2 never expires, so the day-count views are hidden and the date slot shows
            // the permanent label instead.
            case 2:
                helper.setText(R.id.coupon_tv3, "")
                        .setText(R.id.coupon_date, "永久有效")
                        .setGone(R.id.coupon_tv5, false)
                        .setGone(R.id.coupon_tv4, false)
                        .setGone(R.id.coupon_expried_day, false);
                break;
        }
        //优惠券的条件 满
        helper.setText(R.id.coupon_full_price, String.valueOf(item.getCoupon().getMinAmount()));
        //适用于
        StringBuilder sb = new StringBuilder();
        sb.append("适用于: ");
        // When there is no subject map, the coupon applies to all courses. Otherwise the label
        // joins the parent and child subject names with a hyphen.
        if (item.getCoupon().getSubjectMap() != null) {
            sb.append(item.getCoupon().getSubjectMap().getSubjectName() + "-" + item.getCoupon().getSubjectMap().getSubChildmap().getSubjectName());
        } else {
            sb.append("全部课程");
        }
        helper.setText(R.id.coupon_type, sb.toString());
    }
}
