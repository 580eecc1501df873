// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) VideoAllCallBack, written for this project from its callers.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Player events. Each gets the url and objects = {title, player}.
 */
public interface VideoAllCallBack {
    /** The video is prepared and starts playing. */
    void onPrepared(String url, Object... objects);

    /** Start tapped in the idle state. */
    void onClickStartIcon(String url, Object... objects);

    /** Start tapped in the error state or without a url. */
    void onClickStartError(String url, Object... objects);

    /** Pause tapped (small window). */
    void onClickStop(String url, Object... objects);

    /** Pause tapped (fullscreen). */
    void onClickStopFullscreen(String url, Object... objects);

    /** Resume tapped (small window). */
    void onClickResume(String url, Object... objects);

    /** Resume tapped (fullscreen). */
    void onClickResumeFullscreen(String url, Object... objects);

    /** Seek bar moved (small window). */
    void onClickSeekbar(String url, Object... objects);

    /** Seek bar moved (fullscreen). */
    void onClickSeekbarFullscreen(String url, Object... objects);

    /** Playback reached the end. */
    void onAutoComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onQuitSmallWidget(String url, Object... objects);

    void onEnterSmallWidget(String url, Object... objects);

    /** Vertical drag on the right half (volume). */
    void onTouchScreenSeekVolume(String url, Object... objects);

    /** Horizontal drag (position). */
    void onTouchScreenSeekPosition(String url, Object... objects);

    /** Vertical drag on the left half (brightness). */
    void onTouchScreenSeekLight(String url, Object... objects);

    /** The player reported an error. */
    void onPlayError(String url, Object... objects);
}
