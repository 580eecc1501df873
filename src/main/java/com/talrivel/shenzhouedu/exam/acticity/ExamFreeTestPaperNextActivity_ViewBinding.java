/*
 * Connects four views of the second free-composition screen to an ExamFreeTestPaperNextActivity
 * and sends taps on its back and begin-exam controls to onViewClicked; unbind undoes both and can
 * succeed only once.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

/**
 * @説明：自由组卷
 */
public class ExamFreeTestPaperNextActivity_ViewBinding<T extends ExamFreeTestPaperNextActivity> implements Unbinder {
    protected T target;

    /**
     * These hold the two views that were given click listeners, so that unbind can detach them.
     */
    private View view2131297175;
    private View view2131297176;

    @UiThread
    public ExamFreeTestPaperNextActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.freeExamRecyclerView = Utils.findRequiredViewAsType(source, R.id.free_exam_RecyclerView, "field 'freeExamRecyclerView'", RecyclerView.class);
        target.examTotalNum = Utils.findRequiredViewAsType(source, R.id.exam_totalNum, "field 'examTotalNum'", TextView.class);
        target.examTotalNumSeek = Utils.findRequiredViewAsType(source, R.id.exam_totalNum_seek, "field 'examTotalNumSeek'", SeekBar.class);
        target.freeCardView = Utils.findRequiredViewAsType(source, R.id.free_card_view, "field 'freeCardView'", CardView.class);
        view = Utils.findRequiredView(source, R.id.freedom_back, "method 'onViewClicked'");
        view2131297175 = view;
        // The debounced listener passes a tap on only when no earlier tap is still being
        // dispatched, so a double tap on begin exam is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.freedom_begin_exam, "method 'onViewClicked'");
        view2131297176 = view;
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
        // Throws on a second call, because target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.freeExamRecyclerView = null;
        target.examTotalNum = null;
        target.examTotalNumSeek = null;
        target.freeCardView = null;

        // Detaching the listeners drops the references they hold to the activity.
        view2131297175.setOnClickListener(null);
        view2131297175 = null;
        view2131297176.setOnClickListener(null);
        view2131297176 = null;

        this.target = null;
    }
}
