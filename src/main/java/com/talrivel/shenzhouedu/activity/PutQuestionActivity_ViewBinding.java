/*
 * Connects PutQuestionActivity's ten view fields to the views found under source. Four of them
 * (back, submit, privacy row and photo icon) get a debouncing listener that passes the clicked
 * view to onViewClicked, which switches on its id. Those four are also kept privately so unbind
 * can remove their listeners. unbind nulls every field, detaches the listeners and clears target,
 * after which a second call throws.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.shenzhouedu.R;

public class PutQuestionActivity_ViewBinding<T extends PutQuestionActivity> implements Unbinder {
  /**
   * Set to null by unbind; the check at the start of unbind relies on this.
   */
  protected T target;

  /**
   * Each of these is set in the constructor to a view that also got a listener, and is read only
   * by unbind.
   */
  private View view2131297749;

  private View view2131297750;

  private View view2131297755;

  private View view2131297757;

  @UiThread
  public PutQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is looked up once and cast for the field, and
    // the same instance gets the listener, so the field and the listener always refer to one view.
    view = Utils.findRequiredView(source, R.id.put_question_back, "field 'putQuestionBack' and method 'onViewClicked'");
    target.putQuestionBack = Utils.castView(view, R.id.put_question_back, "field 'putQuestionBack'", ImageView.class);
    view2131297749 = view;
    // The debouncing listener ignores a click that follows the previous one too quickly, so a fast
    // double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found by id and checked against the declared type; a missing
    // view or a wrong type makes binding fail during construction.
    target.describeCount = Utils.findRequiredViewAsType(source, R.id.describe_count, "field 'describeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.put_question_btn, "field 'putQuestionBtn' and method 'onViewClicked'");
    target.putQuestionBtn = Utils.castView(view, R.id.put_question_btn, "field 'putQuestionBtn'", TextView.class);
    view2131297750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.putQuestionClassification = Utils.findRequiredViewAsType(source, R.id.put_question_classification, "field 'putQuestionClassification'", TextView.class);
    target.putQuestionDescribe = Utils.findRequiredViewAsType(source, R.id.put_question_describe, "field 'putQuestionDescribe'", EditText.class);
    target.putQuestionDescribeAddtional = Utils.findRequiredViewAsType(source, R.id.put_question_describe_addtional, "field 'putQuestionDescribeAddtional'", EditText.class);
    view = Utils.findRequiredView(source, R.id.put_question_is_privte, "field 'putQuestionIsPrivte' and method 'onViewClicked'");
    target.putQuestionIsPrivte = Utils.castView(view, R.id.put_question_is_privte, "field 'putQuestionIsPrivte'", RelativeLayout.class);
    view2131297755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.put_question_open_photo, "field 'putQuestionOpenPhoto' and method 'onViewClicked'");
    target.putQuestionOpenPhoto = Utils.castView(view, R.id.put_question_open_photo, "field 'putQuestionOpenPhoto'", ImageView.class);
    view2131297757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.putQuestionImgSet = Utils.findRequiredViewAsType(source, R.id.put_question_imgSet, "field 'putQuestionImgSet'", BGASortableNinePhotoLayout.class);
    // The checkbox has no listener of its own; the activity toggles it from the privacy row's
    // click.
    target.putQuestionIsPrivteCkb = Utils.findRequiredViewAsType(source, R.id.put_question_is_privte_ckb, "field 'putQuestionIsPrivteCkb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.putQuestionBack = null;
    target.describeCount = null;
    target.putQuestionBtn = null;
    target.putQuestionClassification = null;
    target.putQuestionDescribe = null;
    target.putQuestionDescribeAddtional = null;
    target.putQuestionIsPrivte = null;
    target.putQuestionOpenPhoto = null;
    target.putQuestionImgSet = null;
    target.putQuestionIsPrivteCkb = null;

    // Listeners are cleared before the references are dropped, so the views stop holding listeners
    // that reach back to the activity.
    view2131297749.setOnClickListener(null);
    view2131297749 = null;
    view2131297750.setOnClickListener(null);
    view2131297750 = null;
    view2131297755.setOnClickListener(null);
    view2131297755 = null;
    view2131297757.setOnClickListener(null);
    view2131297757 = null;

    this.target = null;
  }
}
