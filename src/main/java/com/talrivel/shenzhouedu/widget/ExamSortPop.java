/*
 * Offers four sort orders for the exam list over a background area. Every tap closes the popup. A
 * tap on one of the four options then passes its number, 1 to 4, to the listener, while a
 * background tap only closes the popup.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 真题列表排序: 1 综合, 2 按时间升序, 3 按价格升序, 4 按价格降序
 */
public class ExamSortPop extends BasePopupWindow implements View.OnClickListener {

    private OnSortClickListener listener;

    public ExamSortPop(Context context) {
        super(context);
        findViewById(R.id.exam_sort_1).setOnClickListener(this);
        findViewById(R.id.exam_sort_2).setOnClickListener(this);
        findViewById(R.id.exam_sort_3).setOnClickListener(this);
        findViewById(R.id.exam_sort_4).setOnClickListener(this);
        // The background gets the same handler, so tapping beside the options closes the popup
        // without choosing one.
        findViewById(R.id.exam_sort_bg).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_exam_sort);
    }

    public void setOnSortClickListener(OnSortClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // 0 marks "no option tapped"; it stays 0 for the background view, and that keeps the
        // listener from being called.
        int sortType = 0;
        int id = v.getId();
        if (id == R.id.exam_sort_1) {
            sortType = 1;
        } else if (id == R.id.exam_sort_2) {
            sortType = 2;
        } else if (id == R.id.exam_sort_3) {
            sortType = 3;
        } else if (id == R.id.exam_sort_4) {
            sortType = 4;
        }
        // Dismiss runs for every tap, background included, before any sort number is reported.
        dismiss();
        if (sortType != 0 && listener != null) {
            listener.onSortClick(sortType);
        }
    }

    public interface OnSortClickListener {
        void onSortClick(int sortType);
    }
}
