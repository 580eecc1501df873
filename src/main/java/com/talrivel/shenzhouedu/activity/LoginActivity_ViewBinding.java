/*
 * Connects the login layout to a LoginActivity. The constructor finds the account and password
 * input boxes and stores them in the activity's fields. It then finds six tappable views and sends
 * a tap on any of them to the activity's single onViewClicked handler, passing the tapped view.
 * This object keeps the six views so that unbind can detach their listeners and drop every
 * reference it set; after that the object cannot be used again.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;
    /**
     * These six are kept only so unbind can remove the listener set on each view; the activity has
     * no fields for them.
     */
    private View loginForgetPwdTv;
    private View loginRegisterTv;
    private View loginTv;
    private View loginWechatTv;
    private View loginQqTv;
    private View loginTitleBack;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout
        // or the view is not an EditText; the quoted text names the field in that message.
        target.loginAccountEdt = Utils.findRequiredViewAsType(source, R.id.login_account_edt, "field 'loginAccountEdt'", EditText.class);
        target.loginPwdEdt = Utils.findRequiredViewAsType(source, R.id.login_pwd_edt, "field 'loginPwdEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_forget_pwd_tv, "method 'onViewClicked'");
        loginForgetPwdTv = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap runs onViewClicked once. The view passed on lets the activity tell the six
        // sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_register_tv, "method 'onViewClicked'");
        loginRegisterTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
        loginTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_wechat_tv, "method 'onViewClicked'");
        loginWechatTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_qq_tv, "method 'onViewClicked'");
        loginQqTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_title_back, "method 'onViewClicked'");
        loginTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here, because the first call sets target to null at its
        // end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.loginAccountEdt = null;
        target.loginPwdEdt = null;
        loginForgetPwdTv.setOnClickListener(null);
        loginForgetPwdTv = null;
        loginRegisterTv.setOnClickListener(null);
        loginRegisterTv = null;
        loginTv.setOnClickListener(null);
        loginTv = null;
        loginWechatTv.setOnClickListener(null);
        loginWechatTv = null;
        loginQqTv.setOnClickListener(null);
        loginQqTv = null;
        loginTitleBack.setOnClickListener(null);
        loginTitleBack = null;

        this.target = null;
    }
}
