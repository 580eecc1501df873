/*
 * Reaches settings, about, feedback, the user agreement and the app update under Robolectric,
 * starting from the Me tab of MainActivity or from the register screen. The tests check views,
 * preferences, toasts, cache files and the services and activities started. meTab logs a user in
 * and waits until the profile shows the nickname; openFromMe then taps a Me row and follows the
 * screen it starts. tapInPopup taps a button in the latest popup. The update test then builds
 * UpdateService itself from the intent that settings started and waits for the installer intent.
 */
package com.talrivel.shenzhouedu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrivel.shenzhouedu.activity.MainActivity;
import com.talrivel.shenzhouedu.activity.ProtocolActivity;
import com.talrivel.shenzhouedu.activity.RegisterAccountActivity;
import com.talrivel.shenzhouedu.activity.SplashActivity;
import com.talrivel.shenzhouedu.activity.SysAboutActivity;
import com.talrivel.shenzhouedu.activity.SysFeedBackActivity;
import com.talrivel.shenzhouedu.activity.SysSettingActivity;
import com.talrivel.shenzhouedu.service.UpdateService;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, about, system feedback, the user agreement and the app update.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    /** The Me tab of a logged-in user, with the profile loaded. */
    private MainActivity meTab(String nickname) {
        logIn(nickname);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        waitUntil("the profile", () -> texts(main.getWindow().getDecorView()).contains(nickname));
        settle(600);
        return main;
    }

    private Activity openFromMe(MainActivity main, int row) {
        // The pause before the tap gives the Me tab time to settle, and follow then builds the
        // screen the tap started.
        settle(600);
        clickAndIdle(main.findViewById(row));
        return follow(main);
    }

    private static void tapInPopup(int id) {
        clickAndIdle(latestPopup().getContentView().findViewById(id));
    }

    @Test
    public void settingsShowTheNewerVersionAndOfferTheUpdate() {
        Activity settings = openFromMe(meTab("小设"), R.id.me_my_setting);
        assertTrue(settings instanceof SysSettingActivity);
        // The screen reports a newer version, shows the local version 1.1.0 and shows the
        // new-version marker. Tapping update must show a popup.
        waitUntil("the version check", () -> "有新版本".equals(((TextView) settings.findViewById(R.id.version_dis)).getText().toString()));
        assertEquals("1.1.0", ((TextView) settings.findViewById(R.id.local_versionNum)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.has_new_apk).getVisibility());
        clickAndIdle(settings.findViewById(R.id.sys_apk_update));
        assertTrue(latestPopup().isShowing());
    }

    @Test
    public void settingsKeepTheWifiSwitchAndClearTheCache() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This writes 5 × 1024 = 5120 bytes into the cache before the screen opens, so the size
        // reads 5120 / 1024 = "5.00KB".
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "old.bin"))) {
            out.write(new byte[5 * 1024]);
        }
        Activity settings = openFromMe(meTab("小缓"), R.id.me_my_setting);
        CheckBox wifi = (CheckBox) settings.findViewById(R.id.sys_only_wifi_switch);
        assertTrue(wifi.isChecked());
        clickAndIdle(wifi);
        // After the tap, the ONLY_WIFI preference reads true.
        assertTrue(PreferencesUtils.getBoolean(app, Constant.ONLY_WIFI));
        assertEquals("5.00KB", ((TextView) settings.findViewById(R.id.sys_sdcard_space)).getText().toString());
        clickAndIdle(settings.findViewById(R.id.sys_clear_cache_btn));
        // Confirming the clear must blank the size text and delete the file.
        tapInPopup(R.id.pop_clear_cache_sure);
        assertEquals("", ((TextView) settings.findViewById(R.id.sys_sdcard_space)).getText().toString());
        assertFalse(new File(app.getCacheDir(), "old.bin").exists());
    }

    @Test
    public void logoutReturnsMeToTheLoggedOutHeader() {
        MainActivity main = meTab("小退");
        Activity settings = openFromMe(main, R.id.me_my_setting);
        clickAndIdle(settings.findViewById(R.id.sys_out_login_btn));
        tapInPopup(R.id.pop_exit_login_sure);
        // Confirming logout must close settings and reset the stored user id to USERDEFAULTID, and
        // the Me tab then shows 未登录.
        assertTrue(settings.isFinishing());
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getInt(main, Constant.USERIDKEY));
        waitUntil("the logged-out header", () -> texts(main.getWindow().getDecorView()).contains("未登录"));
    }

    @Test
    public void aboutShowsTheVersionAndLeadsBackToTheGuidePages() {
        Activity settings = openFromMe(meTab("小关"), R.id.me_my_setting);
        clickAndIdle(settings.findViewById(R.id.sys_about_btn));
        Activity about = follow(settings);
        assertTrue(about instanceof SysAboutActivity);
        assertEquals("v1.0.0", ((TextView) about.findViewById(R.id.sys_about_version)).getText().toString());
        // From about, this row must lead to SplashActivity with its guide pager shown.
        clickAndIdle(about.findViewById(R.id.sys_move_splash));
        Activity splash = follow(about);
        assertTrue(splash instanceof SplashActivity);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_viewpager).getVisibility());
    }

    @Test
    public void feedbackIsCheckedThenStoredAndTheScreenCloses() {
        Activity feedback = openFromMe(meTab("小反"), R.id.me_my_feedback);
        assertTrue(feedback instanceof SysFeedBackActivity);
        EditText text = (EditText) feedback.findViewById(R.id.sys_feedback_edit);
        EditText contact = (EditText) feedback.findViewById(R.id.sys_feedback_userNum);
        // Each case gives the feedback text, the contact and the expected toast. The 151 copies of
        // 长 exceed the 150-character limit, and the 31 copies of 联 exceed the contact's allowed
        // length.
        String[][] cases = {
                {"", "13800000000", "反馈内容不能为空!"},
                {new String(new char[151]).replace('\0', '长'), "13800000000", "反馈内容不能超过150字"},
                {"播放卡顿", "", "联系方式不能为空!"},
                {"播放卡顿", new String(new char[31]).replace('\0', '联'), "联系方式超过规定长度!"},
        };
        for (String[] c : cases) {
            text.setText(c[0]);
            contact.setText(c[1]);
            clickAndIdle(feedback.findViewById(R.id.sys_feed_back_btn));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        ConnectivityManager connectivity = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored. Setting it to null makes the screen
        // see no connection and refuse with the offline toast.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        text.setText("播放卡顿");
        contact.setText("13800000000");
        clickAndIdle(feedback.findViewById(R.id.sys_feed_back_btn));
        assertEquals("网络已经断开,请检查网络!", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // The fields still hold the valid text and contact from above, so this submission is
        // stored and closes the screen.
        clickAndIdle(feedback.findViewById(R.id.sys_feed_back_btn));
        waitUntil("the feedback to be stored", feedback::isFinishing);
        assertEquals("感谢您的反馈,我们会尽快处理", ShadowToast.getTextOfLatestToast());
        // The feedback is the last row in the table, and the contact is saved under feedBackEmail.
        JsonObject stored = backend.store.table("feedbacks").get(backend.store.table("feedbacks").size() - 1).getAsJsonObject();
        assertEquals("播放卡顿", stored.get("context").getAsString());
        assertEquals("13800000000", stored.get("feedBackEmail").getAsString());
    }

    @Test
    public void theAgreementOpensFromRegisterAndBackCloses() {
        Activity register = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
        clickAndIdle(register.findViewById(R.id.registermsg_tv));
        Activity protocol = follow(register);
        assertTrue(protocol instanceof ProtocolActivity);
        assertTrue(((TextView) protocol.findViewById(R.id.protrocol_content)).getText().toString().contains("用户协议"));
        clickAndIdle(protocol.findViewById(R.id.protocol_back));
        assertTrue(protocol.isFinishing());
    }

    @Test
    public void updateDownloadsTheNewVersionAndHandsItToTheInstaller() {
        // Storage and phone-state permissions are granted beforehand, so the update flow is not
        // stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        Activity settings = openFromMe(meTab("小更"), R.id.me_my_setting);
        waitUntil("the version check", () -> settings.findViewById(R.id.has_new_apk).getVisibility() == View.VISIBLE);
        clickAndIdle(settings.findViewById(R.id.sys_apk_update));
        tapInPopup(R.id.pop_update_now);
        Intent start = shadowOf(settings).getNextStartedService();
        // Other services may be started along the way, so this loop skips them until it reaches
        // the UpdateService intent.
        while (start != null && !UpdateService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(settings).getNextStartedService();
        }
        assertTrue(start.getStringExtra("downloadUrl").endsWith("files/shenzhouedu-1.1.0.apk"));

        // The service is built from the captured intent and started with flags 0 and start id 1,
        // so it can run the download.
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        // The one-element array lets the lambda keep a result while its local stays effectively
        // final. The loop takes started activities off the application until it finds an
        // ACTION_VIEW.
        Intent[] installer = new Intent[1];
        waitUntil("the installer", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                installer[0] = next;
            }
            return installer[0] != null;
        });
        // The installer must receive the file with the Android package MIME type, and the
        // downloaded APK in the service's external Download directory must not be empty.
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        File apk = new File(service.getExternalFilesDir("Download"), UpdateService.APK_NAME);
        assertTrue(apk.length() > 0);
    }
}
