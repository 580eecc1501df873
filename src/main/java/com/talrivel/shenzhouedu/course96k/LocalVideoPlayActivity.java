/*
 * Plays a downloaded course video in a SampleControlVideo widget built on GSYVideoPlayer. initView
 * reads the video code and course name from the intent and configures the player and its
 * callbacks. initData registers with NSKUtils, and nskLocalVideoResultUrl then receives the local
 * path and starts playback with it. Rotation through OrientationUtils stays disabled until
 * onPrepared, follows the lock button, and reaches the player on configuration changes only while
 * it is playing and not paused. unRegisterSomething destroys the widget's handler, releases the
 * player when a URL was received or playback was prepared, and releases the orientation listener.
 */
package com.talrivel.shenzhouedu.course96k;

import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NSKUtils;
import com.talrivel.shenzhouedu.widget.SampleControlVideo;

public class LocalVideoPlayActivity extends BaseActivity implements LockClickListener, StandardVideoAllCallBack, NSKUtils.NskLocalVideoResultUrlListener, SampleControlVideo.AudioClickListener {


    /**
     * Filled in by LocalVideoPlayActivity_ViewBinding, so it is null before binding and after
     * unbind.
     */
    @BindView(R.id.local_video_player)
    SampleControlVideo videoView;
    /**
     * Set only in nskLocalVideoResultUrl; it stays null if no path ever arrives, and
     * unRegisterSomething checks for that.
     */
    private String localUrl;
    private String videoCode;
    /**
     * isPlay becomes true in onPrepared and is never reset in this class; isPause follows onPause
     * and onResume.
     */
    private boolean isPlay;
    private boolean isPause;
    private String courseName;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_play;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
        // getStringExtra returns null when the starting intent lacks the extra, and that null is
        // passed on to NSKUtils and startLocalPlay unchanged.
        videoCode = getIntent().getStringExtra(Constant.DOWNLOAD_VIDEOCODE);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        initGsyplayer();
    }

    @Override
    protected void initData() {
        // Registers this activity for the given video code; the resulting path comes back through
        // nskLocalVideoResultUrl.
        NSKUtils.getInstance().setNskLocalVideoResultUrlListener(this, videoCode);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void onClick(View view, int position) {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void nskLocalVideoResultUrl(String localUrl) {
        Log.i("zq", "本地播放" + localUrl);
        this.localUrl = localUrl;
        // The center play button is hidden because playback is started directly from code here.
        videoView.getCenterPlay().setVisibility(View.GONE);
        videoView.startLocalPlay(this.localUrl, courseName);
    }

    /**
     * 配置gsyplayer视频播放器
     */
    private void initGsyplayer() {
        //设置播放器组件
        resolveNormalVideoUI();
        //初始化播放器组件配置
        initVideoBuilderMode();
        //视频Lock点击回调事件
        videoView.setLockClickListener(this);
        //设置音频点击回调事件
        videoView.setAudioClickListener(this);
        //返回按钮关闭页面
        videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button always closes the activity; it does not first leave fullscreen.
                finish();
            }
        });
    }

    /**
     * 初始化播放器UI组件
     */
    private void resolveNormalVideoUI() {
        videoView.setEnlargeImageRes(R.drawable.videoplayer_full_screen);
        videoView.setShrinkImageRes(R.drawable.videoplayer_full_screen_out);
        videoView.getBackButton().setBackgroundResource(R.drawable.back);
        // The widget's speed, audio-switch and answer buttons are hidden on this local-playback
        // screen.
        videoView.getSpeenBtn().setVisibility(View.GONE);
        videoView.getChangeAudioBtn().setVisibility(View.GONE);
        videoView.getVideoAnswerBtn().setVisibility(View.GONE);
    }

    /**
     * 构建播放器相关控制参数(设置播放路径)
     */
    public void initVideoBuilderMode() {
        // initVideo runs before build, so orientationUtils already exists when onPrepared fires
        // through the callback set here.
        initVideo();
        // A new builder is made on each call, with an empty URL and title, because the real path
        // is supplied later through startLocalPlay.
        getGSYVideoOptionBuilder()
                .setVideoAllCallBack(this)
                .build(getGSYVideoPlayer());
    }

    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        return new GSYVideoOptionBuilder()
                .setUrl("")
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    /**
     * Created in initVideo; onPrepared throws if it is still null, and the other users check for
     * null first.
     */
    protected OrientationUtils orientationUtils;

    public void initVideo() {
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        // Rotation stays off until onPrepared turns it on, so the screen cannot turn before a
        // video is loaded.
        orientationUtils.setEnable(false);
        // The fullscreen button is wired only if the player provides one.
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The orientation is switched first, then the player opens in a fullscreen
                    // window attached to this activity.
                    orientationUtils.resolveByClick();
                    getGSYVideoPlayer().startWindowFullscreen(LocalVideoPlayActivity.this, true, true);
                }
            });
        }
    }

    @Override
    public void onClick(View view, boolean isLock) {
        // Locking the player turns rotation off, and unlocking turns it back on.
        if (orientationUtils != null) {
            orientationUtils.setEnable(!isLock);
        }
    }

    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return videoView;
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        if (orientationUtils == null) {
            // Enforces the precondition that initVideo has run before the player reports that it
            // is prepared.
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        //开始播放了才能旋转和全屏
        orientationUtils.setEnable(true);
        // From now on, configuration changes are passed on to the player and unRegisterSomething
        // releases it.
        isPlay = true;
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            // Returns the screen to portrait when fullscreen is left.
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * This callback and the ones after it through onClickBlankFullscreen only log under the tag
     * zqs and change no state.
     */
    @Override
    public void onClickStartIcon(String url, Object... objects) {
        Log.i("zqs", "onClickStartIcon");
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        Log.i("zqs", "onClickStartError");
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        Log.i("zqs", "onClickStop");
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickStopFullscreen");
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        Log.i("zqs", "onClickResume");

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickResumeFullscreen");
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        Log.i("zqs", "onClickSeekbar");
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickSeekbarFullscreen");
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        Log.i("zqs", "onAutoComplete");
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        Log.i("zqs", "onEnterFullscreen");
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
        Log.i("zqs", "onQuitSmallWidget");
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
        Log.i("zqs", "onEnterSmallWidget");
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        Log.i("zqs", "onTouchScreenSeekVolume");
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        Log.i("zqs", "onTouchScreenSeekPosition");

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
        Log.i("zqs", "onTouchScreenSeekLight");
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        // A playback error is logged with its URL; nothing is stopped or shown to the user.
        Log.i("zqs", "onPlayError" + url);
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        Log.i("zqs", "onClickStartThumb");

    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        Log.i("zqs", "onClickBlank");

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickBlankFullscreen");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // getCurrentPlayer is used so that the player actually on screen is paused, which may be a
        // fullscreen window rather than videoView.
        getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the same current player that onPause paused.
        getGSYVideoPlayer().getCurrentPlayer().onVideoResume();
        isPause = false;
    }

    /**
     * * 配置视屏播放配置
     * onConfigurationChanged生命周期
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //如果旋转了就全屏
        super.onConfigurationChanged(newConfig);
        // The player sees a rotation only if it has been prepared and the activity is not paused;
        // if onPause ran after onPrepared, isPause is true and the change is skipped.
        if (isPlay && !isPause) {
            //防止错误，因为可能开始播放了，但是还没有开始播放的时候就暂停了
            getGSYVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    /**
     * 注销暂停清除资源
     */
    @Override
    public void unRegisterSomething() {
        // The handler is always destroyed. The player is released only if playback was ever
        // started.
        videoView.destroyHandler();
        // A received path alone is enough to trigger release, even if onPrepared never fired.
        if (isPlay || localUrl != null) {
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        // The null check covers the case where initVideo never ran.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }
}
