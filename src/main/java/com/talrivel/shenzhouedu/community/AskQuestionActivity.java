/*
 * Screen for asking a question, showing the activity_ask_question layout; every base-class
 * callback is left empty, and injectTarget returns null rather than a view.
 */
package com.talrivel.shenzhouedu.community;

import android.view.View;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;

public class AskQuestionActivity extends BaseActivity {
    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_question;
    }

    @Override
    public void showDataSuccess(Object entity) {

    }

    @Override
    public void showDataError(String str) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reloadActivity() {

    }

}
