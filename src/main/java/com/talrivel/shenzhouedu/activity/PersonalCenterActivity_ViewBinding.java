/*
 * Connects PersonalCenterActivity to its layout. The constructor looks up the seven display views
 * by id and stores them in the activity's fields. It then finds the eleven clickable views and
 * routes each one's clicks to onViewClicked. Each clickable view is kept in its own field so that
 * unbind can detach the listeners and drop every reference; once unbind has run, a second call
 * throws.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;

public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view found in the constructor, kept so unbind can
   * clear its listener.
   */
  private View view2131297705;

  private View view2131297693;

  private View view2131297698;

  private View view2131297694;

  private View view2131297692;

  private View view2131297700;

  private View view2131297701;

  private View view2131297691;

  private View view2131297690;

  private View view2131297703;

  private View view2131297697;

  @UiThread
  public PersonalCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type, so the layout must contain all seven views.
    target.personalUserNickname = Utils.findRequiredViewAsType(source, R.id.personal_user_nickname, "field 'personalUserNickname'", TextView.class);
    target.personalUserRealName = Utils.findRequiredViewAsType(source, R.id.personal_user_realName, "field 'personalUserRealName'", TextView.class);
    target.personalUserSex = Utils.findRequiredViewAsType(source, R.id.personal_user_sex, "field 'personalUserSex'", TextView.class);
    target.personalPhoneNum = Utils.findRequiredViewAsType(source, R.id.personal_phoneNum, "field 'personalPhoneNum'", TextView.class);
    target.personalEmail = Utils.findRequiredViewAsType(source, R.id.personal_email, "field 'personalEmail'", TextView.class);
    target.personalSign = Utils.findRequiredViewAsType(source, R.id.personal_sign, "field 'personalSign'", TextView.class);
    target.personalAvatorSimg = Utils.findRequiredViewAsType(source, R.id.personal_avator_simg, "field 'personalAvatorSimg'", SimpleDraweeView.class);
    // Each clickable view follows the same pattern: find it, keep it in its field, and attach a
    // listener that forwards to onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.personal_title_back, "method 'onViewClicked'");
    view2131297705 = view;
    // DebouncingOnClickListener drops further clicks until it turns itself back on through a task
    // posted to the main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_change_avator, "method 'onViewClicked'");
    view2131297693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_nickNameLayout, "method 'onViewClicked'");
    view2131297698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_change_pwd_layout, "method 'onViewClicked'");
    view2131297694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_binding_layout, "method 'onViewClicked'");
    view2131297692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_realName_layout, "method 'onViewClicked'");
    view2131297700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_sex_layout, "method 'onViewClicked'");
    view2131297701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_bindingPhone_layout, "method 'onViewClicked'");
    view2131297691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_bindingEmail_layout, "method 'onViewClicked'");
    view2131297690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_sign_layout, "method 'onViewClicked'");
    view2131297703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_learning_layout, "method 'onViewClicked'");
    view2131297697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.personalUserNickname = null;
    target.personalUserRealName = null;
    target.personalUserSex = null;
    target.personalPhoneNum = null;
    target.personalEmail = null;
    target.personalSign = null;
    target.personalAvatorSimg = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // listeners that reach the activity.
    view2131297705.setOnClickListener(null);
    view2131297705 = null;
    view2131297693.setOnClickListener(null);
    view2131297693 = null;
    view2131297698.setOnClickListener(null);
    view2131297698 = null;
    view2131297694.setOnClickListener(null);
    view2131297694 = null;
    view2131297692.setOnClickListener(null);
    view2131297692 = null;
    view2131297700.setOnClickListener(null);
    view2131297700 = null;
    view2131297701.setOnClickListener(null);
    view2131297701 = null;
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
    view2131297690.setOnClickListener(null);
    view2131297690 = null;
    view2131297703.setOnClickListener(null);
    view2131297703 = null;
    view2131297697.setOnClickListener(null);
    view2131297697 = null;

    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
