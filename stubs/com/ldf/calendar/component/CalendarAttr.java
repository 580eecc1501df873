// Stand-in for SuperCalendar (com.ldf.calendar) CalendarAttr, written for this project from its callers.
package com.ldf.calendar.component;

/** Calendar display attributes. */
public class CalendarAttr {
    /** MONTH shows a 6-row month grid per page, WEEK one row (a week) per page. */
    public enum CalendayType {
        WEEK, MONTH
    }
}
