/*
 * A confirmation popup built from the pop_binding layout that reports a single choice to a
 * listener. The constructor routes both buttons to this class's onClick. onClick closes the popup
 * first and calls the listener only for the confirm button.
 */
package com.talrivel.shenzhouedu.widget;

import android.app.Activity;
import android.view.View;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 绑定第三方账号确认弹窗: "confirm" closes it and tells the listener; "cancel" only closes it.
 */
public class BindingPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Optional; while it is null, confirm only closes the popup, the same as cancel.
     */
    private OnConfirmClickListener onConfirmClickListener;

    public BindingPop(Activity context) {
        super(context);
        findViewById(R.id.b_pop_binding_sure).setOnClickListener(this);
        findViewById(R.id.b_pop_binding_cancel).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_binding);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Runs for both buttons, so the listener is called after the popup has already been told
        // to close.
        dismiss();
        if (v.getId() == R.id.b_pop_binding_sure && onConfirmClickListener != null) {
            onConfirmClickListener.onConfirmClick();
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
