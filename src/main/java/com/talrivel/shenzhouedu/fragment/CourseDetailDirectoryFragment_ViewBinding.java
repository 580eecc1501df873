/*
 * Binds a CourseDetailDirectoryFragment to its inflated layout. The constructor looks up each
 * required view under source and stores six of them in the target's fields. Clicks from seven
 * views go to the target's single onViewClicked(View), which tells them apart by view id. The
 * clickable views are also held in this object's own fields so that unbind can remove their
 * listeners later. Construction is marked for the UI thread, and unbind may run only once, because
 * a second call finds target already null and throws.
 */
package com.talrivel.shenzhouedu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class CourseDetailDirectoryFragment_ViewBinding<T extends CourseDetailDirectoryFragment> implements Unbinder {
	/**
	 * The fragment whose fields get filled; it is set to null at the end of unbind, which is how a
	 * repeated unbind is detected.
	 */
	protected T target;
	/**
	 * Each of these fields keeps one clickable view for the sole purpose of letting unbind remove
	 * its listener.
	 */
	private View view2131296724;
	private View view2131296725;
	private View view2131296741;
	private View view2131296870;
	private View view2131296871;
	private View view2131296872;
	private View view2131296873;

	@UiThread
	public CourseDetailDirectoryFragment_ViewBinding(final T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing under source or the view has the
		// wrong type; the quoted text names the field in that error.
		target.courseDetailDirectoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_detail_directory_recyclerView, "field 'courseDetailDirectoryRecyclerView'", RecyclerView.class);
		View view;
		// The download, feedback and share buttons are both stored and wired for clicks, so each
		// is fetched as a plain View first and then cast into its RadioButton field.
		view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt' and method 'onViewClicked'");
		target.courseDetailDirectoryDownloadRbt = Utils.castView(view, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt'", RadioButton.class);
		view2131296724 = view;
		// The debouncing listener drops a click that comes too soon after another, then passes the
		// clicked view to onViewClicked, where its id selects the action.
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
		target.dirCourseName = Utils.findRequiredViewAsType(source, R.id.dir_courseName, "field 'dirCourseName'", TextView.class);
		target.directoryTitle = Utils.findRequiredViewAsType(source, R.id.directory_title, "field 'directoryTitle'", RelativeLayout.class);
		// The last and next title views are bound for clicks only; no target field receives them,
		// so this object's fields are their only reference for unbind.
		view = Utils.findRequiredView(source, R.id.dir_title_last, "method 'onViewClicked'");
		view2131296870 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.dir_title_last_tv, "method 'onViewClicked'");
		view2131296871 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.dir_title_next, "method 'onViewClicked'");
		view2131296872 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.dir_title_next_tv, "method 'onViewClicked'");
		view2131296873 = view;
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
		// Guards against a second unbind, which would otherwise call setOnClickListener on view
		// fields that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling the target's fields lets the fragment drop its references to views that no
		// longer belong to it.
		target.courseDetailDirectoryRecyclerView = null;
		target.courseDetailDirectoryDownloadRbt = null;
		target.courseDetailDirectoryFeedbackRbt = null;
		target.courseDetailDirectoryShareRbt = null;
		target.dirCourseName = null;
		target.directoryTitle = null;

		// Each listener is removed before its field is cleared, because the anonymous listeners
		// capture target and would keep it reachable through the view.
		view2131296724.setOnClickListener(null);
		view2131296724 = null;
		view2131296725.setOnClickListener(null);
		view2131296725 = null;
		view2131296741.setOnClickListener(null);
		view2131296741 = null;
		view2131296870.setOnClickListener(null);
		view2131296870 = null;
		view2131296871.setOnClickListener(null);
		view2131296871 = null;
		view2131296872.setOnClickListener(null);
		view2131296872 = null;
		view2131296873.setOnClickListener(null);
		view2131296873 = null;

		this.target = null;
	}
}
