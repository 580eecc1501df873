/*
 * Last step of the password reset: a done button finishes the hosting activity. It makes no
 * presenter calls, and of its view callbacks only showDataError does anything, by showing a toast.
 */
package com.talrivel.shenzhouedu.fragment;

import android.os.Bundle;

import butterknife.OnClick;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.base.BasePresenter;

/**
 * 忘记密码第三步:密码重置完成,返回登录。
 */
public class ForgetPwdFragmentThree extends BaseFragment<BasePresenter, Object> {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_forget_pwd_three;
    }

    @Override
    protected int injectTarget() {
        // Returns 0 rather than a view id, unlike the other two steps.
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void doRetry() {
    }

    @Override
    public void setAdapter() {
    }

    @OnClick(R.id.forget_pwd_done_tv)
    public void onViewClicked() {
        getActivity().finish();
    }

    @Override
    public void showDataSuccess(Object o) {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
    }
}
