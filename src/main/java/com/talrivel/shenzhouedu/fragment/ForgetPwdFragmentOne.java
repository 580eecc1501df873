/*
 * First step of the password reset: the user asks for an SMS code and then submits phone and code
 * to the presenter for checking. The presenter answers through the view callbacks, and both
 * checkVercationSuccess and applyResult lead to moveToStepTwo. A successful code request starts a
 * countdown on the get-code label, and onDestroyView cancels it.
 */
package com.talrivel.shenzhouedu.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.contract.ForgetPwdFragmentContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.ForgetPwdFragmentPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.CountDownTimerUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码第一步:输入手机号并校验短信验证码。校验通过后发出 FORGETPWD_FRAGMENT_TWO,
 * msg.obj 带着手机号和验证码(Bundle)交给第二步。
 */
public class ForgetPwdFragmentOne extends BaseFragment<ForgetPwdFragmentPresenter, PublicEntity> implements ForgetPwdFragmentContract.View {

    /**
     * Keys of the Bundle carried by the FORGETPWD_FRAGMENT_TWO message.
     */
    public static final String MOBILE = "forget_pwd_mobile";
    public static final String CODE = "forget_pwd_code";

    @BindView(R.id.forget_pwd_phone_edt)
    EditText forgetPwdPhoneEdt;
    @BindView(R.id.forget_pwd_code_edt)
    EditText forgetPwdCodeEdt;
    @BindView(R.id.forget_pwd_get_code)
    TextView forgetPwdGetCode;

    /**
     * Set only in getPresenter; initView dereferences it, so getPresenter must have run before
     * initView.
     */
    private ForgetPwdFragmentPresenter forgetPwdFragmentPresenter;
    /**
     * mobile and code hold the values read at the last next-click, and they are what moveToStepTwo
     * sends.
     */
    private String mobile;
    private String code;
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    public ForgetPwdFragmentPresenter getPresenter() {
        forgetPwdFragmentPresenter = new ForgetPwdFragmentPresenter(getActivity());
        return forgetPwdFragmentPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_forget_pwd_one;
    }

    @Override
    protected int injectTarget() {
        return R.id.forget_pwd_one_stateView;
    }

    @Override
    protected void initView() {
        forgetPwdFragmentPresenter.attachView(this, getActivity());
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

    @OnClick({R.id.forget_pwd_get_code, R.id.forget_pwd_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd_get_code:
                // Only the trimmed phone number is passed; the code field is not read for this
                // button.
                forgetPwdFragmentPresenter.getVerificationCode(forgetPwdPhoneEdt.getText().toString().trim());
                break;
            case R.id.forget_pwd_next:
                mobile = forgetPwdPhoneEdt.getText().toString().trim();
                code = forgetPwdCodeEdt.getText().toString().trim();
                forgetPwdFragmentPresenter.checkVercation(mobile, code);
                break;
        }
    }

    /**
     * 验证码发送成功,开始倒计时
     */
    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        // A second successful send cancels the running timer before a new one of 60000 ms in 1000
        // ms steps starts, so two timers never drive the label at once.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        countDownTimerUtils = new CountDownTimerUtils(getActivity(), forgetPwdGetCode, 60000L, 1000L);
        countDownTimerUtils.start();
    }

    @Override
    public void onDestroyView() {
        // The timer holds forgetPwdGetCode, so it is cancelled and dropped before the views are
        // torn down.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
            countDownTimerUtils = null;
        }
        super.onDestroyView();
    }

    @Override
    public void checkVercationSuccess(PublicEntity data) {
        moveToStepTwo();
    }

    @Override
    public void applyResult() {
        moveToStepTwo();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    private void moveToStepTwo() {
        Bundle data = new Bundle();
        data.putString(MOBILE, mobile);
        data.putString(CODE, code);
        // Posted with post, not postSticky, so only subscribers registered at this moment receive
        // it, such as a ForgetPwdFragmentTwo whose initView has already run.
        Message message = new Message();
        message.what = Constant.FORGETPWD_FRAGMENT_TWO;
        message.obj = data;
        EventBus.getDefault().post(message);
    }
}
