/*
 * Connects CourseDetailFragment's annotated view fields to views in the inflated layout, and sends
 * clicks on the three clickable views to onViewClicked. The constructor looks up each id under
 * source and fails with the quoted field name when a view is missing or of another type. It keeps
 * the three clickable views so that unbind can detach their listeners. unbind nulls every bound
 * field, each listener and then target, so a second call throws.
 */
package com.talrivel.shenzhouedu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;

/**
 * T lets a subclass of the fragment reuse the same binding.
 */
public class CourseDetailFragment_ViewBinding<T extends CourseDetailFragment> implements Unbinder {
  protected T target;

  /**
   * These three fields exist only so that unbind can reach the views whose click listeners the
   * constructor set.
   */
  private View view2131296743;

  private View view2131296749;

  private View view2131297559;

  @UiThread
  public CourseDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.courseDetailCourseName = Utils.findRequiredViewAsType(source, R.id.course_detail_course_name, "field 'courseDetailCourseName'", TextView.class);
    target.courseDetailTeacherSimg = Utils.findRequiredViewAsType(source, R.id.course_detail_teacher_simg, "field 'courseDetailTeacherSimg'", SimpleDraweeView.class);
    // findRequiredView and castView are used separately here because the raw view is kept for the
    // listener as well as stored in the typed field.
    view = Utils.findRequiredView(source, R.id.course_detail_free_audition_rl, "field 'courseDetailFreeAuditionRl' and method 'onViewClicked'");
    target.courseDetailFreeAuditionRl = Utils.castView(view, R.id.course_detail_free_audition_rl, "field 'courseDetailFreeAuditionRl'", RelativeLayout.class);
    view2131296743 = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseDetailBottomPrice = Utils.findRequiredViewAsType(source, R.id.course_detail_bottom_price, "field 'courseDetailBottomPrice'", TextView.class);
    target.courseContent = Utils.findRequiredViewAsType(source, R.id.course_detail_brief_content, "field 'courseContent'", TextView.class);
    target.courseDes = Utils.findRequiredViewAsType(source, R.id.course_detail_course_content, "field 'courseDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_detail_signup_now_rl, "field 'courseDetailSignupNowRl' and method 'onViewClicked'");
    target.courseDetailSignupNowRl = Utils.castView(view, R.id.course_detail_signup_now_rl, "field 'courseDetailSignupNowRl'", RelativeLayout.class);
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseDetailIsFree = Utils.findRequiredViewAsType(source, R.id.course_detail_is_free, "field 'courseDetailIsFree'", TextView.class);
    target.courseDetailBottomMoney = Utils.findRequiredViewAsType(source, R.id.course_detail_bottom_money, "field 'courseDetailBottomMoney'", TextView.class);
    target.courseDetailBottomSignupTv = Utils.findRequiredViewAsType(source, R.id.course_detail_bottom_signup_tv, "field 'courseDetailBottomSignupTv'", TextView.class);
    target.courseTypeTv = Utils.findRequiredViewAsType(source, R.id.course_detail_course_type, "field 'courseTypeTv'", TextView.class);
    target.howmanyLearn = Utils.findRequiredViewAsType(source, R.id.course_detail_howmany_learn, "field 'howmanyLearn'", TextView.class);
    target.memberMsg = Utils.findRequiredViewAsType(source, R.id.member_msg, "field 'memberMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_btn, "field 'memberBtn' and method 'onViewClicked'");
    target.memberBtn = Utils.castView(view, R.id.member_btn, "field 'memberBtn'", RelativeLayout.class);
    view2131297559 = view;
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
    // target is nulled at the end, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseDetailCourseName = null;
    target.courseDetailTeacherSimg = null;
    target.courseDetailFreeAuditionRl = null;
    target.courseDetailBottomPrice = null;
    target.courseContent = null;
    target.courseDes = null;
    target.courseDetailSignupNowRl = null;
    target.courseDetailIsFree = null;
    target.courseDetailBottomMoney = null;
    target.courseDetailBottomSignupTv = null;
    target.courseTypeTv = null;
    target.howmanyLearn = null;
    target.memberMsg = null;
    target.memberBtn = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the fragment after unbinding.
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;

    this.target = null;
  }
}
