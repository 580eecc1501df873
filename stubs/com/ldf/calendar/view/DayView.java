// Stand-in for SuperCalendar (com.ldf.calendar) DayView, written for this project from its callers.
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;

/**
 * Base of the app's day cells. The constructor (Context, int layoutResource) inflates the layout
 * into this view. The calendar makes one copy() per cell, sets its {@link #day} and calls
 * refreshContent(); subclasses render {@code day.getDate()} / {@code day.getState()} there and
 * call super.refreshContent() last.
 */
public abstract class DayView extends RelativeLayout implements IDayRenderer {
    protected Day day;
    protected Context context;
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        if (layoutResource != 0) {
            LayoutInflater.from(context).inflate(layoutResource, this);
        }
    }

    public DayView(Context context) {
        this(context, (AttributeSet) null);
    }

    public DayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void refreshContent() {
        requestLayout();
        invalidate();
    }

    @Override
    public void drawDay(Canvas canvas) {
        draw(canvas);
    }

    @Override
    public void setDay(Day day) {
        this.day = day;
    }

    public Day getDay() {
        return day;
    }
}
