/*
 * Wires ChooseLessonFragment's three bound views and its search click. The constructor looks up
 * each view by id, casts it to the field type and assigns it, and routes clicks on the search bar
 * to onViewClicked through a DebouncingOnClickListener. unbind nulls the fields and detaches that
 * listener; a second unbind throws because target is already null.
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

public class ChooseLessonFragment_ViewBinding<T extends ChooseLessonFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the search view so unbind can remove its click listener after the target's field is
   * cleared.
   */
  private View view2131296598;

  @UiThread
  public ChooseLessonFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the error text names both.
    view = Utils.findRequiredView(source, R.id.chooselesson_search, "field 'chooselessonSearch' and method 'onViewClicked'");
    target.chooselessonSearch = Utils.castView(view, R.id.chooselesson_search, "field 'chooselessonSearch'", LinearLayout.class);
    view2131296598 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.chooselesson_viewpager, "field 'viewPager'", ViewPager.class);
    target.studyTablayout = Utils.findRequiredViewAsType(source, R.id.chooselesson_tablayout, "field 'studyTablayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chooselessonSearch = null;
    target.viewPager = null;
    target.studyTablayout = null;

    // The listener is cleared before the reference is dropped, so the view no longer calls into
    // the unbound fragment.
    view2131296598.setOnClickListener(null);
    view2131296598 = null;

    this.target = null;
  }
}
