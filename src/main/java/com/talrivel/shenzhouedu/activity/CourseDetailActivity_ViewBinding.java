/*
 * Binds the course detail screen's views to a CourseDetailActivity. The video player, tab strip
 * and pager are looked up by id and cast to their types. The back icon is both stored and given a
 * debounced click listener that calls the target's back method. unbind clears all four fields,
 * detaches that listener and drops the target, so the binding cannot be unbound a second time.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.widget.SampleControlVideo;

public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  protected T target;

  private View view2131297379;

  @UiThread
  public CourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoView'", SampleControlVideo.class);
    target.courseDetailTablayout = Utils.findRequiredViewAsType(source, R.id.course_detail_tablayout, "field 'courseDetailTablayout'", SlidingTabLayout.class);
    target.courseDetailViewpager = Utils.findRequiredViewAsType(source, R.id.course_detail_viewpager, "field 'courseDetailViewpager'", ViewPager.class);
    // The back icon is fetched once and serves as both the field and the click source;
    // findRequiredView fails at bind time if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.courseDetailTablayout = null;
    target.courseDetailViewpager = null;
    target.ivBack = null;

    // The listener is removed through the kept view, because the target's ivBack field has just
    // been cleared.
    view2131297379.setOnClickListener(null);
    view2131297379 = null;

    this.target = null;
  }
}
