/*
 * Looks up the activity's four views by id and assigns them to its fields. findRequiredViewAsType
 * fails if a view is missing or has the wrong type. There are no click bindings here, because the
 * activity sets its listeners itself in initView. unbind nulls every field and rejects a second
 * call.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class ActivationCourseActivity_ViewBinding<T extends ActivationCourseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActivationCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.activationListView = Utils.findRequiredViewAsType(source, R.id.activation_recyclerView, "field 'activationListView'", RecyclerView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.register_title_back, "field 'titleBack'", ImageView.class);
    target.activation = Utils.findRequiredViewAsType(source, R.id.activation, "field 'activation'", TextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activationListView = null;
    target.titleBack = null;
    target.activation = null;
    target.courseName = null;

    // Clearing target marks this binding as spent.
    this.target = null;
  }
}
