/*
 * Confirms handing in an exam whose questions are all answered, using the shared confirm layout
 * with a fixed title and a "交卷" button. Cancel closes the popup. OK only calls the listener and
 * leaves the popup showing, so the caller closes it once the paper is handed in. With no listener
 * set, OK has no effect.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 交卷确认(全部题目已作答). 交卷后由调用方关闭弹窗
 */
public class ExamFinishPop extends BasePopupWindow implements View.OnClickListener {

    private OnExamFinishClickListener listener;

    public ExamFinishPop(Context context) {
        super(context);
        ((TextView) findViewById(R.id.exam_pop_title)).setText("题目已全部作答, 确定交卷吗?");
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

    public void setOnExamFinishClickListener(OnExamFinishClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and OK views carry this handler; their ids choose the branch.
        if (v.getId() == R.id.exam_pop_cancel) {
            dismiss();
        } else if (v.getId() == R.id.exam_pop_ok) {
            if (listener != null) {
                listener.onExamFinishClick();
            }
        }
    }

    public interface OnExamFinishClickListener {
        void onExamFinishClick();
    }
}
