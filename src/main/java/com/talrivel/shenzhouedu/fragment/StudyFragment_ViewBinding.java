/*
 * Binds StudyFragment's calendar, panel, tab strip and pager fields from the inflated layout, and
 * wires both title buttons to onViewClicked. Each lookup fails with the quoted name if the id is
 * missing or the view is of another type. The two button views are kept in fields so unbind() can
 * remove their click listeners. unbind() then sets everything to null, and a second call throws
 * IllegalStateException.
 */
package com.talrivel.shenzhouedu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.shenzhouedu.R;

import noman.weekcalendar.WeekCalendar;

public class StudyFragment_ViewBinding<T extends StudyFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the check-in button's listener; view2131297747 does the same for
   * the right title button.
   */
  private View view2131297745;

  private View view2131297747;

  @UiThread
  public StudyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.weekCalendar, "field 'weekCalendar'", WeekCalendar.class);
    target.weekRl = Utils.findRequiredViewAsType(source, R.id.week_rl, "field 'weekRl'", LinearLayout.class);
    target.studyTablayout = Utils.findRequiredViewAsType(source, R.id.study_tablayout, "field 'studyTablayout'", SlidingTabLayout.class);
    target.studyViewpager = Utils.findRequiredViewAsType(source, R.id.study_viewpager, "field 'studyViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.public_title_checkIn, "method 'onViewClicked'");
    view2131297745 = view;
    // DebouncingOnClickListener ignores a second click that arrives in the same frame;
    // onViewClicked adds its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_title_right, "method 'onViewClicked'");
    view2131297747 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weekCalendar = null;
    target.weekRl = null;
    target.studyTablayout = null;
    target.studyViewpager = null;

    view2131297745.setOnClickListener(null);
    view2131297745 = null;
    view2131297747.setOnClickListener(null);
    view2131297747 = null;

    this.target = null;
  }
}
