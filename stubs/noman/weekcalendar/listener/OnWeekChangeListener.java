// Stand-in for WeekCalendar (noman.weekcalendar.listener) OnWeekChangeListener, written for this project from its callers.
package noman.weekcalendar.listener;

import org.joda.time.DateTime;

/** The shown week changed; firstDayOfTheWeek of the new week, forward = a later week. */
public interface OnWeekChangeListener {
    void onWeekChange(DateTime firstDayOfTheWeek, boolean forward);
}
