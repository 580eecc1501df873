/*
 * Shows one settlement period per row with its cycle number, creation time and balance, plus an
 * under-review marker that depends on the status.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.SettlementListEntity;

import java.util.List;

/**
 * 结算中心
 */

public class SettlenmentCenterAdapter extends BaseQuickAdapter<SettlementListEntity.EntityBean.SettlementListBean, BaseViewHolder> {

    public SettlenmentCenterAdapter(@LayoutRes int layoutResId, @Nullable List<SettlementListEntity.EntityBean.SettlementListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementListEntity.EntityBean.SettlementListBean item) {
        // 状态为1时隐藏审核中标记
        if (item.getStatus() == 1) {
            helper.setGone(R.id.under_review, false);
        } else {
            // Any status other than 1, including 0, shows the under-review marker.
            helper.setGone(R.id.under_review, true);
        }
        // The title is formed as 第N期, so cycle 3 reads "第3期". The balance gets a leading "+", so
        // 12.5 shows as "+12.5".
        helper.setText(R.id.agent_name, "第" + item.getCycleNum() + "期")
                .setText(R.id.income_date, item.getCreateTime())
                .setText(R.id.income_price, "+" + item.getBalancePrice());
    }
}
