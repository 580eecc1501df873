/*
 * Wires the two buttons of BackstageReviewActivity to its onViewClicked and undoes that in unbind.
 * The one-argument constructor binds against the window's decor view, so it must run after the
 * layout is set, or the required lookups throw.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class BackstageReviewActivity_ViewBinding implements Unbinder {
  private BackstageReviewActivity target;

  private View view_backstage_review_back;

  private View view_backstage_review_ok;

  @UiThread
  public BackstageReviewActivity_ViewBinding(BackstageReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackstageReviewActivity_ViewBinding(final BackstageReviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the string only labels that error.
    view = Utils.findRequiredView(source, R.id.backstage_review_back, "method 'onViewClicked'");
    view_backstage_review_back = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backstage_review_ok, "method 'onViewClicked'");
    view_backstage_review_ok = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_backstage_review_back.setOnClickListener(null);
    view_backstage_review_back = null;
    view_backstage_review_ok.setOnClickListener(null);
    view_backstage_review_ok = null;
  }
}
