/*
 * A three-choice popup from pop_change_sex that turns a tap into an item number for a listener.
 * onClick maps each sex button to 0, 1 or 2; any other id, which here means the cancel button,
 * only closes the popup.
 */
package com.talrivel.shenzhouedu.widget;

import android.app.Activity;
import android.view.View;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 修改性别弹窗: items 0, 1 and 2 (sex_0/1/2) go to the listener, which dismisses it; "cancel" only
 * closes it.
 */
public class ChangeSexPop extends BasePopupWindow implements View.OnClickListener {

    private OnSexClickListener onSexClickListener;

    public ChangeSexPop(Activity context) {
        super(context);
        findViewById(R.id.b_pop_sex_0).setOnClickListener(this);
        findViewById(R.id.b_pop_sex_1).setOnClickListener(this);
        findViewById(R.id.b_pop_sex_2).setOnClickListener(this);
        findViewById(R.id.b_pop_sex_cancel).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_change_sex);
    }

    public void setOnSexClickListener(OnSexClickListener listener) {
        this.onSexClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int item;
        if (id == R.id.b_pop_sex_0) {
            item = 0;
        } else if (id == R.id.b_pop_sex_1) {
            item = 1;
        } else if (id == R.id.b_pop_sex_2) {
            item = 2;
        } else {
            // Cancel, or any id not matched above, closes the popup without calling the listener.
            dismiss();
            return;
        }
        if (onSexClickListener != null) {
            // The popup stays open on this path, so closing it after a choice is left to the
            // listener; without a listener the tap only closes it.
            onSexClickListener.onSexClick(item);
        } else {
            dismiss();
        }
    }

    public interface OnSexClickListener {
        void onSexClick(int item);
    }
}
