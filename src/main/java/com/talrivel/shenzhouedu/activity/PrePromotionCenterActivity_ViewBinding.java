/*
 * Binds the promotion-center screen's registration count text and two clickable views into a
 * PrePromotionCenterActivity, and sends both clicks to its single onViewClicked handler. The
 * constructor looks up each view in the given source and fails at once if one is missing. unbind
 * must run once afterwards to drop the field and both listeners; a second call throws.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class PrePromotionCenterActivity_ViewBinding<T extends PrePromotionCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the my_coupon_back view.
   */
  private View view2131297601;

  private View view2131297872;

  @UiThread
  public PrePromotionCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if regesit_count is absent or is not a TextView, and the
    // quoted text names the field in that error.
    target.regesitCount = Utils.findRequiredViewAsType(source, R.id.regesit_count, "field 'regesitCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_coupon_back, "method 'onViewClicked'");
    view2131297601 = view;
    // DebouncingOnClickListener drops rapid repeat taps before doClick reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regesit_imeadtly, "method 'onViewClicked'");
    view2131297872 = view;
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
    // A null target means unbind already ran, so a second release fails loudly instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.regesitCount = null;

    view2131297601.setOnClickListener(null);
    view2131297601 = null;
    view2131297872.setOnClickListener(null);
    view2131297872 = null;

    this.target = null;
  }
}
