/*
 * Binds the subordinate-promoter screen's count label, list and refresh layout into the activity's
 * fields, and sends clicks on the back view to the activity's onViewClicked(). The constructor
 * must run first and unbind at most once afterwards; a second unbind throws IllegalStateException.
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

public class SubordinatePromoterActivity_ViewBinding<T extends SubordinatePromoterActivity> implements Unbinder {
    protected T target;
    /**
     * Holds the back view, which has no field on the target, so unbind can detach its listener.
     */
    private View view2131297467;

    @UiThread
    public SubordinatePromoterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.lowerPromotionMemberNum = Utils.findRequiredViewAsType(source, R.id.lower_promotion_member_num, "field 'lowerPromotionMemberNum'", TextView.class);
        target.lowerPromotionMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.lower_promotion_member_recyclerView, "field 'lowerPromotionMemberRecyclerView'", RecyclerView.class);
        target.lowerPromotionMemberRefresh = Utils.findRequiredViewAsType(source, R.id.lower_promotion_member_refresh, "field 'lowerPromotionMemberRefresh'", BGARefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.lower_promotion_member_back, "method 'onViewClicked'");
        view2131297467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Calls the no-argument onViewClicked, because this screen has only one clickable
                // view.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails on a repeated call before any field is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lowerPromotionMemberNum = null;
        target.lowerPromotionMemberRecyclerView = null;
        target.lowerPromotionMemberRefresh = null;

        // The listener captures target, so it is removed before the view reference is dropped;
        // otherwise the view would keep the activity reachable.
        view2131297467.setOnClickListener(null);
        view2131297467 = null;

        // Cleared last so the null check above catches a second unbind.
        this.target = null;
    }
}
