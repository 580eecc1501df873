/*
 * Screen that only supplies its layout to BaseActivity. injectTarget returns null rather than a
 * view, and every other callback it overrides has an empty body, so it loads no data and reacts to
 * no result.
 */
package com.talrivel.shenzhouedu.activity;

import android.view.View;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;

public class BankCardActivity extends BaseActivity{

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(Object entity) {

    }

    @Override
    public void showDataError(String error) {

    }
}
