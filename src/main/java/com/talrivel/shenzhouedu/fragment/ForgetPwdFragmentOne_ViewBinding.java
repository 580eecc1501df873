/*
 * Connects the phone field, code field and get-code label to the fragment's fields. Clicks on the
 * get-code label and the next button go to onViewClicked(View), which switches on the view id.
 * Both clicked views are kept in viewGetCode and viewNext so unbind can detach their listeners
 * before clearing the fields and target.
 */
package com.talrivel.shenzhouedu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class ForgetPwdFragmentOne_ViewBinding<T extends ForgetPwdFragmentOne> implements Unbinder {
  protected T target;

  private View viewGetCode;

  private View viewNext;

  @UiThread
  public ForgetPwdFragmentOne_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.forgetPwdPhoneEdt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_phone_edt, "field 'forgetPwdPhoneEdt'", EditText.class);
    target.forgetPwdCodeEdt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_code_edt, "field 'forgetPwdCodeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd_get_code, "field 'forgetPwdGetCode' and method 'onViewClicked'");
    target.forgetPwdGetCode = Utils.castView(view, R.id.forget_pwd_get_code, "field 'forgetPwdGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button has no field of its own; it is looked up only to attach the listener, and
    // binding fails if it is absent.
    view = Utils.findRequiredView(source, R.id.forget_pwd_next, "method 'onViewClicked'");
    viewNext = view;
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
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forgetPwdPhoneEdt = null;
    target.forgetPwdCodeEdt = null;
    target.forgetPwdGetCode = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}
