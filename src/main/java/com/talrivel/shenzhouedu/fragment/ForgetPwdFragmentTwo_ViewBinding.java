/*
 * Binds the new-password and confirm fields and forwards clicks on the reset view to the
 * no-argument onViewClicked through a debouncing listener. Unbind clears both fields, detaches the
 * listener held in viewReset and drops target; a second call throws IllegalStateException.
 */
package com.talrivel.shenzhouedu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class ForgetPwdFragmentTwo_ViewBinding<T extends ForgetPwdFragmentTwo> implements Unbinder {
  protected T target;

  private View viewReset;

  @UiThread
  public ForgetPwdFragmentTwo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.forgetPwdNewPwdEdt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_new_pwd_edt, "field 'forgetPwdNewPwdEdt'", EditText.class);
    target.forgetPwdConfirmPwdEdt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_confirm_pwd_edt, "field 'forgetPwdConfirmPwdEdt'", EditText.class);
    // The reset view is looked up only to attach the click; it has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.forget_pwd_reset_tv, "method 'onViewClicked'");
    viewReset = view;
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

    target.forgetPwdNewPwdEdt = null;
    target.forgetPwdConfirmPwdEdt = null;

    // Detaching the listener keeps a late click from calling onViewClicked after the password
    // fields are null.
    viewReset.setOnClickListener(null);
    viewReset = null;

    this.target = null;
  }
}
