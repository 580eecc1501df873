/*
 * Binds the fragment's recycler view field from the inflated layout and clears it again on unbind;
 * a second unbind throws IllegalStateException because target is already null.
 */
package com.talrivel.shenzhouedu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class ChooseLessonClassificationFragment_ViewBinding<T extends ChooseLessonClassificationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseLessonClassificationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks this id or the view is not a
    // RecyclerView.
    target.chooselessonClassificationRecyclerView = Utils.findRequiredViewAsType(source, R.id.chooselesson_classification_recyclerView, "field 'chooselessonClassificationRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chooselessonClassificationRecyclerView = null;

    this.target = null;
  }
}
