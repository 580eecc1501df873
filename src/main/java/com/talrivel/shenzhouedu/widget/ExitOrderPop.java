/*
 * Asks whether to leave an order or keep paying, with two buttons on pop_exit_order. Any tap
 * closes the popup first. The choice then reaches the listener as a code: 1 for the leave button,
 * 2 for the continue button.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 退出订单确认弹窗: 1 = leave the order, 2 = go on paying.
 */
public class ExitOrderPop extends BasePopupWindow implements View.OnClickListener {

    private OnOrderExitClickListener onOrderExitClickListener;

    public ExitOrderPop(Context context) {
        super(context);
        findViewById(R.id.exit_order_leave).setOnClickListener(this);
        findViewById(R.id.exit_order_continue).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_exit_order);
    }

    /**
     * Setter for the OnOrderExitClickListener; it has the same name as ExamExitPop's setter but
     * takes this class's listener type.
     */
    public void setOnExamExitClickListener(OnOrderExitClickListener listener) {
        this.onOrderExitClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the null check means a tap closes the popup even when no listener is
        // set.
        dismiss();
        if (onOrderExitClickListener == null) {
            return;
        }
        // Example: tapping exit_order_leave calls onOrderExitClick(1), and tapping
        // exit_order_continue calls onOrderExitClick(2).
        if (v.getId() == R.id.exit_order_leave) {
            onOrderExitClickListener.onOrderExitClick(1);
        } else if (v.getId() == R.id.exit_order_continue) {
            onOrderExitClickListener.onOrderExitClick(2);
        }
    }

    public interface OnOrderExitClickListener {
        void onOrderExitClick(int type);
    }
}
