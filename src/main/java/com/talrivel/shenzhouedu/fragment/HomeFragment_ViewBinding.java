/*
 * Binds a HomeFragment's banner, three recycler views, refresh layout, scroll view and two "more"
 * buttons to views found under a source view. The two buttons are wired to target.onViewClicked
 * through debouncing listeners. unbind nulls every bound field, detaches both listeners and drops
 * the target, so it can run only once per binding.
 */
package com.talrivel.shenzhouedu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.widget.ObservableScrollView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * The two button views are held here because unbind nulls the target's fields but must still
   * reach them to remove their listeners.
   */
  private View teacherMoreView;

  private View courseMoreView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.subjectRecyclerView = Utils.findRequiredViewAsType(source, R.id.subject_recycler_view, "field 'subjectRecyclerView'", RecyclerView.class);
    // findRequiredView fails when the id is absent from the layout, so every view bound here must
    // exist in fragment_home.
    view = Utils.findRequiredView(source, R.id.iv_teacher_more, "field 'ivTeacherMore' and method 'onViewClicked'");
    target.ivTeacherMore = Utils.castView(view, R.id.iv_teacher_more, "field 'ivTeacherMore'", ImageView.class);
    teacherMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onViewClicked with the clicked view, which chooses its action
        // by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.teacherRecyclerView = Utils.findRequiredViewAsType(source, R.id.teacher_recycler_view, "field 'teacherRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_course_more, "field 'ivCourseMore' and method 'onViewClicked'");
    target.ivCourseMore = Utils.castView(view, R.id.iv_course_more, "field 'ivCourseMore'", ImageView.class);
    courseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_recycler_view, "field 'courseRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.subjectRecyclerView = null;
    target.ivTeacherMore = null;
    target.teacherRecyclerView = null;
    target.ivCourseMore = null;
    target.courseRecyclerView = null;
    target.refreshLayout = null;
    target.scrollView = null;

    // Listeners are removed before the views are dropped, so a late click cannot reach a fragment
    // whose fields are already null.
    teacherMoreView.setOnClickListener(null);
    teacherMoreView = null;
    courseMoreView.setOnClickListener(null);
    courseMoreView = null;

    this.target = null;
  }
}
