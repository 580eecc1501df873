/*
 * Asks whether to leave a recharge or keep paying, with two buttons on pop_exit_recharge. Every
 * tap closes the popup first. The choice then goes to the listener as a code: 1 for the leave
 * button, 2 for the continue button.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 退出充值确认弹窗: 1 = leave the recharge, 2 = go on paying.
 */
public class ExitRechargePop extends BasePopupWindow implements View.OnClickListener {

    private OnRechargeExitClickListener onRechargeExitClickListener;

    public ExitRechargePop(Context context) {
        super(context);
        findViewById(R.id.exit_recharge_leave).setOnClickListener(this);
        findViewById(R.id.exit_recharge_continue).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_exit_recharge);
    }

    /**
     * Setter for the OnRechargeExitClickListener; it has the same name as ExamExitPop's setter but
     * takes this class's listener type.
     */
    public void setOnExamExitClickListener(OnRechargeExitClickListener listener) {
        this.onRechargeExitClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the null check means a tap closes the popup even without a listener.
        dismiss();
        if (onRechargeExitClickListener == null) {
            return;
        }
        // Example: exit_recharge_leave gives code 1, and exit_recharge_continue gives code 2.
        if (v.getId() == R.id.exit_recharge_leave) {
            onRechargeExitClickListener.onRechargeExitClick(1);
        } else if (v.getId() == R.id.exit_recharge_continue) {
            onRechargeExitClickListener.onRechargeExitClick(2);
        }
    }

    public interface OnRechargeExitClickListener {
        void onRechargeExitClick(int type);
    }
}
