/*
 * Two-button log-out confirmation built from pop_exit_login, with both buttons sharing one click
 * handler.
 */
package com.talrivel.shenzhouedu.widget;

import android.app.Activity;
import android.view.View;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 退出登录确认弹窗: "log out" tells the listener, which dismisses it; "cancel" only closes it.
 */
public class ExitLoginPop extends BasePopupWindow implements View.OnClickListener {

    private OnExitClickListener onExitClickListener;

    /**
     * Takes an Activity rather than any Context and passes it straight to super.
     */
    public ExitLoginPop(Activity context) {
        super(context);
        findViewById(R.id.pop_exit_login_sure).setOnClickListener(this);
        findViewById(R.id.pop_exit_login_cancel).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_exit_login);
    }

    public void setOnExitClickListener(OnExitClickListener listener) {
        this.onExitClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the log-out tap falls into the else branch and just closes the popup,
        // so it never stays open with nothing happening. With a listener the popup stays until the
        // listener dismisses it.
        if (v.getId() == R.id.pop_exit_login_sure && onExitClickListener != null) {
            onExitClickListener.onExitClick();
        } else {
            dismiss();
        }
    }

    public interface OnExitClickListener {
        void onExitClick();
    }
}
