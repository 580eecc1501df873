/*
 * A popup that shows the settlement cycle and amount and, on its single button, closes and then
 * calls the optional listener.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 结算申请已提交弹窗: shows the settled cycles and the amount; "知道了" hands over to the listener.
 */
public class SettlementAccountPop extends BasePopupWindow implements View.OnClickListener {

    private OnKnowClickListener onKnowClickListener;
    private TextView cycleText;
    private TextView priceText;

    public SettlementAccountPop(Context context) {
        super(context);
        cycleText = (TextView) findViewById(R.id.settlement_pop_cycle);
        priceText = (TextView) findViewById(R.id.settlement_pop_price);
        findViewById(R.id.settlement_pop_know).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_settlement_account);
    }

    public void setOnOnKnowClickListener(OnKnowClickListener listener) {
        this.onKnowClickListener = listener;
    }

    /**
     * @param cycle cycle range, e.g. "3-5"
     * @param price settled amount
     */
    public void setPopContent(String cycle, String price) {
        // For cycle "3-5" and price "120.00" the lines read 结算周期: 第3-5期 and 结算金额: ¥120.00. Both
        // strings are inserted as given, so a null shows as "null".
        cycleText.setText("结算周期: 第" + cycle + "期");
        priceText.setText("结算金额: ¥" + price);
    }

    @Override
    public void onClick(View v) {
        // The popup closes first, so the listener runs with it already dismissed; without a
        // listener the tap only closes it.
        dismiss();
        if (onKnowClickListener != null) {
            onKnowClickListener.onKnowClick();
        }
    }

    public interface OnKnowClickListener {
        void onKnowClick();
    }
}
