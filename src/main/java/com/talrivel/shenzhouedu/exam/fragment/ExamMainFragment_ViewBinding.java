/*
 * Binds the ExamMainFragment's gauge, two icon buttons and five statistic text views, and sends
 * taps on six views to the fragment's onViewClicked. The constructor finds each view in the
 * inflated source, fails when a required id is missing, and keeps every clickable view in a
 * private field. unbind nulls the fragment's fields, detaches the six listeners and then drops the
 * target, so it may be called only once.
 */
package com.talrivel.shenzhouedu.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.shenzhouedu.R;

/**
 * Generic so subclasses of ExamMainFragment reuse these bindings.
 */
public class ExamMainFragment_ViewBinding<T extends ExamMainFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept so unbind can remove their listeners; four of them have no fragment
   * field through which they could be reached.
   */
  private View examDirView;

  private View examTimeView;

  private View testSitesView;

  private View wrongTestView;

  private View freeGroupView;

  private View realTestView;

  @UiThread
  public ExamMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.circleWaveview = Utils.findRequiredViewAsType(source, R.id.circle_waveview, "field 'circleWaveview'", WaveView.class);
    // examDir and examTime are both fields and click targets, so the view is found once, cast to
    // ImageView, then wired.
    view = Utils.findRequiredView(source, R.id.exam_dir, "field 'examDir' and method 'onViewClicked'");
    target.examDir = Utils.castView(view, R.id.exam_dir, "field 'examDir'", ImageView.class);
    examDirView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps; all six listeners forward to the
    // single onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_time, "field 'examTime' and method 'onViewClicked'");
    target.examTime = Utils.castView(view, R.id.exam_time, "field 'examTime'", ImageView.class);
    examTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examTotalNum = Utils.findRequiredViewAsType(source, R.id.exam_totalNum, "field 'examTotalNum'", TextView.class);
    target.examPaperNum = Utils.findRequiredViewAsType(source, R.id.exam_paperNum, "field 'examPaperNum'", TextView.class);
    target.examRank = Utils.findRequiredViewAsType(source, R.id.exam_rank, "field 'examRank'", TextView.class);
    target.examRightPercent = Utils.findRequiredViewAsType(source, R.id.exam_right_percent, "field 'examRightPercent'", TextView.class);
    target.examScore = Utils.findRequiredViewAsType(source, R.id.exam_score, "field 'examScore'", TextView.class);
    // Click target only: the fragment has no field for it, so testSitesView is the sole reference.
    view = Utils.findRequiredView(source, R.id.test_sites, "method 'onViewClicked'");
    testSitesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrong_test, "method 'onViewClicked'");
    wrongTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_group, "method 'onViewClicked'");
    freeGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_test, "method 'onViewClicked'");
    realTestView = view;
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
    // One-shot guard: a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleWaveview = null;
    target.examDir = null;
    target.examTime = null;
    target.examTotalNum = null;
    target.examPaperNum = null;
    target.examRank = null;
    target.examRightPercent = null;
    target.examScore = null;

    // Listeners are removed as the references go, so a tap on a still-attached view cannot reach a
    // fragment whose fields are already null.
    examDirView.setOnClickListener(null);
    examDirView = null;
    examTimeView.setOnClickListener(null);
    examTimeView = null;
    testSitesView.setOnClickListener(null);
    testSitesView = null;
    wrongTestView.setOnClickListener(null);
    wrongTestView = null;
    freeGroupView.setOnClickListener(null);
    freeGroupView = null;
    realTestView.setOnClickListener(null);
    realTestView = null;

    // Nulling target last lets the guard catch a repeated unbind.
    this.target = null;
  }
}
