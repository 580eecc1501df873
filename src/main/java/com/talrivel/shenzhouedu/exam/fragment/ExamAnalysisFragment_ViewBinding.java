/*
 * Binds the analysis fragment's view fields to views in its layout and later releases them. The
 * constructor looks up each id under source, casts the view to the expected class and writes it
 * into the matching fragment field. unbind nulls those same fields and the stored target. The
 * constructor runs once after the layout exists, then unbind runs once, and a second unbind throws
 * IllegalStateException. A field added to one list needs a matching line in the other, or it stays
 * null or keeps its view after unbind.
 */
package com.talrivel.shenzhouedu.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;

public class ExamAnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards also serves as the already-unbound marker.
   */
  private ExamAnalysisFragment target;

  /**
   * Every view here is required: findRequiredViewAsType throws if an id is absent under source or
   * the view is of another class, naming the quoted field in the message. A layout change that
   * drops or retypes one of these ids therefore fails at bind time.
   */
  @UiThread
  public ExamAnalysisFragment_ViewBinding(ExamAnalysisFragment target, View source) {
    this.target = target;

    target.analysisAnswerTypeLayout = Utils.findRequiredViewAsType(source, R.id.analysis_answerType_layout, "field 'analysisAnswerTypeLayout'", ScrollView.class);
    target.analysisContentToolBar = Utils.findRequiredViewAsType(source, R.id.analysis_content_toolBar, "field 'analysisContentToolBar'", Toolbar.class);
    target.analysisTypeName = Utils.findRequiredViewAsType(source, R.id.analysis_typeName, "field 'analysisTypeName'", TextView.class);
    target.analysisQuestionIndex = Utils.findRequiredViewAsType(source, R.id.analysis_question_index, "field 'analysisQuestionIndex'", TextView.class);
    target.analysisTotalquestionCount = Utils.findRequiredViewAsType(source, R.id.analysis_totalquestionCount, "field 'analysisTotalquestionCount'", TextView.class);
    target.analysisRecyclerView = Utils.findRequiredViewAsType(source, R.id.analysis_recyclerView, "field 'analysisRecyclerView'", RecyclerView.class);
    target.userInputScore = Utils.findRequiredViewAsType(source, R.id.user_input_score, "field 'userInputScore'", LinearLayout.class);
    target.analysisQuestionContentTv = Utils.findRequiredViewAsType(source, R.id.analysis_question_content_tv, "field 'analysisQuestionContentTv'", TextView.class);
    target.examYourAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_your_answer_ll, "field 'examYourAnswerLl'", LinearLayout.class);
    target.examIsRight = Utils.findRequiredViewAsType(source, R.id.exam_is_right, "field 'examIsRight'", ImageView.class);
    target.examRightAnswer = Utils.findRequiredViewAsType(source, R.id.exam_right_answer, "field 'examRightAnswer'", TextView.class);
    target.examRightAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_right_answer_ll, "field 'examRightAnswerLl'", LinearLayout.class);
    target.examYourAnswer = Utils.findRequiredViewAsType(source, R.id.exam_your_answer, "field 'examYourAnswer'", TextView.class);
    target.examYourIsRight = Utils.findRequiredViewAsType(source, R.id.exam_your_is_right, "field 'examYourIsRight'", ImageView.class);
    target.examScoreTrunk = Utils.findRequiredViewAsType(source, R.id.exam_score_trunk, "field 'examScoreTrunk'", TextView.class);
    // The only editable view among the bindings; the user's score is read from it.
    target.examScoreUser = Utils.findRequiredViewAsType(source, R.id.exam_score_user, "field 'examScoreUser'", EditText.class);
    target.analysisContent = Utils.findRequiredViewAsType(source, R.id.analysis_content, "field 'analysisContent'", TextView.class);
    target.examPointContent = Utils.findRequiredViewAsType(source, R.id.exam_point_content, "field 'examPointContent'", TextView.class);
    target.examPointTitle = Utils.findRequiredViewAsType(source, R.id.exam_point_title, "field 'examPointTitle'", TextView.class);
  }

  /**
   * Subclasses overriding unbind must call this implementation so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the views can still be cleared on the fragment after this.target
    // is reset.
    ExamAnalysisFragment target = this.target;
    // A second unbind fails here loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer references its views. Any use of these fields after unbind
    // sees null.
    target.analysisAnswerTypeLayout = null;
    target.analysisContentToolBar = null;
    target.analysisTypeName = null;
    target.analysisQuestionIndex = null;
    target.analysisTotalquestionCount = null;
    target.analysisRecyclerView = null;
    target.userInputScore = null;
    target.analysisQuestionContentTv = null;
    target.examYourAnswerLl = null;
    target.examIsRight = null;
    target.examRightAnswer = null;
    target.examRightAnswerLl = null;
    target.examYourAnswer = null;
    target.examYourIsRight = null;
    target.examScoreTrunk = null;
    target.examScoreUser = null;
    target.analysisContent = null;
    target.examPointContent = null;
    target.examPointTitle = null;
  }
}
