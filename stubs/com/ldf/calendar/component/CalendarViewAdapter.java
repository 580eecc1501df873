// Stand-in for SuperCalendar (com.ldf.calendar) CalendarViewAdapter, written for this project from its callers.
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.Day;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pager adapter of a {@link MonthPager}. Three {@link Calendar} pages are reused in a ring: the
 * page for pager position p is getPagers().get(p % 3). Position MonthPager.CURRENT_DAY_INDEX
 * shows today's month (or week); other positions are offset from it by months (or weeks).
 * Today is selected at start; tapping a day selects it and reports it to the listener.
 */
public class CalendarViewAdapter extends PagerAdapter {
    private final Context context;
    private final OnSelectDateListener onSelectDateListener;
    private final IDayRenderer dayRenderer;
    private CalendarAttr.CalendayType calendarType;
    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private CalendarDate selectedDate = new CalendarDate();
    /** The date shown at anchorPosition; other pages are offset from it. */
    private CalendarDate anchorDate = new CalendarDate();
    private int anchorPosition = MonthPager.CURRENT_DAY_INDEX;
    private MonthPager pager;

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendayType calendarType, IDayRenderer dayView) {
        this.context = context;
        this.onSelectDateListener = onSelectDateListener;
        this.calendarType = calendarType;
        this.dayRenderer = dayView;
        for (int i = 0; i < 3; i++) {
            calendars.add(new Calendar(context, this));
        }
    }

    public IDayRenderer getDayRenderer() {
        return dayRenderer;
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    public CalendarAttr.CalendayType getCalendarType() {
        return calendarType;
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    /** Mark data: keys "yyyy-M-d"; the day views read it through Utils.loadMarkData(). */
    public void setMarkData(HashMap<String, String> markData) {
        Utils.setMarkData(markData);
        refreshAll();
    }

    /** Seed date (first day of the month, or a day of the week) of the page at a pager position. */
    public CalendarDate seedAt(int position) {
        if (calendarType == CalendarAttr.CalendayType.WEEK) {
            return anchorDate.modifyDay(7 * (position - anchorPosition));
        }
        return anchorDate.modifyMonth(position - anchorPosition);
    }

    /** Row of the selected day (if shown on that page) or of the page's seed, in its month grid. */
    public int getRowIndexAt(int position) {
        CalendarDate seed = seedAt(position);
        if (calendarType == CalendarAttr.CalendayType.WEEK) {
            CalendarDate start = Utils.weekStart(seed);
            for (int i = 0; i < 7; i++) {
                if (start.modifyDay(i).equals(selectedDate)) {
                    return Utils.rowOf(selectedDate);
                }
            }
            return Utils.rowOf(seed);
        }
        if (selectedDate.sameMonth(seed)) {
            return Utils.rowOf(selectedDate);
        }
        return 0;
    }

    private int currentPosition() {
        return pager != null ? pager.getCurrentItem() : anchorPosition;
    }

    /** Shows one week per page, starting with the week at row rowIndex of the current page's month. */
    public void switchToWeek(int rowIndex) {
        int cp = currentPosition();
        CalendarDate seed = seedAt(cp);
        CalendarDate[][] grid = Utils.monthGrid(seed);
        int row = Math.max(0, Math.min(5, rowIndex));
        CalendarDate base = null;
        for (int c = 0; c < 7; c++) {
            if (grid[row][c].equals(selectedDate)) {
                base = selectedDate;
            }
        }
        if (base == null) {
            for (int c = 0; c < 7 && base == null; c++) {
                if (grid[row][c].sameMonth(seed)) {
                    base = grid[row][c];
                }
            }
        }
        if (base == null) {
            base = grid[row][0];
        }
        anchorDate = base;
        anchorPosition = cp;
        calendarType = CalendarAttr.CalendayType.WEEK;
        refreshAll();
    }

    /** Shows whole months again, the current page showing the month of the selected day. */
    public void switchToMonth() {
        int cp = currentPosition();
        anchorDate = selectedDate;
        anchorPosition = cp;
        calendarType = CalendarAttr.CalendayType.MONTH;
        refreshAll();
    }

    /** Re-seeds the current page on the given date and redraws. */
    public void notifyDataChanged(CalendarDate date) {
        anchorDate = date;
        anchorPosition = currentPosition();
        refreshAll();
    }

    @Override
    public void notifyDataSetChanged() {
        refreshAll();
        super.notifyDataSetChanged();
    }

    private void refreshAll() {
        for (Calendar c : calendars) {
            if (c.getPosition() >= 0) {
                c.showDate(seedAt(c.getPosition()), calendarType);
            }
        }
        if (pager != null) {
            pager.requestLayout();
        }
    }

    /** Called by a page when one of its day cells is tapped. */
    public void onDayClicked(Calendar calendar, Day day) {
        CalendarDate date = day.getDate();
        selectedDate = date;
        refreshAll();
        if (onSelectDateListener == null) {
            return;
        }
        onSelectDateListener.onSelectDate(date);
        if (calendarType == CalendarAttr.CalendayType.MONTH) {
            if (day.getState() == State.PAST_MONTH) {
                onSelectDateListener.onSelectOtherMonth(-1);
            } else if (day.getState() == State.NEXT_MONTH) {
                onSelectDateListener.onSelectOtherMonth(1);
            }
        }
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    /** The key of a page is its position: a ring page is the view of the position it shows now. */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        int position = (Integer) object;
        return view == calendars.get(position % calendars.size())
                && ((Calendar) view).getPosition() == position;
    }

    /** Seeds the ring page of a position with that position's month (or week) and returns it. */
    public Calendar pageAt(int position) {
        Calendar calendar = calendars.get(position % calendars.size());
        calendar.setPosition(position);
        calendar.showDate(seedAt(position), calendarType);
        return calendar;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (container instanceof MonthPager) {
            pager = (MonthPager) container;
        }
        Calendar calendar = pageAt(position);
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar);
        return position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The same page may already show another position of the ring.
        Calendar calendar = calendars.get(position % calendars.size());
        if (calendar.getPosition() == position) {
            container.removeView(calendar);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (container instanceof MonthPager) {
            pager = (MonthPager) container;
            pager.setRowIndex(getRowIndexAt(position));
        }
    }
}
