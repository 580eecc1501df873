package com.talrivel.shenzhouedu;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.activity.MainActivity;
import com.talrivel.shenzhouedu.activity.SplashActivity;
import com.talrivel.shenzhouedu.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and the main screen's tabs, as a user reaches them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    /** A first start: the guide pages, login as from the start, and its back leads to the main screen. */
    static MainActivity startToMain() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager guide = (ViewPager) splash.findViewById(R.id.splash_viewpager);
        // Jumps to the last guide page before clicking enter, as a user who had paged to the end
        // would.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        splash.findViewById(R.id.splash_enter).performClick();
        Activity login = follow(splash);
        assertTrue(login instanceof LoginActivity);
        // A login opened from the start carries type 1; the same login opened from a row on the me
        // tab carries 2 (see theMeTabShowsTheLoggedOutHeaderAndARowLeadsToLogin).
        assertEquals(1, login.getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, 0));
        // In this flow, back from the login screen leads on to the main screen instead of closing
        // the app.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return (MainActivity) follow(login);
    }

    @Test
    public void theStartReachesTheMainScreenWithFiveTabs() {
        MainActivity main = startToMain();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        assertTrue(texts(tabs).containsAll(Arrays.asList("首页", "选课", "考试", "班级", "我的")));
        // Index 4 is the fifth tab, which the check below expects to carry the tag "me".
        tabs.setCurrentTab(4);
        assertEquals("me", tabs.getCurrentTabTag());
    }

    @Test
    public void aLaterStartGoesStraightToTheMainScreen() {
        // The first start is completed once, so the splash launched next sees a later start.
        startToMain();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the clock 2000 ms forward, past the splash wait, before reading which activity it
        // opened.
        advance(2000);
        assertTrue(follow(splash) instanceof MainActivity);
    }

    @Test
    public void theHomeTabShowsSubjectsTeachersAndCourses() {
        MainActivity main = startToMain();
        waitUntil("home data", () -> shows(main, "会计类") && shows(main, "王明") && shows(main, "初级会计实务精讲"));
    }

    @Test
    public void theChooseLessonTabShowsRecommendedCoursesCategoriesAndTeachers() {
        MainActivity main = startToMain();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        waitUntil("recommended courses", () -> shows(main, "经济法基础"));
        ViewPager pager = (ViewPager) main.findViewById(R.id.chooselesson_viewpager);
        // The chooser pager's pages are, in order, recommended courses (0), categories (1) and
        // teachers (2).
        pager.setCurrentItem(1);
        waitUntil("categories", () -> shows(main, "建筑类") && shows(main, "一级建造师"));
        pager.setCurrentItem(2);
        waitUntil("teachers", () -> shows(main, "张伟") && shows(main, "王明老师,从教5年"));
    }

    @Test
    public void theExamTabLeadsALoggedOutUserToLogin() {
        MainActivity main = startToMain();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Idles the main looper so the exam tab's views exist before the click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.test_sites).performClick();
        assertTrue(follow(main) instanceof LoginActivity);
    }

    @Test
    public void theMeTabShowsTheLoggedOutHeaderAndARowLeadsToLogin() {
        MainActivity main = startToMain();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        waitUntil("the logged-out header", () -> shows(main, "未登录") && shows(main, "立即登录,发现更多"));
        main.findViewById(R.id.me_my_order).performClick();
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        assertEquals(2, login.getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, 0));
    }

    @Test
    public void theVersionPromptShowsOnlyForANewerVersion() {
        // Grants the storage, camera and phone-state permissions up front; no other test here
        // grants them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = startToMain();
        waitUntil("the update prompt", () -> latestPopup() != null
                && latestPopup().isShowing());
        latestPopup().dismiss();
        main.finish();

        // With the stored version at 1.1.0 the prompt shows and at 1.0.0 it must not, so the
        // installed version lies at or above 1.0.0 and below 1.1.0.
        backend.store.table("versions").get(0).getAsJsonObject().addProperty("anVersion", "1.0.0");
        try {
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Gives the new screen 1500 ms for its version check to finish before asserting that
            // no prompt shows.
            settle(1500);
            assertFalse(latestPopup() != null && latestPopup().isShowing());
            again.finish();
        } finally {
            // Restores 1.1.0 even if the assertion fails, so later tests see the usual stored row.
            backend.store.table("versions").get(0).getAsJsonObject().addProperty("anVersion", "1.1.0");
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        MainActivity main = startToMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first back only shows this toast and leaves the screen open; the second, sent right
        // after and so within two seconds, finishes the activity.
        assertEquals("再按一次离开", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
