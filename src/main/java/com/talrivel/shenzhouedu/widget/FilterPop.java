/*
 * Builds the course-list filter from two RadioGroups filled in code, one for course type and one
 * for year. Each group starts with a checked "all" entry. Every button shows a label as its text
 * and keeps the value to hand out as its tag. OK reads both tags, closes the popup and passes them
 * on. Reset re-checks each group's first child, and the background tap only closes the popup.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.TimeUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 课程列表筛选: 课程类型(全部, 视频, 音频, 直播, 专栏, 套餐) 与 年份(全部 或 近几年).
 * "确定" 交出所选类型的 key (如 {@link Constant#VIDEO}) 与年份; 选 "全部" 时交出 R.string.all_course 的文字.
 */
public class FilterPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Year choices after "all": for system year Y the buttons are Y down to Y-5.
     */
    private static final int YEAR_COUNT = 6;
    /**
     * TYPE_KEYS and TYPE_NAMES are parallel arrays read with the same index, so they must keep the
     * same length and order; index 0 pairs Constant.VIDEO with "视频".
     */
    private static final String[] TYPE_KEYS = {Constant.VIDEO, Constant.AUDIO, Constant.LIVE, Constant.ARTICLE, Constant.PACKAGE};
    private static final String[] TYPE_NAMES = {"视频", "音频", "直播", "专栏", "套餐"};
    private final RadioGroup typeGroup;
    private final RadioGroup yearGroup;
    private OnFilterOKClickListener listener;

    public FilterPop(Context context) {
        super(context);
        typeGroup = (RadioGroup) findViewById(R.id.c_filter_types);
        yearGroup = (RadioGroup) findViewById(R.id.c_filter_years);
        // The "all" text is used as both label and tag, so the listener gets that same text back
        // when nothing narrower is chosen.
        String all = context.getString(R.string.all_course);
        addChoice(typeGroup, all, all, true);
        for (int i = 0; i < TYPE_KEYS.length; i++) {
            addChoice(typeGroup, TYPE_NAMES[i], TYPE_KEYS[i], false);
        }
        addChoice(yearGroup, all, all, true);
        // parseInt throws NumberFormatException if the system year string is not an integer.
        int year = Integer.parseInt(TimeUtils.getSysYear());
        for (int i = 0; i < YEAR_COUNT; i++) {
            // For years, the label and the tag are the same string, for example Y-2 for both.
            addChoice(yearGroup, String.valueOf(year - i), String.valueOf(year - i), false);
        }
        findViewById(R.id.c_filter_reset).setOnClickListener(this);
        findViewById(R.id.c_filter_ok).setOnClickListener(this);
        findViewById(R.id.c_filter_bg).setOnClickListener(this);
    }

    private void addChoice(RadioGroup group, String text, String value, boolean checked) {
        RadioButton radioButton = (RadioButton) createPopupById(R.layout.c_item_filter_choice);
        // RadioGroup tracks the checked button by child id, so each button inflated from the
        // shared item layout needs its own generated id.
        radioButton.setId(View.generateViewId());
        radioButton.setText(text);
        // The tag is what checkedValue returns, which keeps labels and keys apart: the "视频" button
        // hands out Constant.VIDEO.
        radioButton.setTag(value);
        group.addView(radioButton);
        if (checked) {
            group.check(radioButton.getId());
        }
    }

    /**
     * Finds the checked button by id and returns its tag as a string, or an empty string when no
     * checked button is found.
     */
    private static String checkedValue(RadioGroup group) {
        RadioButton checked = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
        return checked == null ? "" : String.valueOf(checked.getTag());
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.c_pop_filter);
    }

    public void setOnFilterOKClickListener(OnFilterOKClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.c_filter_reset) {
            // Index 0 of each group is its "all" entry, because the constructor adds it first.
            typeGroup.check(typeGroup.getChildAt(0).getId());
            yearGroup.check(yearGroup.getChildAt(0).getId());
        } else if (id == R.id.c_filter_ok) {
            // Read both choices, then close, then notify; with a null listener the popup still
            // closes.
            String type = checkedValue(typeGroup);
            String year = checkedValue(yearGroup);
            dismiss();
            if (listener != null) {
                listener.onFilterOKClick(type, year);
            }
        } else if (id == R.id.c_filter_bg) {
            dismiss();
        }
    }

    /**
     * courseTypeKey / year: the chosen value, or the R.string.all_course text for "全部"; never null.
     */
    public interface OnFilterOKClickListener {
        void onFilterOKClick(String courseTypeKey, String year);
    }
}
