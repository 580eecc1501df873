/*
 * Connects the photo viewer to its layout. It stores the pager and back-button views in the
 * target's fields and makes the back button call onViewClicked. unbind clears those fields and the
 * listener, and a second unbind throws.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class ExamPhotoActivity_ViewBinding<T extends ExamPhotoActivity> implements Unbinder {
  protected T target;

  private View view2131297710;

  @UiThread
  public ExamPhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.photoPager = Utils.findRequiredViewAsType(source, R.id.photo_pager, "field 'photoPager'", ViewPager.class);
    // One lookup serves both the back field and the click listener. castView then checks that the
    // view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.photo_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.photo_back, "field 'back'", ImageView.class);
    view2131297710 = view;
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
    // The target is set to null at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoPager = null;
    target.back = null;

    view2131297710.setOnClickListener(null);
    view2131297710 = null;

    this.target = null;
  }
}
