/*
 * Completes a user's profile with a mobile number and a verification code, then moves on to
 * GuideChooseLessonActivity. getPresenter creates the presenter, and initView attaches this
 * activity to it. The click handler reads the edit texts and passes their values to the presenter.
 * The presenter reports back through showDataSuccess, which shows a toast and starts a countdown
 * on the get-code button, and through showDataError, which shows a toast. It also calls
 * applyResult, which opens the next screen. The login type read from the launching intent is
 * passed on to that screen unchanged.
 */
package com.talrivel.shenzhouedu.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.CompleteInformationContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.CompleteInformationPresenter;
import com.talrivel.shenzhouedu.util.BundleFactory;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.CountDownTimerUtils;
import com.talrivel.shenzhouedu.util.ToastUtil;

/**
 * 完善资料页面
 */
public class CompleteInformationActivity extends BaseActivity<CompleteInformationPresenter, PublicEntity> implements CompleteInformationContract.View {
    /**
     * Set only in getPresenter; initView and the click handler dereference it, so getPresenter
     * must run before either of them.
     */
    private CompleteInformationPresenter registerAccountPresenter;
    /**
     * Stays null until the first showDataSuccess, which is why onDestroy checks it.
     */
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * The login type from the launching intent; 0 when the extra is missing.
     */
    private int fromWhere;
    private String mobileNum;
    private String verificationCode;
    private String pwd;
    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.register_account_edt)
    EditText registerAccountEdt;
    @BindView(R.id.register_verification_edt)
    EditText registerVerificationEdt;
    @BindView(R.id.register_getVerfication)
    TextView registerGetVerfication;
    @BindView(R.id.register_pwd_edt)
    EditText registerPwdEdt;
    @BindView(R.id.register_yes_ckb)
    CheckBox registerYesCkb;
    @BindView(R.id.registermsg_tv)
    TextView registermsgTv;
    @BindView(R.id.register_success_tv)
    TextView registerSuccessTv;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.register_card_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_information;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public CompleteInformationPresenter getPresenter() {
        registerAccountPresenter = new CompleteInformationPresenter(this);
        return registerAccountPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        registerAccountPresenter.attachView(this, this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        fromWhere = intent.getIntExtra(Constant.TO_LOGIN_TYPE, 0);
        Log.i("zq", "完善资料页面initData: loginType-----------" + fromWhere);
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
        ToastUtil.showShort(data.getMessage());

        // Every success creates a new timer on the get-code TextView and replaces the reference to
        // the previous one.
        countDownTimerUtils = new CountDownTimerUtils(this, registerGetVerfication, 60000, 1000);
        countDownTimerUtils.start();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void onDestroy() {
        // Only a countdown that was actually started can be cancelled; it is cancelled before
        // super.onDestroy tears down the activity.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void applyResult() {
        // Forwards fromWhere under the same key it was read with, then finishes so that Back does
        // not return to this form.
        startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, fromWhere).end());
        finish();
    }

    @OnClick({R.id.register_title_back, R.id.register_getVerfication, R.id.register_success_tv, R.id.registermsg_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;
            case R.id.register_getVerfication:
                // Trimmed so that surrounding spaces are not sent; an empty field still reaches
                // the presenter as "".
                mobileNum = registerAccountEdt.getText().toString().trim();
                registerAccountPresenter.getVerificationCode(mobileNum);
                break;
            case R.id.registermsg_tv:
                startActivity(ProtocolActivity.class);
                break;
            case R.id.register_success_tv:
                mobileNum = registerAccountEdt.getText().toString().trim();
                verificationCode = registerVerificationEdt.getText().toString().trim();
                // The agreement checkbox state is passed along rather than checked here, so the
                // presenter decides what to do when it is unchecked.
                boolean isYesCheck = registerYesCkb.isChecked();
                // The keyword and status extras are read from the launching intent on each click;
                // getStringExtra returns null for any that are missing.
                registerAccountPresenter.completeInformation(verificationCode, getIntent().getStringExtra(Constant.USERKEYWORD), getIntent().getStringExtra(Constant.USERSTATUS), mobileNum, isYesCheck);
                break;
        }
    }
}
