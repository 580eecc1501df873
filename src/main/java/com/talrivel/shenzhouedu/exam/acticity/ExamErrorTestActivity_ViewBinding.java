/*
 * Connects the back button and the three mode buttons of the activity's layout to
 * target.onViewClicked. The constructor looks up each view by id, keeps it in a field and installs
 * a debouncing listener that forwards the clicked view. unbind undoes this in the same order: it
 * clears each listener and field, then clears the target. The constructor must have run before
 * unbind, which dereferences the fields without null checks.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class ExamErrorTestActivity_ViewBinding<T extends ExamErrorTestActivity> implements Unbinder {
  /**
   * Cleared by unbind. A null here is what marks the bindings as already released.
   */
  protected T target;

  private View view2131296965;

  private View view2131296947;

  private View view2131296946;

  private View view2131296945;

  @UiThread
  public ExamErrorTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source. The string names the bound method
    // for that failure message.
    view = Utils.findRequiredView(source, R.id.exam_error_test_back, "method 'onViewClicked'");
    view2131296965 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_sort, "method 'onViewClicked'");
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_random, "method 'onViewClicked'");
    view2131296946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_high_frequency, "method 'onViewClicked'");
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;

    // Dropping the reference last releases the activity only after every listener is gone.
    this.target = null;
  }
}
