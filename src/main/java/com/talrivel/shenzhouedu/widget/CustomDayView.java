/*
 * Renders one cell of the lecture calendar from the day held by the base DayView. refreshContent
 * sets the day number and the today ring first, then the selected circle and text color from the
 * day's state, and then calls the base refresh. The today and selected backgrounds are set
 * independently, so a selected today shows both.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.talrivel.shenzhouedu.R;

/**
 * 历史讲座日历的日期格: the day number, a ring on today and a filled circle on the selected day;
 * days of the previous and next month are greyed.
 */
public class CustomDayView extends DayView {

    private final TextView dateTv;
    private final View selectedBackground;
    private final View todayBackground;
    /**
     * Fixed when the view is built; the today ring shows only on the cell whose date equals it.
     */
    private final CalendarDate today = new CalendarDate();

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = (TextView) findViewById(R.id.c_day_date);
        selectedBackground = findViewById(R.id.c_day_selected_background);
        todayBackground = findViewById(R.id.c_day_today_background);
    }

    @Override
    public void refreshContent() {
        renderToday(day.getDate());
        renderSelect(day.getState());
        super.refreshContent();
    }

    private void renderSelect(State state) {
        // Each branch sets both the circle and the text color, so a reused cell never keeps the
        // previous day's look.
        if (state == State.SELECT) {
            selectedBackground.setVisibility(View.VISIBLE);
            dateTv.setTextColor(0xffffffff);
        } else if (state == State.PAST_MONTH || state == State.NEXT_MONTH) {
            selectedBackground.setVisibility(View.GONE);
            dateTv.setTextColor(0xffd5d5d5);
        } else {
            selectedBackground.setVisibility(View.GONE);
            dateTv.setTextColor(0xff2f2f2f);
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
        // Returns a new instance with the same context and layout rather than this one.
        return new CustomDayView(context, layoutResource);
    }
}
