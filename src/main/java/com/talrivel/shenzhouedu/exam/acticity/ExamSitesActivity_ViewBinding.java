/*
 * Binds ExamSitesActivity's recycler view to its field and sends clicks on the back view to the
 * no-argument onViewClicked through a debouncing listener. unbind clears the field, removes the
 * listener and drops the target, and throws if called twice.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class ExamSitesActivity_ViewBinding<T extends ExamSitesActivity> implements Unbinder {
  protected T target;

  private View view2131297032;

  @UiThread
  public ExamSitesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.examSitesRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_sites_recyclerView, "field 'examSitesRecyclerView'", RecyclerView.class);
    // The back view has no field in the activity. It is kept in view2131297032 only so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.exam_sites_back, "method 'onViewClicked'");
    view2131297032 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examSitesRecyclerView = null;

    // Removing the listener releases the anonymous class that captures target.
    view2131297032.setOnClickListener(null);
    view2131297032 = null;

    this.target = null;
  }
}
