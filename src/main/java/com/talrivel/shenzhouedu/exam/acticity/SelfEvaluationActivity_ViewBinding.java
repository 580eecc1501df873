/*
 * Connects the exam_goto_eval view in SelfEvaluationActivity to its no-argument onViewClicked
 * through a debouncing listener, and binds no fields on the activity. The view is kept in
 * view2131296974 so that unbind can remove the listener. unbind throws if the bindings were
 * already cleared.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class SelfEvaluationActivity_ViewBinding<T extends SelfEvaluationActivity> implements Unbinder {
  protected T target;

  private View view2131296974;

  @UiThread
  public SelfEvaluationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exam_goto_eval, "method 'onViewClicked'");
    view2131296974 = view;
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


    // Detaching the listener releases the anonymous class, which holds target.
    view2131296974.setOnClickListener(null);
    view2131296974 = null;

    this.target = null;
  }
}
