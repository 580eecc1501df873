/*
 * Update prompt. The constructor shows defaultMsg, and setUpdateMsg falls back to it when the
 * server's text is null or empty. Both buttons go to onClick, which closes the popup first and
 * then tells the listener whether the update button was tapped.
 */
package com.talrivel.shenzhouedu.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 版本升级弹窗: shows what the new version brings; "update" answers true, "later" false.
 */
public class AppUpdatePop extends BasePopupWindow implements View.OnClickListener {

    private final TextView updateMsg;
    private final String defaultMsg;
    private OnUpdateClickListener onUpdateClickListener;

    public AppUpdatePop(Activity context, String defaultMsg) {
        super(context);
        // Kept so that setUpdateMsg can restore it when a later message is empty.
        this.defaultMsg = defaultMsg;
        updateMsg = (TextView) findViewById(R.id.pop_update_msg);
        updateMsg.setText(defaultMsg);
        findViewById(R.id.pop_update_now).setOnClickListener(this);
        findViewById(R.id.pop_update_later).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_app_update);
    }

    /** The server's description of the new version; the default text when it gives none. */
    public void setUpdateMsg(String msg) {
        updateMsg.setText(TextUtils.isEmpty(msg) ? defaultMsg : msg);
    }

    public void setOnUpdateClickListener(OnUpdateClickListener listener) {
        this.onUpdateClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The popup closes even without a listener. The answer is true only for pop_update_now, so
        // any other view sent here counts as "later".
        dismiss();
        if (onUpdateClickListener != null) {
            onUpdateClickListener.onUpdateClick(v.getId() == R.id.pop_update_now);
        }
    }

    public interface OnUpdateClickListener {
        void onUpdateClick(boolean isUpdate);
    }
}
