/*
 * Shows the elapsed time of a paused exam, with buttons to continue or to exit. The time is set at
 * construction and can be refreshed through setPauseTime. Either button closes the popup first and
 * then reports the choice to the listener as a single boolean.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 暂停答题: 显示已用时间, 继续答题或退出(退出时保存已作答的内容)
 */
public class ExamPausePop extends BasePopupWindow implements View.OnClickListener {

    private final TextView pauseTime;
    private OnIsContinueClickListener listener;

    public ExamPausePop(Context context, String time) {
        super(context);
        pauseTime = (TextView) findViewById(R.id.exam_pause_time);
        pauseTime.setText(time);
        findViewById(R.id.exam_pause_continue).setOnClickListener(this);
        findViewById(R.id.exam_pause_exit).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_exam_pause);
    }

    /**
     * Lets the caller update the shown time while reusing the same instance.
     */
    public void setPauseTime(String time) {
        pauseTime.setText(time);
    }

    public void setOnIsContinueClickListener(OnIsContinueClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            // Only the continue and exit views reach here, so false always means the exit button
            // was tapped.
            listener.onIsContinueClick(v.getId() == R.id.exam_pause_continue);
        }
    }

    /**
     * isContinue: true 继续答题, false 退出
     */
    public interface OnIsContinueClickListener {
        void onIsContinueClick(boolean isContinue);
    }
}
