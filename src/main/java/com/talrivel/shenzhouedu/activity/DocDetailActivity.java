/*
 * Shows a document-style course page. Course details come from the launching intent and fill the
 * header, and RichText renders the body text. When a play code is present, NSKUtils resolves it to
 * an audio URL, and CourseAudioPlayService is started and bound with that URL. The service reports
 * progress (CourseAudioMessage) and play state (Message) back over EventBus. The play and pause
 * buttons call into the bound ImplCourseAudioPlayService. A broadcast receiver and a phone
 * listener pause or resume that same service. unRegisterSomething tears down the subscription,
 * binding, service, receiver, listener and RichText cache.
 */
package com.talrivel.shenzhouedu.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.entity.CourseAudioMessage;
import com.talrivel.shenzhouedu.entity.CourseDetailToOtherMessage;
import com.talrivel.shenzhouedu.exam.acticity.ExamPhotoActivity;
import com.talrivel.shenzhouedu.service.CourseAudioPlayService;
import com.talrivel.shenzhouedu.service.ImplCourseAudioPlayService;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NSKUtils;
import com.talrivel.shenzhouedu.util.RecordStudyTools;
import com.talrivel.shenzhouedu.util.TimeUtils;
import com.talrivel.shenzhouedu.util.UriUtils;
import com.talrivel.shenzhouedu.widget.BottomDialog;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocDetailActivity extends BaseActivity implements NSKUtils.NskAudioResultUrlListener, OnImageClickListener {

    @BindView(R.id.courseName)
    TextView courseNameTv;
    @BindView(R.id.creatTime)
    TextView creatTime;
    @BindView(R.id.readNum)
    TextView readNum;
    @BindView(R.id.course_simg)
    SimpleDraweeView courseSimg;
    @BindView(R.id.audio_play)
    ImageView audioPlay;
    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.audio_name)
    TextView audioName;
    @BindView(R.id.audio_current_time)
    TextView audioCurrentTime;
    @BindView(R.id.audio_total_time)
    TextView audioTotalTime;
    @BindView(R.id.audio_player)
    RelativeLayout audioPlayer;
    @BindView(R.id.doc_content)
    TextView docContent;
    /**
     * Share data, taken from a sticky EventBus event with what 120 or from the SHARE_MESSAGE
     * intent extra; while it is null the share button does nothing.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private int stuNum;
    private String courseTime;
    private String courseImgUrl;
    private String courseVideoCode;
    private String courseContent;
    private String audioUrl;
    /**
     * Defaults to -1 when the extra is missing; it is then sent as "-1" to the study record and
     * put unchanged into the feedback bundle, like catalogId.
     */
    private int courseId;
    private String orderNo;
    private String courseName;
    private int catalogId;
    /**
     * Starts at 0 and becomes 1 once the service posts a Message with what 7; from then on the
     * play button calls callrePlayCourse instead of callPlayCourse, and nothing sets it back to 0.
     */
    private int playerState = 0;
    private int allDuration;
    /**
     * Connection from the most recent bindService; each restart in startBackService replaces it,
     * and unRegisterSomething unbinds only this latest one.
     */
    private MyConn conn;
    /**
     * Null until the binding connects, so every button, receiver and phone handler checks it and
     * does nothing before that.
     */
    private ImplCourseAudioPlayService audioService;
    /**
     * Kept so later phone-state broadcasts don't attach a second listener; unRegisterSomething
     * detaches it with LISTEN_NONE and clears it.
     */
    private PhoneStateListener phoneStateListener;


    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_detail;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // Sets RichText's cache directory ahead of setRichTextContent in initData.
        RichText.initCacheDir(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // Registering delivers any sticky CourseDetailToOtherMessage at once. getIntentMsg runs
        // afterwards and assigns the same field from the intent extra when it is present.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Paired with unregisterReceiver in unRegisterSomething, which throws for a receiver that
        // was never registered, so the two calls must stay matched.
        registerHeadsetPlugReceiver();
        getIntentMsg();

    }

    private void getIntentMsg() {

        // Null when the extra is absent; the check keeps share data already delivered by the
        // sticky event from being replaced with null.
        CourseDetailToOtherMessage shareMessage = (CourseDetailToOtherMessage) getIntent().getSerializableExtra(Constant.SHARE_MESSAGE);
        if (shareMessage != null) {
            courseDetailToOtherMessage = shareMessage;
        }

        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        courseImgUrl = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        courseVideoCode = getIntent().getStringExtra(Constant.COURSE_URL_KEY);
        courseTime = getIntent().getStringExtra(Constant.COURSE_TIME);
        // Missing int extras fall back to 0 for the reader count and -1 for the course and catalog
        // ids.
        stuNum = getIntent().getIntExtra(Constant.COURSE_STU_NUM, 0);
        courseContent = getIntent().getStringExtra(Constant.COURSE_CONTENT);
        courseId = getIntent().getIntExtra(Constant.COURSEID, -1);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, -1);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);

        // With no play code the player bar is hidden and nothing is resolved, so the service is
        // never started and audioService stays null. Otherwise resolution is asynchronous and ends
        // in nskAudioResultUrl or nskAudioResultError.
        if (TextUtils.isEmpty(courseVideoCode)) {
            audioPlayer.setVisibility(View.GONE);
        } else {
            audioPlayer.setVisibility(View.VISIBLE);
            NSKUtils.getInstance().setNskAudioResultUrlListener(this, courseVideoCode);
        }

    }


    @Override
    protected void initData() {
        // Reads the fields getIntentMsg filled in initView, so it depends on initView having run
        // first.
        courseNameTv.setText(courseName);
        audioName.setText(courseName);
        courseSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, courseImgUrl));
        creatTime.setText(courseTime);
        readNum.setText(String.valueOf(stuNum));
        setRichTextContent(courseContent, docContent);

        // Opening the page records this catalog item with FINISH_YES at once; the ids go as
        // strings, so a missing id becomes "-1".
        RecordStudyTools.getInstance().saveStudyRecord(String.valueOf(courseId), String.valueOf(catalogId), null,
                orderNo, Constant.FINISH_YES, null);
    }



    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(Object result) {

    }

    @Override
    public void showDataError(String result) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void nskAudioResultUrl(String audioUrl) {
        this.audioUrl = audioUrl;
        startBackService();//音频播放解析音频url得到才开始播放
    }

    @Override
    public void nskAudioResultError() {
        showShortToast("当前播放码解析错误,不能播放!");
    }

    /**
     * Sends the resolved URL, a current-duration value of 1, the course id, the order number and
     * the doc flag to CourseAudioPlayService. If no instance is running, the service is started
     * and bound. If one is running and this activity holds a connection, it is unbound, stopped,
     * then started and bound again with the new extras. If one is running and conn is still null,
     * nothing is sent.
     */
    private void startBackService() {
        if (!isServiceWork(DocDetailActivity.this, CourseAudioPlayService.class.getName())) {//避免重复开启服务
            Intent intent = new Intent(DocDetailActivity.this, CourseAudioPlayService.class);
            intent.putExtra(Constant.COURSE_URL_KEY, audioUrl);
            intent.putExtra(Constant.COURSE_CURRENT_DURATION_KEY, 1);
            intent.putExtra(Constant.COURSEID, courseId);
            intent.putExtra(Constant.ORDER_NUM_KEY, orderNo);
            intent.putExtra(Constant.IS_DOC_TO_AUDIO, true);

            intent.setAction("STOP.SERVICE.COURSEAUDIOPLAYSERVICE");
            startService(intent);
            conn = new MyConn();
            // Starting before binding means unbinding alone does not stop the service, so the
            // restart path and unRegisterSomething also call stopService.
            bindService(intent, conn, Context.BIND_AUTO_CREATE);
        } else {

            if (conn != null) {
                // The binding is dropped before stopService because a started service with bound
                // clients keeps running after stopService.
                unbindService(conn);
                stopService(new Intent(DocDetailActivity.this, CourseAudioPlayService.class));
                Log.i("zq", "服务停止");

                Intent intent = new Intent(DocDetailActivity.this, CourseAudioPlayService.class);
                intent.putExtra(Constant.COURSE_URL_KEY, audioUrl);
                intent.putExtra(Constant.COURSE_CURRENT_DURATION_KEY, 1);
                intent.putExtra(Constant.COURSEID, courseId);
                intent.putExtra(Constant.ORDER_NUM_KEY, orderNo);
                intent.putExtra(Constant.IS_DOC_TO_AUDIO, true);

                startService(intent);
                conn = new MyConn();
                bindService(intent, conn, Context.BIND_AUTO_CREATE);
                Log.i("zq", "服务重启中");
            }

        }
    }


    /**
     * Stores the binder cast to ImplCourseAudioPlayService; the cast holds only if the service's
     * onBind returns that type.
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
     * Images are fit-centred and sized through imageFixCallback. Taps go to imageClicked. Images
     * that fail to load show the richtext_placeholder drawable.
     */
    private void setRichTextContent(String content, TextView textView) {

        RichText.from(content)
                .clickable(true)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        return getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .fix(imageFixCallback)
                .imageClick(this)
                .into(textView);
    }

    /**
     * onSizeReady asks for a 300 by 300 size, and onImageReady then sets the holder to the image's
     * own dimensions; for example, a 640 by 480 image ends at 640 by 480.
     */
    private ImageFixCallback imageFixCallback = new ImageFixCallback() {
        @Override
        public void onInit(ImageHolder holder) {
            int imageWidth = holder.getWidth();
            int imageHeight = holder.getHeight();
        }

        @Override
        public void onLoading(ImageHolder holder) {
            holder.getWidth();
            holder.getHeight();
        }

        @Override
        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
            int newWidth = sizeHolder.getWidth();
            int newHeight = sizeHolder.getHeight();
            sizeHolder.setSize(300, 300);

        }

        @Override
        public void onImageReady(ImageHolder holder, int imageWidth, int imageHeight) {

            int newWidth = holder.getWidth();
            int newHeight = holder.getHeight();
            holder.setSize(imageWidth, imageHeight);
        }

        @Override
        public void onFailure(ImageHolder holder, Exception e) {

        }
    };



    /**
     * Runs on the main thread for each progress event and rewrites both time labels with
     * TimeUtils.formateDuration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage message) {
        allDuration = message.getAllDuration();
        int currentDuration = message.getCurrentDuration();
        audioCurrentTime.setText(TimeUtils.formateDuration(currentDuration));
        audioTotalTime.setText(TimeUtils.formateDuration(allDuration));
    }

    /**
     * Receives every android.os.Message posted on the default EventBus. what 6 hides the play
     * button and shows pause; what 7 does the reverse and sets playerState to 1. Other values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceData(Message message) {
        switch (message.what) {
            case 6:
                audioPlay.setVisibility(View.GONE);
                audioPause.setVisibility(View.VISIBLE);
                break;
            case 7:
                audioPlay.setVisibility(View.VISIBLE);
                audioPause.setVisibility(View.GONE);
                playerState = 1;
                break;
        }
    }

    /**
     * 判断某个服务是否正在运行的方法
     *
     * @param mContext
     * @param serviceName 是包名+服务的类名
     * @return true代表正在运行，false代表服务没有正在运行
     */
    public boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(100);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }



    /**
     * Unbinds only once a binder has arrived. It then stops the service whether or not it was
     * bound, so audio ends with the page. The receiver is unregistered without a check, matching
     * its registration in initView.
     */
    @Override
    public void unRegisterSomething() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (audioService != null) {
            unbindService(conn);
            Log.i("zq", "解绑服务");
        }
        stopService(new Intent(DocDetailActivity.this, CourseAudioPlayService.class));

        Log.i("zq", "停止服务");
        unregisterReceiver(headsetPlugReceiver);
        if (phoneStateListener != null) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }

        RichText.recycle();
    }

    @OnClick({R.id.register_title_back, R.id.audio_play, R.id.audio_pause, R.id.course_detail_directory_share_rbt, R.id.course_detail_directory_feedback_rbt})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.register_title_back:
                finish();
                break;
            case R.id.audio_play:
                // playerState 1 means the service has posted what 7 at least once, so
                // callrePlayCourse is used; before the binding connects, the tap does nothing.
                if (playerState == 1 && audioService != null) {
                    audioService.callrePlayCourse();
                } else {
                    if (audioService != null) {
                        audioService.callPlayCourse();
                    }
                }

                break;
            case R.id.audio_pause:
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
                break;
            case R.id.course_detail_directory_feedback_rbt:
                // Feedback is filed against the current course and catalog ids, which are -1 when
                // the intent lacked them.
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putInt(Constant.CATALOG_ID, catalogId);

                startActivity(FeedBackActivity.class, bundle);

                break;
            case R.id.course_detail_directory_share_rbt:
                // Share data comes from the intent or the sticky event; without either, the tap is
                // ignored.
                if (courseDetailToOtherMessage != null) {
                    BottomDialog bottomDialog = new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName,
                            courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl);
                    bottomDialog.show(DocDetailActivity.this, 0);
                }
                break;
        }
    }

    /**
     * Because the subscription is sticky, a message posted before this page opened is delivered
     * when initView registers. Only what 120 replaces the share data. The sticky event is left on
     * the bus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
        switch (courseDetailToOtherMessage.what) {
            case 120:
                this.courseDetailToOtherMessage = courseDetailToOtherMessage;
                break;
        }
    }


    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        startShowBigPhoto((Serializable) imageUrls, position);
    }

    private void startShowBigPhoto(Serializable imageUrls, int position) {
        // Uses the exam photo viewer's bundle keys, so ExamPhotoActivity shows this content's
        // images starting at the tapped index.
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.EXAM_PHOTOS, imageUrls);
        bundle.putInt(Constant.EXAM_PHOTO_INDEX, position);

        startActivity(ExamPhotoActivity.class, bundle);
    }

    /**
     * 监听拔出耳机及来电、去电
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        // Pauses on headphone unplug and on an outgoing call. The first phone-state broadcast attaches
        // a single PhoneStateListener. It resumes on idle, pauses on ringing and ignores off-hook.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                //拔出耳机
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                //拨打电话暂停
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {//电话状态变化

                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (phoneStateListener != null) {
                    return;
                }
                phoneStateListener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state,
                                                   String incomingNumber) {
                        super.onCallStateChanged(state, incomingNumber);
                        switch (state) {
                            // listen reports the current state immediately, so the idle branch can
                            // fire right after the listener is attached.
                            case TelephonyManager.CALL_STATE_IDLE:
                                // 空闲(结束通话)，恢复播放
                                if (audioService != null) {
                                    audioService.callrePlayCourse();
                                }
                                break;

                            case TelephonyManager.CALL_STATE_OFFHOOK:
                                // 通话中

                                break;

                            case TelephonyManager.CALL_STATE_RINGING:
                                // 响铃，来电暂停
                                if (audioService != null) {
                                    audioService.callPauseCourse();
                                }
                                break;

                            default:
                                break;
                        }
                    }
                };
                // Attached through the receiver's context; unRegisterSomething detaches it through
                // the activity's TelephonyManager with LISTEN_NONE.
                tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

            }
        }
    };

    /**
     * 注册耳机插拔及电话广播接收者
     */
    private void registerHeadsetPlugReceiver() {
        //拔出耳机音频通道改变广播
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        //去拨电话
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        //监听电话状态
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);


        // Phone-state and outgoing-call broadcasts reach the receiver only when the app holds the
        // matching phone permissions; the headphone-unplug broadcast needs none.
        registerReceiver(headsetPlugReceiver, intentFilter);
    }


}
