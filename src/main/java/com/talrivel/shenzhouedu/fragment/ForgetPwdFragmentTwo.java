/*
 * Second step of the password reset: a tap on reset sends the stored phone and code with both
 * trimmed password fields to the presenter. It is registered with EventBus from initView until
 * unRegisterSomething, and step one's message only reaches it inside that window. Nothing here
 * checks the passwords; the presenter's success arrives through applyResult.
 */
package com.talrivel.shenzhouedu.fragment;

import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.contract.ForgetPwdFragmentContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.ForgetPwdFragmentPresenter;
import com.talrivel.shenzhouedu.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 忘记密码第二步:输入新密码。手机号和验证码来自第一步的 FORGETPWD_FRAGMENT_TWO 消息,
 * 重置成功后发出 FORGETPWD_FRAGMENT_THREE。
 */
public class ForgetPwdFragmentTwo extends BaseFragment<ForgetPwdFragmentPresenter, PublicEntity> implements ForgetPwdFragmentContract.View {

    @BindView(R.id.forget_pwd_new_pwd_edt)
    EditText forgetPwdNewPwdEdt;
    @BindView(R.id.forget_pwd_confirm_pwd_edt)
    EditText forgetPwdConfirmPwdEdt;

    /**
     * Assigned in getPresenter, which must run before initView dereferences it.
     */
    private ForgetPwdFragmentPresenter forgetPwdFragmentPresenter;
    private String mobile;
    private String code;

    @Override
    public ForgetPwdFragmentPresenter getPresenter() {
        forgetPwdFragmentPresenter = new ForgetPwdFragmentPresenter(getActivity());
        return forgetPwdFragmentPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_forget_pwd_two;
    }

    @Override
    protected int injectTarget() {
        return R.id.forget_pwd_two_stateView;
    }

    @Override
    protected void initView() {
        forgetPwdFragmentPresenter.attachView(this, getActivity());
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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

    /**
     * 接收第一步校验通过的手机号和验证码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCheckedMobile(Message msg) {
        // Every posted Message reaches this method, so it keeps only the step-two message carrying
        // a Bundle; any other message, such as the step-three one, leaves mobile and code
        // unchanged.
        if (msg.what == Constant.FORGETPWD_FRAGMENT_TWO && msg.obj instanceof Bundle) {
            Bundle data = (Bundle) msg.obj;
            mobile = data.getString(ForgetPwdFragmentOne.MOBILE);
            code = data.getString(ForgetPwdFragmentOne.CODE);
        }
    }

    @OnClick(R.id.forget_pwd_reset_tv)
    public void onViewClicked() {
        // mobile and code are whatever the last accepted step-two message carried, or null if none
        // arrived.
        forgetPwdFragmentPresenter.resetAccountPwd(mobile, code,
                forgetPwdNewPwdEdt.getText().toString().trim(),
                forgetPwdConfirmPwdEdt.getText().toString().trim());
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
    }

    @Override
    public void checkVercationSuccess(PublicEntity data) {
    }

    /**
     * 密码重置成功,进入完成页
     */
    @Override
    public void applyResult() {
        // The message carries only its what value and no obj.
        Message message = new Message();
        message.what = Constant.FORGETPWD_FRAGMENT_THREE;
        EventBus.getDefault().post(message);
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
