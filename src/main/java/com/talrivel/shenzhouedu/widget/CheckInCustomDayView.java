/*
 * Renders one cell of the check-in calendar from the day that the base DayView holds.
 * refreshContent sets the day number and the today background first, then the text color from the
 * month state, then the check-in marker, and only then runs the base refresh. The marker appears
 * only for dates found in Utils.loadMarkData() that belong to the month on display.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.talrivel.shenzhouedu.R;

/**
 * 签到日历的日期格: shows the day number, today, and a check-in mark for every date in the
 * calendar's mark data (keys "yyyy-M-d").
 */
public class CheckInCustomDayView extends DayView {

    private final TextView dateTv;
    private final View marker;
    private final View todayBackground;
    /**
     * Fixed when the view is built; only the cell whose date equals it shows the today background.
     */
    private final CalendarDate today = new CalendarDate();

    public CheckInCustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = (TextView) findViewById(R.id.check_in_day_date);
        marker = findViewById(R.id.check_in_day_mark);
        todayBackground = findViewById(R.id.check_in_day_today);
    }

    @Override
    public void refreshContent() {
        renderToday(day.getDate());
        renderState(day.getState());
        renderMarker(day.getDate(), day.getState());
        super.refreshContent();
    }

    private void renderMarker(CalendarDate date, State state) {
        // Null mark data counts as no check-ins; the lookup key is date.toString().
        boolean checkedIn = Utils.loadMarkData() != null && Utils.loadMarkData().containsKey(date.toString());
        // Days from the previous or next month never show the marker, even when their date is
        // marked.
        if (checkedIn && state != State.PAST_MONTH && state != State.NEXT_MONTH) {
            marker.setVisibility(View.VISIBLE);
        } else {
            marker.setVisibility(View.GONE);
        }
    }

    private void renderState(State state) {
        if (state == State.PAST_MONTH || state == State.NEXT_MONTH) {
            // Days outside the shown month get a lighter text color than days inside it.
            dateTv.setTextColor(0xffd5d5d5);
        } else {
            dateTv.setTextColor(0xff333333);
        }
    }

    private void renderToday(CalendarDate date) {
        if (date != null) {
            dateTv.setText(String.valueOf(date.getDay()));
            todayBackground.setVisibility(date.equals(today) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public IDayRenderer copy() {
        // Returns a new instance with the same context and layout, not this one.
        return new CheckInCustomDayView(context, layoutResource);
    }
}
