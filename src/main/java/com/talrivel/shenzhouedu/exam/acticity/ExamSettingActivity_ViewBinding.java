/*
 * Binds ExamSettingActivity's back image and answer checkbox to its fields. Clicks on the back
 * image go to onViewClicked through a debouncing listener, and unbind undoes both.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class ExamSettingActivity_ViewBinding<T extends ExamSettingActivity> implements Unbinder {
  protected T target;

  private View view2131297031;

  @UiThread
  public ExamSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back image is fetched once as View. That same reference is cast into examSettingBack and
    // kept in view2131297031 for unbind.
    view = Utils.findRequiredView(source, R.id.exam_setting_back, "field 'examSettingBack' and method 'onViewClicked'");
    target.examSettingBack = Utils.castView(view, R.id.exam_setting_back, "field 'examSettingBack'", ImageView.class);
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examSetAnswerbox = Utils.findRequiredViewAsType(source, R.id.exam_set_answerbox, "field 'examSetAnswerbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examSettingBack = null;
    target.examSetAnswerbox = null;

    // Removing the listener releases the anonymous class, which holds target.
    view2131297031.setOnClickListener(null);
    view2131297031 = null;

    this.target = null;
  }
}
