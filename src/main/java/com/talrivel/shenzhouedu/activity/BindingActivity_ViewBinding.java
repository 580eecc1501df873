/*
 * Binds BindingActivity's five views through ButterKnife: the constructor looks up each one and
 * casts it into the matching field, and unbind nulls them and the target. No listeners are
 * attached here; the activity sets its own in initView.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class BindingActivity_ViewBinding<T extends BindingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BindingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different class.
        target.bindingTitleBack = Utils.findRequiredViewAsType(source, R.id.binding_title_back, "field 'bindingTitleBack'", ImageView.class);
        target.bindingQq = Utils.findRequiredViewAsType(source, R.id.binding_qq, "field 'bindingQq'", LinearLayout.class);
        target.bindingWechat = Utils.findRequiredViewAsType(source, R.id.binding_wechat, "field 'bindingWechat'", LinearLayout.class);
        target.qqBinding = Utils.findRequiredViewAsType(source, R.id.qq_binding, "field 'qqBinding'", TextView.class);
        target.wechatBinding = Utils.findRequiredViewAsType(source, R.id.wechat_binding, "field 'wechatBinding'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bindingTitleBack = null;
        target.qqBinding = null;
        target.wechatBinding = null;
        target.bindingQq = null;
        target.bindingWechat = null;

        this.target = null;
    }
}
