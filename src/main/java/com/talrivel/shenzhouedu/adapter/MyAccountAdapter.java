/*
 * Binds one account-history entry to a list row. Its history type selects a label, an icon
 * background, a sign and a sign color, and the row then shows the amount and creation time.
 * BaseQuickAdapter calls convert for each row it binds, so a row's state comes only from the
 * entity and from the branch its type selects.
 */
package com.talrivel.shenzhouedu.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.MyAccountListEntity;

import java.util.List;

public class MyAccountAdapter extends BaseQuickAdapter<MyAccountListEntity.EntityBean, BaseViewHolder> {


    public MyAccountAdapter(@LayoutRes int layoutResId, @Nullable List<MyAccountListEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAccountListEntity.EntityBean item) {
//        判断相关消费
        if (item.getActHistoryType().equals("SALES")) {
            // Three types, SALES, ADMINREFUND and FORZEN_AMOUNT, take the my_account_sale
            // background, a "-" sign and #e9473a. The other six listed types take my_accout_pro, a
            // "+" sign and #3e83e5. Each test calls equals on the type, so the match is case
            // sensitive and a null type throws before any view is set.
            helper.setText(R.id.is_sale_tv, "消费").setBackgroundRes(R.id.is_sale_img, R.drawable.my_account_sale)
                    .setText(R.id.issale_flag, "-").setTextColor(R.id.issale_flag, Color.parseColor("#e9473a"));

        } else if (item.getActHistoryType().equals("REFUND")) {
            helper.setText(R.id.is_sale_tv, "退费").setBackgroundRes(R.id.is_sale_img, R.drawable.my_accout_pro)
                    .setText(R.id.issale_flag, "+").setTextColor(R.id.issale_flag, Color.parseColor("#3e83e5"));
        } else if (item.getActHistoryType().equals("VMLOAD")) {
            helper.setText(R.id.is_sale_tv, "充值卡").setBackgroundRes(R.id.is_sale_img, R.drawable.my_accout_pro)
                    .setText(R.id.issale_flag, "+").setTextColor(R.id.issale_flag, Color.parseColor("#3e83e5"));
        } else if (item.getActHistoryType().equals("CASHLOAD")) {
            helper.setText(R.id.is_sale_tv, "现金充值").setBackgroundRes(R.id.is_sale_img, R.drawable.my_accout_pro)
                    .setText(R.id.issale_flag, "+").setTextColor(R.id.issale_flag, Color.parseColor("#3e83e5"));
        } else if (item.getActHistoryType().equals("ADMINLOAD")) {
            helper.setText(R.id.is_sale_tv, "后台充值").setBackgroundRes(R.id.is_sale_img, R.drawable.my_accout_pro)
                    .setText(R.id.issale_flag, "+").setTextColor(R.id.issale_flag, Color.parseColor("#3e83e5"));
        } else if (item.getActHistoryType().equals("ADMINREFUND")) {
            // ADMINREFUND counts as outgoing with "-", while REFUND above counts as incoming with
            // "+".
            helper.setText(R.id.is_sale_tv, "后台扣款").setBackgroundRes(R.id.is_sale_img, R.drawable.my_account_sale)
                    .setText(R.id.issale_flag, "-").setTextColor(R.id.issale_flag, Color.parseColor("#e9473a"));
        } else if (item.getActHistoryType().equals("FORZEN_AMOUNT")) {
            helper.setText(R.id.is_sale_tv, "冻结金额").setBackgroundRes(R.id.is_sale_img, R.drawable.my_account_sale)
                    .setText(R.id.issale_flag, "-").setTextColor(R.id.issale_flag, Color.parseColor("#e9473a"));
        } else if (item.getActHistoryType().equals("THAW_AMOUNT")) {
            helper.setText(R.id.is_sale_tv, "解冻金额").setBackgroundRes(R.id.is_sale_img, R.drawable.my_accout_pro)
                    .setText(R.id.issale_flag, "+").setTextColor(R.id.issale_flag, Color.parseColor("#3e83e5"));
        } else if (item.getActHistoryType().equals("ATTEND")) {
            // A type that matches none of the nine strings sets none of the four views, so a
            // recycled row keeps the previous entry's label, icon, sign and color.
            helper.setText(R.id.is_sale_tv, "围观").setBackgroundRes(R.id.is_sale_img, R.drawable.my_accout_pro)
                    .setText(R.id.issale_flag, "+").setTextColor(R.id.issale_flag, Color.parseColor("#3e83e5"));
        }
        // The amount is shown through String.valueOf with no sign or currency formatting, so the
        // "+" or "-" beside it comes only from the type branch above.
        helper.setText(R.id.account_price, String.valueOf(item.getTrxAmount()))
                .setText(R.id.account_creat_time, item.getCreateTime());

    }

}
