// Stand-in for SuperCalendar (com.ldf.calendar) IDayRenderer, written for this project from its callers.
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

/** Renders one day cell; the calendar makes one copy() per cell. */
public interface IDayRenderer {
    void refreshContent();

    void drawDay(Canvas canvas);

    void setDay(Day day);

    IDayRenderer copy();
}
