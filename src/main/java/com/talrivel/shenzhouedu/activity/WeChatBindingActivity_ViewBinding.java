/*
 * Attaches WeChatBindingActivity's six view fields from a source view and routes clicks on
 * get-verification, binding_ok and binding_back to its onViewClicked. The three clickable views
 * are kept in fields so that unbind can detach their listeners. unbind nulls the view fields, the
 * listeners and the target, so it works once: a second call throws IllegalStateException.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class WeChatBindingActivity_ViewBinding<T extends WeChatBindingActivity> implements Unbinder {
  /**
   * Cleared by unbind. A null value is what marks the bindings as already released.
   */
  protected T target;

  /**
   * The get-verification view, kept so unbind can remove its click listener.
   */
  private View view2131297186;

  private View view2131296511;

  private View view2131296509;

  @UiThread
  public WeChatBindingActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.accountTypeName = Utils.findRequiredViewAsType(source, R.id.accountType_name, "field 'accountTypeName'", TextView.class);
    target.bindingTitle = Utils.findRequiredViewAsType(source, R.id.binding_title, "field 'bindingTitle'", TextView.class);
    target.bindingOtherNum = Utils.findRequiredViewAsType(source, R.id.binding_other_num, "field 'bindingOtherNum'", EditText.class);
    target.bindingMobileNum = Utils.findRequiredViewAsType(source, R.id.binding_mobile_num, "field 'bindingMobileNum'", EditText.class);
    target.verificationEdit = Utils.findRequiredViewAsType(source, R.id.verification_edit, "field 'verificationEdit'", EditText.class);
    // This view is both a field and a click target, so it is looked up once and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.get_verification, "field 'getVerificationBtn' and method 'onViewClicked'");
    target.getVerificationBtn = Utils.castView(view, R.id.get_verification, "field 'getVerificationBtn'", TextView.class);
    view2131297186 = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // one has been dispatched, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_ok, "method 'onViewClicked'");
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_back, "method 'onViewClicked'");
    view2131296509 = view;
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
    // Guards against a second unbind, after which the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountTypeName = null;
    target.bindingTitle = null;
    target.bindingOtherNum = null;
    target.bindingMobileNum = null;
    target.verificationEdit = null;
    target.getVerificationBtn = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // activity alive.
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;

    this.target = null;
  }
}
