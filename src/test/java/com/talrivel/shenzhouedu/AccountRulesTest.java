/*
 * Robolectric tests that each invalid input on the account screens is refused with its own toast
 * while the screen stays open. The expect helper fills a set of fields, taps a button and waits
 * for one toast, so each call changes one value away from an otherwise valid set. After the
 * refusals, the tests also check that the backend's data, such as the password and nickname, is
 * left as it was.
 */
package com.talrivel.shenzhouedu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talrivel.shenzhouedu.activity.ChangeUserInfoActivity;
import com.talrivel.shenzhouedu.activity.ForgetPwdActivity;
import com.talrivel.shenzhouedu.activity.RegisterAccountActivity;
import com.talrivel.shenzhouedu.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.talrivel.shenzhouedu.AccountTest.app;
import static com.talrivel.shenzhouedu.AccountTest.type;
import static com.talrivel.shenzhouedu.AccountTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The input checks of login, register, forgot password and change user info (one mistake at a
 * time), and the stand-in's refusals of wrong codes and passwords.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends AppTest {

    /** Fills the fields (ids[i] gets values[i]), taps the button, expects the toast. */
    private static void expect(Activity screen, int[] ids, String[] values, int button, String toast) {
        // Every field in ids is set on each call, so values left from the previous call cannot
        // leak into the next check.
        for (int i = 0; i < ids.length; i++) {
            type(screen, ids[i], values[i]);
        }
        // Old toasts are cleared first, so the wait can only pass on a toast raised by this tap,
        // even when it repeats the previous call's text.
        ShadowToast.reset();
        AccountTest.touch(screen, button);
        waitForToast(toast);
        // A refused input must not close the screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void loginNeedsBothTheAccountAndThePasswordOfAnAccount() {
        Activity login = AccountTest.login(2);
        int[] fields = {R.id.login_account_edt, R.id.login_pwd_edt};
        expect(login, fields, new String[]{"", "123456"}, R.id.login_tv, "账号或密码不能为空");
        expect(login, fields, new String[]{"13800000000", ""}, R.id.login_tv, "账号或密码不能为空");
        // With both fields filled, a number with no account gets the backend's 账号不存在 refusal.
        expect(login, fields, new String[]{"13000000009", "123456"}, R.id.login_tv, "登录失败:账号不存在");
    }

    @Test
    public void registerNeedsPhoneCodePasswordAgreementAndTheSentCode() {
        Activity register = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
        int[] fields = {R.id.register_account_edt, R.id.register_verification_edt, R.id.register_pwd_edt};
        // With every field empty, asking for a code is refused for the missing phone number.
        expect(register, fields, new String[]{"", "", ""}, R.id.register_getVerfication, "手机号不能为空!");
        ((CheckBox) register.findViewById(R.id.register_yes_ckb)).setChecked(true);
        // The agreement box is ticked for the next three checks, so the missing phone, code or
        // password is what gets reported.
        expect(register, fields, new String[]{"", "123456", "abc123"}, R.id.register_success_tv, "手机号不能为空!");
        expect(register, fields, new String[]{"13912345678", "", "abc123"}, R.id.register_success_tv, "验证码不能为空!");
        expect(register, fields, new String[]{"13912345678", "123456", ""}, R.id.register_success_tv, "密码不能为空!");
        ((CheckBox) register.findViewById(R.id.register_yes_ckb)).setChecked(false);
        // With everything else valid, the unticked agreement alone causes the refusal.
        expect(register, fields, new String[]{"13912345678", "123456", "abc123"}, R.id.register_success_tv, "请同意培培通用户协议");

        ((CheckBox) register.findViewById(R.id.register_yes_ckb)).setChecked(true);
        // The mobile of a user created by logIn is refused as soon as a code is asked for it.
        String taken = backend.store.find("users", "id", logIn("小占")).get("mobile").getAsString();
        expect(register, fields, new String[]{taken, "", ""}, R.id.register_getVerfication, "该手机号已注册");
        // 000000 was never sent to this number, so the backend answers 验证码错误.
        expect(register, fields, new String[]{"13912345678", "000000", "abc123"}, R.id.register_success_tv, "验证码错误");
    }

    @Test
    public void forgotPasswordNeedsTheRightCodeAndTwoEqualPasswords() {
        JsonObject user = backend.store.find("users", "id", logIn("小误"));
        Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        String mobile = user.get("mobile").getAsString();
        int[] step1 = {R.id.forget_pwd_phone_edt, R.id.forget_pwd_code_edt};
        // Both refusals come before any code has been sent for this number.
        expect(forget, step1, new String[]{mobile, ""}, R.id.forget_pwd_next, "验证码不能为空!");
        expect(forget, step1, new String[]{mobile, "000000"}, R.id.forget_pwd_next, "验证码错误");
        AccountTest.touch(forget, R.id.forget_pwd_get_code);
        waitForToast("验证码已发送,请注意查收短信");
        // The real code is read from the backend's codes table so that step two can be reached.
        String code = AccountTest.code(backend, mobile, Constant.SENDFINDPWDCODE);
        type(forget, R.id.forget_pwd_code_edt, code);
        AccountTest.touch(forget, R.id.forget_pwd_next);
        waitUntil("step two", () -> forget.findViewById(R.id.forget_pwd_new_pwd_edt).isShown());

        int[] step2 = {R.id.forget_pwd_new_pwd_edt, R.id.forget_pwd_confirm_pwd_edt};
        expect(forget, step2, new String[]{"", "newpass1"}, R.id.forget_pwd_reset_tv, "新密码不得为空");
        expect(forget, step2, new String[]{"newpass1", ""}, R.id.forget_pwd_reset_tv, "确认密码不得为空");
        expect(forget, step2, new String[]{"newpass1", "newpass2"}, R.id.forget_pwd_reset_tv, "两次输入的密码不一致,请检查后重新输入");
        // After the refused resets, the stored password is still the default 123456.
        assertEquals("123456", user.get("password").getAsString());
    }

    @Test
    public void forgotPasswordKeepsOneSetOfStepsWhenBroughtBackOrRecreated() {
        ActivityController<ForgetPwdActivity> controller = Robolectric.buildActivity(ForgetPwdActivity.class).setup();
        type(controller.get(), R.id.forget_pwd_phone_edt, "13912345678");
        // The typed phone number survives pause, stop and restart.
        controller.pause().saveInstanceState(new Bundle()).stop().restart().start().resume();
        assertEquals("13912345678", ((EditText) controller.get().findViewById(R.id.forget_pwd_phone_edt)).getText().toString());
        controller.recreate();
        // After a recreate, the activity holds three fragments rather than a duplicated set, and
        // step one is the one showing.
        assertEquals(3, controller.get().getSupportFragmentManager().getFragments().size());
        assertTrue(controller.get().findViewById(R.id.forget_pwd_phone_edt).isShown());
    }

    @Test
    public void changingThePasswordOrTheSignatureNeedsEveryFieldAndTheOldPassword() {
        JsonObject user = backend.store.find("users", "id", logIn("小规"));
        Activity pwd = changeUserInfo(Constant.CHANGE_USERINFO_PWD);
        int[] fields = {R.id.change_old_pwd, R.id.change_input_newpwd, R.id.change_input_newpwd_again};
        expect(pwd, fields, new String[]{"", "abc999", "abc999"}, R.id.change_userInfo_btn, "原密码不能为空!");
        expect(pwd, fields, new String[]{"123456", "", "abc999"}, R.id.change_userInfo_btn, "新密码不能为空!");
        expect(pwd, fields, new String[]{"123456", "abc999", ""}, R.id.change_userInfo_btn, "确认密码不能为空!");
        expect(pwd, fields, new String[]{"123456", "abc999", "abc998"}, R.id.change_userInfo_btn, "两次输入的密码不一致,请检查后重新输入");
        // Every field is valid except the old password, so the backend's check gives 原密码错误 and the
        // stored password stays unchanged.
        expect(pwd, fields, new String[]{"654321", "abc999", "abc999"}, R.id.change_userInfo_btn, "原密码错误");
        assertEquals("123456", user.get("password").getAsString());

        Activity nickname = changeUserInfo(Constant.CHANGE_USERINFO_NICKNAME);
        expect(nickname, new int[]{R.id.change_nickName}, new String[]{""}, R.id.change_userInfo_btn, "昵称不能为空!");
        Activity sign = changeUserInfo(Constant.CHANGE_USERINFO_SIGN);
        // Two spaces count as an empty signature.
        expect(sign, new int[]{R.id.change_personal_sign}, new String[]{"  "}, R.id.change_userInfo_btn, "签名不能为空!请检查输入!");
        assertEquals("小规", user.get("nickname").getAsString());
    }

    /**
     * Opens ChangeUserInfoActivity in the mode passed under CHANGE_USERINFO_KEY.
     */
    private static Activity changeUserInfo(String mode) {
        Intent intent = new Intent(app(), ChangeUserInfoActivity.class).putExtra(Constant.CHANGE_USERINFO_KEY, mode);
        return Robolectric.buildActivity(ChangeUserInfoActivity.class, intent).setup().get();
    }
}
