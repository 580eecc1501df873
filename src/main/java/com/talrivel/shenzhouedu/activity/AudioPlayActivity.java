/*
 * Drives an audio-only course player screen whose playback runs in CourseAudioPlayService. The
 * screen reads its course, directory and position from the launching Intent, then asks NSKUtils to
 * resolve the play code into an audio URL. nskAudioResultUrl then starts and binds the service,
 * and MyConn stores the binder in audioService, which every control calls. The service reports
 * back through EventBus: progress comes as CourseAudioMessage, play, pause, loop and directory
 * changes come as Message, and item switches come as CourseMediaMessage. A Handler counts study
 * seconds into totalTime while progress keeps moving, and recordStudyTime saves that count
 * whenever the item changes and on teardown.
 */
package com.talrivel.shenzhouedu.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.CourseDirPlayContract;
import com.talrivel.shenzhouedu.entity.CourseAudioMessage;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.entity.CourseDetailToOtherMessage;
import com.talrivel.shenzhouedu.entity.CourseMediaMessage;
import com.talrivel.shenzhouedu.entity.PlayInfoEntity;
import com.talrivel.shenzhouedu.presenter.CourseDirPlayPresenter;
import com.talrivel.shenzhouedu.service.CourseAudioPlayService;
import com.talrivel.shenzhouedu.service.ImplCourseAudioPlayService;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NSKUtils;
import com.talrivel.shenzhouedu.util.RecordStudyTools;
import com.talrivel.shenzhouedu.util.TimeUtils;
import com.talrivel.shenzhouedu.util.UriUtils;
import com.talrivel.shenzhouedu.widget.AudioPlayDirPop;
import com.talrivel.shenzhouedu.widget.BottomDialog;
import com.talrivel.shenzhouedu.widget.ExamErrorPop;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Acts as the presenter's view, the seek bar listener, the receiver of the NSK URL result and the
 * click target of the directory popup.
 */
public class AudioPlayActivity extends BaseActivity<CourseDirPlayPresenter, CourseDetailEntity> implements CourseDirPlayContract.View, SeekBar.OnSeekBarChangeListener,
        NSKUtils.NskAudioResultUrlListener, AudioPlayDirPop.OnDirItemClickLister {
    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.audio_play)
    ImageView audioPlay;
    @BindView(R.id.audio_play_back_to_videoplay)
    TextView audioPlayBackToVideoplay;
    @BindView(R.id.audio_play_directory)
    ImageView audioPlayDirectory;
    @BindView(R.id.audio_play_last)
    ImageView audioPlayLast;
    @BindView(R.id.audio_play_next)
    ImageView audioPlayNext;
    @BindView(R.id.audio_play_title_back)
    ImageView audioPlayTitleBack;
    @BindView(R.id.audio_seekBar)
    SeekBar audioSeekBar;
    @BindView(R.id.audioplay_all_time)
    TextView audioplayAllTime;
    @BindView(R.id.audioplay_courseName)
    TextView audioplayCourseName;
    @BindView(R.id.audioplay_course_simg)
    SimpleDraweeView audioplayCourseSimg;
    @BindView(R.id.audioplay_list_loop)
    ImageView audioplayListLoop;
    @BindView(R.id.audioplay_playing_time)
    TextView audioplayPlayingTime;
    @BindView(R.id.audioplay_single_loop)
    ImageView audioplaySingleLoop;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.course_detail_directory_line)
    View courseDetailDirectoryLine;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    @BindView(R.id.audio_play_line)
    View line;
    /**
     * Connection used for both bind and unbind; startBackService replaces it whenever the service
     * is started or restarted.
     */
    private MyConn conn;
    /**
     * Set only in MyConn.onServiceConnected, so it stays null until binding completes; every
     * control checks it and does nothing until then.
     */
    private ImplCourseAudioPlayService audioService;
    private CourseDirPlayPresenter courseDirPlayPresenter;
    /**
     * Starts from the Intent extra and is replaced by any sticky share event with what 120.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private String courseName;
    private String courseType;
    private String courseImgUrl;
    /**
     * Play code handed to NSKUtils in initData to obtain audioUrl.
     */
    private String videoToAudioCode;
    /**
     * Start position forwarded to the service as COURSE_CURRENT_DURATION_KEY; it is 0 when the
     * extra is absent.
     */
    private int videoDuration;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * Chooses the back behaviour: true just finishes, false goes through finishBack and returns a
     * result; onDirItemClick rewrites it on each item switch.
     */
    private boolean isAudioOnly;
    /**
     * Latest total length reported by the service; it is the seek bar maximum, the upper bound for
     * seek rounding and the basis of the finished test in recordStudyTime.
     */
    private int allDuration;
    /**
     * Created on the first phone-state broadcast; while it is non-null the receiver skips
     * re-creating it, and unRegisterSomething uses it to stop listening.
     */
    private PhoneStateListener phoneStateListener;
    /**
     * Pauses on headset unplug and on an outgoing call; for incoming calls it installs a
     * call-state listener once and lets that listener pause and resume.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) { // 耳机被拔下，响应事件,暂停或者继续播放也可以在这里设置
                //耳机被拔下暂停播放
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {//来电
                //获取电话管理者
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Returning early keeps a single listener registered, because the first one
                // already receives every later call-state change.
                if (phoneStateListener != null) {
                    return;
                }
                phoneStateListener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String phoneNumber) {
                        super.onCallStateChanged(state, phoneNumber);
                        switch (state) {
                            // Idle resumes through callrePlayCourse and ringing pauses; any other
                            // state, such as off-hook, falls to default and leaves playback
                            // unchanged.
                            case TelephonyManager.CALL_STATE_IDLE: //挂断
                                if (audioService != null) {
                                    audioService.callrePlayCourse();
                                }
                                break;
                            case TelephonyManager.CALL_STATE_RINGING://响铃
                                if (audioService != null) {
                                    audioService.callPauseCourse();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                };
                // Listens to call state only; unRegisterSomething undoes this with LISTEN_NONE.
                tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    };
    /**
     * Resolved URL from nskAudioResultUrl, forwarded to the service in both start paths of
     * startBackService.
     */
    private String audioUrl;
    private AudioPlayDirPop audioPlayDirPop;
    /**
     * Id of the item now playing; popup clicks and service event 118 replace it, and it is sent
     * with feedback, the back result and study records.
     */
    private int catalogId;
    private int courseId;
    /**
     * Set by checkIsPlay when progress has stalled; the next onProgressChanged restarts both
     * timers and clears it.
     */
    private boolean isReset;
    /**
     * Study seconds for the current item: it starts from the STU_TIME extra, grows by one per
     * UPDATE_STU_TIME tick and is reset to 0 after each item switch is recorded.
     */
    private int totalTime;
    /**
     * Seek bar progress seen at the previous stall check.
     */
    private int currentPos;
    /**
     * Directory position under the DIR_LEVEL_ keys; it comes from the Intent, is replaced by
     * service message 1103 and is edited in place by updateUIMap.
     */
    private HashMap<String, Integer> changeDirUIMap;
    /**
     * 1 after pause message 7 and 0 after message 10; the play button resumes when it is 1 and
     * starts fresh otherwise.
     */
    private int playerState = 0;
    private String orderNo;
    /**
     * -1 when the extra is absent; checkToCourseExam forwards it only for package courses.
     */
    private int packCourseId;
    /**
     * Restores the status bar colour that the directory button switches to popup_bg while the
     * popup is open.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            //pop消失
            StatusBarCompat.setStatusBarColor(AudioPlayActivity.this, getResources().getColor(R.color.col_b5b5b5));
        }
    };
    /**
     * Result code that finishBack sets together with the position extras.
     */
    private int RESULTCODE = 604;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_audio_play);
    }

    @Override
    public CourseDirPlayPresenter getPresenter() {
        // Assigns the field as a side effect, so courseDirPlayPresenter is null until this method
        // has run.
        return courseDirPlayPresenter = new CourseDirPlayPresenter(this);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_play;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        courseDetailToOtherMessage = (CourseDetailToOtherMessage) getIntent().getSerializableExtra(Constant.SHARE_MESSAGE);
        courseDirPlayPresenter.attachView(this, this);
        courseDetailDirectoryLine.setVisibility(View.GONE);
        // EventBus rejects registering the same subscriber twice, so the check avoids that error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Paired with unregisterReceiver in unRegisterSomething.
        registerHeadsetPlugReceiver();
        audioSeekBar.setOnSeekBarChangeListener(this);
        // The fields filled here feed initData, startBackService and the teardown record.
        getIntentMsg();
    }

    private void getIntentMsg() {
        videoToAudioCode = getIntent().getStringExtra(Constant.COURSE_URL_KEY);
        videoDuration = getIntent().getIntExtra(Constant.COURSE_CURRENT_DURATION_KEY, 0);
        courseImgUrl = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
        directoryEntity = (CourseDetailEntity.DirectoryEntity) getIntent().getSerializableExtra(Constant.COURSE_DIR_DATA);
        totalTime = getIntent().getIntExtra(Constant.STU_TIME, 0);
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, 0);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        // -1 when absent, which is the same value checkToCourseExam sends for courses that are not
        // packages.
        packCourseId = getIntent().getIntExtra(Constant.PACKCOURSE_ID, -1);
        // getSerializableExtra returns null when the extra is absent.
        changeDirUIMap = (HashMap<String, Integer>) getIntent().getSerializableExtra(Constant.DIR_INDEX_INFO);

    }

    @Override
    protected void initData() {
        // The answer arrives through nskAudioResultUrl or nskAudioResultError; only the success
        // path starts the service.
        NSKUtils.getInstance().setNskAudioResultUrlListener(this, videoToAudioCode);

        audioplayCourseName.setText(courseName);
        audioplayCourseSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, courseImgUrl));
        // Only a courseType equal to Constant.AUDIO marks the course as audio-only; every other
        // type allows going back to video.
        if (courseType.equals(Constant.AUDIO)) {//课程为单独音频
            isAudioOnly = true;
        } else {
            isAudioOnly = false;
        }
        Log.i("zq", "课程类型 : " + isAudioOnly);
        // Built once from the initial directory tree; later position changes reach it through
        // setUpDateUI.
        audioPlayDirPop = new AudioPlayDirPop(this, courseType, directoryEntity);
        audioPlayDirPop.setOnDismissListener(onDismissListener);
        audioPlayDirPop.setOnOnDirItemClickLister(this);
    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * Sets the maximum before the progress because SeekBar clamps progress to its max. For
     * example, 300000 total and 120000 current gives max 300000 and progress 120000. setProgress
     * also fires onProgressChanged, which restarts the study timers after a stall.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage courseAudioMessage) {
        allDuration = courseAudioMessage.getAllDuration();
        int currentDuration = courseAudioMessage.getCurrentDuration();
        audioplayPlayingTime.setText(TimeUtils.formateDuration(currentDuration));
        audioplayAllTime.setText(TimeUtils.formateDuration(allDuration));
        audioSeekBar.setMax(allDuration);
        audioSeekBar.setProgress(currentDuration);
    }

    private void startBackService() {
        // Not running: start and bind. Already running with a known conn: unbind, stop and start
        // again with fresh extras. Running with conn null: nothing happens.
        if (!isServiceWork(this, CourseAudioPlayService.class.getName())) {
            Intent intent = new Intent(this, CourseAudioPlayService.class);
            intent.putExtra(Constant.COURSE_URL_KEY, audioUrl);
            intent.putExtra(Constant.COURSE_CURRENT_DURATION_KEY, videoDuration);
            intent.putExtra(Constant.COURSE_DIR_DATA, directoryEntity);
            intent.putExtra(Constant.DIR_INDEX_INFO, changeDirUIMap);
            intent.putExtra(Constant.COURSEID, courseId);
            intent.putExtra(Constant.ORDER_NUM_KEY, orderNo);
            // Only the first-start intent carries this action string; the restart intent in the
            // else branch does not.
            intent.setAction("STOP.SERVICE.COURSEAUDIOPLAYSERVICE");
            // Starting and binding both are needed: binding gives audioService, and the started
            // state keeps the service alive until unRegisterSomething stops it.
            startService(intent);
            conn = new MyConn();
            bindService(intent, conn, BIND_AUTO_CREATE);
        } else {
            if (conn != null) {
                unbindService(conn);
                Intent intent = new Intent(this, CourseAudioPlayService.class);
                stopService(intent);

                Intent backintent = new Intent(this, CourseAudioPlayService.class);
                backintent.putExtra(Constant.COURSE_URL_KEY, audioUrl);
                backintent.putExtra(Constant.COURSE_CURRENT_DURATION_KEY, videoDuration);
                backintent.putExtra(Constant.COURSE_DIR_DATA, directoryEntity);
                backintent.putExtra(Constant.DIR_INDEX_INFO, changeDirUIMap);
                backintent.putExtra(Constant.COURSEID, courseId);
                backintent.putExtra(Constant.ORDER_NUM_KEY, orderNo);
                startService(backintent);
                conn = new MyConn();
                bindService(backintent, conn, BIND_AUTO_CREATE);
            }
        }
    }

    /**
     * Scans at most 100 running services and reports whether any has exactly this class name.
     */
    public boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        // An empty list means the service is not running.
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void onBackPressedEvent() {
        if (isAudioOnly) {//如果是单独的音频课程不需要进行跳转
            finish();
        } else {
            finishBack();
        }
    }

    /**
     * The result carries the directory map, seek bar progress as AUDIO_VIDEO_DURATION, the name
     * and catalogId; with courseName null the screen finishes without setting a result.
     */
    private void finishBack() {
        if (courseName != null) {
            Intent intent = new Intent();
            intent.putExtra(Constant.DIR_INDEX_INFO, changeDirUIMap);
            intent.putExtra(Constant.AUDIO_VIDEO_DURATION, audioSeekBar.getProgress());
            intent.putExtra(Constant.COURSE_NAME, courseName);
            intent.putExtra(Constant.CATALOG_ID, catalogId);
            setResult(RESULTCODE, intent);
        }
        finish();
    }

    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity directoryData) {

    }

    @Override
    public void setAdapter() {

    }

    /**
     * Records study time first while totalTime and allDuration still hold this item's values, then
     * drops the timers, unbinds, leaves EventBus, stops the service and removes both phone hooks.
     */
    @Override
    public void unRegisterSomething() {
        recordStudyTime();
        // Drops pending CHECK_IS_PLAY and UPDATE_STU_TIME messages so no tick runs after teardown.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        Log.i("zqaudio", "音频销毁");
        // Unbinds only when binding completed, since audioService is set only on connection.
        if (audioService != null) {
            unbindService(conn);
            Log.i("zqaudio", "解绑服务");
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Intent intent = new Intent(AudioPlayActivity.this, CourseAudioPlayService.class);
        // Once unbound and stopped, the started service ends, so playback does not outlive this
        // screen.
        stopService(intent);
        Log.i("zqaudio", "停止服务");
        unregisterReceiver(headsetPlugReceiver);
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Marks the item finished when totalTime is more than 30 below the formatted duration or
     * closer. If formateMills gives 600, totalTime 575 passes (575 > 570) and 560 does not;
     * allDuration 0 always records FINISH_NO.
     */
    private void recordStudyTime() {
        int formateMills = TimeUtils.formateMills(allDuration);
        if (allDuration > 0 && totalTime > formateMills - 30) {
            RecordStudyTools.getInstance().saveStudyRecord(String.valueOf(courseId), String.valueOf(catalogId),
                    String.valueOf(totalTime), orderNo, Constant.FINISH_YES, null);
        } else {
            RecordStudyTools.getInstance().saveStudyRecord(String.valueOf(courseId), String.valueOf(catalogId),
                    String.valueOf(totalTime), orderNo, Constant.FINISH_NO, null);
        }
    }

    /**
     * Casts the binder to the service's control class; a disconnect leaves audioService as it was.
     */
    private class MyConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioService = (ImplCourseAudioPlayService) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Message 6 starts the study tick and the stall check. Pause (7) does not cancel the ticks
     * here; they stop when checkIsPlay sees the progress unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceData(Message msg) {
        switch (msg.what) {
            case 6://开始播放
                audioPlay.setVisibility(View.GONE);
                audioPause.setVisibility(View.VISIBLE);
                startUpdateTime();
                checkIsPlay();
                break;
            case 7://暂停播放
                audioPlay.setVisibility(View.VISIBLE);
                audioPause.setVisibility(View.GONE);
                playerState = 1;
                break;
            case 10:
                // Makes the play button call callPlayCourse instead of resuming.
                playerState = 0;
                break;
            case 113://单曲循环
                audioplayListLoop.setVisibility(View.GONE);
                audioplaySingleLoop.setVisibility(View.VISIBLE);
                break;
            case 114://列表循环
                audioplayListLoop.setVisibility(View.VISIBLE);
                audioplaySingleLoop.setVisibility(View.GONE);
                break;
            case 1103://服务切换了目录位置
                // The service's map replaces the reference, so later updateUIMap calls write into
                // this map.
                changeDirUIMap = (HashMap<String, Integer>) msg.obj;
                // Each lookup is auto-unboxed, so all four DIR_LEVEL keys must be present.
                int dirLevel1 = changeDirUIMap.get(Constant.DIR_LEVEL_1);
                int dirLevel2 = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                int dirLevel3 = changeDirUIMap.get(Constant.DIR_LEVEL_3);
                moveToIndexCourse(changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG), dirLevel1, dirLevel2, dirLevel3);
                break;
            default:
                break;
        }
    }

    private void moveToIndexCourse(int isCatalog, int dirLevel1, int dirLevel2, int dirLevel3) {
        audioPlayDirPop.setUpDateUI(isCatalog, dirLevel1, dirLevel2, dirLevel3);
    }

    //服务中点击目录跳转过来的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getServiceDirClickData(CourseMediaMessage courseMediaMessage) {
        // Only event 118 is handled: the name and catalogId follow the item the service moved to.
        if (courseMediaMessage.what == 118) {
            audioplayCourseName.setText(courseMediaMessage.courseName);
            // With the same id the counter keeps running; with a new id the old item is saved and
            // counting restarts at 0.
            if (catalogId != courseMediaMessage.catalogId) {//切换到新的条目前先保存上一条的学习记录
                recordStudyTime();
                totalTime = 0;
            }
            catalogId = courseMediaMessage.catalogId;
        }
    }

    /*
    动态注册广播来监听耳机拔出和来电状态
     */
    private void registerHeadsetPlugReceiver() {
        // Covers the three actions onReceive distinguishes; an incoming call arrives as
        // ACTION_PHONE_STATE_CHANGED.
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    @OnClick({R.id.audio_play_title_back, R.id.audio_play_back_to_videoplay, R.id.audio_play, R.id.audio_pause,
            R.id.audio_play_last, R.id.audio_play_next, R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_share_rbt,
            R.id.audio_play_directory, R.id.audioplay_list_loop, R.id.audioplay_single_loop, R.id.course_detail_directory_download_rbt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_play_title_back:
                if (isAudioOnly) {//如果是单独的音频课程
                    finish();
                } else {
                    finishBack();
                }
                break;
            case R.id.audio_play_back_to_videoplay://切换视频播放
                if (isAudioOnly) {
                    showShortToast("当前播放的课程没有可播放的视频!");
                } else {
                    finishBack();
                }
                break;
            case R.id.audio_play://继续播放
                // A state of 1 means paused by message 7, so playback resumes; otherwise a fresh
                // play is requested.
                if (playerState == 1 && audioService != null) {
                    audioService.callrePlayCourse();
                } else {
                    if (audioService != null) {
                        audioService.callPlayCourse();
                    }
                }
                break;
            case R.id.audio_pause://暂停播放
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
                break;
            case R.id.audio_play_last://上一课程
                if (audioService != null) {
                    audioService.callLastCourse();
                }
                break;
            case R.id.audio_play_next://下一课程
                if (audioService != null) {
                    audioService.callNextCourse();
                }
                break;
            case R.id.course_detail_directory_feedback_rbt://我要质疑
                Bundle feedbackBundle = new Bundle();
                feedbackBundle.putInt(Constant.COURSEID, courseId);
                feedbackBundle.putInt(Constant.CATALOG_ID, catalogId);
                startActivity(FeedBackActivity.class, feedbackBundle);
                break;
            case R.id.course_detail_directory_share_rbt://我要分享
                if (courseDetailToOtherMessage != null) {
                    BottomDialog bottomDialog = new BottomDialog(courseDetailToOtherMessage.shareUrl,
                            courseDetailToOtherMessage.courseName, courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl);
                    bottomDialog.show(this, 0);
                } else {
                    showShortToast("获取分享数据失败!");
                }
                break;
            case R.id.audio_play_directory://播放目录
                // Shows the popup anchored on the line view; 250 ms later the status bar takes the
                // popup colour, and onDismissListener restores it.
                audioPlayDirPop.showPopupWindow(line);
                // A separate Handler is used, so removeCallbacksAndMessages on the field in
                // teardown does not cancel this task.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StatusBarCompat.setStatusBarColor(AudioPlayActivity.this, getResources().getColor(R.color.popup_bg));
                    }
                }, 250);
                break;
            case R.id.audioplay_list_loop:
                if (audioService != null) {
                    // Only asks the service to change mode; the icons swap when the service
                    // answers with 113 or 114.
                    audioService.callSingleLoopCourse(true);
                }
                break;
            case R.id.audioplay_single_loop:
                if (audioService != null) {
                    audioService.callSingleLoopCourse(false);
                }
                break;
            case R.id.course_detail_directory_download_rbt:
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                // Only the chapter index is passed, auto-unboxed from DIR_LEVEL_1.
                bundle.putInt(Constant.COURSE_DIR_INDEX, changeDirUIMap.get(Constant.DIR_LEVEL_1));
                startActivity(DownloadSelectActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    // 在主线程执行(接受分享数据)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
        // The subscription is sticky, so share data posted before this screen registered is still
        // delivered; only what 120 is taken.
        if (courseDetailToOtherMessage.what == 120) {
            this.courseDetailToOtherMessage = courseDetailToOtherMessage;
        }
    }

    /**
     * Runs two self-repeating loops: UPDATE_STU_TIME adds one second and reschedules, and
     * CHECK_IS_PLAY compares progress every 2 seconds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_IS_PLAY:
                    checkIsPlay();
                    break;
                case UPDATE_STU_TIME:
                    totalTime++;
                    startUpdateTime();
                    break;
                default:
                    break;
            }
        }
    };
    private final int CHECK_IS_PLAY = 11;
    private final int UPDATE_STU_TIME = 12;

    private void startUpdateTime() {
        // Each call adds one more pending tick that then reschedules itself;
        // removeMessages(UPDATE_STU_TIME) clears all of them at once.
        handler.sendEmptyMessageDelayed(UPDATE_STU_TIME, 1000);
    }

    /**
     * Progress equal to the previous check means playback stalled. For example, 5000 and then
     * still 5000 two seconds later stops the ticks and sets isReset. Progress 0 never counts as a
     * stall, so the check keeps polling until progress first arrives.
     */
    private void checkIsPlay() {
        int progress = audioSeekBar.getProgress();
        if (currentPos == progress && progress != 0) {
            handler.removeMessages(UPDATE_STU_TIME);
            isReset = true;
        } else {
            currentPos = progress;
            handler.sendEmptyMessageDelayed(CHECK_IS_PLAY, 2000);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires on service-driven setProgress as well as on drags, so the first update after a
        // stall restarts both loops.
        if (isReset) {
            handler.sendEmptyMessageDelayed(CHECK_IS_PLAY, 2000);
            handler.sendEmptyMessageDelayed(UPDATE_STU_TIME, 1000);
            isReset = false;
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Study time stops counting while the user drags.
        handler.removeMessages(UPDATE_STU_TIME);
    }

    int default_unit = 50;

    /**
     * Rounds the drop point to the nearest 50 unless it is 0, exactly the end, or already a
     * multiple. With allDuration 10000, 1234 gives 1250 (34 > 25) and 1220 gives 1200. With
     * allDuration 9990, 9980 goes down to 9950 because rounding up would give 10000, past the end.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (audioService != null) {
            long progress = seekBar.getProgress();
            //处理进度 默认以50毫秒来处理
            if ((progress % default_unit > 0) && (progress != allDuration) && (progress != 0)) {
                if (((progress % default_unit) > (default_unit / 2)) && (default_unit * ((int) (progress / default_unit) + 1) <= allDuration)) {
                    progress = default_unit * ((int) (progress / default_unit) + 1);
                } else {
                    progress = default_unit * (int) (progress / default_unit);
                }
            }
            audioService.callSeekToPosition((int) progress);
            // Restarts the tick that onStartTrackingTouch removed; with no bound service the ticks
            // stay stopped.
            handler.sendEmptyMessageDelayed(UPDATE_STU_TIME, 1000);
        }

    }

    /**
     * Handles a tap on a directory item, branching on materialType. Video and audio items hand the
     * new position to the service, articles go through the presenter, live items only change the
     * flag, and any other type is checked as an exam or homework item.
     */
    @Override
    public void onDirItemClick(boolean isFirstWee, int dirLevelOne, int dirLevelTwo, int dirLevelThree, int catalogId, String courseName, String materialType) {
        // The time for the item being left is recorded before catalogId and courseName are
        // replaced, and the counter then starts again from zero.
        recordStudyTime();
        totalTime = 0;
        this.catalogId = catalogId;
        this.courseName = courseName;
        // Video keeps isAudioOnly false so back still returns a result; audio sets it true.
        if (materialType.equals(Constant.VIDEO) && audioService != null) {
            updateUIMap(isFirstWee, dirLevelOne, dirLevelTwo, dirLevelThree);
            audioService.callClickPositionPlay(changeDirUIMap, catalogId);
            isAudioOnly = false;
        } else if (materialType.equals(Constant.AUDIO) && audioService != null) {
            updateUIMap(isFirstWee, dirLevelOne, dirLevelTwo, dirLevelThree);
            audioService.callClickPositionPlay(changeDirUIMap, catalogId);
            isAudioOnly = true;
        } else if (materialType.equals(Constant.ARTICLE)) {
            updateUIMap(isFirstWee, dirLevelOne, dirLevelTwo, dirLevelThree);
            //去请求文档的接口
            courseDirPlayPresenter.getVideoPlayCode(String.valueOf(courseId), String.valueOf(catalogId), orderNo, null);
            isAudioOnly = true;
        } else if (materialType.equals(Constant.LIVE)) {
            isAudioOnly = true;
        } else {//考试和作业
            isAudioOnly = true;
            // A chapter-level item is looked up at chapter and lesson; otherwise one level deeper,
            // in the lesson's sub-list.
            if (isFirstWee) {
                checkToCourseExam(catalogId, directoryEntity.getEntity().get(dirLevelOne).getCourse().getCatalogList().get(dirLevelTwo).getMaterialId(),
                        directoryEntity.getEntity().get(dirLevelOne).getCourse().getCatalogList().get(dirLevelTwo).getQuestionIds(), isFirstWee);
            } else {
                checkToCourseExam(catalogId, directoryEntity.getEntity().get(dirLevelOne).getCourse().getCatalogList().get(dirLevelTwo).getSubCatalogList().get(dirLevelThree).getMaterialId(),
                        directoryEntity.getEntity().get(dirLevelOne).getCourse().getCatalogList().get(dirLevelTwo).getSubCatalogList().get(dirLevelThree).getQuestionIds(), isFirstWee);
            }
        }

    }

    private void checkToCourseExam(int catalogId, int materialId, String questionIds, boolean isFirstWee) {
        // Opens the exam only when materialId is 0 and questionIds is non-empty; anything else
        // shows a toast naming a chapter or a lesson.
        if (materialId == 0 && !TextUtils.isEmpty(questionIds)) { //已开课 跳转考试
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, courseId);
            bundle.putInt(Constant.CATALOG_ID, catalogId);
            if (courseType.equals(Constant.PACKAGE)) {
                bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
            } else {
                bundle.putInt(Constant.PACKCOURSE_ID, -1);
            }
            startActivity(CourseExamActivity.class, bundle);//跳转到考试页面
        } else { //弹出提示信息
            showShortToast(isFirstWee ? "该章节还没有上传课程!" : "该小节还没有上传课程!");
        }
    }

    /**
     * Writes into changeDirUIMap in place, so whoever shares that map sees the new position.
     */
    private void updateUIMap(boolean isFirstWee, int dirLevelOne, int dirLevelTwo, int dirLevelThree) {
        changeDirUIMap.put(Constant.DIR_LEVEL_1, dirLevelOne);
        // 标记为章或小节
        if (isFirstWee) {
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
        } else {
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
        }
        changeDirUIMap.put(Constant.DIR_LEVEL_2, dirLevelTwo);
        changeDirUIMap.put(Constant.DIR_LEVEL_3, dirLevelThree);
    }

    @Override
    public void nskAudioResultUrl(String audioUrl) {
        Log.i("zq", "音频播放解析地址" + audioUrl);
        // Stored before startBackService because both start paths put audioUrl into the intent.
        this.audioUrl = audioUrl;
        startBackService();
    }

    @Override
    public void nskAudioResultError() {
        // A bad play code leaves no service running; tapping the popup closes the screen.
        ExamErrorPop examErrorPop = new ExamErrorPop(this);
        examErrorPop.setErrorTitle("当前播放码错误!不能播放");
        examErrorPop.showPopupWindow();
        examErrorPop.setOnExamErrorClickListener(new ExamErrorPop.OnExamErrorClickListener() {
            @Override
            public void onExamErrorClick() {
                finish();
            }
        });
    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity playInfoEntity) {
        String materialTypeKey = playInfoEntity.getEntity().getMaterialTypeKey();
        if (materialTypeKey.equals(Constant.ARTICLE) && !TextUtils.isEmpty(playInfoEntity.getEntity().getPlayUrl())) {
            if (audioService != null) {
                audioService.callClickPositionPlay(changeDirUIMap, catalogId);
            }
        } else if (materialTypeKey.equals(Constant.ARTICLE) && TextUtils.isEmpty(playInfoEntity.getEntity().getPlayUrl())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(Constant.IS_AUDIO_TO_DOC, true);
            bundle.putString(Constant.COURSE_NAME, courseName);
            // In this branch the play URL passed on is the empty or null value tested above.
            bundle.putString(Constant.COURSE_URL_KEY, playInfoEntity.getEntity().getPlayUrl());
            bundle.putString(Constant.COURSE_IMG_KEY, courseImgUrl);
            bundle.putString(Constant.COURSE_TIME, playInfoEntity.getEntity().getCreateTime());
            bundle.putInt(Constant.COURSE_STU_NUM, playInfoEntity.getEntity().getStudyNum());
            bundle.putString(Constant.COURSE_CONTENT, playInfoEntity.getEntity().getArticleContext());
            bundle.putInt(Constant.COURSEID, courseId);
            // The catalog id is taken from the response entity, not from the catalogId field.
            bundle.putInt(Constant.CATALOG_ID, playInfoEntity.getEntity().getId());
            bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
            if (audioService != null) {
                audioService.callPauseCourse();
            }
            startActivity(DocDetailActivity.class, bundle);
        } else if (materialTypeKey.equals(Constant.LIVE)) {

        }
    }
}
