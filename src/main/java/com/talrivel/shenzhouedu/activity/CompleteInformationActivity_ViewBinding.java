/*
 * Fills a CompleteInformationActivity's eight view fields by resource id and sends clicks on four
 * of them (back, get code, agreement text, submit) to its one onViewClicked handler. The
 * constructor keeps those four views in private fields. unbind later uses those fields to detach
 * the listeners, then nulls everything, target last. A second unbind throws because target is
 * already null.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

/**
 * Generic over T so that subclasses of CompleteInformationActivity can reuse this binding for
 * their inherited fields.
 */
public class CompleteInformationActivity_ViewBinding<T extends CompleteInformationActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the three below keep the views that got listeners, so unbind can remove those
   * listeners.
   */
  private View view2131297879;

  private View view2131297875;

  private View view2131297884;

  private View view2131297878;

  @UiThread
  public CompleteInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error if the id is missing; the message text names the field and
    // the method being bound.
    view = Utils.findRequiredView(source, R.id.register_title_back, "field 'registerTitleBack' and method 'onViewClicked'");
    target.registerTitleBack = Utils.castView(view, R.id.register_title_back, "field 'registerTitleBack'", ImageView.class);
    view2131297879 = view;
    // Debounced so that fast repeated taps are filtered before onViewClicked, which tells the
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerAccountEdt = Utils.findRequiredViewAsType(source, R.id.register_account_edt, "field 'registerAccountEdt'", EditText.class);
    target.registerVerificationEdt = Utils.findRequiredViewAsType(source, R.id.register_verification_edt, "field 'registerVerificationEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_getVerfication, "field 'registerGetVerfication' and method 'onViewClicked'");
    target.registerGetVerfication = Utils.castView(view, R.id.register_getVerfication, "field 'registerGetVerfication'", TextView.class);
    view2131297875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password field and the checkbox are bound for reading only and get no listener.
    target.registerPwdEdt = Utils.findRequiredViewAsType(source, R.id.register_pwd_edt, "field 'registerPwdEdt'", EditText.class);
    target.registerYesCkb = Utils.findRequiredViewAsType(source, R.id.register_yes_ckb, "field 'registerYesCkb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.registermsg_tv, "field 'registermsgTv' and method 'onViewClicked'");
    target.registermsgTv = Utils.castView(view, R.id.registermsg_tv, "field 'registermsgTv'", TextView.class);
    view2131297884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_success_tv, "field 'registerSuccessTv' and method 'onViewClicked'");
    target.registerSuccessTv = Utils.castView(view, R.id.register_success_tv, "field 'registerSuccessTv'", TextView.class);
    view2131297878 = view;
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
    // The binding can be released only once; afterwards target is null and any further call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding its views after unbinding.
    target.registerTitleBack = null;
    target.registerAccountEdt = null;
    target.registerVerificationEdt = null;
    target.registerGetVerfication = null;
    target.registerPwdEdt = null;
    target.registerYesCkb = null;
    target.registermsgTv = null;
    target.registerSuccessTv = null;

    // Each listener is removed before its reference is dropped; once a field is nulled, its view's
    // listener can no longer be reached from here.
    view2131297879.setOnClickListener(null);
    view2131297879 = null;
    view2131297875.setOnClickListener(null);
    view2131297875 = null;
    view2131297884.setOnClickListener(null);
    view2131297884 = null;
    view2131297878.setOnClickListener(null);
    view2131297878 = null;

    // Nulled last, so the guard above marks the binding as cleared only after every listener is
    // gone.
    this.target = null;
  }
}
