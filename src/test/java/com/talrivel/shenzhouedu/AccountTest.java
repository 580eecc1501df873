/*
 * Robolectric tests that drive the account screens as a user would: typing into fields, tapping
 * views and following started activities. Each test then checks both the screens and the rows held
 * in backend.store. The static helpers here (type, touch, text, waitForToast, login, code,
 * openForResult, returnResult) are also used by AccountRulesTest. A test usually creates its user
 * with logIn, opens a screen, reads any SMS or email code straight from the codes table, and
 * asserts on the user's JsonObject, which reflects what the backend changed.
 */
package com.talrivel.shenzhouedu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.shenzhouedu.activity.BindingActivity;
import com.talrivel.shenzhouedu.activity.CompleteInformationActivity;
import com.talrivel.shenzhouedu.activity.ForgetPwdActivity;
import com.talrivel.shenzhouedu.activity.GuideChooseLessonActivity;
import com.talrivel.shenzhouedu.activity.LearningActivity;
import com.talrivel.shenzhouedu.activity.LearningAddActivity;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.activity.MainActivity;
import com.talrivel.shenzhouedu.activity.PersonalCenterActivity;
import com.talrivel.shenzhouedu.activity.PreSettlementAccountActivity;
import com.talrivel.shenzhouedu.activity.RegisterAccountActivity;
import com.talrivel.shenzhouedu.activity.WeChatBindingActivity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Iterator;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account: login, third-party login, register, forgot password, profile, bindings, payout
 * account, the interest guide and my majors, each reached as a user does, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /**
     * The application Robolectric builds for the test, used as the context for intents and
     * preferences.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** LoginActivity as its callers start it (TO_LOGIN_TYPE 1 from the start, 2 from a screen). */
    static Activity login(int fromWhere) {
        // fromWhere goes in as the TO_LOGIN_TYPE extra; setup() takes the activity through create,
        // start and resume before it is returned.
        Intent intent = new Intent(app(), LoginActivity.class).putExtra(Constant.TO_LOGIN_TYPE, fromWhere);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** A registered user (password 123456) that is not logged in on this device. */
    JsonObject account(String nickname) {
        // logIn creates the user and stores its id as the logged-in one. Writing USERDEFAULTID
        // back over USERIDKEY logs the user out again, while the row stays in the backend.
        int id = logIn(nickname);
        PreferencesUtils.putInt(app(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        return backend.store.find("users", "id", id);
    }

    /** A mobile number no user has. */
    String newMobile() {
        // newId keeps the number unused. For example, id 42 gives "139" + 10000042 =
        // "13910000042", which stays eleven digits while the id is below 90000000.
        return "139" + (10000000 + backend.store.newId());
    }

    /** The code the stand-in sent to the target for the purpose (read as the user reads the SMS). */
    static String code(BackendServer backend, String target, String status) {
        // A one-element array carries the result out of the lambda, which can only capture
        // effectively final locals.
        String[] code = new String[1];
        waitUntil("the " + status + " code for " + target, () -> {
            // Each pass rereads the target's code rows. The last row with the wanted status wins,
            // so a code later in the list replaces an earlier one.
            for (JsonElement row : backend.store.filter("codes", "target", target)) {
                if (row.getAsJsonObject().get("status").getAsString().equals(status)) {
                    code[0] = row.getAsJsonObject().get("code").getAsString();
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** PersonalCenterActivity as the Me tab opens it, with the user's profile. */
    Activity personalCenter(JsonObject user) {
        // The profile is marked as the logged-in user and passed as PERSONAL_INFO, converted by
        // Gson from the stored JSON into the entity the screen reads.
        PreferencesUtils.putInt(app(), Constant.USERIDKEY, user.get("id").getAsInt());
        Intent intent = new Intent(app(), PersonalCenterActivity.class)
                .putExtra(Constant.PERSONAL_INFO, new Gson().fromJson(user, PublicEntity.EntityBean.class));
        return Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
    }

    /** Forgets the platform's made-up user at the stand-in (bindings, waiting logins). */
    void forgetPlatformUser(String appId) {
        // Both tables are cleared of the platform id, so a binding or waiting login left by
        // another test cannot change which path a third-party login takes.
        for (String table : new String[]{"bindings", "thirdLogins"}) {
            // Removing through the iterator lets rows be deleted while the loop walks the table.
            for (Iterator<JsonElement> rows = backend.store.table(table).iterator(); rows.hasNext(); ) {
                if (appId.equals(rows.next().getAsJsonObject().get("appId").getAsString())) {
                    rows.remove();
                }
            }
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void touch(Activity activity, int id) {
        touch((View) activity.findViewById(id));
    }

    /** A user's tap: the click, then what it posts (ButterKnife takes the next click after a frame). */
    static void touch(View view) {
        // performClick runs the listener directly; idling the main looper then runs whatever the
        // click posted, so the next step sees its effects.
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    static void waitForToast(String text) {
        // Only the latest toast is compared, so a matching toast already followed by another one
        // does not count.
        waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the list item / tag that shows the text. */
    static void touchText(View root, String text) {
        // The view showing the text may be a plain label inside a clickable row or tag, so the
        // search climbs parents until one has a click listener. If none does up to the root, the
        // test fails.
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("nothing to tap shows " + text);
        }
        touch(view);
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * the given text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void touchInPopup(int id) {
        // The id is looked up in the content view of latestPopup rather than in an activity.
        touch((View) latestPopup().getContentView().findViewById(id));
    }


    /** The screen the activity started for a result, launched; its result goes back on finish. */
    static Activity openForResult(Activity from) {
        // peek leaves the request in place, so follow can open it and returnResult can take it
        // later.
        ShadowActivity.IntentForResult request = shadowOf(from).peekNextStartedActivityForResult();
        assertTrue("a screen started for a result", request != null);
        return follow(from);
    }

    static void returnResult(Activity from, Activity screen) {
        // get consumes the request; the screen's result code and data are then delivered back to
        // the calling activity as its result.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void loginChecksThePasswordThenStoresTheUserAndGoesWhereTheCallerSaid() {
        // account leaves the user logged out; subjectIds is set on the user before the login.
        JsonObject user = account("小登");
        user.addProperty("subjectIds", "101");
        String mobile = user.get("mobile").getAsString();
        Activity login = login(2);
        type(login, R.id.login_account_edt, mobile);
        // 654321 is not the default 123456, so the login is refused and the screen stays open.
        type(login, R.id.login_pwd_edt, "654321");
        touch(login, R.id.login_tv);
        waitForToast("登录失败:密码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.login_pwd_edt, "123456");
        touch(login, R.id.login_tv);
        waitUntil("login", login::isFinishing);
        assertEquals(user.get("id").getAsInt(), PreferencesUtils.getInt(app(), Constant.USERIDKEY));
        assertEquals("小登", PreferencesUtils.getString(app(), Constant.USER_NAME_KEY));
        // Started with TO_LOGIN_TYPE 2, a successful login finishes without starting another
        // screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        Activity fromStart = login(1);
        type(fromStart, R.id.login_account_edt, mobile);
        type(fromStart, R.id.login_pwd_edt, "123456");
        touch(fromStart, R.id.login_tv);
        waitUntil("login from the start", fromStart::isFinishing);
        // Started with TO_LOGIN_TYPE 1, the login goes on to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(fromStart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qqLoginOfABoundAccountLogsThatUserIn() {
        // The platform's rows are cleared first, so the outcome does not depend on earlier tests.
        forgetPlatformUser("QQ-unionid-1");
        JsonObject user = account("小企");
        user.addProperty("subjectIds", "101");
        JsonObject binding = new JsonObject();
        binding.add("userId", user.get("id"));
        binding.addProperty("appType", "QQ");
        binding.addProperty("appId", "QQ-unionid-1");
        binding.addProperty("name", "QQ用户1");
        // The binding row is written straight into the table, so the QQ login finds the account
        // already bound to QQ-unionid-1.
        backend.store.table("bindings").add(binding);

        Activity login = login(2);
        touch(login, R.id.login_qq_tv);
        waitUntil("the QQ login", login::isFinishing);
        assertEquals(user.get("id").getAsInt(), PreferencesUtils.getInt(app(), Constant.USERIDKEY));
    }

    @Test
    public void aNewQqUserCompletesTheInformationWithAPhoneCodeAndGoesToTheGuide() {
        forgetPlatformUser("QQ-unionid-1");
        Activity login = login(2);
        touch(login, R.id.login_qq_tv);
        waitUntil("the completion screen", login::isFinishing);
        // With no binding for the platform user, the login hands over to
        // CompleteInformationActivity.
        Activity complete = follow(login);
        assertTrue(complete instanceof CompleteInformationActivity);

        String mobile = newMobile();
        type(complete, R.id.register_account_edt, mobile);
        touch(complete, R.id.register_getVerfication);
        // The code is read for COMPLETEINFORCODE, the purpose this screen sends its codes under.
        type(complete, R.id.register_verification_edt, code(backend, mobile, Constant.COMPLETEINFORCODE));
        ((CheckBox) complete.findViewById(R.id.register_yes_ckb)).setChecked(true);
        touch(complete, R.id.register_success_tv);
        waitUntil("the completion", complete::isFinishing);

        Activity guide = follow(complete);
        assertTrue(guide instanceof GuideChooseLessonActivity);
        // After this path the guide opens with TO_LOGIN_TYPE 2.
        assertEquals(2, guide.getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, 0));
        JsonObject user = backend.store.find("users", "mobile", mobile);
        assertEquals("QQ用户1", user.get("nickname").getAsString());
        assertEquals(user.get("id").getAsInt(), PreferencesUtils.getInt(app(), Constant.USERIDKEY));
        // The new user gets the platform name as nickname and is bound to the QQ id.
        assertEquals(user.get("id").getAsString(), backend.store.find("bindings", "appId", "QQ-unionid-1").get("userId").getAsString());
    }

    @Test
    public void registerWithTheSmsCodeThenTheGuideOpens() {
        Activity login = login(1);
        touch(login, R.id.login_register_tv);
        Activity register = follow(login);
        assertTrue(register instanceof RegisterAccountActivity);

        String mobile = newMobile();
        type(register, R.id.register_account_edt, mobile);
        touch(register, R.id.register_getVerfication);
        waitForToast("验证码已发送,请注意查收短信");
        // Right after a code is sent, the button counts down from 60 and stays disabled.
        assertEquals("60秒后重新获取", text(register, R.id.register_getVerfication));
        assertFalse(register.findViewById(R.id.register_getVerfication).isEnabled());

        type(register, R.id.register_verification_edt, code(backend, mobile, Constant.SENDREGISTERCODE));
        type(register, R.id.register_pwd_edt, "abc123");
        ((CheckBox) register.findViewById(R.id.register_yes_ckb)).setChecked(true);
        touch(register, R.id.register_success_tv);
        waitUntil("the registration", register::isFinishing);

        Activity guide = follow(register);
        assertTrue(guide instanceof GuideChooseLessonActivity);
        // The guide carries on the TO_LOGIN_TYPE 1 given to login(1).
        assertEquals(1, guide.getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, 0));
        JsonObject user = backend.store.find("users", "mobile", mobile);
        assertEquals("abc123", user.get("password").getAsString());
        assertEquals(user.get("id").getAsInt(), PreferencesUtils.getInt(app(), Constant.USERIDKEY));
    }

    @Test
    public void forgotPasswordGoesThroughItsThreeStepsAndTheNewPasswordLogsIn() {
        JsonObject user = account("小忘");
        String mobile = user.get("mobile").getAsString();
        Activity login = login(2);
        touch(login, R.id.login_forget_pwd_tv);
        Activity forget = follow(login);
        assertTrue(forget instanceof ForgetPwdActivity);
        // Step one (phone and code) shows, and step two stays hidden until the code is accepted.
        assertTrue(forget.findViewById(R.id.forget_pwd_phone_edt).isShown());
        assertFalse(forget.findViewById(R.id.forget_pwd_new_pwd_edt).isShown());

        type(forget, R.id.forget_pwd_phone_edt, mobile);
        touch(forget, R.id.forget_pwd_get_code);
        type(forget, R.id.forget_pwd_code_edt, code(backend, mobile, Constant.SENDFINDPWDCODE));
        touch(forget, R.id.forget_pwd_next);
        waitUntil("step two", () -> forget.findViewById(R.id.forget_pwd_new_pwd_edt).isShown());
        assertFalse(forget.findViewById(R.id.forget_pwd_phone_edt).isShown());

        type(forget, R.id.forget_pwd_new_pwd_edt, "newpass1");
        type(forget, R.id.forget_pwd_confirm_pwd_edt, "newpass1");
        touch(forget, R.id.forget_pwd_reset_tv);
        waitUntil("step three", () -> forget.findViewById(R.id.forget_pwd_done_tv).isShown());
        // The new password is already stored by the time step three shows.
        assertEquals("newpass1", user.get("password").getAsString());
        touch(forget, R.id.forget_pwd_done_tv);
        // Done finishes the screen at once, with no wait needed.
        assertTrue(forget.isFinishing());

        Activity again = login(2);
        type(again, R.id.login_account_edt, mobile);
        type(again, R.id.login_pwd_edt, "newpass1");
        touch(again, R.id.login_tv);
        waitUntil("login with the new password", again::isFinishing);
        assertEquals(user.get("id").getAsInt(), PreferencesUtils.getInt(app(), Constant.USERIDKEY));
    }

    @Test
    public void personalCenterShowsTheProfileFromTheMeTabAndChangesTheGender() {
        int id = logIn("小个");
        JsonObject user = backend.store.find("users", "id", id);
        user.addProperty("realName", "张三");
        user.addProperty("gender", 1);
        user.addProperty("email", "zhang@example.com");
        // The tab whose tag is index 4 of mainActivityFlag is selected, the Me tab here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost))
                .setCurrentTabByTag(main.getResources().getStringArray(R.array.mainActivityFlag)[4]);
        waitUntil("the profile", () -> shows(main, "小个"));
        settle(600);
        touch((View) main.findViewById(R.id.me_personal_center));
        Activity center = follow(main);
        assertTrue(center instanceof PersonalCenterActivity);
        // Every profile value is shown, with gender 1 shown as 男.
        for (String shown : new String[]{"小个", "张三", "男", user.get("mobile").getAsString(), "zhang@example.com"}) {
            assertTrue(shown, shows(center, shown));
        }

        touch(center, R.id.personal_sex_layout);
        // b_pop_sex_2 picks 女, which is stored as gender 2.
        touchInPopup(R.id.b_pop_sex_2);
        waitUntil("the new gender", () -> "女".equals(text(center, R.id.personal_user_sex)));
        assertEquals(2, user.get("gender").getAsInt());
    }

    @Test
    public void theAvatarIsPickedCroppedUploadedAndShown() throws Exception {
        // Storage and camera permissions are granted before the avatar flow starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        JsonObject user = backend.store.find("users", "id", logIn("小头"));
        Activity center = personalCenter(user);
        touch(center, R.id.personal_change_avator);
        Activity picker = openForResult(center);
        touchText(picker.getWindow().getDecorView(), "拍照");
        // Returning the picker's result makes the center start the crop screen for a result.
        returnResult(center, picker);

        waitUntil("the crop screen", () -> shadowOf(center).peekNextStartedActivityForResult() != null);
        Activity crop = openForResult(center);
        // The done tap is repeated on each pass until the crop screen finishes.
        waitUntil("the crop", () -> {
            if (!crop.isFinishing()) {
                touch(crop, com.soundcloud.android.crop.R.id.btn_done); // done works once the picture is shown
            }
            return crop.isFinishing();
        });
        returnResult(center, crop);

        waitUntil("the new avatar", () -> user.has("avatar") && user.get("avatar").getAsString().contains("uploads/"));
        String url = user.get("avatar").getAsString();
        // The stored avatar is an address under HOST + "uploads/". The file named by its last path
        // segment must exist non-empty in backend.uploads; for example, …/uploads/a.jpg maps to
        // a.jpg there.
        assertTrue(url.startsWith(com.talrivel.shenzhouedu.constant.Address.HOST + "uploads/"));
        assertTrue(new File(backend.uploads, url.substring(url.lastIndexOf('/') + 1)).length() > 0);
        // The image counts as shown once the string form of its controller contains the new URL.
        waitUntil("the new avatar shown", () -> String.valueOf(((com.facebook.drawee.view.SimpleDraweeView)
                center.findViewById(R.id.personal_avator_simg)).getController()).contains(url));
    }

    @Test
    public void nicknameRealNameSignatureAndPasswordAreChanged() {
        JsonObject user = backend.store.find("users", "id", logIn("小改"));
        Activity center = personalCenter(user);
        // Each row pairs a personal-center entry with the field on the change screen. values and
        // fields line up with it by index; fields are the user keys the backend writes, with the
        // signature stored under userInfo.
        int[][] modes = {
                {R.id.personal_nickNameLayout, R.id.change_nickName},
                {R.id.personal_realName_layout, R.id.change_realName},
                {R.id.personal_sign_layout, R.id.change_personal_sign},
        };
        String[] values = {"新昵称", "王五", "好好学习"};
        String[] fields = {"nickname", "realName", "userInfo"};
        for (int i = 0; i < modes.length; i++) {
            touch(center, modes[i][0]);
            Activity change = follow(center);
            type(change, modes[i][1], values[i]);
            touch(change, R.id.change_userInfo_btn);
            waitUntil(fields[i], change::isFinishing);
            // Once the change screen finishes, the center shows the new value without being
            // reopened.
            assertTrue(values[i], shows(center, values[i]));
            assertEquals(values[i], user.get(fields[i]).getAsString());
        }

        touch(center, R.id.personal_change_pwd_layout);
        Activity change = follow(center);
        type(change, R.id.change_old_pwd, "123456");
        type(change, R.id.change_input_newpwd, "abc999");
        type(change, R.id.change_input_newpwd_again, "abc999");
        touch(change, R.id.change_userInfo_btn);
        waitUntil("the password change", change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc999", user.get("password").getAsString());
    }

    @Test
    public void anEmailIsBoundAndThePhoneIsChangedWithCodes() {
        JsonObject user = backend.store.find("users", "id", logIn("小机"));
        String oldMobile = user.get("mobile").getAsString();
        Activity center = personalCenter(user);
        touch(center, R.id.personal_bindingEmail_layout);
        Activity email = follow(center);
        // The same change screen is titled for email binding.
        assertEquals(email.getString(R.string.personal_binding_email), text(email, R.id.change_user_title_tv));
        String address = "u" + backend.store.newId() + "@example.com";
        type(email, R.id.change_email_edt, address);
        touch(email, R.id.change_email_getVerfication);
        type(email, R.id.change_email_verification_edt, code(backend, address, Constant.SENDBINDCODE));
        touch(email, R.id.change_userInfo_btn);
        waitUntil("the email binding", email::isFinishing);
        assertTrue(shows(center, address));
        assertEquals(address, user.get("email").getAsString());

        touch(center, R.id.personal_bindingPhone_layout);
        Activity phone = follow(center);
        // The phone screen opens with the old number filled in. The old number gets a
        // SENDUPDATECODE code and the new one a SENDBINDCODE code.
        assertEquals(oldMobile, text(phone, R.id.change_phoneNum_edt));
        touch(phone, R.id.change_phoneNum_getVerfication);
        type(phone, R.id.change_phone_verification_edt, code(backend, oldMobile, Constant.SENDUPDATECODE));
        touch(phone, R.id.change_userInfo_btn);
        // Accepting the old number's code switches the title to the new-number step.
        waitUntil("the new phone step", () -> phone.getString(R.string.check_newPhoneNum).equals(text(phone, R.id.change_user_title_tv)));
        String newMobile = newMobile();
        type(phone, R.id.change_phoneNum_edt, newMobile);
        touch(phone, R.id.change_phoneNum_getVerfication);
        type(phone, R.id.change_phone_verification_edt, code(backend, newMobile, Constant.SENDBINDCODE));
        touch(phone, R.id.change_userInfo_btn);
        waitUntil("the phone change", phone::isFinishing);
        assertTrue(shows(center, newMobile));
        assertEquals(newMobile, user.get("mobile").getAsString());
    }

    @Test
    public void weChatIsBoundThenUnboundWithThePassword() {
        forgetPlatformUser("Wechat-unionid-1");
        JsonObject user = backend.store.find("users", "id", logIn("小绑"));
        Activity center = personalCenter(user);
        touch(center, R.id.personal_binding_layout);
        Activity binding = follow(center);
        assertTrue(binding instanceof BindingActivity);
        settle(300);

        touch(binding, R.id.binding_wechat);
        touchInPopup(R.id.b_pop_binding_sure);
        // After binding, the row shows the platform name 微信用户1; after unbinding, it shows 绑定
        // again.
        waitUntil("the binding", () -> "微信用户1".equals(text(binding, R.id.wechat_binding)));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(user.get("id").getAsString(), backend.store.find("bindings", "appId", "Wechat-unionid-1").get("userId").getAsString());

        touch(binding, R.id.binding_wechat);
        ((EditText) latestPopup().getContentView().findViewById(R.id.b_pop_unbinding_pwd)).setText("123456");
        touchInPopup(R.id.b_pop_unbinding_sure);
        waitUntil("the unbinding", () -> "绑定".equals(text(binding, R.id.wechat_binding)));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // Unbinding removes the binding row.
        assertNull(backend.store.find("bindings", "appId", "Wechat-unionid-1"));
    }

    @Test
    public void aPromoterBindsAWeChatPayoutAccountWithAnSmsCode() {
        int userId = logIn("小推");
        JsonObject agent = new JsonObject();
        // The agent row is written directly, and its id is passed to the screen as AGENTID.
        agent.addProperty("id", backend.store.newId());
        agent.addProperty("userId", userId);
        backend.store.table("agents").add(agent);
        Intent intent = new Intent(app(), PreSettlementAccountActivity.class).putExtra(Constant.AGENTID, agent.get("id").getAsInt());
        Activity accounts = Robolectric.buildActivity(PreSettlementAccountActivity.class, intent).setup().get();
        waitUntil("the accounts", () -> accounts.findViewById(R.id.settlement_binding_wechat).isShown());
        settle(300);
        touch(accounts, R.id.settlement_binding_wechat);
        Activity bind = follow(accounts);
        assertTrue(bind instanceof WeChatBindingActivity);
        assertEquals("绑定微信", text(bind, R.id.binding_title));

        String mobile = newMobile();
        type(bind, R.id.binding_mobile_num, mobile);
        touch(bind, R.id.get_verification);
        // Codes for this screen are stored with status "agent".
        type(bind, R.id.verification_edit, code(backend, mobile, "agent"));
        type(bind, R.id.binding_other_num, "wx_tui");
        touch(bind, R.id.binding_ok);
        waitUntil("the payout account", bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        JsonObject account = backend.store.find("agentAccounts", "agentId", agent.get("id").getAsString());
        assertEquals("wx_tui", account.get("account").getAsString());
        // The WeChat payout account is stored with accountType 1.
        assertEquals(1, account.get("accountType").getAsInt());
    }

    @Test
    public void theInterestGuideSavesTheChosenMajorAndSubjects() {
        JsonObject user = backend.store.find("users", "id", logIn("小引"));
        Intent intent = new Intent(app(), GuideChooseLessonActivity.class).putExtra(Constant.TO_LOGIN_TYPE, 2);
        Activity guide = Robolectric.buildActivity(GuideChooseLessonActivity.class, intent).setup().get();
        waitUntil("the majors", () -> shows(guide, "会计类"));
        touchText(guide.getWindow().getDecorView(), "会计类");
        touch(guide, R.id.guide_next);
        waitUntil("the subjects", () -> shows(guide, "中级会计"));
        touchText(guide.getWindow().getDecorView(), "初级会计");
        touchText(guide.getWindow().getDecorView(), "中级会计");
        touch(guide, R.id.guide_choose_lesson_two_personal_done);
        waitUntil("the choice to be saved", guide::isFinishing);
        // 会计类 is saved as parent subject 1. The subject ids are compared as a set, so their saved
        // order does not matter.
        assertEquals("1", user.get("parentSubjectId").getAsString());
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("101", "102")),
                new java.util.HashSet<>(java.util.Arrays.asList(user.get("subjectIds").getAsString().split(","))));
    }

    @Test
    public void myMajorsAndSubjectsAreAddedAndListed() {
        JsonObject user = backend.store.find("users", "id", logIn("小学"));
        Activity center = personalCenter(user);
        touch(center, R.id.personal_learning_layout);
        Activity learning = follow(center);
        assertTrue(learning instanceof LearningActivity);
        // With no major chosen, the screen shows the empty-choice message.
        waitUntil("the empty choice", () -> "您还没有选择专业---点击选择".equals(text(learning, R.id.subject_msg)));

        touch(learning, R.id.add_subject);
        Activity addMajor = openForResult(learning);
        assertTrue(addMajor instanceof LearningAddActivity);
        waitUntil("the majors", () -> shows(addMajor, "建筑类"));
        touchText(addMajor.getWindow().getDecorView(), "建筑类");
        touch(addMajor, R.id.guide_next);
        // Choosing a major finishes the add screen at once; its result is then delivered to the
        // learning screen.
        assertTrue(addMajor.isFinishing());
        returnResult(learning, addMajor);
        waitUntil("the major listed", () -> shows(learning, "建筑类") && "您已经选择的专业".equals(text(learning, R.id.subject_msg)));

        touch(learning, R.id.add_childsubject);
        Activity addSubject = openForResult(learning);
        waitUntil("the subjects", () -> shows(addSubject, "一级建造师"));
        touchText(addSubject.getWindow().getDecorView(), "一级建造师");
        touch(addSubject, R.id.guide_choose_lesson_two_personal_done);
        assertTrue(addSubject.isFinishing());
        returnResult(learning, addSubject);
        waitUntil("the subject listed", () -> shows(learning, "一级建造师"));
        // 建筑类 is saved as parent subject 2 and 一级建造师 as subject 201.
        assertEquals("2", user.get("parentSubjectId").getAsString());
        assertEquals("201", user.get("subjectIds").getAsString());
    }
}
