/*
 * A popup that asks for the password. Confirm reads the field, closes the popup and passes the
 * trimmed text to the optional listener. Cancel only closes it.
 */
package com.talrivel.shenzhouedu.widget;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 解除绑定弹窗: the account password is asked for; "confirm" closes it and hands the password to the
 * listener; "cancel" only closes it.
 */
public class UnBindingPop extends BasePopupWindow implements View.OnClickListener {

    private OnUnBindClickListener onUnBindClickListener;
    private final EditText passwordEdt;

    public UnBindingPop(Activity context) {
        super(context);
        passwordEdt = (EditText) findViewById(R.id.b_pop_unbinding_pwd);
        findViewById(R.id.b_pop_unbinding_sure).setOnClickListener(this);
        findViewById(R.id.b_pop_unbinding_cancel).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_unbinding);
    }

    public void setOnUnBindClickListener(OnUnBindClickListener listener) {
        this.onUnBindClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b_pop_unbinding_sure) {
            // Trimmed but not otherwise checked: an empty or blank field reaches the listener as
            // "". The text is read before dismiss, and the listener then runs with the popup
            // closed.
            String password = passwordEdt.getText().toString().trim();
            dismiss();
            if (onUnBindClickListener != null) {
                onUnBindClickListener.onUnBindClick(password);
            }
        } else {
            dismiss();
        }
    }

    public interface OnUnBindClickListener {
        void onUnBindClick(String password);
    }
}
