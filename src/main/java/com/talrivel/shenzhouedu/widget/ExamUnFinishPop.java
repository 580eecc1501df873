/*
 * Confirms handing in while some questions are still unanswered, on the shared confirm layout with
 * a warning title and a "交卷" button. Cancel closes the popup. OK only tells the listener and
 * leaves the popup on screen for the caller to close. It matches ExamFinishPop except for the
 * title text.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 交卷确认(还有题目未作答). 交卷后由调用方关闭弹窗
 */
public class ExamUnFinishPop extends BasePopupWindow implements View.OnClickListener {

    private OnExamUnFinishClickListener listener;

    public ExamUnFinishPop(Context context) {
        super(context);
        ((TextView) findViewById(R.id.exam_pop_title)).setText("还有题目没有作答, 确定交卷吗?");
        TextView okView = (TextView) findViewById(R.id.exam_pop_ok);
        okView.setText("交卷");
        okView.setOnClickListener(this);
        View cancelView = findViewById(R.id.exam_pop_cancel);
        cancelView.setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_exam_confirm);
    }

    public void setOnExamUnFinishClickListener(OnExamUnFinishClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Cancel is the only branch that closes the popup from inside this class.
        if (v.getId() == R.id.exam_pop_cancel) {
            dismiss();
        } else if (v.getId() == R.id.exam_pop_ok) {
            // With a null listener, the OK tap is ignored and the popup stays open.
            if (listener != null) {
                listener.onExamUnFinishClick();
            }
        }
    }

    public interface OnExamUnFinishClickListener {
        void onExamUnFinishClick();
    }
}
