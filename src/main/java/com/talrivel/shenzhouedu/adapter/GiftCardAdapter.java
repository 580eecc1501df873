/*
 * Binds gift card entries into list rows through BaseQuickAdapter. Each row's card type chooses
 * which of three header views and which of two detail areas are visible, and its use type chooses
 * between an activation button and an already-activated marker. The activation button is
 * registered as a child click target, so the hosting screen gets its taps through the adapter's
 * item-child click listener rather than a row click.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.CouponEntity;

import java.util.List;

public class GiftCardAdapter extends BaseQuickAdapter<CouponEntity.MGiftCardEntity.EntityBean, BaseViewHolder> {


    public GiftCardAdapter(@LayoutRes int layoutResId, @Nullable List<CouponEntity.MGiftCardEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity.MGiftCardEntity.EntityBean item) {
        // Types 1 and 3 both show the price area and differ only in which header view is visible;
        // type 2 shows the code and password area instead. Any other type changes no visibility,
        // so a recycled row keeps whatever the last bound item set.
        switch (item.getCardType()) {
            case 1:
                helper.setVisible(R.id.gift_course, false)
                        .setVisible(R.id.gift_student, true)
                        .setVisible(R.id.gift_money, false)
                        .setVisible(R.id.gift_course_rl, false)
                        .setVisible(R.id.gift_stu_mon_rl, true)
                        .setText(R.id.gift_price, String.valueOf(item.getAmount()))
                        .addOnClickListener(R.id.gift_activation_btn);
                break;
            case 2:
                helper.setVisible(R.id.gift_course, true)
                        .setVisible(R.id.gift_student, false)
                        .setVisible(R.id.gift_money, false)
                        .setVisible(R.id.gift_course_rl, true)
                        .setVisible(R.id.gift_stu_mon_rl, false)
                        .addOnClickListener(R.id.gift_activation_btn);
                // Code and password are filled only for type 2, because the other types hide this
                // area.
                helper.setText(R.id.gift_account_num, String.valueOf(item.getCode()))
                        .setText(R.id.gift_pwd, String.valueOf(item.getCodePwd()));
                break;
            case 3:
                helper.setVisible(R.id.gift_course, false)
                        .setVisible(R.id.gift_student, false)
                        .setVisible(R.id.gift_money, true)
                        .setVisible(R.id.gift_course_rl, false)
                        .setVisible(R.id.gift_stu_mon_rl, true)
                        .setText(R.id.gift_price, String.valueOf(item.getAmount()))
                        .addOnClickListener(R.id.gift_activation_btn);
                break;

        }
        // Only use type 1 shows the activation button; every other value shows the
        // already-activated marker instead.
        if (item.getUseType() == 1) {
            helper.setVisible(R.id.gift_activation_btn, true)
                    .setVisible(R.id.already_activation, false);
        } else {
            helper.setVisible(R.id.gift_activation_btn, false)
                    .setVisible(R.id.already_activation, true);
        }
    }
}
