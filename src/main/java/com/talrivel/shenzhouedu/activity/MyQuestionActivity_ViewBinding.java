/*
 * Fills MyQuestionActivity's tab layout and pager fields from views found by id in the source view
 * and forwards debounced clicks on the back view to onViewClicked(). Binding fails with an
 * exception naming the field if either view is missing. unbind nulls both fields, removes the
 * click listener and clears target; a repeat call throws IllegalStateException.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.shenzhouedu.R;

public class MyQuestionActivity_ViewBinding<T extends MyQuestionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener from the back view, which the activity itself does
   * not hold.
   */
  private View view2131297607;

  @UiThread
  public MyQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.qaTablayout = Utils.findRequiredViewAsType(source, R.id.qa_tablayout, "field 'qaTablayout'", SlidingTabLayout.class);
    target.qaViewpager = Utils.findRequiredViewAsType(source, R.id.qa_viewpager, "field 'qaViewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.my_qa_back, "method 'onViewClicked'");
    view2131297607 = view;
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

    target.qaTablayout = null;
    target.qaViewpager = null;

    view2131297607.setOnClickListener(null);
    view2131297607 = null;

    this.target = null;
  }
}
