package com.talrivel.shenzhouedu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.talrivel.shenzhouedu.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start as a user sees it, with Robolectric as the host (README: "Start the app").
 * Launches the launcher activity against the backend stand-in, follows it as a user would (the
 * guide pages of a first start, then login, whose back leads to the main screen), prints the
 * texts each screen shows and writes a PNG of the last one to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        ViewPager guide = (ViewPager) splash.findViewById(R.id.splash_viewpager);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        splash.findViewById(R.id.splash_enter).performClick();
        Activity login = follow(splash);
        print(login);
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Activity main = follow(login);
        waitUntil("the home tab's data", () -> texts(main.getWindow().getDecorView()).size() > 8);
        print(main);
        screenshot(main, new File("target/screens/main.png"));
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + file.getAbsolutePath());
    }
}
