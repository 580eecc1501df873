/*
 * Connects OpenMemberActivity's bound recycler view and its click handler to views inside source.
 * The constructor looks up the list and both buttons, and unbind reverses each of those
 * assignments. The button views are kept in fields so that unbind can detach their listeners.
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

public class OpenMemberActivity_ViewBinding<T extends OpenMemberActivity> implements Unbinder {
	protected T target;

	private View view2131297562;

	private View view2131297639;

	@UiThread
	public OpenMemberActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// This lookup throws if the id is missing from the layout or the view has another type;
		// the quoted field name goes into the error message.
		target.memberListRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_list_recyclerView, "field 'memberListRecyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.member_list_back, "method 'onViewClicked'");
		view2131297562 = view;
		// Both buttons call the same onViewClicked, which switches on the view id;
		// DebouncingOnClickListener ignores rapid repeat clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.open_now, "method 'onViewClicked'");
		view2131297639 = view;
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
		// A second unbind throws here, because the first one ended by clearing target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.memberListRecyclerView = null;

		view2131297562.setOnClickListener(null);
		view2131297562 = null;
		view2131297639.setOnClickListener(null);
		view2131297639 = null;

		this.target = null;
	}
}
