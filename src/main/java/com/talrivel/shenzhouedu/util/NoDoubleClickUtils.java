package com.talrivel.shenzhouedu.util;

/**
 * Drops a second tap that follows the first too quickly.
 */
public class NoDoubleClickUtils {

    private static final long SPACE_TIME = 500;
    private static long lastClickTime;

    /** True when this tap comes within half a second of the last one. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < SPACE_TIME;
        lastClickTime = now;
        return fast;
    }
}
