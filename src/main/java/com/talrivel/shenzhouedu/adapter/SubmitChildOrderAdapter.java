/*
 * Binds each line of an order's details in the expanded order view, showing the line's price and a
 * name chosen by its shop type.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.MyOrderEntity;

import java.util.List;

/**
 * 订单详情页面
 * 条目展开
 * 二级列表适配器
 */
public class SubmitChildOrderAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.OrderDetailsListBean, BaseViewHolder> {

    public SubmitChildOrderAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrderEntity.EntityBean.OrderDetailsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.OrderDetailsListBean item) {

        // The price is printed as is with String.valueOf, with no currency sign or formatting.
        helper.setText(R.id.commodity_price, String.valueOf(item.getPrice()));
        String shopType = item.getShopType();
        // The name comes from the entity matching the shop type: the question context for QA and
        // ATTEND, the course name for COURSE, the exam name for EXAM, and a fixed
        // membership-recharge label for MEMBER. Any other type leaves the name view unchanged.
        if (shopType.equals("QA")) {
            helper.setText(R.id.commodity_name, item.getQa().getContext());
        } else if (shopType.equals("COURSE")) {
            helper.setText(R.id.commodity_name, item.getCourse().getCourseName());
        } else if (shopType.equals("EXAM")) {
            helper.setText(R.id.commodity_name, item.getExam().getExamName());
        } else if (shopType.equals("ATTEND")) {
            helper.setText(R.id.commodity_name, item.getQa().getContext());
        } else if (shopType.equals("MEMBER")) {
            helper.setText(R.id.commodity_name, "会员充值");
        }
    }
}
