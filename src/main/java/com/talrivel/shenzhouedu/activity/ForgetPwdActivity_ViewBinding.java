/*
 * Connects ForgetPwdActivity to its layout: looks up the back image and the fragment container by
 * id, casts them and stores them in the activity's fields. Taps on the back image go to
 * onViewClicked through a debouncing listener. unbind clears those fields, removes the listener
 * and drops the target, and a second unbind throws IllegalStateException.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view so unbind can remove its listener.
   */
  private View view2131297125;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the text names the field and
    // the method for that error message.
    target.forgetPwdTitleBack = Utils.castView(view = Utils.findRequiredView(source, R.id.forget_pwd_title_back, "field 'forgetPwdTitleBack' and method 'onViewClicked'"), R.id.forget_pwd_title_back, "field 'forgetPwdTitleBack'", ImageView.class);
    view2131297125 = view;
    // The debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked();
      }
    });
    target.forgetPwdFragment = Utils.findRequiredViewAsType(source, R.id.forget_pwd_fragment, "field 'forgetPwdFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forgetPwdTitleBack = null;
    target.forgetPwdFragment = null;

    view2131297125.setOnClickListener(null);
    view2131297125 = null;

    this.target = null;
  }
}
