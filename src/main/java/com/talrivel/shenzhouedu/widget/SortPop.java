/*
 * A sort-choice popup. Each of the four options closes it and reports its number, 1 to 4, to the
 * listener. A tap on the background view only closes it.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 课程列表排序: 1 按时间升序, 2 按时间降序, 3 按价格降序, 4 按价格升序
 */
public class SortPop extends BasePopupWindow implements View.OnClickListener {

    private OnSortClickListener listener;

    public SortPop(Context context) {
        super(context);
        findViewById(R.id.c_sort_1).setOnClickListener(this);
        findViewById(R.id.c_sort_2).setOnClickListener(this);
        findViewById(R.id.c_sort_3).setOnClickListener(this);
        findViewById(R.id.c_sort_4).setOnClickListener(this);
        // The background is wired to the same handler but maps to no sort type.
        findViewById(R.id.c_sort_bg).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.c_pop_sort);
    }

    public void setOnSortClickListener(OnSortClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Stays 0 for any view other than the four options, such as c_sort_bg, and a 0 is never
        // passed on.
        int selectType = 0;
        int id = v.getId();
        if (id == R.id.c_sort_1) {
            selectType = 1;
        } else if (id == R.id.c_sort_2) {
            selectType = 2;
        } else if (id == R.id.c_sort_3) {
            selectType = 3;
        } else if (id == R.id.c_sort_4) {
            selectType = 4;
        }
        // Dismissed on every tap, before the listener is called.
        dismiss();
        if (selectType != 0 && listener != null) {
            listener.onSortClick(selectType);
        }
    }

    public interface OnSortClickListener {
        void onSortClick(int selectType);
    }
}
