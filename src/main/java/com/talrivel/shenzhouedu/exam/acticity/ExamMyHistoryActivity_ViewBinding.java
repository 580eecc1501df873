/*
 * Connects an exam-history screen to its layout views: the constructor finds the recycler view and
 * refresh layout in the given root view and stores them in the target's fields, then makes the
 * back button call the target's onViewClicked. unbind reverses this and may run only once per
 * binding.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shenzhouedu.R;

public class ExamMyHistoryActivity_ViewBinding<T extends ExamMyHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * The back button view, kept so unbind can remove the click listener it was given.
   */
  private View view2131296978;

  @UiThread
  public ExamMyHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.examHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_history_recyclerView, "field 'examHistoryRecyclerView'", RecyclerView.class);
    target.examHistoryRefresh = Utils.findRequiredViewAsType(source, R.id.exam_history_refresh, "field 'examHistoryRefresh'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.exam_history_back, "method 'onViewClicked'");
    view2131296978 = view;
    // DebouncingOnClickListener drops quick repeat taps, so one burst of taps gives a single
    // onViewClicked call.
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
    // Clearing the target at the end makes a second unbind fail here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examHistoryRecyclerView = null;
    target.examHistoryRefresh = null;

    view2131296978.setOnClickListener(null);
    view2131296978 = null;

    this.target = null;
  }
}
