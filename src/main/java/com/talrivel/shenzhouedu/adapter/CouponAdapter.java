/*
 * Binds each coupon to a row in three steps. The status picks the backgrounds and whether the row
 * is drawn active (red text, days left) or spent (gray text via showSpent). The type picks
 * discount or cash wording and the value, and the scope text is built from course names, a subject
 * pair, or a default. Every row also gets its minimum amount, day count and end date.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.CouponEntity;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponEntity.MCouponEntity.EntityBean, BaseViewHolder> {

    public CouponAdapter(@LayoutRes int layoutResId, @Nullable List<CouponEntity.MCouponEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity.MCouponEntity.EntityBean item) {
        // Status 1 sets text colors, the day count and the label from its day count. Statuses 2–5 are
        // drawn as spent and swap the backgrounds using setVisible, which leaves hidden views taking up space.
        switch (item.getCouponMap().getStatus()) {
            case 1:
                // A status-1 coupon with a negative day count is drawn like a spent one, with
                // coupon_bg_yes shown and coupon_bg_no gone.
                if (item.getCouponMap().getEndDayNum() < 0) {
                    helper.setGone(R.id.coupon_bg_no, false)
                            .setGone(R.id.coupon_bg_yes, true);
                    showSpent(helper);
                } else {
                    // Otherwise every color and label that showSpent changes is set back, which a
                    // recycled row last drawn as spent needs.
                    helper.setGone(R.id.coupon_bg_no, true)
                            .setGone(R.id.coupon_bg_yes, false)
                            .setTextColor(R.id.coupon_price, mContext.getResources().getColor(R.color.col_fe4c44))
                            .setTextColor(R.id.coupon_yuan, mContext.getResources().getColor(R.color.col_fe4c44))
                            .setTextColor(R.id.coupon_coupon_type, mContext.getResources().getColor(R.color.col_fe4c44))
                            .setTextColor(R.id.coupon_full_price, mContext.getResources().getColor(R.color.col_fe4c44))
                            .setGone(R.id.coupon_expried_day, true)
                            .setText(R.id.coupon_tv4, "剩余");
                }
                break;
            case 2:
                showSpent(helper);
                helper.setVisible(R.id.coupon_bg_no, false);
                helper.setVisible(R.id.coupon_bg_yes, true);
                break;
            case 3:
                showSpent(helper);
                helper.setVisible(R.id.coupon_bg_no, false);
                helper.setVisible(R.id.coupon_bg_yes, true);
                break;
            case 4:
                showSpent(helper);
                helper.setVisible(R.id.coupon_bg_no, false);
                helper.setVisible(R.id.coupon_bg_yes, true);
                break;
            case 5:
                showSpent(helper);
                helper.setVisible(R.id.coupon_bg_no, false);
                helper.setVisible(R.id.coupon_bg_yes, true);
                break;
            // Statuses other than 1 to 5 change no colors or backgrounds, so the row keeps
            // whatever it was last bound with.
            default:
                break;

        }

        // Type 1 shows the value unchanged with 折; any other type is cash with 元, and the cast
        // truncates the value, so 20.9 shows as 20.
        if (item.getCouponMap().getType() == 1) {
            helper.setText(R.id.coupon_coupon_type, "折扣券")
                    .setText(R.id.coupon_yuan, "折")
                    .setText(R.id.coupon_price, String.valueOf(item.getCouponMap().getLimitAtion()));
        } else {
            helper.setText(R.id.coupon_coupon_type, "现金券")
                    .setText(R.id.coupon_yuan, "元")
                    .setText(R.id.coupon_price, String.valueOf((int)item.getCouponMap().getLimitAtion()));
        }
        // A missing end time shows 长期有效; otherwise only the text before the first space is kept,
        // so "D T" becomes "D".
        String endTime = TextUtils.isEmpty(item.getCouponMap().getEndTime()) ? "长期有效" : item.getCouponMap().getEndTime().split(" ")[0];
        helper.setText(R.id.coupon_full_price, String.valueOf(item.getCouponMap().getMinAmount()))
                .setText(R.id.coupon_expried_day, item.getCouponMap().getEndDayNum() + "天")
                .setText(R.id.coupon_date, endTime);

        // The scope text takes the first available source: the course-name list, then a subject
        // and child-subject pair, then 所有课程. For example, courses A and B give "适用于: A,B"; a
        // non-null empty list gives only "适用于: ".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("适用于: ");
        if (item.getCouponMap().getCourseNameList() != null) {
            for (int i = 0; i < item.getCouponMap().getCourseNameList().size(); i++) {
                if (i < item.getCouponMap().getCourseNameList().size() - 1) {
                    stringBuilder.append(item.getCouponMap().getCourseNameList().get(i).getCourseName() + ",");
                } else {
                    stringBuilder.append(item.getCouponMap().getCourseNameList().get(i).getCourseName());
                }
            }
        } else if (item.getCouponMap().getSubjectMap() != null && item.getCouponMap().getSubjectMap().getSubChildmap() != null) {
            stringBuilder.append(item.getCouponMap().getSubjectMap().getSubjectName() + "-" + item.getCouponMap().getSubjectMap().getSubChildmap().getSubjectName());
        } else {
            stringBuilder.append("所有课程");
        }

        helper.setText(R.id.coupon_type, stringBuilder.toString());
    }

    /**
     * Grays the value, unit, type and minimum-amount texts, hides the day count and sets the label
     * to 已; statuses 2 to 5 and the negative-day case share it.
     */
    private void showSpent(BaseViewHolder helper) {
        int gray = mContext.getResources().getColor(R.color.col_bfbfbf);
        helper.setTextColor(R.id.coupon_price, gray)
                .setTextColor(R.id.coupon_yuan, gray)
                .setTextColor(R.id.coupon_coupon_type, gray)
                .setTextColor(R.id.coupon_full_price, gray)
                .setGone(R.id.coupon_expried_day, false)
                .setText(R.id.coupon_tv4, "已");
    }
}
