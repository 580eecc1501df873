/*
 * Binds ChooseLessonRecommendFragment's views and click handlers from an inflated root view. The
 * constructor stores the list and the "more" text view in the fragment's fields and points both
 * clickable views at onViewClicked through debouncing listeners. unbind reverses this and may run
 * only once.
 */
package com.talrivel.shenzhouedu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class ChooseLessonRecommendFragment_ViewBinding<T extends ChooseLessonRecommendFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners.
   */
  private View view2131296769;

  private View view2131296504;

  @UiThread
  public ChooseLessonRecommendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recommendCourseRec = Utils.findRequiredViewAsType(source, R.id.recommend_course_rec, "field 'recommendCourseRec'", RecyclerView.class);
    // One lookup serves both the field binding and the click listener, so the view must exist in
    // the layout.
    view = Utils.findRequiredView(source, R.id.course_recommend_more, "field 'courseRecommendMore' and method 'onViewClicked'");
    target.courseRecommendMore = Utils.castView(view, R.id.course_recommend_more, "field 'courseRecommendMore'", TextView.class);
    view2131296769 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, which prevents double launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.begin_personal_custom, "method 'onViewClicked'");
    view2131296504 = view;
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
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommendCourseRec = null;
    target.courseRecommendMore = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;

    this.target = null;
  }
}
