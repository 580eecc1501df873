/*
 * Binds SearchCourseActivity's layout views to its fields and sends clicks on the search_cancel
 * and clear_search_history views to its onViewClicked method. The constructor finds each view by
 * id inside source and casts it to the field's type. The two clickable views are stored so that
 * unbind can remove their listeners. unbind then sets the five activity fields to null and can run
 * only once.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchCourseActivity_ViewBinding<T extends SearchCourseActivity> implements Unbinder {
  protected T target;

  private View view2131297932;

  /**
   * The clear_search_history view has no field on the activity, so this is the only reference the
   * binding keeps to it.
   */
  private View view2131296652;

  @UiThread
  public SearchCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    target.searchFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_flowlayout, "field 'searchFlowlayout'", TagFlowLayout.class);
    target.searchHistoryRl = Utils.findRequiredViewAsType(source, R.id.search_history_rl, "field 'searchHistoryRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    view2131297932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    // This view is looked up only for its click listener. onViewClicked tells it apart from
    // search_cancel by id.
    view = Utils.findRequiredView(source, R.id.clear_search_history, "method 'onViewClicked'");
    view2131296652 = view;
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
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchRecyclerView = null;
    target.searchFlowlayout = null;
    target.searchHistoryRl = null;
    target.searchCancel = null;
    target.searchEdit = null;

    // Detaching the listeners drops their captured reference to target.
    view2131297932.setOnClickListener(null);
    view2131297932 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;

    this.target = null;
  }
}
