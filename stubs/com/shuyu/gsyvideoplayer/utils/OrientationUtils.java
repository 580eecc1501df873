// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) OrientationUtils, written for this project from its callers.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Turns the activity between portrait and landscape for a player: on click (resolveByClick) and,
 * while enabled and the player allows it (rotate-view-auto), following the device sensor.
 */
public class OrientationUtils {
    private final Activity activity;
    private final GSYBaseVideoPlayer videoPlayer;
    private OrientationEventListener orientationEventListener;
    private boolean enable = true;
    /** 0 = portrait, 1 = landscape, 2 = reverse landscape. */
    private int isLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                onSensor(rotation);
            }
        };
        orientationEventListener.enable();
    }

    private void onSensor(int rotation) {
        if (!enable || rotation == OrientationEventListener.ORIENTATION_UNKNOWN
                || videoPlayer == null || !videoPlayer.isRotateViewAuto()) {
            return;
        }
        if ((rotation >= 0 && rotation <= 30) || rotation >= 330) {
            if (isLand > 0 && !videoPlayer.isLockLand()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isLand = 0;
            }
        } else if (rotation >= 230 && rotation <= 310) {
            if (isLand != 1) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                isLand = 1;
            }
        } else if (rotation > 30 && rotation < 95) {
            if (isLand != 2) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                isLand = 2;
            }
        }
    }

    /** Sensor-driven rotation on/off. */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if (orientationEventListener != null) {
            if (enable) {
                orientationEventListener.enable();
            } else {
                orientationEventListener.disable();
            }
        }
    }

    public boolean isEnable() {
        return enable;
    }

    /** Toggles portrait / landscape (fullscreen button). */
    public void resolveByClick() {
        if (isLand == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLand = 1;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
    }

    /** Back to portrait if landscape; returns the delay used (0). */
    public int backToProtVideo() {
        if (isLand > 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
        // This stub always returns 0, even after turning a landscape screen back to portrait; the
        // library's version returns a nonzero delay in that case for the caller to wait before
        // going on.
        return 0;
    }

    public int getIsLand() {
        return isLand;
    }

    /** Stops following the sensor. */
    public void releaseListener() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }
}
