/*
 * Assigns MyTopicActivity's tab layout, pager and back image fields from views looked up by id in
 * the source view; each lookup throws if the id is missing or the view has another type. No click
 * listeners are attached here, so unbind only nulls the three fields and clears target, and it
 * throws IllegalStateException on a second call.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.shenzhouedu.R;

public class MyTopicActivity_ViewBinding<T extends MyTopicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyTopicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myTopicTab = Utils.findRequiredViewAsType(source, R.id.my_topic_tab, "field 'myTopicTab'", SlidingTabLayout.class);
    target.myTopicViewPager = Utils.findRequiredViewAsType(source, R.id.my_topic_view_pager, "field 'myTopicViewPager'", ViewPager.class);
    target.myTopicBack = Utils.findRequiredViewAsType(source, R.id.my_topic_back, "field 'myTopicBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myTopicTab = null;
    target.myTopicViewPager = null;
    target.myTopicBack = null;

    this.target = null;
  }
}
