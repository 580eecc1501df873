/*
 * Builds a year filter for the exam list from a RadioGroup filled in code: an "all" entry, checked
 * by default, then the current year and the years before it. Reset re-checks the first child. OK
 * reads the checked button's text, closes the popup and hands that text to the listener. The "all"
 * entry must stay the first child added, because reset relies on index 0.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.util.TimeUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 真题列表筛选: 按年份(全部 或 近几年)
 */
public class ExamFilterPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Number of year choices after "all": for a system year Y the buttons read Y, Y-1, down to
     * Y-5.
     */
    private static final int YEAR_COUNT = 6;
    private final RadioGroup yearGroup;
    private OnFilterOKClickListener listener;

    public ExamFilterPop(Context context) {
        super(context);
        yearGroup = (RadioGroup) findViewById(R.id.exam_filter_years);
        addYear(context.getString(R.string.all_course), true);
        // getSysYear gives a string, and parseInt throws NumberFormatException if it is not a
        // plain integer.
        int year = Integer.parseInt(TimeUtils.getSysYear());
        for (int i = 0; i < YEAR_COUNT; i++) {
            addYear(String.valueOf(year - i), false);
        }
        findViewById(R.id.exam_filter_reset).setOnClickListener(this);
        findViewById(R.id.exam_filter_ok).setOnClickListener(this);
    }

    private void addYear(String text, boolean checked) {
        // Each button comes from createPopupById on item_exam_filter_year, whose root must be a
        // RadioButton for this cast to hold.
        RadioButton radioButton = (RadioButton) createPopupById(R.layout.item_exam_filter_year);
        // RadioGroup tracks the checked button by child id, so each button gets a fresh id;
        // buttons made from one layout would otherwise share the same id.
        radioButton.setId(View.generateViewId());
        radioButton.setText(text);
        yearGroup.addView(radioButton);
        // Checking after addView lets the group find the button by its id.
        if (checked) {
            yearGroup.check(radioButton.getId());
        }
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_exam_filter);
    }

    public void setOnFilterOKClickListener(OnFilterOKClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exam_filter_reset) {
            // Child 0 is the "all" entry, because the constructor adds it first.
            yearGroup.check(yearGroup.getChildAt(0).getId());
        } else if (v.getId() == R.id.exam_filter_ok) {
            // getCheckedRadioButtonId returns -1 when nothing is checked, the lookup then finds no
            // view, and the year becomes an empty string.
            RadioButton checked = (RadioButton) yearGroup.findViewById(yearGroup.getCheckedRadioButtonId());
            String year = checked == null ? "" : checked.getText().toString();
            dismiss();
            if (listener != null) {
                listener.onFilterOKClick(year);
            }
        }
    }

    /**
     * year: 年份, 或 "全部"(R.string.all_course)
     */
    public interface OnFilterOKClickListener {
        void onFilterOKClick(String year);
    }
}
