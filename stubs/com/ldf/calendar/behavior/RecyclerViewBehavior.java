// Stand-in for SuperCalendar (com.ldf.calendar) RecyclerViewBehavior, written for this project from its callers (layouts).
package com.ldf.calendar.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.ldf.calendar.view.MonthPager;

/**
 * CoordinatorLayout behaviour for the list under a MonthPager: keeps the list's top edge at the
 * pager's bottom (the pager is one row high in week mode, six rows in month mode).
 */
public class RecyclerViewBehavior extends CoordinatorLayout.Behavior<RecyclerView> {

    public RecyclerViewBehavior() {
    }

    public RecyclerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RecyclerView child, View dependency) {
        return dependency instanceof MonthPager;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, RecyclerView child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        for (View d : parent.getDependencies(child)) {
            if (d instanceof MonthPager) {
                ViewCompat.offsetTopAndBottom(child, d.getBottom() - child.getTop());
            }
        }
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RecyclerView child, View dependency) {
        int delta = dependency.getBottom() - child.getTop();
        if (delta != 0) {
            ViewCompat.offsetTopAndBottom(child, delta);
            return true;
        }
        return false;
    }
}
