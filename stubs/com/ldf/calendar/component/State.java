// Stand-in for SuperCalendar (com.ldf.calendar) State, written for this project from its callers.
package com.ldf.calendar.component;

/** State of a day cell: in the shown month, in the month before/after it, or the selected day. */
public enum State {
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
}
