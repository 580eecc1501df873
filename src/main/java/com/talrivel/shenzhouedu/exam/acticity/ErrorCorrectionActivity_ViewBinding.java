/*
 * Binds the error-correction screen's views into the target activity's fields and sends clicks on
 * the back and right title buttons to target.onViewClicked. The constructor fills the fields and
 * keeps the two clickable views in fields of its own, so that unbind can later remove their
 * listeners. unbind clears every bound field and then the target. It works once per binding; a
 * second call throws IllegalStateException.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.shenzhouedu.R;

public class ErrorCorrectionActivity_ViewBinding<T extends ErrorCorrectionActivity> implements Unbinder {
  protected T target;

  private View view2131297744;

  private View view2131297747;

  @UiThread
  public ErrorCorrectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the error that is raised when source has no
    // such view.
    view = Utils.findRequiredView(source, R.id.public_title_back, "field 'publicTitleBack' and method 'onViewClicked'");
    target.publicTitleBack = Utils.castView(view, R.id.public_title_back, "field 'publicTitleBack'", ImageView.class);
    view2131297744 = view;
    // Both title buttons call the same onViewClicked, so the handler has to tell them apart by the
    // view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publicTitle = Utils.findRequiredViewAsType(source, R.id.public_title, "field 'publicTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.public_title_right, "field 'publicTitleRight' and method 'onViewClicked'");
    target.publicTitleRight = Utils.castView(view, R.id.public_title_right, "field 'publicTitleRight'", ImageView.class);
    view2131297747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publicTitleRel = Utils.findRequiredViewAsType(source, R.id.public_title_rel, "field 'publicTitleRel'", RelativeLayout.class);
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    target.errorCorrectionContent = Utils.findRequiredViewAsType(source, R.id.error_correction_content, "field 'errorCorrectionContent'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; failing here stops a second call from reaching the
    // views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.publicTitleBack = null;
    target.publicTitle = null;
    target.publicTitleRight = null;
    target.publicTitleRel = null;
    target.mPhotosSnpl = null;
    target.errorCorrectionContent = null;

    // Removing the listeners means the views no longer hold the target through the anonymous
    // listener objects.
    view2131297744.setOnClickListener(null);
    view2131297744 = null;
    view2131297747.setOnClickListener(null);
    view2131297747 = null;

    this.target = null;
  }
}
