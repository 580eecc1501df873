/*
 * Binds a GuideChooseLessonOne's recycler view and next button to views found under a source view,
 * and sends next-button clicks to target.onViewClicked through a debouncing listener. The
 * constructor fills the target's fields; unbind clears them, detaches the listener and drops the
 * target, so it can run only once per binding.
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

public class GuideChooseLessonOne_ViewBinding<T extends GuideChooseLessonOne> implements Unbinder {
  protected T target;

  private View guideNextView;

  @UiThread
  public GuideChooseLessonOne_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.guideChooseLessonOneRecyclerView = Utils.findRequiredViewAsType(source, R.id.guide_choose_lesson_one_recyclerView, "field 'guideChooseLessonOneRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.guide_next, "field 'guideNext' and method 'onViewClicked'");
    target.guideNext = Utils.castView(view, R.id.guide_next, "field 'guideNext'", TextView.class);
    // Kept apart from the target's field so unbind can still reach the view to detach its
    // listener.
    guideNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideChooseLessonOneRecyclerView = null;
    target.guideNext = null;

    guideNextView.setOnClickListener(null);
    guideNextView = null;

    this.target = null;
  }
}
