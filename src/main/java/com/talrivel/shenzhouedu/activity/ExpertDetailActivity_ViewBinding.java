/*
 * Connects ExpertDetailActivity's annotated fields to views found by id inside source, and sends
 * back-button taps to onViewClicked through a debouncing listener. unbind undoes this: it nulls
 * the fields, detaches the listener and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;

public class ExpertDetailActivity_ViewBinding<T extends ExpertDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener set on the back button.
   */
  private View view2131297879;

  @UiThread
  public ExpertDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the layout lacks this
    // view, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.register_title_back, "field 'registerTitleBack' and method 'onViewClicked'");
    target.registerTitleBack = Utils.castView(view, R.id.register_title_back, "field 'registerTitleBack'", ImageView.class);
    view2131297879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expertDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.expert_detail_recyclerView, "field 'expertDetailRecyclerView'", RecyclerView.class);
    target.expertDetailAvatar = Utils.findRequiredViewAsType(source, R.id.expert_detail_avatar, "field 'expertDetailAvatar'", SimpleDraweeView.class);
    target.expertDetailRefresh = Utils.findRequiredViewAsType(source, R.id.expert_detail_refresh, "field 'expertDetailRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.registerTitleBack = null;
    target.expertDetailRecyclerView = null;
    target.expertDetailAvatar = null;
    target.expertDetailRefresh = null;

    view2131297879.setOnClickListener(null);
    view2131297879 = null;

    this.target = null;
  }
}
