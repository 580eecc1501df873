/*
 * Asks whether to do a lesson's in-class exercise now, on the shared confirm layout with a "去做题"
 * button. Cancel closes the popup. OK only calls the listener and leaves the popup showing, so the
 * caller closes it after moving on.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 课程目录: 去做随堂练习. 跳转后由调用方关闭弹窗
 */
public class GotoCourseExamPop extends BasePopupWindow implements View.OnClickListener {

    private OnGotoCourseExamClickListener listener;

    public GotoCourseExamPop(Context context) {
        super(context);
        ((TextView) findViewById(R.id.exam_pop_title)).setText("本节有随堂练习, 是否现在去做题?");
        TextView okView = (TextView) findViewById(R.id.exam_pop_ok);
        okView.setText("去做题");
        okView.setOnClickListener(this);
        View cancelView = findViewById(R.id.exam_pop_cancel);
        cancelView.setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_exam_confirm);
    }

    public void setOnGotoCourseExamClickListener(OnGotoCourseExamClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The view id tells apart the two buttons given this handler.
        if (v.getId() == R.id.exam_pop_cancel) {
            dismiss();
        } else if (v.getId() == R.id.exam_pop_ok) {
            if (listener != null) {
                listener.onGotoCourseExamClick();
            }
        }
    }

    public interface OnGotoCourseExamClickListener {
        void onGotoCourseExamClick();
    }
}
