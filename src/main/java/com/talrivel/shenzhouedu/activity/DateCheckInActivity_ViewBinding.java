/*
 * Connects DateCheckInActivity's fields to the views in its layout by id, and routes clicks on the
 * back icon, check-in label and no-scroll label to onViewClicked. The constructor does all lookups
 * against the given source view and attaches one debouncing listener per clickable view. unbind
 * then detaches those listeners and nulls every field, and a second unbind throws.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ldf.calendar.view.MonthPager;
import com.talrivel.shenzhouedu.R;

public class DateCheckInActivity_ViewBinding<T extends DateCheckInActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listeners from exactly the views that received them.
   */
  private View checkInDaysTitleBackView;
  private View checkInDaysCheckInView;
  private View checkInDaysNoScrollView;

  @UiThread
  public DateCheckInActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.checkIn_days_title_back, "field 'checkInDaysTitleBack' and method 'onViewClicked'");
    target.checkInDaysTitleBack = Utils.castView(view, R.id.checkIn_days_title_back, "field 'checkInDaysTitleBack'", ImageView.class);
    checkInDaysTitleBackView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step.
    target.checkInDaysCounts = Utils.findRequiredViewAsType(source, R.id.checkIn_days_counts, "field 'checkInDaysCounts'", TextView.class);
    target.checkInDaysAllRecord = Utils.findRequiredViewAsType(source, R.id.checkIn_days_all_record, "field 'checkInDaysAllRecord'", TextView.class);
    target.checkInDaysDate = Utils.findRequiredViewAsType(source, R.id.checkIn_days_date, "field 'checkInDaysDate'", TextView.class);
    target.checkInDaysCalendarView = Utils.findRequiredViewAsType(source, R.id.checkIn_days_calendar_view, "field 'checkInDaysCalendarView'", MonthPager.class);
    view = Utils.findRequiredView(source, R.id.checkIn_days_checkIn, "field 'checkInDaysCheckIn' and method 'onViewClicked'");
    target.checkInDaysCheckIn = Utils.castView(view, R.id.checkIn_days_checkIn, "field 'checkInDaysCheckIn'", TextView.class);
    checkInDaysCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkIn_days_no_scroll, "field 'checkInDaysNoScroll' and method 'onViewClicked'");
    target.checkInDaysNoScroll = Utils.castView(view, R.id.checkIn_days_no_scroll, "field 'checkInDaysNoScroll'", TextView.class);
    checkInDaysNoScrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast instead of nulling fields of an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkInDaysTitleBack = null;
    target.checkInDaysCounts = null;
    target.checkInDaysAllRecord = null;
    target.checkInDaysDate = null;
    target.checkInDaysCalendarView = null;
    target.checkInDaysCheckIn = null;
    target.checkInDaysNoScroll = null;

    // Clearing listeners drops the anonymous classes that capture target, so the views no longer
    // reference the activity.
    checkInDaysTitleBackView.setOnClickListener(null);
    checkInDaysTitleBackView = null;
    checkInDaysCheckInView.setOnClickListener(null);
    checkInDaysCheckInView = null;
    checkInDaysNoScrollView.setOnClickListener(null);
    checkInDaysNoScrollView = null;

    this.target = null;
  }
}
