/*
 * Binds a CourseDetailFeedbackFragment to its layout: the comment list, the refresh layout and the
 * three action buttons are looked up under source, and a missing id makes the lookup throw. The
 * download, feedback and share buttons pass debounced clicks to the target's onViewClicked(View)
 * and are also kept here so unbind can detach those listeners. unbind clears the five target
 * fields and the three listeners, then nulls target so that a second call throws.
 */
package com.talrivel.shenzhouedu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shenzhouedu.R;

public class CourseDetailFeedbackFragment_ViewBinding<T extends CourseDetailFeedbackFragment> implements Unbinder {
	/**
	 * Set to null by unbind, which is what marks the bindings as already cleared.
	 */
	protected T target;
	private View view2131296724;
	private View view2131296725;
	private View view2131296741;

	@UiThread
	public CourseDetailFeedbackFragment_ViewBinding(final T target, View source) {
		this.target = target;

		target.allFeedbackRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_feedback_recyclerView, "field 'allFeedbackRecyclerView'", RecyclerView.class);
		View view;
		// Each button is fetched as a View, cast into its field, then kept here and wired to
		// onViewClicked, whose view id picks the action.
		view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt' and method 'onViewClicked'");
		target.courseDetailDirectoryDownloadRbt = Utils.castView(view, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt'", RadioButton.class);
		view2131296724 = view;
		// Drops a click that follows another too quickly before calling the target.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt' and method 'onViewClicked'");
		target.courseDetailDirectoryFeedbackRbt = Utils.castView(view, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt'", RadioButton.class);
		view2131296725 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt' and method 'onViewClicked'");
		target.courseDetailDirectoryShareRbt = Utils.castView(view, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt'", RadioButton.class);
		view2131296741 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The refresh layout is bound last and only as a field; it receives no click listener.
		target.courseDeailFeedbackRefresh = Utils.findRequiredViewAsType(source, R.id.course_deail_feedback_refresh, "field 'courseDeailFeedbackRefresh'", BGARefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.allFeedbackRecyclerView = null;
		target.courseDetailDirectoryDownloadRbt = null;
		target.courseDetailDirectoryFeedbackRbt = null;
		target.courseDetailDirectoryShareRbt = null;
		target.courseDeailFeedbackRefresh = null;

		// Listeners are removed before the fields are cleared, since each anonymous listener holds
		// target.
		view2131296724.setOnClickListener(null);
		view2131296724 = null;
		view2131296725.setOnClickListener(null);
		view2131296725 = null;
		view2131296741.setOnClickListener(null);
		view2131296741 = null;

		this.target = null;
	}
}
