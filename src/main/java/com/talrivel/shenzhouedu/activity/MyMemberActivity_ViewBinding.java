/*
 * Binds MyMemberActivity's views to the layout and routes three clickable views into its
 * onViewClicked, then reverses all of it in unbind. The constructor looks up nine views into the
 * activity's fields. The renew button is both a field and a click source, so it is found once,
 * cast to Button and given the listener. The back and open-now views only get listeners. Each
 * clicked view is remembered so unbind can clear its listener, and unbind nulls every field and
 * the target, so a second call throws.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;

public class MyMemberActivity_ViewBinding<T extends MyMemberActivity> implements Unbinder {
    protected T target;

    private View view2131297200;

    private View view2131297562;

    private View view2131297639;

    @UiThread
    public MyMemberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is missing from source or the view has another type;
        // the quoted text only names the field in that error.
        target.noOpenLayout = Utils.findRequiredViewAsType(source, R.id.no_open_layout, "field 'noOpenLayout'", RelativeLayout.class);
        target.meAvatorSimg = Utils.findRequiredViewAsType(source, R.id.me_avator_simg, "field 'meAvatorSimg'", SimpleDraweeView.class);
        target.memberUserName = Utils.findRequiredViewAsType(source, R.id.member_userName, "field 'memberUserName'", TextView.class);
        target.memberLastTime = Utils.findRequiredViewAsType(source, R.id.member_last_time, "field 'memberLastTime'", TextView.class);
        target.yesOpenLayout = Utils.findRequiredViewAsType(source, R.id.yes_open_layout, "field 'yesOpenLayout'", RelativeLayout.class);
        target.openMemberRecord = Utils.findRequiredViewAsType(source, R.id.open_member_record, "field 'openMemberRecord'", RecyclerView.class);
        // state_member_view is the same id that the activity's injectTarget looks up.
        target.stateMemberRefresh = Utils.findRequiredViewAsType(source, R.id.state_member_view, "field 'stateMemberRefresh'", BGARefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.goon_pay_member, "field 'goonPayMember' and method 'onViewClicked'");
        // castView checks the type of the view already found, so one lookup serves both the field
        // and the click binding.
        target.goonPayMember = Utils.castView(view, R.id.goon_pay_member, "field 'goonPayMember'", Button.class);
        view2131297200 = view;
        // Each debouncing listener forwards to the same onViewClicked, which switches on the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.noRecord = Utils.findRequiredViewAsType(source, R.id.no_record, "field 'noRecord'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.member_list_back, "method 'onViewClicked'");
        view2131297562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_now, "method 'onViewClicked'");
        view2131297639 = view;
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
        // The target is cleared at the end of this method, so calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.noOpenLayout = null;
        target.meAvatorSimg = null;
        target.memberUserName = null;
        target.memberLastTime = null;
        target.yesOpenLayout = null;
        target.openMemberRecord = null;
        target.stateMemberRefresh = null;
        target.goonPayMember = null;
        target.noRecord = null;

        // Listeners are removed so the three views no longer call into the activity after unbind.
        view2131297200.setOnClickListener(null);
        view2131297200 = null;
        view2131297562.setOnClickListener(null);
        view2131297562 = null;
        view2131297639.setOnClickListener(null);
        view2131297639 = null;

        this.target = null;
    }
}
