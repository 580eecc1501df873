/*
 * Binds each income record to a row, showing the buyer's name, the first shop item's name, the
 * time and the income amount.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.InComeListEntity;

import java.util.List;

/**
 * 我的收益（推广中心）
 */
public class TotalIncomeCenterAdapter  extends BaseQuickAdapter<InComeListEntity.EntityBean,BaseViewHolder> {


    public TotalIncomeCenterAdapter(@LayoutRes int layoutResId, @Nullable List<InComeListEntity.EntityBean> entity) {
        super(layoutResId, entity);
    }

    @Override
    protected void convert(BaseViewHolder helper, InComeListEntity.EntityBean item) {
        // The buyer is shown by nickname, or by mobile number when the nickname is empty; the
        // course name is always taken from the first shop entry, and the price gets a "+" in
        // front.
        helper.setText(R.id.agent_name,TextUtils.isEmpty(item.getUserMap().getNickname())?item.getUserMap().getMobile():item.getUserMap().getNickname())
                .setText(R.id.course_name,item.getShopMapList().get(0).getShopName())
                .setText(R.id.income_date,item.getCreateTime())
                .setText(R.id.income_price,"+"+item.getIncomePrice());
    }
}
