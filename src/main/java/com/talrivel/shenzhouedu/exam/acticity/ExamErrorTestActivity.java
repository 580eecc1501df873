/*
 * Shows the menu for practising wrong questions, with a back button and three practice modes: in
 * order, at random, or most frequent. Each mode button first checks whether the user is logged in.
 * If not, it opens LoginActivity. If so, it starts ExamBeginAcitivity with a bundle that marks the
 * start as coming from this page and carries the chosen mode string. The presenter is created in
 * getPresenter and attached in initView, so getPresenter has to run first.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.exam.contract.ExamErrorTestContract;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.exam.presenter.ExamErrorTestPresenter;
import com.talrivel.shenzhouedu.util.Constant;

/**
 * @describe:我的错题选择页面
 */

public class ExamErrorTestActivity extends BaseActivity<ExamErrorTestPresenter, QuestionContentEntity> implements ExamErrorTestContract.View {


    /**
     * Set only in getPresenter. initView dereferences it, so it relies on getPresenter having run
     * before it.
     */
    private ExamErrorTestPresenter examErrorTestPresenter;

    @Override
    protected void initData() {

    }

    @Override
    public void showDataSuccess(QuestionContentEntity data) {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_error_test;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.error_state_view);
    }

    @Override
    public ExamErrorTestPresenter getPresenter() {
        // Each call builds a new presenter bound to this view and overwrites the field.
        examErrorTestPresenter = new ExamErrorTestPresenter(this);
        return examErrorTestPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));

        examErrorTestPresenter.attachView(this, this);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void setAdapter() {

    }

    @OnClick({R.id.exam_error_test_back, R.id.error_sort, R.id.error_random, R.id.error_high_frequency})
    public void onViewClicked(View view) {
        // Only the back button works without a login. All three mode buttons share the same guard
        // and differ only in the mode constant they pass.
        switch (view.getId()) {
            case R.id.exam_error_test_back:
                finish();
                break;

            case R.id.error_high_frequency:
                // A localUserId equal to Constant.USERDEFAULTID counts as not logged in, so the
                // user goes to LoginActivity with bundleHere instead of the test.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    startExamWrongTest(Constant.EXAM_MODE_HIGH);
                }
                break;

            case R.id.error_random:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    startExamWrongTest(Constant.EXAM_MODE_RANDOM);
                }
                break;

            case R.id.error_sort:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    startExamWrongTest(Constant.EXAM_MODE_SORT);
                }
                break;
        }
    }

    /**
     * type is one of the Constant.EXAM_MODE_* strings. EXAMFROMWHERE set to Constant.EXAM_ERROR
     * tags this start as coming from the wrong-question page.
     */
    private void startExamWrongTest(String type) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAMFROMWHERE, Constant.EXAM_ERROR);
        bundle.putString(Constant.EXAM_WRONG_TYPE, type);
        startActivity(ExamBeginAcitivity.class, bundle);
    }
}
