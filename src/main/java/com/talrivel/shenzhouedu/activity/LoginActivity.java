/*
 * Signs a user in by account and password, or through WeChat or QQ using ShareSDK, and then routes
 * them on according to where the login screen was opened from. fromWhere is read from the intent
 * in initView. A value of 1 leads to MainActivity, or to the lesson guide for users without
 * subjects. A value of 2 simply closes the screen, after posting a sticky update message when
 * subjects exist. Both success callbacks share loginSuccessResult. A login that needs extra user
 * details goes to CompleteInformationActivity instead.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.LoginContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.LoginPresenter;
import com.talrivel.shenzhouedu.util.BundleFactory;
import com.talrivel.shenzhouedu.util.Constant;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<LoginPresenter, PublicEntity> implements LoginContract.View{


    @BindView(R.id.login_account_edt)
    EditText loginAccountEdt;
    @BindView(R.id.login_pwd_edt)
    EditText loginPwdEdt;


    private LoginPresenter loginPresenter;
    /**
     * Neither assigned nor read anywhere in this class.
     */
    private int loginFlag ;

    //进入登录界面的来源:1 登录后进入首页, 2 登录后关闭当前界面
    private int fromWhere ;


    /**
     * Assigned from the inputs at each login click.
     */
    private String accountID;
    private String pwd;



    @Override
    protected View injectTarget() {
        return findViewById(R.id.card_view);
    }

    @Override
    public LoginPresenter getPresenter() {
        loginPresenter = new LoginPresenter(this);
        return loginPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        super.initView(this,R.color.col_b5b5b5);
        loginPresenter.attachView(this, this);
        // -1 when the caller sends no type; that value matches no case in finshToWhere or
        // loginSuccessResult, so those switches do nothing for it.
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {

    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void applyResult() {

    }

    @OnClick({R.id.login_title_back, R.id.login_tv, R.id.login_register_tv, R.id.login_wechat_tv, R.id.login_qq_tv, R.id.login_forget_pwd_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_title_back:
                finshToWhere();
                break;
            case R.id.login_tv:
                // Trimmed and passed on as entered; any empty-field handling happens in the
                // presenter.
                accountID = loginAccountEdt.getText().toString().trim();
                pwd = loginPwdEdt.getText().toString().trim();
                loginPresenter.login(accountID,pwd);

                break;
            case R.id.login_register_tv:
                // Forwards fromWhere so the registration flow can route the same way afterwards.
                startActivity(RegisterAccountActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE,fromWhere).end());
                break;
            case R.id.login_wechat_tv:
                checkOtherClient(Wechat.NAME);
                break;
            case R.id.login_qq_tv:
                checkOtherClient(QQ.NAME);
                break;
            case R.id.login_forget_pwd_tv:
                startActivity(ForgetPwdActivity.class);
                break;
        }
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs the fromWhere routing for the back key, then still passes the event to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finshToWhere();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finshToWhere(){
        switch (fromWhere) {
            case 1:
                startActivity(MainActivity.class);
                finish();
                break;
            case 2:
                finish();
                break;
        }
}

    /**
     * 检测是否安装了微信客户端
     * 或者QQ客户端
     */
    private void checkOtherClient(String platFormName) {
        // Starts a third-party login only when that platform's client app reports it is usable on
        // the device.
        if (ShareSDK.getPlatform(platFormName).isClientValid()) {
            loginPresenter.loginWith(platFormName);
        } else {
            // Every name other than the WeChat one gets the QQ message.
            if (platFormName.equals(Wechat.NAME)) {
                showShortToast("请安装微信客户端");
            } else {
                showShortToast("请安装QQ客户端");
            }
        }


    }

    @Override
    public void onLoginSuccess(PublicEntity entity) {
        loginSuccessResult(entity);
    }

    private void loginSuccessResult(PublicEntity entity) {
        // True when the user already has subject ids; this decides whether to skip the lesson
        // guide.
        boolean b = checkUserCustom(entity);
        switch (fromWhere) {
            case 1:
                startWhereActivity(b);
                break;
            case 2:
                finishToEnd(b);
                break;
        }

    }

    @Override
    public void onLoginFailure(PublicEntity entity) {
        showShortToast("登录失败:" + entity.getMessage());
    }

    @Override
    public void onLoginBindingUser(PublicEntity entity) {
        // Passes the user keyword, user status and fromWhere on to the completion screen, then
        // closes this one.
        startActivity(CompleteInformationActivity.class, BundleFactory.builder()
                .putData(Constant.USERKEYWORD, entity.getEntity().getUserKeyWord())
                .putData(Constant.USERSTATUS, entity.getEntity().getUserStatus())
                .putData(Constant.TO_LOGIN_TYPE, fromWhere)
                .end());
        finish();
    }

    private void finishToEnd(boolean b) {
        if (b) {
            sendUpdateUserInfo();
        } else {
            // With no subjects the user is sent to the lesson guide, which also receives
            // fromWhere.
            startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, fromWhere).end());
        }

        // Closes the screen in both branches.
        finish();
    }

    private void startWhereActivity(boolean b) {
        if (b) {//进入首页并关闭当前界面
            startActivity(MainActivity.class);
        } else {
            startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, fromWhere).end());
        }
        finish();
    }


    /**
     * 检测用户是否已选择科目
     */

    private boolean checkUserCustom(PublicEntity entity) {
         // A null or empty subjectIds counts as having chosen no subjects.
         return !TextUtils.isEmpty(entity.getEntity().getSubjectIds());
    }

    private void sendUpdateUserInfo(){
        // A sticky post still reaches a subscriber that registers after this activity has
        // finished. The receiver is identified only by what = 27.
        Message message = new Message();
        message.what = 27;
        EventBus.getDefault().postSticky(message);
    }

    @Override
    public void onLoginWithSuccess(PublicEntity entity) {
        loginSuccessResult(entity);

    }

    @Override
    public void onLoginWithFailure(PublicEntity entity) {
        showShortToast(entity.getMessage());
    }

    @Override
    public void unRegisterSomething() {
        // Passes this activity to the base class's own unregister routine.
        super.unRegisterSomething(this);
    }
}
