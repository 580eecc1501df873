/*
 * Plays downloaded course audio through a background LocalAudioPlayService. The activity starts
 * that service if none is running, binds to it in every case, and controls it through the binder
 * cast to ImplLocalAudioPlayService. initData reads the course, catalog, url and index from the
 * intent, loads the downloaded catalog from DownloadModel, and hands the url to NSKUtils. NSKUtils
 * calls back nskLocalAudioResultUrl, which stores the resolved address and asks the service to
 * play it. Previous, next, a directory tap and service code 11 all change index and go through
 * fromIndex, which finds the matching entry and resolves its url the same way. Button state, loop
 * mode and progress come back as EventBus events, and unRegisterSomething undoes the registrations
 * and stops the service.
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
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.course96k.Message.Cons;
import com.talrivel.shenzhouedu.course96k.Message.DownloadMessage;
import com.talrivel.shenzhouedu.entity.CourseAudioMessage;
import com.talrivel.shenzhouedu.entity.DownloadedChildEntity;
import com.talrivel.shenzhouedu.entity.DownloadedParentEntity;
import com.talrivel.shenzhouedu.model.DownloadModel;
import com.talrivel.shenzhouedu.service.ImplLocalAudioPlayService;
import com.talrivel.shenzhouedu.service.LocalAudioPlayService;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NSKUtils;
import com.talrivel.shenzhouedu.util.TimeUtils;
import com.talrivel.shenzhouedu.util.UriUtils;
import com.talrivel.shenzhouedu.widget.AudioLocalPlayDirPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 下载本地播放的播放器Activity
 */
public class AudioLocalPlayActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
        NSKUtils.NskLocalAudioResultUrlListener, AudioLocalPlayDirPop.OnDirItemClickLister {

    @BindView(R.id.audio_play_line)
    View line;
    @BindView(R.id.audioplay_courseName)
    TextView audioplayCourseName;
    @BindView(R.id.local_audio_titleName)
    TextView localAudioTitleName;//顶部标题
    @BindView(R.id.audioplay_course_simg)
    SimpleDraweeView audioplayCourseSimg;
    @BindView(R.id.audio_seekBar)
    SeekBar audioSeekBar;
    @BindView(R.id.audioplay_playing_time)
    TextView audioplayPlayingTime;
    @BindView(R.id.audioplay_all_time)
    TextView audioplayAllTime;
    @BindView(R.id.audio_play)
    ImageView audioPlay;
    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.audioplay_loop)
    ImageView audioplayLoop;
    @BindView(R.id.audioplay_single_loop)
    ImageView audioplaySingleLoop;

    /**
     * Null until onServiceConnected runs. The receiver, the phone listener and the delayed play
     * request check for null; the button and seek handlers do not.
     */
    private ImplLocalAudioPlayService audioService;//声明与后台播放Service可交互 的桥梁对象
    private LocalAudioConnection localAudioConnection;
    /**
     * Last total reported by CourseAudioMessage. It also becomes the seek bar maximum, so seek
     * positions use the same unit.
     */
    private int allDuration;//课程总时长
    private String courseName;//专业的名称
    /**
     * Only the url from the intent. Later tracks pass their own url to NSKUtils without storing it
     * here.
     */
    private String playUrl;//本地播放时的课程的地址
    /**
     * Starts at 0, so the first play tap calls callPlayCourse. Service code 7 sets it to 1 and
     * code 10 sets it back to 0.
     */
    private int playerState;//播放器的状态,暂停还是播放
    /**
     * Resolved address from NSKUtils. The delayed play request, the binding callback and the play
     * button all read it at the moment they run.
     */
    private String audioUrl;

    /**
     * Top-level entries of item type 0 are DownloadedParentEntity objects, each holding
     * DownloadedChildEntity sub items. fromIndex reloads this list from DownloadModel before every
     * lookup.
     */
    private ArrayList<MultiItemEntity> downloadList;//可以播放的课程目录
    private AudioLocalPlayDirPop audioLocalPlayDirPop;
    /**
     * Matched against getParentIndex() of both parent and child entries. Previous and next shift
     * it by one, and a value that matches no entry leaves the url empty, so fromIndex only shows a
     * toast.
     */
    private int index;//点击目录的时会修改这里的值
    private int parentIndex;
    private PhoneStateListener phoneStateListener;//当前注册的来电监听
    /**
     * Set when the delayed play request finds no binder yet. onServiceConnected clears it and
     * plays once.
     */
    private boolean playWhenBound;//绑定完成后是否需要开始播放
    /**
     * Registered in initView for three actions. Pausing goes through the service, so an event that
     * arrives before binding is ignored.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //当系统音频设备发生变化时,发出的广播,主要用于耳机的上拔下插
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {//耳机的拔出
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {//拨出电话//当点击拨打电话时,相应一系列的额操作
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {//来电话
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // A new listener replaces the previous one on every phone-state broadcast. Only
                // IDLE resumes and only RINGING pauses. OFFHOOK leaves playback as it is.
                if (phoneStateListener != null) {
                    manager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                }
                phoneStateListener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        super.onCallStateChanged(state, incomingNumber);
                        switch (state) {
                            case TelephonyManager.CALL_STATE_IDLE: //空闲状态,此时没有电话
                                if (audioService != null) {
                                    audioService.callrePlayCourse();
                                }
                                break;
                            case TelephonyManager.CALL_STATE_RINGING: //来电话
                                if (audioService != null) {
                                    audioService.callPauseCourse();
                                }
                                break;
                            //通话进行中状态，已经接通了电话，靠近电话时
                            case TelephonyManager.CALL_STATE_OFFHOOK:
                                break;
                            default:
                                break;
                        }
                    }
                };
                manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    };

    @Override
    public void applyResult() {
    }

    @Override
    protected void initView() {
        // The EventBus registration is guarded because EventBus throws when the same subscriber
        // registers twice.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerHeadsetPlugReceiver();
        // Only onStopTrackingTouch acts, so the service gets one seek when the finger lifts, not
        // one per progress change.
        audioSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initData() {
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        localAudioTitleName.setText(courseName);
        String mCourseCatalogName = getIntent().getStringExtra(Constant.CATALOG_NAME);
        audioplayCourseName.setText(mCourseCatalogName);//课程在名字
        playUrl = getIntent().getStringExtra(Constant.COURSE_URL_KEY);
        // Defaults to 0 when the extra is missing. This is the value fromIndex later compares with
        // getParentIndex().
        index = getIntent().getIntExtra(Constant.PARENT_INDEX, 0);//获取当前课程在目录中的索引
        String mCourseImgUrl = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);//课程在图片
        audioplayCourseSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, mCourseImgUrl));
        downloadList = DownloadModel.getDownloadList(courseName);//获取本地数据库保存的下载完成的课程的数据
        //创建目录的弹窗
        audioLocalPlayDirPop = new AudioLocalPlayDirPop(this, downloadList);
        audioLocalPlayDirPop.setOnDirItemClickLister(this);
        // The service is only started when no LocalAudioPlayService is running, so an
        // existing playback is not restarted. It is bound in either case.
        if (!isServiceWork(this, LocalAudioPlayService.class.getName())) {
            startBackService();
        } else {
            localAudioConnection = new LocalAudioConnection();
            bindService(new Intent(this, LocalAudioPlayService.class), localAudioConnection, BIND_AUTO_CREATE);
        }
        // Starts resolving the intent url. The result arrives in nskLocalAudioResultUrl, which
        // schedules playback.
        NSKUtils.getInstance().setNskLocalAudioResultUrlListener(this, playUrl);
    }

    /**
     * 开启并绑定Service
     */
    private void startBackService() {
        Intent intent = new Intent(this, LocalAudioPlayService.class);
        // Because the service is started as well as bound, it keeps running after unbinding until
        // stopService is called.
        startService(intent);
        localAudioConnection = new LocalAudioConnection();
        bindService(intent, localAudioConnection, BIND_AUTO_CREATE);
    }

    /**
     * 绑定Service,得到相应人的Biner桥梁对  象,进而实现控制Service
     */
    private class LocalAudioConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // From here on, every control goes through this binder. A play request that arrived
            // before binding is replayed with the current audioUrl.
            audioService = (ImplLocalAudioPlayService) service;// 获取服务实现
            if (playWhenBound) {
                playWhenBound = false;
                audioService.callPlayCourse(audioUrl);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * 接收到下载完成发来的消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage msg) {
        if (msg.type == Cons.DOWNLOAD_FINISH) {
            downloadList = DownloadModel.getDownloadList(courseName);//重新从本地数据库加载数据
            if (audioLocalPlayDirPop != null) {
                audioLocalPlayDirPop.setDirData(downloadList);
            }
        }
    }

    /**
     * 解析完成后的课程播放地址
     *
     * @param url
     */
    @Override
    public void nskLocalAudioResultUrl(String url) {
        Log.i("zq", "解析后的音频地址" + url);
        // A null result counts as a damaged file, and nothing is sent to the service.
        if (url != null) {
            audioUrl = url;
            // The 1000 ms delay gives the service binding time to complete before callPlayCourse.
            // If the binding is still pending then, playback starts once it connects.
            // audioUrl is read when the runnable runs, so a newer result replaces the pending one.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                //调用后台service进行播放
                if (audioService != null) {
                    audioService.callPlayCourse(audioUrl);
                } else {
                    playWhenBound = true;
                }
            }, 1000);
        } else {
            showShortToast("该下载文件已经损坏,请重新下载!");
        }
    }

    @OnClick({R.id.audio_play_title_back, R.id.audio_play_last,
            R.id.audio_play, R.id.audio_pause, R.id.audio_play_next, R.id.audio_play_directory,
            R.id.audioplay_loop, R.id.audioplay_single_loop,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_play_title_back://返回顶部,关闭页面
                finish();
                break;
            case R.id.audio_play_last://切换上一首
                playLastCourse();
                break;
            case R.id.audio_play:
                // After service code 7, resume the current track. Otherwise ask the service to
                // play audioUrl again.
                if (playerState == 1) {
                    audioService.callrePlayCourse();
                } else {
                    audioService.callPlayCourse(audioUrl);
                }
                break;
            case R.id.audio_pause:
                audioService.callPauseCourse();
                break;
            case R.id.audio_play_next:
                playNextCourse();
                break;
            case R.id.audio_play_directory:
                // The popup is anchored at the divider view bound as line.
                audioLocalPlayDirPop.showPopupWindow(line);
                break;
            case R.id.audioplay_loop://列表循环
                // Icons are not changed here. Only service codes 114 and 113 swap the visible loop
                // icon.
                audioService.callListLoopCourse();
                break;
            case R.id.audioplay_single_loop://单个 循环
                audioService.callSingleLoopCourse();
                break;
        }
    }

    /**
     * 监听目录条目的点击的回调
     */
    @Override
    public void onDirItemClick(boolean isParent, boolean isVideo, int index, String catName,
                               String parentName, String url, String simg, boolean hasAudio) {
        // The index is stored before the video check. A rejected video entry therefore still moves
        // index, and the next previous or next counts from it.
        this.index = index;
        Log.i("zqzq", "点击目录索引" + index);
        if (!hasAudio && isVideo) {
            showShortToast("该视频没有可以播放的音频内容");
            return;
        }
        // This name is shown first, then overwritten by fromIndex with the catalog name of the
        // matched entry.
        audioplayCourseName.setText(catName);
        fromIndex();
    }

    /**
     * 播放上一首歌
     */
    private void playLastCourse() {
        // For example, index 3 becomes 2, and fromIndex then looks for an entry whose parentIndex
        // is 2.
        index -= 1;
        Log.i("zq", "上一首课程" + index);
        fromIndex();
    }

    /**
     * 播放下一首歌
     */
    private void playNextCourse() {
        index += 1;
        Log.i("zq", "下一首课程" + index);
        fromIndex();
    }

    /**
     * 通过索引找到对应的课程地址
     */
    private void fromIndex() {
        // Reloading from DownloadModel means the click flags start from stored data. Every parent
        // and child is scanned and each match overwrites url, so the last matching entry scanned
        // wins. For example, if a parent and its child both had parentIndex 2, the child's url
        // would be used.
        downloadList = DownloadModel.getDownloadList(courseName);
        String url = "";
        for (MultiItemEntity entity : downloadList) {
            // Only parents sit at the top level with item type 0. Children are reached only
            // through getSubItems, and other item types are skipped.
            if (entity.getItemType() == 0) {
                DownloadedParentEntity expandablePlayEntity = (DownloadedParentEntity) entity;
                if (expandablePlayEntity.getParentIndex() == index) {
                    url = expandablePlayEntity.getUrl();
                    // resetUi clears every flag first, so only the matched entry stays marked as
                    // clicked in the popup.
                    resetUi();
                    expandablePlayEntity.setClick(true);//设置点击的状态为true
                    audioplayCourseName.setText(expandablePlayEntity.getCatalogName());
                    audioLocalPlayDirPop.setDirData(downloadList);//重新设置目录数据
                }
                for (DownloadedChildEntity subPlayEntity : expandablePlayEntity.getSubItems()) {
                    if (subPlayEntity.getParentIndex() == index) {
                        url = subPlayEntity.getUrl();
                        resetUi();
                        subPlayEntity.setClick(true);//设置点击的状态为true
                        audioplayCourseName.setText(subPlayEntity.getCatalogName());
                        audioLocalPlayDirPop.setDirData(downloadList);//重新设置目录数据
                    }
                }
            }
        }
        // With no match, nothing is sent to NSKUtils, and the audio already playing keeps running.
        if (TextUtils.isEmpty(url)) {
            showShortToast("没有可以播放的课程");
            return;
        }
        Log.i("zqlocal", "from中的地址: " + url);
        //设置需要解析的connection
        NSKUtils.getInstance().setNskLocalAudioResultUrlListener(this, url);
    }

    /**
     * 重置UI的状态
     */
    private void resetUi() {
        // Walks the same parent and child structure as fromIndex, so both levels are cleared.
        for (MultiItemEntity entity : downloadList) {
            if (entity.getItemType() == 0) {
                DownloadedParentEntity expandablePlayEntity = (DownloadedParentEntity) entity;
                expandablePlayEntity.setClick(false);
                for (DownloadedChildEntity subPlayEntity : expandablePlayEntity.getSubItems()) {
                    subPlayEntity.setClick(false);
                }
            }
        }
    }


    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMessage) {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_local_play;
    }

    /**
     * EventBus接收后台播放状态,进而来处理changImg状态 的切换
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocalAudioServiceData(Message msg) {
        // Codes from the playback service. Code 7 shows the play button and sets playerState to 1
        // so the next tap resumes. Code 10 sets it to 0 so the next tap restarts. Codes 114 and
        // 113 switch between the list-loop and single-loop icons. Code 11 moves to the next item, and
        // other codes are ignored.
        switch (msg.what) {
            case 7:
                audioPlay.setVisibility(View.VISIBLE);
                audioPause.setVisibility(View.GONE);
                playerState = 1;
                break;
            // Code 6 shows the pause button and leaves playerState unchanged.
            case 6:
                audioPlay.setVisibility(View.GONE);
                audioPause.setVisibility(View.VISIBLE);
                break;
            case 10:
                playerState = 0;
                break;
            case 114:
                audioplayLoop.setVisibility(View.VISIBLE);
                audioplaySingleLoop.setVisibility(View.GONE);
                break;
            case 113:
                audioplayLoop.setVisibility(View.GONE);
                audioplaySingleLoop.setVisibility(View.VISIBLE);
                break;
            case 11:
                Log.i("zq", "收到下一首消息" + index);
                // Behaves exactly like the next button: index goes up by one, then fromIndex looks
                // up the entry.
                playNextCourse();
                break;
        }

    }

    /**
     * 接收音频播放的时间
     *
     * @param courseAudioMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage courseAudioMessage) {
        allDuration = courseAudioMessage.getAllDuration();
        int currentDuration = courseAudioMessage.getCurrentDuration();
        //设置播放时长
        audioplayPlayingTime.setText(TimeUtils.formateDuration(currentDuration));
        //设置总时长
        audioplayAllTime.setText(TimeUtils.formateDuration(allDuration));
        // The maximum is set before the progress because SeekBar clamps progress to the current
        // maximum, which would cut a new, longer position.
        audioSeekBar.setMax(allDuration);
        audioSeekBar.setProgress(currentDuration);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // A service that is both started and bound is destroyed only after it is stopped and its
        // last binding is removed, so both calls are needed.
        stopService(new Intent(this, LocalAudioPlayService.class));//关闭Service
        unbindService(localAudioConnection);
        unregisterReceiver(headsetPlugReceiver);
        // The phone listener is held by TelephonyManager, not by the receiver registration, so it
        // must be removed separately.
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                    .listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The progress is in the same unit as allDuration, which came from CourseAudioMessage.
        audioService.callSeekToPosition(seekBar.getProgress());
    }

    // 注册耳机插拔的广播
    private void registerHeadsetPlugReceiver() {
        // One receiver handles headphone unplugging, outgoing calls and phone-state changes, and
        // onReceive branches on the action.
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY); //动作
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);//电话
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(headsetPlugReceiver, filter);
    }

    /**
     * Compares class names of at most 100 running services with serviceName. An empty list, or no
     * name that matches, returns false.
     */
    public boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(100);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            // getClassName gives the fully qualified name, which is the form
            // LocalAudioPlayService.class.getName() passes in.
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }
}
