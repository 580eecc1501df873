/*
 * Binds the exam screen's views to a CourseExamActivity. The title text and question pager are
 * looked up and cast into the target's fields. The back, answer card and submit buttons each get a
 * debounced listener that forwards the clicked view to onViewClicked, which tells the buttons
 * apart by id. unbind clears both fields, detaches the three listeners and drops the target,
 * throwing if called again.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

/**
 * @Describe: 课程考试
 */
public class CourseExamActivity_ViewBinding<T extends CourseExamActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the listeners; these three buttons are not stored on the
   * target.
   */
  private View view2131296954;

  private View view2131297007;

  private View view2131297006;

  @UiThread
  public CourseExamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.examTitleName = Utils.findRequiredViewAsType(source, R.id.exam_titleName, "field 'examTitleName'", TextView.class);
    target.examViewpager = Utils.findRequiredViewAsType(source, R.id.exam_viewpager, "field 'examViewpager'", ViewPager.class);
    // findRequiredView fails at bind time if the layout lacks any of these button ids.
    view = Utils.findRequiredView(source, R.id.exam_back, "method 'onViewClicked'");
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_question_card, "method 'onViewClicked'");
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_put_question, "method 'onViewClicked'");
    view2131297006 = view;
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
    // Once this.target is null after the first unbind, any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examTitleName = null;
    target.examViewpager = null;

    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;

    this.target = null;
  }
}
