/*
 * Lets the user edit one profile item per screen (nickname, password, real name, signature, or
 * binding or changing a phone number or email), chosen by a string extra in the launching intent.
 * initView maps that extra to one of eight event-type constants, shows only the matching input
 * section and relabels the title and button. Button clicks read the inputs and pass them to
 * ChangeUserInfoPresenter, which answers through applyResult on success or showDataError on
 * failure. Code requests and final submits both end in applyResult, so the send flags tell them
 * apart, while currentPhoneClick and currentEmailClick move the change flows from verifying the
 * old value to binding a new one. Successful edits other than the password change post a shared
 * android.os.Message on the default EventBus carrying a what code and the new value, then close
 * the screen.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.ChangeUserInfoContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.ChangeUserInfoPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.CountDownTimerUtils;
import com.talrivel.shenzhouedu.util.StringUtils;
import com.talrivel.shenzhouedu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The type arguments tie the base activity to this presenter and to PublicEntity, the result type
 * that arrives in showDataSuccess.
 */
public class ChangeUserInfoActivity extends BaseActivity<ChangeUserInfoPresenter, PublicEntity>implements ChangeUserInfoContract.View {
    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;
    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;
    @BindView(R.id.change_nickName)
    EditText changeNickName;
    @BindView(R.id.change_pwd_layout)
    LinearLayout changePwdLayout;
    @BindView(R.id.change_realName)
    EditText changeRealName;
    @BindView(R.id.change_email_layout)
    LinearLayout changeEmailLayout;
    @BindView(R.id.change_phoneNum_layout)
    LinearLayout changePhoneNumLayout;
    @BindView(R.id.change_phoneNum_edt)
    EditText changePhoneNumEdt;
    @BindView(R.id.change_phone_verification_edt)
    EditText changePhoneVerificationEdt;
    @BindView(R.id.change_phoneNum_getVerfication)
    TextView getPhoneVerficationBtn;
    @BindView(R.id.change_email_edt)
    EditText changeEmailEdt;
    @BindView(R.id.change_email_verification_edt)
    EditText changeEmailVerificationEdt;
    @BindView(R.id.change_email_getVerfication)
    TextView getEmailVerfication;
    @BindView(R.id.change_old_pwd)
    EditText changeOldPwd;
    @BindView(R.id.change_input_newpwd)
    EditText changeInputNewpwd;
    @BindView(R.id.change_input_newpwd_again)
    EditText changeInputNewpwdAgain;
    @BindView(R.id.change_personal_sign_layout)
    RelativeLayout changePerSignLayout;
    @BindView(R.id.change_personal_sign_prompt)
    TextView changePerSignPrompt;
    @BindView(R.id.change_personal_sign)
    EditText changePersonalSign;
    @BindView(R.id.change_userInfo_btn)
    TextView changeUserInfoBtn;
    /**
     * Latest signature text, re-read from the field on every edit.
     */
    private String signText;
    /**
     * Signature length as measured by StringUtils.signTextLength; afterLength is 100 minus it, so
     * a negative afterLength means the limit is exceeded.
     */
    private double length;
    private double afterLength;
    /**
     * Holds one of the eight constants below, set once in initView; applyResult and the button
     * handlers both switch on it.
     */
    private int btnTypeEvent;
    /**
     * These are used as case labels, so each must stay final with a literal value.
     */
    private final int eventTypeChangeNickName = 1;
    private final int eventTypeChangePwd = 2;
    private final int eventTypeChangeRealName = 3;
    private final int eventTypeBindingPhoneNum = 4;
    private final int eventTypeChangePhoneNum = 5;
    private final int eventTypeBindingEmail = 6;
    private final int eventTypeChangeEmail = 7;
    private final int eventTypeChangeSign = 8;
    /**
     * Current phone and email from the caller; only the change modes prefill the inputs with them.
     */
    private String userMobileNum;
    private String userEmailNum;
    private ChangeUserInfoPresenter changeUserInfoPresenter;
    private String nickName;
    private String realName;
    private String sign;
    /**
     * phoneNum carries the number in binding mode and phoneNum1 in change mode; applyResult posts
     * whichever belongs to the active mode.
     */
    private String phoneNum;
    /**
     * Code typed while verifying the old number, kept so the second stage can send it again
     * together with the new number's code.
     */
    private String checkPhoneCode;
    private String oldPwd;
    private String newPwd;
    private String againPwd;
    /**
     * One Message instance is reused for every post; each posting branch in applyResult finishes
     * the activity right after.
     */
    private Message message;
    /**
     * False while the old phone or email is being verified, set true by applyResult once the flow
     * has switched to entering the new value.
     */
    private boolean currentPhoneClick = false;
    private boolean currentEmailClick = false;
    /**
     * emailNum is used in binding mode and emailNum1 in change mode, mirroring the phone fields.
     */
    private String emailNum;
    private String emailNum1;
    private String phoneNum1;
    /**
     * Set true just before a code request so the next applyResult starts the countdown instead of
     * completing the edit; applyResult and showDataError clear it.
     */
    private boolean isSendVercation = false;
    private boolean isSendEmailVercation = false;
    /**
     * Code typed while verifying the old email, reused in the second stage.
     */
    private String checkEmailCode;
    private CountDownTimerUtils mGetPhoneTimerUtils;
    private CountDownTimerUtils mGetEmailTimerUtils;

    @Override
    protected View injectTarget() {
        // Hands the base class the view with id change_userInfo_stateView.
        return findViewById(R.id.change_userInfo_stateView);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public ChangeUserInfoPresenter getPresenter() {
        // Stores the new presenter in the field that initView and the click handlers use; initView
        // dereferences that field, so this must run first.
        changeUserInfoPresenter = new ChangeUserInfoPresenter(this);
        return changeUserInfoPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.col_b5b5b5));
        // Depends on changeUserInfoPresenter having been set by getPresenter.
        changeUserInfoPresenter.attachView(this, this);
        message = new Message();
        // The type extra must be present, since equals is called on it directly; a value matching
        // no constant leaves btnTypeEvent at 0, so neither the submit handler nor applyResult acts
        // and no section is hidden.
        String type = getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
        userMobileNum = getIntent().getStringExtra(Constant.USERMOBILENUM_KEY);
        userEmailNum = getIntent().getStringExtra(Constant.USEREMAILNUM_KEY);
        if (type.equals(Constant.CHANGE_USERINFO_NICKNAME)) {
            btnTypeEvent = eventTypeChangeNickName;
            // Each branch hides every section before showing its own, so only one stays visible.
            hideAllUI();
            changeNickName.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(this.getResources().getString(R.string.change_nickName));
        } else if (type.equals(Constant.CHANGE_USERINFO_PWD)) {
            btnTypeEvent = eventTypeChangePwd;
            hideAllUI();
            changePwdLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(this.getResources().getString(R.string.change_pwd));
        } else if (type.equals(Constant.CHANGE_USERINFO_REALNAME)) {
            btnTypeEvent = eventTypeChangeRealName;
            hideAllUI();
            changeRealName.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(this.getResources().getString(R.string.change_realName));
        } else if (type.equals(Constant.CHANGE_USERINFO_PHONENUM)) {
            btnTypeEvent = eventTypeChangePhoneNum;
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            // Change modes prefill the current number, while the binding modes leave the field
            // empty.
            changePhoneNumEdt.setText(userMobileNum);
            changeUserTitleTv.setText(this.getResources().getString(R.string.check_phoneNum));
            // The change flows take two submits, so the button starts as next step and applyResult
            // relabels it save after the old value is verified.
            changeUserInfoBtn.setText(this.getResources().getString(R.string.next_step));
        } else if (type.equals(Constant.CHANGE_USERINFO_EMAIL)) {
            btnTypeEvent = eventTypeChangeEmail;
            hideAllUI();
            changeEmailEdt.setText(userEmailNum);
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(this.getResources().getString(R.string.check_emailNum));
            changeUserInfoBtn.setText(this.getResources().getString(R.string.next_step));
        } else if (type.equals(Constant.CHANGE_USERINFO_SIGN)) {
            btnTypeEvent = eventTypeChangeSign;
            hideAllUI();
            changePerSignLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(this.getResources().getString(R.string.personal_personal_sign));
        } else if (type.equals(Constant.BINDING_USERINFO_PHONENUM)) {
            btnTypeEvent = eventTypeBindingPhoneNum;
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(this.getResources().getString(R.string.personal_binding_phoneNum));
        } else if (type.equals(Constant.BINDING_USERINFO_EMAIL)) {
            btnTypeEvent = eventTypeBindingEmail;
            hideAllUI();
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(this.getResources().getString(R.string.personal_binding_email));
        }
        // The watcher is attached in every mode, though the signature section is visible only in
        // signature mode.
        changePersonalSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Computes the remaining count here; afterTextChanged, which TextWatcher calls
                // after this method, displays it.
                signText = changePersonalSign.getText().toString();
                length = StringUtils.signTextLength(signText);
                afterLength = 100 - length;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, a measured length of 95.5 gives afterLength 4.5, which Math.round
                // shows as 5 remaining.
                if (afterLength >= 0) {
                    changePerSignPrompt.setText("还能输入" + Math.round(afterLength) + "个字");
                } else {
                    // For example, a length of 103 gives afterLength -3, which is shown as
                    // exceeding by 3.
                    double conutLength = Math.abs(afterLength);
                    changePerSignPrompt.setText("字数超过" + Math.round(conutLength) + "个字");
                }
            }

        });
        // Each timer drives its own get-code button and is started only from applyResult after a
        // code request succeeds.
        mGetPhoneTimerUtils = new CountDownTimerUtils(this, getPhoneVerficationBtn, 60000, 1000);
        mGetEmailTimerUtils = new CountDownTimerUtils(this, getEmailVerfication, 60000, 1000);
    }

    /**
     * 隐藏控件
     */
    private void hideAllUI() {
        changeEmailLayout.setVisibility(View.GONE);
        changeNickName.setVisibility(View.GONE);
        changePwdLayout.setVisibility(View.GONE);
        changeRealName.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
        changePerSignLayout.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(PublicEntity obj) {
        // Only password mode shows the server message here; the other modes report through
        // applyResult alone.
        if (btnTypeEvent == eventTypeChangePwd) {
            ToastUtil.showShort(obj.getMessage());
        }
    }

    @Override
    public void applyResult() {
        // Runs after any presenter call succeeds, whether it was a code request or a submit;
        // btnTypeEvent together with the flags decides which.
        switch (btnTypeEvent) {
            case eventTypeChangeNickName:
                // Subscribers tell the posted value apart by what: 14 nickname, 15 real name, 17
                // phone, 18 email, 19 signature.
                message.what = 14;
                message.obj = nickName;
                EventBus.getDefault().post(message);
                finish();
                break;
            case eventTypeChangePwd:
                // A password change posts nothing and just closes.
                finish();
                break;
            case eventTypeChangeRealName:
                message.what = 15;
                message.obj = realName;
                EventBus.getDefault().post(message);
                finish();
                break;
            case eventTypeBindingPhoneNum:
                // A set flag means this success answers a code request, so only the countdown
                // starts and the screen stays open.
                if (isSendVercation) {
                    // the code was sent, start the countdown
                    isSendVercation = false;
                    mGetPhoneTimerUtils.start();
                } else {
                    isSendVercation = false;
                    message.what = 17;
                    message.obj = phoneNum;
                    EventBus.getDefault().post(message);
                    finish();
                }
                break;
            case eventTypeChangePhoneNum:
                // Three stages: a code request starts the countdown, a second-stage submit posts
                // the new number, and a first-stage submit switches to entering the new number.
                if (isSendVercation) {
                    isSendVercation = false;
                    mGetPhoneTimerUtils.start();
                } else if (currentPhoneClick) {
                    message.what = 17;
                    // phoneNum1 was re-read on the second submit, so it holds the new number.
                    message.obj = phoneNum1;
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    // old number verified, switch to entering the new one
                    changeUserTitleTv.setText(this.getResources().getString(R.string.check_newPhoneNum));
                    changeUserInfoBtn.setText(this.getResources().getString(R.string.save));
                    changePhoneNumEdt.setText("");
                    changePhoneVerificationEdt.setText("");
                    // Stops the countdown for the old number and runs its finishing step at once,
                    // without waiting for the rest of the time, so a code can be requested for the
                    // new number.
                    mGetPhoneTimerUtils.cancel();
                    mGetPhoneTimerUtils.onFinish();
                    currentPhoneClick = true;
                }
                break;
            case eventTypeBindingEmail:
                // Same pattern as phone binding, using the email flag and timer.
                if (isSendEmailVercation) {
                    isSendEmailVercation = false;
                    mGetEmailTimerUtils.start();
                } else {
                    isSendEmailVercation = false;
                    message.what = 18;
                    message.obj = emailNum;
                    EventBus.getDefault().post(message);
                    finish();
                }
                break;
            case eventTypeChangeEmail:
                // Same three stages as the phone change, using the email fields and flags.
                if (isSendEmailVercation) {
                    isSendEmailVercation = false;
                    mGetEmailTimerUtils.start();
                } else if (currentEmailClick) {
                    message.what = 18;
                    message.obj = emailNum1;
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    // old email verified, switch to entering the new one
                    changeUserTitleTv.setText(this.getResources().getString(R.string.check_newEmailNum));
                    changeUserInfoBtn.setText(this.getResources().getString(R.string.save));
                    changeEmailEdt.setText("");
                    changeEmailVerificationEdt.setText("");
                    mGetEmailTimerUtils.cancel();
                    mGetEmailTimerUtils.onFinish();
                    currentEmailClick = true;
                }
                break;
            case eventTypeChangeSign:
                message.what = 19;
                // sign was checked as non-empty before the presenter call.
                message.obj = sign;
                EventBus.getDefault().post(message);
                finish();
                break;
        }
    }

    @Override
    public void showDataError(String msg) {
        // Clearing both flags keeps a failed code request from making the next successful submit
        // start a countdown instead of completing.
        isSendVercation = false;
        isSendEmailVercation = false;
        ToastUtil.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        // Cancels both countdowns before the activity is torn down.
        mGetPhoneTimerUtils.cancel();
        mGetEmailTimerUtils.cancel();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_user_info;
    }

    @OnClick({R.id.change_user_title_back, R.id.change_phoneNum_getVerfication, R.id.change_userInfo_btn, R.id.change_email_getVerfication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.change_phoneNum_getVerfication:
                // Set before the request so applyResult can tell this success apart from a submit.
                isSendVercation = true;
                switch (btnTypeEvent) {
                    case eventTypeChangePhoneNum:
                        if (currentPhoneClick) {
                            // These locals shadow the phoneNum field, which this handler leaves
                            // unchanged.
                            String phoneNum = changePhoneNumEdt.getText().toString().trim();
                            // After the old number is verified the code goes to the new number
                            // with the bind purpose; before that, SENDUPDATECODE is used for the
                            // current number.
                            changeUserInfoPresenter.sendMobileCode(phoneNum, Constant.SENDBINDCODE);
                        } else {
                            String phoneNum = changePhoneNumEdt.getText().toString().trim();
                            changeUserInfoPresenter.sendMobileCode(phoneNum, Constant.SENDUPDATECODE);
                        }
                        break;
                    case eventTypeBindingPhoneNum:
                        String phoneNum = changePhoneNumEdt.getText().toString().trim();
                        changeUserInfoPresenter.sendMobileCode(phoneNum, Constant.SENDBINDCODE);
                        break;
                }
                break;
            case R.id.change_email_getVerfication:
                isSendEmailVercation = true;
                switch (btnTypeEvent) {
                    case eventTypeChangeEmail:
                        if (currentEmailClick) {
                            String email = changeEmailEdt.getText().toString().trim();
                            // Mirrors the phone logic: the bind purpose for a new email,
                            // SENDUPDATECODE for the current one.
                            changeUserInfoPresenter.sendEmailCode(email, Constant.SENDBINDCODE);
                        } else {
                            String email = changeEmailEdt.getText().toString().trim();
                            changeUserInfoPresenter.sendEmailCode(email, Constant.SENDUPDATECODE);
                        }
                        break;
                    case eventTypeBindingEmail:
                        String email = changeEmailEdt.getText().toString().trim();
                        changeUserInfoPresenter.sendEmailCode(email, Constant.SENDBINDCODE);
                        break;
                }
                break;
            case R.id.change_userInfo_btn:
                switch (btnTypeEvent) {
                    case eventTypeChangePwd:
                        oldPwd = changeOldPwd.getText().toString().trim();
                        newPwd = changeInputNewpwd.getText().toString().trim();
                        againPwd = changeInputNewpwdAgain.getText().toString().trim();
                        // The three values go to the presenter trimmed but otherwise unchecked;
                        // the two new entries are not compared here.
                        changeUserInfoPresenter.updateUserPwd(oldPwd, newPwd, againPwd);
                        break;
                    case eventTypeChangeNickName:
                        nickName = changeNickName.getText().toString().trim();
                        // Arguments are positional: nickname first, real name second, signature
                        // fifth, with the rest passed as null.
                        changeUserInfoPresenter.updateUserInfo(nickName, null, null, null, null);
                        break;
                    case eventTypeChangeRealName:
                        realName = changeRealName.getText().toString().trim();
                        changeUserInfoPresenter.updateUserInfo(null, realName, null, null, null);
                        break;
                    case eventTypeChangePhoneNum:
                        phoneNum1 = changePhoneNumEdt.getText().toString().trim();
                        // The second stage binds the new number with its own code plus
                        // checkPhoneCode saved from the first stage.
                        if (currentPhoneClick) {
                            String verCode = changePhoneVerificationEdt.getText().toString().trim();
                            changeUserInfoPresenter.bindingPhoneNum(phoneNum1, verCode, checkPhoneCode);
                        } else {
                            checkPhoneCode = changePhoneVerificationEdt.getText().toString().trim();
                            // The first stage saves the entered code in checkPhoneCode before
                            // verifying the current number.
                            changeUserInfoPresenter.checkBindingPhoneNum(phoneNum1, checkPhoneCode, Constant.SENDUPDATECODE);
                        }
                        break;
                    case eventTypeBindingPhoneNum:
                        phoneNum = changePhoneNumEdt.getText().toString().trim();
                        String verCode1 = changePhoneVerificationEdt.getText().toString().trim();
                        // Plain binding has no earlier verification, so the third argument is
                        // null.
                        changeUserInfoPresenter.bindingPhoneNum(phoneNum, verCode1, null);
                        break;
                    case eventTypeChangeEmail:
                        emailNum1 = changeEmailEdt.getText().toString().trim();
                        if (currentEmailClick) {
                            String verCode = changeEmailVerificationEdt.getText().toString().trim();
                            // The second stage sends the new email, its code and the
                            // checkEmailCode saved earlier.
                            changeUserInfoPresenter.bindingEmailNum(emailNum1, verCode, checkEmailCode);
                        } else {
                            checkEmailCode = changeEmailVerificationEdt.getText().toString().trim();
                            changeUserInfoPresenter.checkBindingEmailNum(emailNum1, checkEmailCode, Constant.SENDUPDATECODE);
                        }
                        break;
                    case eventTypeBindingEmail:
                        emailNum = changeEmailEdt.getText().toString().trim();
                        String verCode2 = changeEmailVerificationEdt.getText().toString().trim();
                        // As with phone binding, no earlier code exists, so null is passed.
                        changeUserInfoPresenter.bindingEmailNum(emailNum, verCode2, null);
                        break;
                    case eventTypeChangeSign:
                        sign = changePersonalSign.getText().toString().trim();
                        // Signature is the only mode that checks for empty input before calling
                        // the presenter.
                        if (TextUtils.isEmpty(sign)) {
                            showShortToast("签名不能为空!请检查输入!");
                        } else {
                            changeUserInfoPresenter.updateUserInfo(null, null, null, null, sign);
                        }
                        break;
                }
                break;
        }
    }
}
