/*
 * Binds one membership purchase record to a row showing the member name, purchase time and price.
 * A record with no member shows 已失效 in both the name and date views and an empty price.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.UserMemberEntity;

import java.util.List;

public class MyMemberAdapter extends BaseQuickAdapter<UserMemberEntity.EntityBean.RecordsBean, BaseViewHolder> {
    public MyMemberAdapter(@LayoutRes int layoutResId, @Nullable List<UserMemberEntity.EntityBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMemberEntity.EntityBean.RecordsBean item) {
        if (item.getMember() != null) {
            // The price is concatenated after "¥" exactly as Java prints it, with no number
            // formatting.
            helper.setText(R.id.member_record_name, item.getMember().getMemberName())
                    .setText(R.id.member_record_date, item.getCreateTime())
                    .setText(R.id.member_record_price, "¥" + item.getMember().getPrice());
        } else {
            // Both branches set all three views, so a recycled row never keeps another record's
            // text.
            helper.setText(R.id.member_record_name, "已失效")
                    .setText(R.id.member_record_date, "已失效")
                    .setText(R.id.member_record_price, "");
        }


    }
}
