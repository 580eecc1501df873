// Stand-in for SuperCalendar (com.ldf.calendar) OnSelectDateListener, written for this project from its callers.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    /** A day was tapped. */
    void onSelectDate(CalendarDate date);

    /** A day of the previous (-1) or next (1) month was tapped in the month grid. */
    void onSelectOtherMonth(int offset);
}
