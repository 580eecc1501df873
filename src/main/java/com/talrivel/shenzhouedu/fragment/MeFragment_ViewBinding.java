/*
 * Connects MeFragment's fields and click handling to the views of an inflated layout. The
 * constructor looks up each id under source, casts it into the matching target field, and gives
 * fifteen views a DebouncingOnClickListener that forwards to target.onViewClicked, where the id
 * picks the action. Each clickable view is also kept in a private field so that unbind can detach
 * its listener later. unbind nulls the fourteen target fields, detaches every listener and then
 * clears target, so it can run only once per binding.
 */
package com.talrivel.shenzhouedu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;

/**
 * T is the fragment whose fields are filled; it is held in target until unbind clears it.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove listeners; the personal center, question, topic and member
   * views have no target field and are reachable only through these.
   */
  private View avatorView;
  private View courseView;
  private View examView;
  private View orderView;
  private View ticketView;
  private View accountView;
  private View popularizeView;
  private View incomeView;
  private View msgView;
  private View feedbackView;
  private View settingView;
  private View personalCenterView;
  private View questionView;
  private View topicView;
  private View memberView;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.me_avator_simg, "field 'meAvatorSimg' and method 'onViewClicked'");
    target.meAvatorSimg = Utils.castView(view, R.id.me_avator_simg, "field 'meAvatorSimg'", SimpleDraweeView.class);
    avatorView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // been posted back; onViewClicked then applies its own NoDoubleClickUtils check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_course, "field 'meMyCourse' and method 'onViewClicked'");
    target.meMyCourse = Utils.castView(view, R.id.me_my_course, "field 'meMyCourse'", RelativeLayout.class);
    courseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_exam, "field 'meMyExam' and method 'onViewClicked'");
    target.meMyExam = Utils.castView(view, R.id.me_my_exam, "field 'meMyExam'", RelativeLayout.class);
    examView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_order, "field 'meMyOrder' and method 'onViewClicked'");
    target.meMyOrder = Utils.castView(view, R.id.me_my_order, "field 'meMyOrder'", RelativeLayout.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_ticket, "field 'meMyTicket' and method 'onViewClicked'");
    target.meMyTicket = Utils.castView(view, R.id.me_my_ticket, "field 'meMyTicket'", RelativeLayout.class);
    ticketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_account, "field 'meMyAccount' and method 'onViewClicked'");
    target.meMyAccount = Utils.castView(view, R.id.me_my_account, "field 'meMyAccount'", RelativeLayout.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The promotion and income rows share onViewClicked, which tells them apart by view id and
    // then by the fragment's agent flag.
    view = Utils.findRequiredView(source, R.id.me_my_popularize, "field 'meMyPopularize' and method 'onViewClicked'");
    target.meMyPopularize = Utils.castView(view, R.id.me_my_popularize, "field 'meMyPopularize'", RelativeLayout.class);
    popularizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_income, "field 'meMyIncome' and method 'onViewClicked'");
    target.meMyIncome = Utils.castView(view, R.id.me_my_income, "field 'meMyIncome'", RelativeLayout.class);
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_msg, "field 'meMyMsg' and method 'onViewClicked'");
    target.meMyMsg = Utils.castView(view, R.id.me_my_msg, "field 'meMyMsg'", RelativeLayout.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_feedback, "field 'meMyFeedback' and method 'onViewClicked'");
    target.meMyFeedback = Utils.castView(view, R.id.me_my_feedback, "field 'meMyFeedback'", RelativeLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_setting, "field 'meMySetting' and method 'onViewClicked'");
    target.meMySetting = Utils.castView(view, R.id.me_my_setting, "field 'meMySetting'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views take no clicks, so findRequiredViewAsType looks them up and casts them in
    // one step and no View field is kept.
    target.meNickName = Utils.findRequiredViewAsType(source, R.id.me_nickName, "field 'meNickName'", TextView.class);
    target.meSignText = Utils.findRequiredViewAsType(source, R.id.me_sign_text, "field 'meSignText'", TextView.class);
    target.applyPromotion = Utils.findRequiredViewAsType(source, R.id.is_apply_promotion, "field 'applyPromotion'", ImageView.class);
    // Click-only binding: the view is looked up but not stored on target, because MeFragment
    // declares no field for this id.
    view = Utils.findRequiredView(source, R.id.me_personal_center, "method 'onViewClicked'");
    personalCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding for the question row, handled by the same onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.me_my_question, "method 'onViewClicked'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_topic, "method 'onViewClicked'");
    topicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding for the member row, whose handler builds its own bundle with the cached
    // name and avatar URL.
    view = Utils.findRequiredView(source, R.id.me_my_member, "method 'onViewClicked'");
    memberView = view;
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
    // A second unbind finds target already null and throws here, before it can touch the view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to the views of a layout that is being
    // discarded.
    target.meAvatorSimg = null;
    target.meMyCourse = null;
    target.meMyExam = null;
    target.meMyOrder = null;
    target.meMyTicket = null;
    target.meMyAccount = null;
    target.meMyPopularize = null;
    target.meMyIncome = null;
    target.meMyMsg = null;
    target.meMyFeedback = null;
    target.meMySetting = null;
    target.meNickName = null;
    target.meSignText = null;
    target.applyPromotion = null;

    // Listeners are removed as well as referenced views, because each anonymous listener captures
    // target and would keep the fragment reachable from any view that outlives the binding.
    avatorView.setOnClickListener(null);
    avatorView = null;
    courseView.setOnClickListener(null);
    courseView = null;
    examView.setOnClickListener(null);
    examView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    ticketView.setOnClickListener(null);
    ticketView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    popularizeView.setOnClickListener(null);
    popularizeView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    personalCenterView.setOnClickListener(null);
    personalCenterView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    topicView.setOnClickListener(null);
    topicView = null;
    memberView.setOnClickListener(null);
    memberView = null;

    // Cleared last; a null target is what marks this binding as already unbound.
    this.target = null;
  }
}
