/*
 * Tells the user that exam time is over, with only a "交卷" button on the shared confirm layout. The
 * cancel view is hidden, so OK is the only control offered. Tapping OK closes the popup and then
 * calls the listener.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 真实考试时间到, 只能交卷
 */
public class ExamTimeFinishPop extends BasePopupWindow implements View.OnClickListener {

    private OnExamTimeFinishClickListener listener;

    public ExamTimeFinishPop(Context context) {
        super(context);
        ((TextView) findViewById(R.id.exam_pop_title)).setText("考试时间到, 请交卷");
        TextView okView = (TextView) findViewById(R.id.exam_pop_ok);
        okView.setText("交卷");
        okView.setOnClickListener(this);
        View cancelView = findViewById(R.id.exam_pop_cancel);
        // Cancel keeps a handler even though it is hidden on the next line; while GONE it cannot
        // be tapped, so its branch in onClick is not reached.
        cancelView.setOnClickListener(this);
        cancelView.setVisibility(View.GONE);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_exam_confirm);
    }

    public void setOnExamTimeFinishClickListener(OnExamTimeFinishClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exam_pop_cancel) {
            dismiss();
        } else if (v.getId() == R.id.exam_pop_ok) {
            // Unlike the other submit confirmations, this one closes itself before notifying the
            // listener.
            dismiss();
            if (listener != null) {
                listener.onExamTimeFinishClick();
            }
        }
    }

    public interface OnExamTimeFinishClickListener {
        void onExamTimeFinishClick();
    }
}
