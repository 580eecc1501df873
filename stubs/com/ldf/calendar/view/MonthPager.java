// Stand-in for SuperCalendar (com.ldf.calendar) MonthPager, written for this project from its callers.
package com.ldf.calendar.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;

/**
 * ViewPager of calendar pages (months, or weeks in week mode). Page CURRENT_DAY_INDEX is the
 * page of today. Its height is the one given by setViewheight (6 rows) in month mode and one
 * row (getCellHeight()) in week mode.
 */
public class MonthPager extends ViewPager {
    public static final int CURRENT_DAY_INDEX = 1000;

    private int viewHeight;
    private int rowIndex = -1;

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonthPager(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /** Height of the month grid in pixels (6 rows). */
    public void setViewheight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }

    public int getViewHeight() {
        return viewHeight;
    }

    /** Height of one row of day cells. */
    public int getCellHeight() {
        return viewHeight / 6;
    }

    /** Row (0..5) of the selected day (or of the shown week) in the month grid of the current page. */
    public int getRowIndex() {
        PagerAdapter a = getAdapter();
        if (a instanceof CalendarViewAdapter) {
            return ((CalendarViewAdapter) a).getRowIndexAt(getCurrentItem());
        }
        return rowIndex < 0 ? 0 : rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    /** Seeds the item's ring page first: the page listeners read getPagers().get(item % 3) on selection. */
    @Override
    public void setCurrentItem(int item) {
        if (getAdapter() instanceof CalendarViewAdapter) {
            ((CalendarViewAdapter) getAdapter()).pageAt(item);
        }
        super.setCurrentItem(item);
    }

    /** Moves offset pages (-1 = previous month/week, 1 = next). */
    public void selectOtherMonth(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewHeight > 0) {
            int h = viewHeight;
            PagerAdapter a = getAdapter();
            if (a instanceof CalendarViewAdapter
                    && ((CalendarViewAdapter) a).getCalendarType() == CalendarAttr.CalendayType.WEEK) {
                h = getCellHeight();
            }
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
