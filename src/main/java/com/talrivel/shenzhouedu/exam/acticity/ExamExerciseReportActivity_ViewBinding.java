/*
 * Binds the report screen's views into an ExamExerciseReportActivity and later releases them. The
 * constructor looks up twelve required views in the given source and stores them in the target's
 * fields. It then puts debouncing click listeners on three more views, and all three forward to
 * the target's single onViewClicked. unbind undoes this: it nulls the same fields, removes the
 * three listeners and drops the target. It must therefore run at most once after construction.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.exam.view.CompletedView;

public class ExamExerciseReportActivity_ViewBinding<T extends ExamExerciseReportActivity> implements Unbinder {
  /**
   * Stays non-null until unbind; a null value means the bindings were already cleared.
   */
  protected T target;

  /**
   * Holds the exam_report_back view so that unbind can detach its listener.
   */
  private View view2131297013;

  /**
   * Holds the exam_report_again view so that unbind can detach its listener.
   */
  private View view2131297011;

  /**
   * Holds the exam_report_fifteen view so that unbind can detach its listener.
   */
  private View view2131297014;

  @UiThread
  public ExamExerciseReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view makes it throw, and the quoted text names the field
    // in the error.
    target.tasksView = Utils.findRequiredViewAsType(source, R.id.tasks_view, "field 'tasksView'", CompletedView.class);
    target.examReportPercent = Utils.findRequiredViewAsType(source, R.id.exam_report_percent, "field 'examReportPercent'", TextView.class);
    target.examReportTime = Utils.findRequiredViewAsType(source, R.id.exam_report_time, "field 'examReportTime'", TextView.class);
    target.examReportRightCount = Utils.findRequiredViewAsType(source, R.id.exam_report_right_count, "field 'examReportRightCount'", TextView.class);
    // The RecyclerView field is bound from the gridView id, not from an id that matches its own
    // name.
    target.examReportRecyclerView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'examReportRecyclerView'", RecyclerView.class);
    target.examReportSites = Utils.findRequiredViewAsType(source, R.id.exam_report_sites, "field 'examReportSites'", TextView.class);
    target.examReportAgainTv = Utils.findRequiredViewAsType(source, R.id.exam_report_again_tv, "field 'examReportAgainTv'", TextView.class);
    target.examReportTitleName = Utils.findRequiredViewAsType(source, R.id.exam_report_titleName, "field 'examReportTitleName'", TextView.class);
    target.examExamFlag = Utils.findRequiredViewAsType(source, R.id.exam_exam_flag, "field 'examExamFlag'", TextView.class);
    target.examPercentFlag = Utils.findRequiredViewAsType(source, R.id.exam_percent_flag, "field 'examPercentFlag'", TextView.class);
    target.examReportUserScore = Utils.findRequiredViewAsType(source, R.id.exam_report_user_score, "field 'examReportUserScore'", TextView.class);
    target.examReportUserScoreLayout = Utils.findRequiredViewAsType(source, R.id.exam_report_user_score_layout, "field 'examReportUserScoreLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.exam_report_back, "method 'onViewClicked'");
    view2131297013 = view;
    // All three clickable views share one handler, so onViewClicked has to tell them apart by the
    // id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_report_again, "method 'onViewClicked'");
    view2131297011 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_report_fifteen, "method 'onViewClicked'");
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on references that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tasksView = null;
    target.examReportPercent = null;
    target.examReportTime = null;
    target.examReportRightCount = null;
    target.examReportRecyclerView = null;
    target.examReportSites = null;
    target.examReportAgainTv = null;
    target.examReportTitleName = null;
    target.examExamFlag = null;
    target.examPercentFlag = null;
    target.examReportUserScore = null;
    target.examReportUserScoreLayout = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // into the released activity.
    view2131297013.setOnClickListener(null);
    view2131297013 = null;
    view2131297011.setOnClickListener(null);
    view2131297011 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;

    this.target = null;
  }
}
