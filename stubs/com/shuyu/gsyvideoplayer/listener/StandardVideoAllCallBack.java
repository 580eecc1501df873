// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) StandardVideoAllCallBack, written for this project from its callers.
package com.shuyu.gsyvideoplayer.listener;

/** VideoAllCallBack plus the taps of the standard player UI. */
public interface StandardVideoAllCallBack extends VideoAllCallBack {
    /** The thumb (cover) view was tapped; playback starts. */
    void onClickStartThumb(String url, Object... objects);

    /** A tap on the video area (small window). */
    void onClickBlank(String url, Object... objects);

    /** A tap on the video area (fullscreen). */
    void onClickBlankFullscreen(String url, Object... objects);
}
