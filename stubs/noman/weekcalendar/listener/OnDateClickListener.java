// Stand-in for WeekCalendar (noman.weekcalendar.listener) OnDateClickListener, written for this project from its callers.
package noman.weekcalendar.listener;

import org.joda.time.DateTime;

/** A day of the week row was tapped (the day at midnight). */
public interface OnDateClickListener {
    void onDateClick(DateTime dateTime);
}
