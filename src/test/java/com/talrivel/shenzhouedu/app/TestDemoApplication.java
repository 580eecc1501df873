package com.talrivel.shenzhouedu.app;

import com.facebook.soloader.SoLoader;

/**
 * The application under Robolectric: the host has no native library folder, so the image
 * loader's native loader runs in test mode before the real application starts.
 */
public class TestDemoApplication extends DemoApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
