/*
 * Shows a one-button notice on the shared pop_exam_confirm layout, with a title the caller fills
 * in through setErrorTitle. The cancel view is hidden, so the OK button is the only control this
 * class wires up. Tapping it closes the popup and then calls the optional listener.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 试卷无法开始(未购买、需重新购买、未登录、没有试题...)的提示, 标题为服务器给的说明
 */
public class ExamErrorPop extends BasePopupWindow implements View.OnClickListener {

    private final TextView titleView;
    private OnExamErrorClickListener listener;

    public ExamErrorPop(Context context) {
        super(context);
        // findViewById works here because the view returned by onCreatePopupView is in place once
        // super(context) has returned.
        titleView = (TextView) findViewById(R.id.exam_pop_title);
        TextView okView = (TextView) findViewById(R.id.exam_pop_ok);
        okView.setText("确定");
        okView.setOnClickListener(this);
        // Hiding cancel leaves OK as the only button; onClick therefore treats any click as OK.
        findViewById(R.id.exam_pop_cancel).setVisibility(View.GONE);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_exam_confirm);
    }

    public void setErrorTitle(String title) {
        titleView.setText(title);
    }

    public void setOnExamErrorClickListener(OnExamErrorClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before notifying, so the listener does not need to close this popup itself.
        dismiss();
        if (listener != null) {
            listener.onExamErrorClick();
        }
    }

    public interface OnExamErrorClickListener {
        void onExamErrorClick();
    }
}
