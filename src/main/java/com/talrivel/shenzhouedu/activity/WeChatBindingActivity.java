/*
 * Screen that binds a WeChat account (accountType 1) or an Alipay account (accountType 2) to a
 * mobile number, with an SMS verification code. initView reads the agent id and account type from
 * the launching intent, relabels the title, type name and account hint to match, and creates a
 * 60-second countdown on the get-code button. Tapping get-code asks the presenter to send a
 * message: showDataSuccess starts the countdown, and showDataError shows the error and calls the
 * timer's onFinish. Tapping OK sends all the inputs to the presenter, and applyResult confirms and
 * closes the screen.
 */
package com.talrivel.shenzhouedu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.WeChatBindingContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.WeChatBindingPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.CountDownTimerUtils;

/**
 * 微信或者支付宝绑定页面
 */
public class WeChatBindingActivity extends BaseActivity<WeChatBindingPresenter, PublicEntity> implements WeChatBindingContract.View {

    @BindView(R.id.binding_title)
    TextView bindingTitle;
    @BindView(R.id.binding_mobile_num)
    EditText bindingMobileNum;
    @BindView(R.id.binding_other_num)
    EditText bindingOtherNum;
    @BindView(R.id.verification_edit)
    EditText verificationEdit;
    @BindView(R.id.get_verification)
    TextView getVerificationBtn;
    @BindView(R.id.accountType_name)
    TextView accountTypeName;
    /**
     * Set only in getPresenter. initView calls attachView on it, so getPresenter must have run
     * before initView.
     */
    private WeChatBindingPresenter weChatBindingPresenter;
    /**
     * Defaults to -1 when the intent has no AGENTID extra, and is then sent to the presenter as
     * the string "-1".
     */
    private int agentId;
    /**
     * Only 1 and 2 change the labels. Any other value, including the -1 default, leaves the
     * layout's own texts but is still sent on confirm.
     */
    private int accountType;
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.binding_stateView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_we_chat_binding;
    }

    @Override
    public WeChatBindingPresenter getPresenter() {
        weChatBindingPresenter= new WeChatBindingPresenter(this);
        return weChatBindingPresenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        weChatBindingPresenter.attachView(this,this);
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        accountType = getIntent().getIntExtra(Constant.ACCOUNT_TYPE, -1);
        if (accountType==1){
            bindingTitle.setText(getResources().getString(R.string.binding_wechat));
            accountTypeName.setText(getResources().getString(R.string.wechat));
            bindingOtherNum.setHint(getResources().getString(R.string.please_input_wechat_num));
        }else if (accountType==2){
            bindingTitle.setText(getResources().getString(R.string.binding_alipay));
            accountTypeName.setText(getResources().getString(R.string.alipay));
            bindingOtherNum.setHint(getResources().getString(R.string.please_input_alipay_num));
        }
        // 60000 ms total with 1000 ms steps, so the countdown ticks 60 times on the get-code
        // button.
        mCountDownTimerUtils=new CountDownTimerUtils(this,getVerificationBtn,60000L,1000L);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void onDestroy() {
        // The null check covers the activity being destroyed before initView created the timer.
        // Cancelling here ties the countdown's lifetime to this screen.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {
        showShortToast("绑定成功");
        finish();
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        // The countdown starts only once the send request succeeds, so a failed request leaves the
        // button ready to tap again.
        mCountDownTimerUtils.start();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        mCountDownTimerUtils.onFinish();
    }



    @OnClick({R.id.get_verification, R.id.binding_ok, R.id.binding_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_verification:
                // Only the trimmed mobile number is sent. The other fields matter only when OK is
                // tapped.
                weChatBindingPresenter.sendBindingMsg(bindingMobileNum.getText().toString().trim());
                break;
            case R.id.binding_ok:
                // Argument order is mobile, agent id, account type, account number, code. The ids
                // are passed as strings to match the presenter's signature.
                weChatBindingPresenter.saveOrUpdateAccount(
                        bindingMobileNum.getText().toString().trim(),
                        String.valueOf(agentId),
                        String.valueOf(accountType),
                        bindingOtherNum.getText().toString().trim(),
                        verificationEdit.getText().toString().trim()
                );
                break;
            case R.id.binding_back:
                finish();
                break;
        }
    }
}
