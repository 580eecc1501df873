/*
 * Wires MyAccountActivity's views and click handlers to the inflated layout, and undoes that
 * wiring in unbind. The constructor looks up each required view in source and stores four of them
 * in the activity's fields. It routes clicks on the back and recharge views into the activity's
 * single onViewClicked method, which tells them apart by the clicked view. The two clicked views
 * are kept in fields only so that unbind can detach their listeners. After one unbind the binding
 * holds nothing.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shenzhouedu.R;

public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {
    protected T target;

    private View view2131297597;

    private View view2131297856;

    @UiThread
    public MyAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source or the view has another
        // type; the quoted text only labels the field in that error.
        target.myBanlance = Utils.findRequiredViewAsType(source, R.id.my_banlance, "field 'myBanlance'", TextView.class);
        target.myAccountRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_account_recyclerView, "field 'myAccountRecyclerView'", RecyclerView.class);
        target.myAccountRefresh = Utils.findRequiredViewAsType(source, R.id.my_account_refresh, "field 'myAccountRefresh'", BGARefreshLayout.class);
        target.line = Utils.findRequiredView(source, R.id.line_bottom, "field 'line'");
        view = Utils.findRequiredView(source, R.id.my_account_back, "method 'onViewClicked'");
        view2131297597 = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled, then forwards to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge, "method 'onViewClicked'");
        view2131297856 = view;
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
        // A second call fails here because the first call cleared target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.myBanlance = null;
        target.myAccountRecyclerView = null;
        target.myAccountRefresh = null;
        target.line = null;

        // Listeners are removed so the views no longer call into the activity after unbind.
        view2131297597.setOnClickListener(null);
        view2131297597 = null;
        view2131297856.setOnClickListener(null);
        view2131297856 = null;

        this.target = null;
    }
}
