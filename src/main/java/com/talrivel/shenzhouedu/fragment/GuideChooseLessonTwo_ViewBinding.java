/*
 * Binds a GuideChooseLessonTwo's tag flow layout and done button to views under a source view, and
 * sends done-button clicks to target.onViewClicked through a debouncing listener. unbind clears
 * both fields, detaches the listener and drops the target, so a second call throws.
 */
package com.talrivel.shenzhouedu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GuideChooseLessonTwo_ViewBinding<T extends GuideChooseLessonTwo> implements Unbinder {
  protected T target;

  private View personalDoneView;

  @UiThread
  public GuideChooseLessonTwo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.guideChooseLessonTwoFlowlayout = Utils.findRequiredViewAsType(source, R.id.guide_choose_lesson_two_flowlayout, "field 'guideChooseLessonTwoFlowlayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.guide_choose_lesson_two_personal_done, "field 'guideChooseLessonTwoPersonalDone' and method 'onViewClicked'");
    target.guideChooseLessonTwoPersonalDone = Utils.castView(view, R.id.guide_choose_lesson_two_personal_done, "field 'guideChooseLessonTwoPersonalDone'", TextView.class);
    // Held here because unbind nulls the target's field but still needs the view to remove its
    // listener.
    personalDoneView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideChooseLessonTwoFlowlayout = null;
    target.guideChooseLessonTwoPersonalDone = null;

    // Detaching the listener stops a late click from calling onViewClicked on a fragment whose
    // views are already cleared.
    personalDoneView.setOnClickListener(null);
    personalDoneView = null;

    this.target = null;
  }
}
