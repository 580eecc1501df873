/*
 * Wires SysFeedBackActivity to its layout: the two EditText fields are looked up by id and stored
 * in the activity, and the back and submit views get debounced click listeners that call
 * onViewClicked with the clicked view. The clickable views are kept in private fields only so
 * unbind can detach their listeners; unbind then clears everything and throws if the bindings were
 * already cleared.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class SysFeedBackActivity_ViewBinding<T extends SysFeedBackActivity> implements Unbinder {
  protected T target;

  private View sysFeedBackView;

  private View sysFeedBackBtnView;

  @UiThread
  public SysFeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not an EditText.
    target.sysFeedbackEdit = Utils.findRequiredViewAsType(source, R.id.sys_feedback_edit, "field 'sysFeedbackEdit'", EditText.class);
    target.sysFeedbackUserNum = Utils.findRequiredViewAsType(source, R.id.sys_feedback_userNum, "field 'sysFeedbackUserNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sys_feed_back, "method 'onViewClicked'");
    sysFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onViewClicked chooses the action by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_feed_back_btn, "method 'onViewClicked'");
    sysFeedBackBtnView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sysFeedbackEdit = null;
    target.sysFeedbackUserNum = null;

    // Detaching the listeners drops the references to the activity that the anonymous listeners
    // hold.
    sysFeedBackView.setOnClickListener(null);
    sysFeedBackView = null;
    sysFeedBackBtnView.setOnClickListener(null);
    sysFeedBackBtnView = null;

    this.target = null;
  }
}
