/*
 * Picks one of two paths in initData: the guide pager, or a delayed jump to MainActivity. The
 * choice rests on an intent extra and a stored preference flag. On the guide path, showGuidePages
 * builds one page per guide text. The enter button on the last page stores the flag, then routes
 * by the saved user id. On the timed path, goOn is posted on a Handler, and unRegisterSomething
 * removes that same Runnable, so calling it before the delay ends stops the jump.
 */
package com.talrivel.shenzhouedu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.SplashViewPagerAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.util.BundleFactory;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页: the launcher. On the first run, or when About asks for it with
 * {@link Constant#MOVE_TO_SPLASH}, it shows the guide pages; after them a logged-out user is sent
 * to login as coming from the start ({@link Constant#TO_LOGIN_TYPE} 1), a logged-in one to the main
 * screen. Otherwise it goes on to the main screen after a moment.
 */
public class SplashActivity extends BaseActivity {

    /** Preference key: the guide pages have been seen. */
    private static final String GUIDE_SHOWN = "splash_guide_shown";
    /**
     * Delay in milliseconds before the non-guide path opens the main screen.
     */
    private static final long SPLASH_TIME = 1500;
    /**
     * GUIDE_TEXTS and GUIDE_COLORS are read at the same index and the loop runs over
     * GUIDE_TEXTS.length, so both arrays must keep the same length; a shorter color array throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] GUIDE_TEXTS = {"名师课程 随时随地学", "题库练习 考前冲刺", "班级问答 一起进步"};
    private static final int[] GUIDE_COLORS = {0xff3e83e5, 0xff2eaa5c, 0xfff40002};

    private ViewPager splashViewpager;
    private TextView splashEnter;

    private final Handler handler = new Handler();
    /**
     * Kept as one Runnable in a field so that removeCallbacks in unRegisterSomething matches the
     * very object posted in initData.
     */
    private final Runnable goOn = this::goToMain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        splashViewpager = (ViewPager) findViewById(R.id.splash_viewpager);
        splashEnter = (TextView) findViewById(R.id.splash_enter);
        splashEnter.setOnClickListener(v -> onEnterClicked());
        // The extra wins over the stored flag: with MOVE_TO_SPLASH true the guide shows even after
        // it was seen; without it the guide shows only while getBoolean reports false for
        // GUIDE_SHOWN.
        boolean showGuide = getIntent().getBooleanExtra(Constant.MOVE_TO_SPLASH, false)
                || !PreferencesUtils.getBoolean(this, GUIDE_SHOWN);
        if (showGuide) {
            showGuidePages();
        } else {
            // No guide: after SPLASH_TIME the posted goOn starts MainActivity and finishes this
            // activity.
            handler.postDelayed(goOn, SPLASH_TIME);
        }
    }

    private void showGuidePages() {
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < GUIDE_TEXTS.length; i++) {
            TextView page = new TextView(this);
            page.setText(GUIDE_TEXTS[i]);
            page.setTextColor(Color.WHITE);
            page.setTextSize(24);
            page.setGravity(Gravity.CENTER);
            page.setBackgroundColor(GUIDE_COLORS[i]);
            pages.add(page);
        }
        // Pages are built before the pager gets them, so the adapter sees the full list of three
        // at once.
        splashViewpager.setAdapter(new SplashViewPagerAdapter(pages));
        splashViewpager.setVisibility(View.VISIBLE);
        splashViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The enter button is visible only on the last index: with three texts it appears
                // at position 2 and is hidden again when swiping back to 0 or 1.
                splashEnter.setVisibility(position == pages.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** "立即体验" on the last guide page. */
    private void onEnterClicked() {
        // The flag is stored before routing, so a later launch without the extra skips the guide.
        PreferencesUtils.putBoolean(this, GUIDE_SHOWN, true);
        // A stored user id equal to USERDEFAULTID counts as logged out.
        if (PreferencesUtils.getInt(this, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, 1).end());
            // Finishing here takes the splash off the back stack, so Back from login does not
            // return to the guide.
            finish();
        } else {
            goToMain();
        }
    }

    /**
     * Common end of the timed path and the logged-in enter path.
     */
    private void goToMain() {
        startActivity(MainActivity.class);
        finish();
    }

    /**
     * These BaseActivity hooks stay empty because this screen loads no data and shows no list.
     */
    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void showDataError(String msg) {
    }

    @Override
    public void unRegisterSomething() {
        handler.removeCallbacks(goOn);
    }
}
