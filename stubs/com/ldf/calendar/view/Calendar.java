// Stand-in for SuperCalendar (com.ldf.calendar) Calendar (one page of the pager), written for this project from its callers.
package com.ldf.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;

/**
 * One page of a {@link MonthPager}: a grid of 6 rows x 7 day cells (Sunday first) for a month,
 * or a single row for a week. Every cell is a copy of the adapter's day renderer (the app's
 * DayView subclass).
 */
public class Calendar extends LinearLayout {
    private static final int ROWS = 6;
    private static final int COLS = 7;

    private CalendarViewAdapter adapter;
    private final IDayRenderer[][] cells = new IDayRenderer[ROWS][COLS];
    private final LinearLayout[] rows = new LinearLayout[ROWS];
    private final Day[][] days = new Day[ROWS][COLS];
    private CalendarDate seedDate = new CalendarDate();
    private CalendarAttr.CalendayType type = CalendarAttr.CalendayType.MONTH;
    private int position = -1;

    public Calendar(Context context) {
        this(context, (AttributeSet) null);
    }

    public Calendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Calendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** Used by the adapter: builds the cells from its day renderer. */
    public Calendar(Context context, CalendarViewAdapter adapter) {
        this(context);
        this.adapter = adapter;
        buildCells();
    }

    private void buildCells() {
        removeAllViews();
        IDayRenderer prototype = adapter.getDayRenderer();
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            rows[r] = row;
            for (int c = 0; c < COLS; c++) {
                IDayRenderer cell = prototype == null ? null : prototype.copy();
                cells[r][c] = cell;
                if (cell instanceof View) {
                    final View v = (View) cell;
                    final int rr = r;
                    final int cc = c;
                    v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Day d = days[rr][cc];
                            if (d != null && Calendar.this.adapter != null) {
                                Calendar.this.adapter.onDayClicked(Calendar.this, d);
                            }
                        }
                    });
                    // Each renderer is added here as a child view with its own click listener,
                    // while SuperCalendar's Calendar is a single View that draws every cell
                    // through the renderer's drawDay on its own canvas and maps touches to cells
                    // itself.
                    row.addView(v, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                }
            }
        }
    }

    /** Shows the page for the given seed: its month (MONTH) or its week (WEEK). */
    public void showDate(CalendarDate seed, CalendarAttr.CalendayType type) {
        this.seedDate = seed;
        this.type = type;
        refresh();
    }

    /** Re-renders every cell (states, selection and marks). */
    public void refresh() {
        CalendarDate selected = adapter == null ? null : adapter.getSelectedDate();
        if (type == CalendarAttr.CalendayType.WEEK) {
            CalendarDate start = Utils.weekStart(seedDate);
            for (int c = 0; c < COLS; c++) {
                CalendarDate d = start.modifyDay(c);
                State s = d.equals(selected) ? State.SELECT : State.CURRENT_MONTH;
                days[0][c] = new Day(s, d, 0, c);
            }
            for (int r = 1; r < ROWS; r++) {
                for (int c = 0; c < COLS; c++) {
                    days[r][c] = null;
                }
            }
        } else {
            CalendarDate[][] grid = Utils.monthGrid(seedDate);
            for (int r = 0; r < ROWS; r++) {
                for (int c = 0; c < COLS; c++) {
                    CalendarDate d = grid[r][c];
                    State s;
                    if (d.sameMonth(seedDate)) {
                        s = d.equals(selected) ? State.SELECT : State.CURRENT_MONTH;
                    } else if (d.year < seedDate.year || (d.year == seedDate.year && d.month < seedDate.month)) {
                        s = State.PAST_MONTH;
                    } else {
                        s = State.NEXT_MONTH;
                    }
                    days[r][c] = new Day(s, d, r, c);
                }
            }
        }
        for (int r = 0; r < ROWS; r++) {
            boolean used = days[r][0] != null;
            if (rows[r] != null) {
                rows[r].setVisibility(used ? VISIBLE : GONE);
            }
            for (int c = 0; c < COLS; c++) {
                IDayRenderer cell = cells[r][c];
                if (cell != null && days[r][c] != null) {
                    cell.setDay(days[r][c]);
                    cell.refreshContent();
                }
            }
        }
        requestLayout();
        invalidate();
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public CalendarAttr.CalendayType getCalendarType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** The day shown at a cell (null for unused rows). */
    public Day getDay(int row, int col) {
        return days[row][col];
    }

    /** The renderer (day view) of a cell. */
    public IDayRenderer getDayRenderer(int row, int col) {
        return cells[row][col];
    }
}
