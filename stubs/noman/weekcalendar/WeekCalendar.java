// Stand-in for WeekCalendar (noman.weekcalendar) WeekCalendar, written for this project from its callers.
package noman.weekcalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTime;

import noman.weekcalendar.listener.OnDateClickListener;
import noman.weekcalendar.listener.OnWeekChangeListener;

/**
 * One week (Sunday to Saturday) as a row of day names over a row of day numbers, starting on the
 * current week. Tapping a day selects it (onDateClick). A horizontal swipe shows the previous week
 * (finger to the right) or the next one (finger to the left); the next week can be reached only
 * after yesRight(), and each week change locks that direction again.
 */
public class WeekCalendar extends LinearLayout {
    private static final String[] DAY_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private OnDateClickListener onDateClickListener;
    private OnWeekChangeListener onWeekChangeListener;
    private DateTime weekStart;
    private DateTime selectedDate;
    private boolean rightEnabled;
    private final TextView[] dayViews = new TextView[7];
    private float downX;
    private float downY;
    private boolean swiping;
    private int touchSlop;

    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs argument only goes to LinearLayout; day name length, text colors and background
     * colors are fixed in this stub, whereas the library reads them from its XML attributes.
     */
    public WeekCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        selectedDate = new DateTime().withTimeAtStartOfDay();
        weekStart = startOfWeek(selectedDate);

        LinearLayout names = new LinearLayout(context);
        names.setOrientation(HORIZONTAL);
        for (String n : DAY_NAMES) {
            TextView tv = new TextView(context);
            tv.setText(n);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            names.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(names, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout days = new LinearLayout(context);
        days.setOrientation(HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            final int index = i;
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateTime date = weekStart.plusDays(index);
                    selectedDate = date;
                    render();
                    if (onDateClickListener != null) {
                        onDateClickListener.onDateClick(date);
                    }
                }
            });
            dayViews[i] = tv;
            days.addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        addView(days, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        render();
    }

    private static DateTime startOfWeek(DateTime date) {
        // Joda: Monday = 1 ... Sunday = 7.
        return date.withTimeAtStartOfDay().minusDays(date.getDayOfWeek() % 7);
    }

    private void render() {
        DateTime today = new DateTime().withTimeAtStartOfDay();
        for (int i = 0; i < 7; i++) {
            DateTime d = weekStart.plusDays(i);
            TextView tv = dayViews[i];
            tv.setText(String.valueOf(d.getDayOfMonth()));
            if (d.equals(selectedDate)) {
                tv.setTextColor(Color.WHITE);
                tv.setBackgroundColor(Color.parseColor("#3F8EF7"));
            } else {
                tv.setTextColor(d.equals(today) ? Color.parseColor("#3F8EF7") : Color.BLACK);
                tv.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener onWeekChangeListener) {
        this.onWeekChangeListener = onWeekChangeListener;
    }

    /** Allows one swipe to the next week. */
    public void yesRight() {
        rightEnabled = true;
    }

    private void changeWeek(boolean forward) {
        if (forward && !rightEnabled) {
            return;
        }
        rightEnabled = false;
        weekStart = weekStart.plusWeeks(forward ? 1 : -1);
        render();
        if (onWeekChangeListener != null) {
            onWeekChangeListener.onWeekChange(weekStart, forward);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    swiping = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (swiping && Math.abs(dx) > touchSlop) {
                    // The week changes in one step when the finger lifts, with no sliding page
                    // between weeks as in the library's paged view.
                    changeWeek(dx < 0);
                }
                swiping = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                return true;
            default:
                return true;
        }
    }
}
