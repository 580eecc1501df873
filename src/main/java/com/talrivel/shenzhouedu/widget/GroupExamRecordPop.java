/*
 * Asks whether to build a paper using saved rules, on the shared confirm layout with a custom
 * title and OK text. Both buttons close the popup. Only OK calls the listener, so declining
 * produces no callback.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 自由组卷: 是否使用上次记住的组卷规则
 */
public class GroupExamRecordPop extends BasePopupWindow implements View.OnClickListener {

    private OnRecordClickListener listener;

    public GroupExamRecordPop(Context context) {
        super(context);
        ((TextView) findViewById(R.id.exam_pop_title)).setText("您有上次保存的组卷规则, 是否按该规则组卷?");
        TextView okView = (TextView) findViewById(R.id.exam_pop_ok);
        okView.setText("按上次规则组卷");
        okView.setOnClickListener(this);
        View cancelView = findViewById(R.id.exam_pop_cancel);
        cancelView.setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_exam_confirm);
    }

    public void setOnRecordClickListener(OnRecordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exam_pop_cancel) {
            dismiss();
        } else if (v.getId() == R.id.exam_pop_ok) {
            // Closes before notifying, unlike the confirm popups that leave closing to their
            // caller.
            dismiss();
            if (listener != null) {
                listener.onRecordClick();
            }
        }
    }

    public interface OnRecordClickListener {
        void onRecordClick();
    }
}
