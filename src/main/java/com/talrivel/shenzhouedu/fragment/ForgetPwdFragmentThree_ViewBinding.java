/*
 * Attaches a debouncing click listener on the done view that calls onViewClicked. The fragment has
 * no bound fields, so unbind only detaches that listener and clears target, throwing
 * IllegalStateException if called twice.
 */
package com.talrivel.shenzhouedu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class ForgetPwdFragmentThree_ViewBinding<T extends ForgetPwdFragmentThree> implements Unbinder {
  protected T target;

  private View viewDone;

  @UiThread
  public ForgetPwdFragmentThree_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up by id only for its click; binding fails if the layout lacks forget_pwd_done_tv.
    view = Utils.findRequiredView(source, R.id.forget_pwd_done_tv, "method 'onViewClicked'");
    viewDone = view;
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
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    viewDone.setOnClickListener(null);
    viewDone = null;

    this.target = null;
  }
}
