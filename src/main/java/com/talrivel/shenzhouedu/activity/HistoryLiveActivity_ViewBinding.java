/*
 * Connects HistoryLiveActivity to its layout: the month pager, the recycler view and the
 * coordinator are found by id, checked against their types and stored in the activity's fields.
 * The back image gets no field; it is looked up only so its taps can reach onViewClicked through a
 * debouncing listener. unbind nulls the three fields, removes that listener and drops the target,
 * and throws IllegalStateException if the bindings were already cleared.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ldf.calendar.view.MonthPager;
import com.talrivel.shenzhouedu.R;

public class HistoryLiveActivity_ViewBinding<T extends HistoryLiveActivity> implements Unbinder {
  protected T target;

  /**
   * The only view with a listener; kept so unbind can remove it.
   */
  private View view2131296484;

  @UiThread
  public HistoryLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type.
    target.historyCalendarView = Utils.findRequiredViewAsType(source, R.id.history_calendar_view, "field 'historyCalendarView'", MonthPager.class);
    target.historyRecyclerview = Utils.findRequiredViewAsType(source, R.id.history_recyclerview, "field 'historyRecyclerview'", RecyclerView.class);
    target.historyCoordinator = Utils.findRequiredViewAsType(source, R.id.history_coordinator, "field 'historyCoordinator'", CoordinatorLayout.class);
    // Looked up without a field, since the activity only needs its click.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.historyCalendarView = null;
    target.historyRecyclerview = null;
    target.historyCoordinator = null;

    view2131296484.setOnClickListener(null);
    view2131296484 = null;

    this.target = null;
  }
}
