/*
 * Binds one line of an order to a row: its price, a type label, and a name taken from whichever
 * nested object the shop type selects. Only a COURSE line that has a course shows and loads a
 * cover image. Every other case hides the image.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.MyOrderEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.List;

public class MyOrderChildAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.OrderDetailsListBean, BaseViewHolder> {
    public MyOrderChildAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrderEntity.EntityBean.OrderDetailsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.OrderDetailsListBean item) {
        // The price is set first and in every case. For a shop type that matches no branch, only
        // the price changes, and the type, name and image keep the recycled row's values.
        helper.setText(R.id.order_price, String.valueOf(item.getPrice()));
        // equals is called on the shop type, so a null type throws. Every branch except COURSE
        // reads its nested object without a null check.
        String shopType = item.getShopType();
        if (shopType.equals("QA")) {
            // QA and ATTEND lines both take their name from the question's text.
            helper.setText(R.id.order_type, "问答")
                    .setText(R.id.order_name, item.getQa().getContext())
                    .setGone(R.id.order_simg, false);
        } else if (shopType.equals("COURSE")) {
            // A COURSE item with a null course shows the type label, an empty name and no
            // image.
            if (item.getCourse() != null) {
                helper.setText(R.id.order_type, "课程")
                        .setText(R.id.order_name, item.getCourse().getCourseName())
                        .setGone(R.id.order_simg, true);
                SimpleDraweeView image = helper.getView(R.id.order_simg);
                // The cover is the course's large mobile image, resolved against
                // Constant.ONLINEPIC.
                image.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getCourse().getImageMap().getMobileUrlMap().getLarge()));
            } else {
                helper.setText(R.id.order_type, "课程")
                        .setText(R.id.order_name, "")
                        .setGone(R.id.order_simg, false);
            }
        } else if (shopType.equals("EXAM")) {
            helper.setText(R.id.order_type, "考试")
                    .setText(R.id.order_name, item.getExam().getExamName())
                    .setGone(R.id.order_simg, false);
        } else if (shopType.equals("ATTEND")) {
            helper.setText(R.id.order_type, "围观")
                    .setText(R.id.order_name, item.getQa().getContext())
                    .setGone(R.id.order_simg, false);
        } else if (shopType.equals("MEMBER")) {

            helper.setText(R.id.order_type, "会员")
                    .setText(R.id.order_name, item.getMember().getMemberName())
                    .setGone(R.id.order_simg, false);
        } else if (shopType.equals("ACCOUNT")) {
            // The recharge amount is concatenated after the label exactly as Java prints it.
            helper.setText(R.id.order_type, "充值")
                    .setText(R.id.order_name, "充值金额:" + item.getAccount().getPrice())
                    .setGone(R.id.order_simg, false);

        }

    }
}
