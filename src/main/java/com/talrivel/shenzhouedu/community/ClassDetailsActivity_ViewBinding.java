/*
 * The constructor finds each id in the source view and stores the cast view in the target's field.
 * unbind sets those fields to null and then drops the target, so each binding is cleared at most
 * once.
 */
package com.talrivel.shenzhouedu.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;

/**
 * Binds the eight views of a ClassDetailsActivity from its layout and clears them on unbind.
 */
public class ClassDetailsActivity_ViewBinding<T extends ClassDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassDetailsActivity_ViewBinding(T target, View source) {
    // findRequiredViewAsType throws, naming the field, when an id is missing from source or its
    // view has another type, so a layout without these ids fails here, at bind time.
    this.target = target;

    target.classDetailAvatar = Utils.findRequiredViewAsType(source, R.id.class_detail_avatar, "field 'classDetailAvatar'", SimpleDraweeView.class);
    target.classDetailsListView = Utils.findRequiredViewAsType(source, R.id.class_details_list, "field 'classDetailsListView'", RecyclerView.class);
    target.classDetailsRefresh = Utils.findRequiredViewAsType(source, R.id.class_details_refresh, "field 'classDetailsRefresh'", BGARefreshLayout.class);
    target.classDetailBack = Utils.findRequiredViewAsType(source, R.id.class_detail_back, "field 'classDetailBack'", ImageView.class);
    target.classDetailShare = Utils.findRequiredViewAsType(source, R.id.class_detail_share, "field 'classDetailShare'", ImageView.class);
    target.addClass = Utils.findRequiredViewAsType(source, R.id.add_class, "field 'addClass'", LinearLayout.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", ImageView.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local first. A second call finds it null and throws, so unbind must
    // run at most once per binding.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classDetailAvatar = null;
    target.classDetailsListView = null;
    target.classDetailsRefresh = null;
    target.classDetailBack = null;
    target.classDetailShare = null;
    target.addClass = null;
    target.addImg = null;
    target.addTv = null;

    // Dropping the target last releases the activity, and it marks the binding as cleared for the
    // check above.
    this.target = null;
  }
}
