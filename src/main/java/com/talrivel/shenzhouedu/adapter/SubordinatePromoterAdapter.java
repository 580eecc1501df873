/*
 * Binds each subordinate promoter entry to one list row, filling in the agent's name, customer
 * count, creation time and summed income.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.SubordinatePromoterEntity;

import java.util.List;

/**
 * 下级推广员
 */
public class SubordinatePromoterAdapter extends BaseQuickAdapter<SubordinatePromoterEntity.EntityBean.AgentUserListBean,BaseViewHolder> {


    public SubordinatePromoterAdapter(@LayoutRes int layoutResId, @Nullable List<SubordinatePromoterEntity.EntityBean.AgentUserListBean> entity) {
        super(layoutResId, entity);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubordinatePromoterEntity.EntityBean.AgentUserListBean item) {
        // The customer count is turned into a String first, because setText also has an int
        // overload that takes a string resource id; the income gets a leading "+", so 30 shows as
        // "+30".
        helper.setText(R.id.agent_name,item.getAgentUserName())
                .setText(R.id.agent_num,String.valueOf(item.getCustomerNum()))
                .setText(R.id.income_date,item.getCreateTime())
                .setText(R.id.income_price,"+"+item.getIncomeSumPrice());
    }
}
