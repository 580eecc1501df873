/*
 * Binds SysAboutActivity's version text, back icon and splash button by id into the activity's
 * fields; the activity sets its own click listeners, so none are attached here. unbind clears the
 * three fields and throws if called a second time.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class SysAboutActivity_ViewBinding<T extends SysAboutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SysAboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another type.
    target.aboutVersion = Utils.findRequiredViewAsType(source, R.id.sys_about_version, "field 'aboutVersion'", TextView.class);
    target.sysAboutBack = Utils.findRequiredViewAsType(source, R.id.sys_about_back, "field 'sysAboutBack'", ImageView.class);
    target.sysMoveSplash = Utils.findRequiredViewAsType(source, R.id.sys_move_splash, "field 'sysMoveSplash'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aboutVersion = null;
    target.sysAboutBack = null;
    target.sysMoveSplash = null;

    this.target = null;
  }
}
