// Stand-in for SuperCalendar (com.ldf.calendar) Utils, written for this project from its callers.
package com.ldf.calendar;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.Scroller;

import com.ldf.calendar.behavior.RecyclerViewBehavior;
import com.ldf.calendar.model.CalendarDate;

import java.util.HashMap;

/** Helpers of the calendar: mark data, sizes, month grids and the list collapse animation. */
public final class Utils {
    private static HashMap<String, String> markData = new HashMap<>();

    private Utils() {
    }

    /** Mark data set through CalendarViewAdapter.setMarkData (keys "yyyy-M-d"). */
    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void setMarkData(HashMap<String, String> data) {
        markData = data == null ? new HashMap<String, String>() : data;
    }

    public static int dpi2px(Context context, float dpi) {
        return (int) (context.getResources().getDisplayMetrics().density * dpi + 0.5f);
    }

    /** The Sunday starting the week of the date. */
    public static CalendarDate weekStart(CalendarDate date) {
        return date.modifyDay(1 - date.dayOfWeek());
    }

    /** 6 x 7 dates (Sunday first) of the month of the date, padded with the months around it. */
    public static CalendarDate[][] monthGrid(CalendarDate date) {
        CalendarDate first = new CalendarDate(date.year, date.month, 1);
        CalendarDate start = weekStart(first);
        CalendarDate[][] grid = new CalendarDate[6][7];
        for (int r = 0; r < 6; r++) {
            for (int c = 0; c < 7; c++) {
                grid[r][c] = start.modifyDay(r * 7 + c);
            }
        }
        return grid;
    }

    /** Row (0..5) of the date in the month grid of its own month. */
    public static int rowOf(CalendarDate date) {
        CalendarDate first = new CalendarDate(date.year, date.month, 1);
        return (first.dayOfWeek() - 1 + date.day - 1) / 7;
    }

    /**
     * Moves the list's top edge to y (pixels from the parent's top) in `duration` ms; a list with
     * RecyclerViewBehavior is only re-laid out under the pager.
     */
    public static void scrollTo(final CoordinatorLayout parent, final RecyclerView child, final int y, int duration) {
        if (child.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() instanceof RecyclerViewBehavior) {
            // The behaviour already keeps the list under the pager (one row high in week mode).
            child.requestLayout();
            return;
        }
        final Scroller scroller = new Scroller(parent.getContext());
        int oldY = child.getTop();
        if (oldY == y) {
            return;
        }
        scroller.startScroll(0, oldY, 0, y - oldY, duration);
        ViewCompat.postOnAnimation(child, new Runnable() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    ViewCompat.offsetTopAndBottom(child, scroller.getCurrY() - child.getTop());
                    parent.dispatchDependentViewsChanged(child);
                    ViewCompat.postOnAnimation(child, this);
                } else if (child.getTop() != y) {
                    ViewCompat.offsetTopAndBottom(child, y - child.getTop());
                    parent.dispatchDependentViewsChanged(child);
                }
            }
        });
    }
}
