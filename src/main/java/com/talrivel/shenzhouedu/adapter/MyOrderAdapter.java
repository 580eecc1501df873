/*
 * Binds one order to a row: a payment-status text, the order number, the total price and a nested
 * list of the order's items. The status view's layout color is saved once in a view tag, so
 * statuses without their own color can restore it after recycling. Every bind gives the nested
 * list a fresh non-scrolling layout manager and a new MyOrderChildAdapter.
 */
package com.talrivel.shenzhouedu.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.content.res.ColorStateList;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.MyOrderActivity;
import com.talrivel.shenzhouedu.entity.MyOrderEntity;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean, BaseViewHolder> {
    /**
     * Context passed in as the order activity; it is used for color lookups and for the child
     * layout manager.
     */
    private Context mContext;

    public MyOrderAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrderEntity.EntityBean> data, MyOrderActivity context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean item) {
        String orderStatus = item.getOrderStatus();
        TextView payStateTv = helper.getView(R.id.order_pay_state);
        // The tag is written only on this view's first bind, before any status color is applied.
        // It therefore holds the layout's original color list for every later reuse of the view.
        if (payStateTv.getTag(R.id.order_pay_state) == null) {
            payStateTv.setTag(R.id.order_pay_state, payStateTv.getTextColors());
        }
        // Only SUCCESS and INIT set a color. REFUND and CANCEL restore the layout's color, and
        // other statuses keep the recycled view's text and color. A null status throws.
        if (orderStatus.equals("SUCCESS")) {
            helper.setText(R.id.order_pay_state, "已支付")
                    .setTextColor(R.id.order_pay_state, mContext.getResources().getColor(R.color.col_3e83e5));
        } else if (orderStatus.equals("INIT")) {
            helper.setText(R.id.order_pay_state, "未支付")
                    .setTextColor(R.id.order_pay_state, mContext.getResources().getColor(R.color.col_f40002));
        } else if (orderStatus.equals("REFUND")) {
            helper.setText(R.id.order_pay_state, "已退费");
            payStateTv.setTextColor((ColorStateList) payStateTv.getTag(R.id.order_pay_state));
        } else if (orderStatus.equals("CANCEL")) {
            helper.setText(R.id.order_pay_state, "已取消");
            payStateTv.setTextColor((ColorStateList) payStateTv.getTag(R.id.order_pay_state));
        }
        helper.setText(R.id.my_order_num, item.getOrderNo()).setText(R.id.order_total_price, String.valueOf(item.getRealPrice()));

        RecyclerView availableRegionRv = helper.getView(R.id.order_child_recyclerView);
        // Vertical scrolling is turned off so the nested list does not consume vertical scrolls,
        // which go to the outer list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        availableRegionRv.setLayoutManager(mLayoutManager);
        // A new child adapter is built on each bind over this order's details list, so a recycled
        // row shows only the current order's items.
        MyOrderChildAdapter availableRegionAdapter = new MyOrderChildAdapter(R.layout.item_my_order_child_list, item.getOrderDetailsList());
        // Clears any item click listener on the child adapter.
        availableRegionAdapter.setOnItemClickListener(null);
        availableRegionRv.setAdapter(availableRegionAdapter);


    }


}
