// Stand-in for youth banner (com.youth.banner), written for this project from its callers.
package com.youth.banner;

/** Banner settings. LEFT / CENTER / RIGHT place the page indicator dots. */
public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    public static final int TIME = 2000;
    public static final boolean IS_AUTO_PLAY = true;
}
