/*
 * Asks whether to leave an unfinished exam, using the shared confirm layout with a fixed title and
 * an "退出" button. Cancel only closes the popup. OK calls the listener and leaves the popup on
 * screen, so the caller closes it after handling the exit. With no listener set, tapping OK does
 * nothing at all.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 退出考试确认. 退出后由调用方关闭弹窗
 */
public class ExamExitPop extends BasePopupWindow implements View.OnClickListener {

    private OnExamExitClickListener listener;

    public ExamExitPop(Context context) {
        super(context);
        ((TextView) findViewById(R.id.exam_pop_title)).setText("试卷还没有做完, 确定退出吗? 已作答的内容会保存");
        TextView okView = (TextView) findViewById(R.id.exam_pop_ok);
        okView.setText("退出");
        okView.setOnClickListener(this);
        View cancelView = findViewById(R.id.exam_pop_cancel);
        cancelView.setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_exam_confirm);
    }

    public void setOnExamExitClickListener(OnExamExitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and OK views are given this handler, so the view id is how the two taps
        // are told apart.
        if (v.getId() == R.id.exam_pop_cancel) {
            dismiss();
        } else if (v.getId() == R.id.exam_pop_ok) {
            if (listener != null) {
                listener.onExamExitClick();
            }
        }
    }

    public interface OnExamExitClickListener {
        void onExamExitClick();
    }
}
