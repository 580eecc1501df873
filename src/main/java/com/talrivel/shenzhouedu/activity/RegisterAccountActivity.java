/*
 * Runs the sign-up screen: collects phone number, verification code, password and agreement state,
 * and passes them to the presenter. A get-code tap sends the trimmed number; on success
 * VerificationCodeSuccess starts a countdown on the get-code text. A submit tap sends all four
 * values. On success showDataSuccess opens GuideChooseLessonActivity with the entry type taken
 * from the intent. onDestroy cancels any running countdown.
 */
package com.talrivel.shenzhouedu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.RegisterAccountContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.RegisterAccountPresenter;
import com.talrivel.shenzhouedu.util.BundleFactory;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.CountDownTimerUtils;

/**
 * 用户注册
 */

public class RegisterAccountActivity extends BaseActivity<RegisterAccountPresenter, PublicEntity> implements RegisterAccountContract.View {

    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.register_account_edt)
    EditText registerAccountEdt;
    @BindView(R.id.register_getVerfication)
    TextView registerGetVerfication;
    @BindView(R.id.register_verification_edt)
    EditText registerVerificationEdt;
    @BindView(R.id.register_pwd_edt)
    EditText registerPwdEdt;
    @BindView(R.id.register_yes_ckb)
    CheckBox registerYesCkb;
    @BindView(R.id.register_success_tv)
    TextView registerSuccessTv;
    @BindView(R.id.registermsg_tv)
    TextView registermsgTv;
    private String verificationCode;
    private String pwd;
    private String mobileNum;
    private RegisterAccountPresenter registerAccountPresenter;
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Read from the intent in initData; it is -1 when the extra is absent, and it is passed on
     * unchanged after sign-up.
     */
    private int fromWhere;

    @Override
    public RegisterAccountPresenter getPresenter() {
        registerAccountPresenter = new RegisterAccountPresenter(this);
        return registerAccountPresenter;
    }

    @Override
    protected void initView() {
        super.initView(this, R.color.col_b5b5b5);
        // The presenter must have a view attached before any click calls it.
        registerAccountPresenter.attachView(this, this);
    }

    @Override
    protected void initData() {
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);
    }

    @Override
    public void setAdapter() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_account;
    }

    @Override
    protected void reloadActivity() {

    }

    @OnClick({R.id.register_title_back, R.id.register_getVerfication, R.id.registermsg_tv, R.id.register_success_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;

            case R.id.register_getVerfication:
                // The number is trimmed before it is sent; any checks on it happen in the
                // presenter.
                mobileNum = registerAccountEdt.getText().toString().trim();
                registerAccountPresenter.getVerificationCode(mobileNum);
                break;

            case R.id.registermsg_tv:
                startActivity(ProtocolActivity.class);
                break;

            case R.id.register_success_tv:
                mobileNum = registerAccountEdt.getText().toString().trim();
                verificationCode = registerVerificationEdt.getText().toString().trim();
                pwd = registerPwdEdt.getText().toString().trim();
                // The agreement box state is passed on instead of being checked here, so the
                // presenter decides whether to block sign-up.
                boolean condition = registerYesCkb.isChecked();
                registerAccountPresenter.registerAccountId(mobileNum, verificationCode, pwd, condition);
                break;
        }
    }

    @Override
    public void VerificationCodeSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        // 60000 ms total with a 1000 ms tick gives 60 ticks, shown on the get-code text view.
        countDownTimerUtils = new CountDownTimerUtils(this, registerGetVerfication, 60000L, 1000L);
        countDownTimerUtils.start();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);

    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        // 注册成功后选择喜欢的课程
        startActivity(GuideChooseLessonActivity.class, BundleFactory.builder()
                .putData(Constant.TO_LOGIN_TYPE, fromWhere)
                .end());
        finish();
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void onDestroy() {
        // The timer exists only after a code was sent successfully, so it may be null; cancelling
        // it stops ticks after the activity is destroyed.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.register_card_view);
    }
}
