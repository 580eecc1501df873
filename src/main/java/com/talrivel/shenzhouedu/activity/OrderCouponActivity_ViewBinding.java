/*
 * Binds OrderCouponActivity's recycler field and its back button inside source. unbind undoes the
 * field assignment and removes the listener. The button view is kept in a field so unbind can
 * reach it.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class OrderCouponActivity_ViewBinding<T extends OrderCouponActivity> implements Unbinder {
	protected T target;

	private View view2131297647;

	@UiThread
	public OrderCouponActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.mycouponRecycler = Utils.findRequiredViewAsType(source, R.id.mycoupon_recycler, "field 'mycouponRecycler'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.order_coupon_back, "method 'onViewClicked'");
		view2131297647 = view;
		// The handler takes no argument because only one view is routed to it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Calling unbind twice throws, because target is cleared at the end of the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mycouponRecycler = null;

		view2131297647.setOnClickListener(null);
		view2131297647 = null;

		this.target = null;
	}
}
