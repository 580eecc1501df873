/*
 * Binds PaySuccessActivity's two text fields and its two back buttons to views inside source. The
 * constructor assigns the fields and sets the click listeners, and unbind clears all of them. The
 * button views are kept in fields so their listeners can be removed later.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
	protected T target;

	private View view2131297603;

	private View view2131297107;

	@UiThread
	public PaySuccessActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if its id is missing from the layout or the view is not a
		// TextView.
		target.finishOrderNum = Utils.findRequiredViewAsType(source, R.id.finish_order_num, "field 'finishOrderNum'", TextView.class);
		target.finishPayType = Utils.findRequiredViewAsType(source, R.id.finish_pay_type, "field 'finishPayType'", TextView.class);
		view = Utils.findRequiredView(source, R.id.my_order_back, "method 'onViewClicked'");
		view2131297603 = view;
		// Both buttons go to onViewClicked, whose shared case posts the close message and
		// finishes; the debouncing listener ignores rapid double taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.finish_pay_back, "method 'onViewClicked'");
		view2131297107 = view;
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
		// A second unbind throws, because the first one sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.finishOrderNum = null;
		target.finishPayType = null;

		view2131297603.setOnClickListener(null);
		view2131297603 = null;
		view2131297107.setOnClickListener(null);
		view2131297107 = null;

		this.target = null;
	}
}
