/*
 * Lists the promotional activities on an order being submitted. Each row shows the activity's
 * name, a threshold-and-amount text built from its type, and its description after
 * HtmlUtils.delHTMLTag.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.SubmitOrderEntity;
import com.talrivel.shenzhouedu.util.HtmlUtils;

import java.util.List;

public class OrderActivityAdapter extends BaseQuickAdapter<SubmitOrderEntity.EntityBean.ActivityBean, BaseViewHolder> {
    public OrderActivityAdapter(@LayoutRes int layoutResId, @Nullable List<SubmitOrderEntity.EntityBean.ActivityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitOrderEntity.EntityBean.ActivityBean item) {
        // equals is called on the activity type, so a null type throws before any view is set.
        String activityType = item.getActivityType();
        // Type "1" reads 满{askAmount}减{subAmount}, and type "2" uses 赠 in place of 减. Other types
        // show no content text.
        if (activityType.equals("1")) {
            helper.setText(R.id.activity_content, "满" + item.getAskAmount() + "减" + item.getSubAmount());
        } else if (activityType.equals("2")) {
            helper.setText(R.id.activity_content, "满" + item.getAskAmount() + "赠" + item.getSubAmount());
        } else {
            helper.setText(R.id.activity_content, "");
        }
        helper.setText(R.id.activity_name, item.getActivityName());
        // The description goes through HtmlUtils.delHTMLTag before it is displayed.
        helper.setText(R.id.activity_des, HtmlUtils.delHTMLTag(item.getDepict()));
    }
}
