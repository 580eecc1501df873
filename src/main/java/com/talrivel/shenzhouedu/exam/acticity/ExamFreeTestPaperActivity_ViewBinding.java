/*
 * Connects the views of the free-composition exam screen to the fields of an
 * ExamFreeTestPaperActivity through ButterKnife, and routes taps on ten of those views to its
 * single onViewClicked method. The constructor looks up every view in the given source and assigns
 * eleven of them to the activity's fields. It keeps each clickable view in a private field of its
 * own so that unbind can later detach its listener. unbind reverses all of this: it nulls the
 * activity's fields, clears and drops each stored listener view, and then forgets the target, so
 * it can succeed only once per binding.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

/**
 * @説明：自由组卷
 */
public class ExamFreeTestPaperActivity_ViewBinding<T extends ExamFreeTestPaperActivity> implements Unbinder {
    /**
     * The bound activity. It is set in the constructor and cleared at the end of unbind, which
     * uses null here to detect a second call.
     */
    protected T target;

    /**
     * Each of these ten fields holds one view that received a click listener. They are kept only
     * so that unbind can remove the listener and drop the reference.
     */
    private View view2131297177;
    private View view2131297175;
    private View view2131297180;
    private View view2131297182;
    private View view2131297184;
    private View view2131297825;
    private View view2131297823;
    private View view2131297768;
    private View view2131298235;
    private View view2131298233;

    @UiThread
    public ExamFreeTestPaperActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.freeExamName = Utils.findRequiredViewAsType(source, R.id.free_exam_name, "field 'freeExamName'", EditText.class);
        target.fromError = Utils.findRequiredViewAsType(source, R.id.from_error, "field 'fromError'", CheckBox.class);
        target.fromNeverDo = Utils.findRequiredViewAsType(source, R.id.from_never_do, "field 'fromNeverDo'", CheckBox.class);
        target.fromNothing = Utils.findRequiredViewAsType(source, R.id.from_nothing, "field 'fromNothing'", CheckBox.class);
        target.freeExamTime = Utils.findRequiredViewAsType(source, R.id.free_exam_time, "field 'freeExamTime'", EditText.class);
        target.questionTypeUnlimit = Utils.findRequiredViewAsType(source, R.id.question_type_unlimit, "field 'questionTypeUnlimit'", CheckBox.class);
        target.questionTypeRandom = Utils.findRequiredViewAsType(source, R.id.question_type_random, "field 'questionTypeRandom'", CheckBox.class);
        target.questionCustom = Utils.findRequiredViewAsType(source, R.id.question_custom, "field 'questionCustom'", CheckBox.class);
        // freedom_next_step both fills a field and gets a listener, so it is looked up once with
        // findRequiredView and then cast, rather than through findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.freedom_next_step, "field 'freedomNextStep' and method 'onViewClicked'");
        target.freedomNextStep = Utils.castView(view, R.id.freedom_next_step, "field 'freedomNextStep'", TextView.class);
        view2131297177 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the tapped view on, so the activity tells the sources
                // apart by view id.
                target.onViewClicked(p0);
            }
        });
        target.userSubjectName = Utils.findRequiredViewAsType(source, R.id.user_subject_name, "field 'userSubjectName'", TextView.class);
        target.userProgramName = Utils.findRequiredViewAsType(source, R.id.user_program_name, "field 'userProgramName'", TextView.class);
        // The views from here on have no field in the activity; they are looked up only to attach
        // click handling.
        view = Utils.findRequiredView(source, R.id.freedom_back, "method 'onViewClicked'");
        view2131297175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.from_error_ll, "method 'onViewClicked'");
        view2131297180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.from_never_do_ll, "method 'onViewClicked'");
        view2131297182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.from_nothing_ll, "method 'onViewClicked'");
        view2131297184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_type_unlimit_ll, "method 'onViewClicked'");
        view2131297825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_type_random_ll, "method 'onViewClicked'");
        view2131297823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_custom_ll, "method 'onViewClicked'");
        view2131297768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_subject_ll, "method 'onViewClicked'");
        view2131298235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_program_ll, "method 'onViewClicked'");
        view2131298233 = view;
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
        // A second call finds target already null and throws, instead of calling
        // setOnClickListener on views that were set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the activity's view fields stops it from holding on to views after the binding
        // is released.
        target.freeExamName = null;
        target.fromError = null;
        target.fromNeverDo = null;
        target.fromNothing = null;
        target.freeExamTime = null;
        target.questionTypeUnlimit = null;
        target.questionTypeRandom = null;
        target.questionCustom = null;
        target.freedomNextStep = null;
        target.userSubjectName = null;
        target.userProgramName = null;

        // Removing each listener breaks the link from the view back to the activity, because the
        // anonymous listener captures target.
        view2131297177.setOnClickListener(null);
        view2131297177 = null;
        view2131297175.setOnClickListener(null);
        view2131297175 = null;
        view2131297180.setOnClickListener(null);
        view2131297180 = null;
        view2131297182.setOnClickListener(null);
        view2131297182 = null;
        view2131297184.setOnClickListener(null);
        view2131297184 = null;
        view2131297825.setOnClickListener(null);
        view2131297825 = null;
        view2131297823.setOnClickListener(null);
        view2131297823 = null;
        view2131297768.setOnClickListener(null);
        view2131297768 = null;
        view2131298235.setOnClickListener(null);
        view2131298235 = null;
        view2131298233.setOnClickListener(null);
        view2131298233 = null;

        // Cleared last, so the null check at the top marks the binding as released.
        this.target = null;
    }
}
