/*
 * Plays the finished audio downloads of one course from local files through LocalAudioPlayService,
 * which this screen both starts and binds. initData reads the extras and builds the chapter and
 * section list from the greenDAO records. It then starts the service and, when a file extra is
 * given, hands that file to NSKUtils; the resolved address comes back in nskLocalAudioResultUrl,
 * which asks the service to play it. The service reports back over the EventBus: Message events
 * switch the buttons, playerState and the loop flag or step to the next audio, and
 * CourseAudioMessage events drive the times and seek bar.
 */
package com.talrivel.shenzhouedu.course96k;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.DownloadedPlayerListAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.course96k.download.entity.DownloadLv0ItemInfo;
import com.talrivel.shenzhouedu.course96k.download.entity.DownloadLv1ItemInfo;
import com.talrivel.shenzhouedu.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shenzhouedu.course96k.download.greendao.GreenDaoManager;
import com.talrivel.shenzhouedu.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.shenzhouedu.entity.CourseAudioMessage;
import com.talrivel.shenzhouedu.service.ImplLocalAudioPlayService;
import com.talrivel.shenzhouedu.service.LocalAudioPlayService;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NSKUtils;
import com.talrivel.shenzhouedu.util.TimeUtils;
import com.talrivel.shenzhouedu.util.UriUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地音频播放 (older screen with an inline play list): plays the downloaded audios of one course
 * through LocalAudioPlayService. The list (DownloadedPlayerListAdapter) has the course as its
 * chapter row and each finished download as a section row.
 * Extras: COURSE_NAME, CATALOG_NAME, COURSE_URL_KEY (local file), COURSE_IMG_KEY.
 */
public class LocalAudioPlayActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
        NSKUtils.NskLocalAudioResultUrlListener, DownloadedPlayerListAdapter.OnPlayClickListener {

    ImageView audioPlayTitleBack;
    TextView audioplayCourseName;
    SimpleDraweeView audioplayCourseSimg;
    SeekBar audioSeekBar;
    TextView audioplayPlayingTime;
    TextView audioplayAllTime;
    ImageView audioPlay;
    ImageView audioPause;
    ImageView audioPlayLast;
    ImageView audioPlayNext;
    ImageView audioPlayDirectory;
    ImageView dialogColse;
    ImageView audioplayLoop;
    RecyclerView playerList;
    LinearLayout playerListDialog;

    /**
     * Binder of the service. It stays null until onServiceConnected runs, so every call on it is
     * guarded by a null check.
     */
    private ImplLocalAudioPlayService audioService;
    private LocalAudioConnection localAudioConnection;
    private String courseName;
    /**
     * Address now playing, as resolved by NSKUtils. move() looks it up in audioUrls to find its
     * neighbours.
     */
    private String audioUrl;
    /**
     * Message 7 sets this to 1 and message 10 sets it to 0. While it is 1, the play button resumes
     * with callrePlayCourse; otherwise it starts audioUrl again through callPlayCourse.
     */
    private int playerState;
    /** The loop button has switched the service to single loop (113). */
    private boolean isSingleLoop;
    /** Local files of the course's downloaded audios, in list order. */
    private final List<String> audioUrls = new ArrayList<>();
    /**
     * Catalog names that line up with audioUrls index by index, because buildList appends to both
     * lists together.
     */
    private final List<String> audioNames = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.d_activity_local_audio_play;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // EventBus throws when the same subscriber registers twice, so this check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        audioSeekBar.setOnSeekBarChangeListener(this);
        playerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        // courseName must be read before buildList below runs, because buildList filters the
        // records by it.
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        audioplayCourseName.setText(getIntent().getStringExtra(Constant.CATALOG_NAME));
        audioplayCourseSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, getIntent().getStringExtra(Constant.COURSE_IMG_KEY)));
        // buildList also refills audioUrls and audioNames, so the previous and next buttons only
        // work after this line.
        DownloadedPlayerListAdapter adapter = new DownloadedPlayerListAdapter(buildList());
        adapter.setOnPlayClickListener(this);
        playerList.setAdapter(adapter);
        // The service is started as well as bound, so it keeps running apart from the binding.
        // unRegisterSomething both stops it and unbinds.
        Intent intent = new Intent(this, LocalAudioPlayService.class);
        startService(intent);
        localAudioConnection = new LocalAudioConnection();
        bindService(intent, localAudioConnection, BIND_AUTO_CREATE);
        String playUrl = getIntent().getStringExtra(Constant.COURSE_URL_KEY);
        // Without a file extra, nothing plays until a row in the list is tapped.
        if (!TextUtils.isEmpty(playUrl)) {
            NSKUtils.getInstance().setNskLocalAudioResultUrlListener(this, playUrl);
        }
    }

    /**
     * The course (chapter row) with its finished downloads (section rows).
     */
    private ArrayList<MultiItemEntity> buildList() {
        // Reads only the finished records (status 4) of this course, sorted by chapter and then by
        // section. A null courseName is matched as an empty string. Because a chapter's own item
        // has section index -1, chapter 2's rows sort as -1, 0, 1, putting the chapter before its
        // sections.
        List<OwnDownloadInfo> rows = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.CourseName.eq(courseName == null ? "" : courseName),
                        OwnDownloadInfoDao.Properties.Status.eq(4))
                .orderAsc(OwnDownloadInfoDao.Properties.CatalogIndex, OwnDownloadInfoDao.Properties.SubCatalogIndex)
                .build().list();
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        // Both lists are cleared on every call, so a rebuilt list never keeps entries from an
        // earlier build.
        audioUrls.clear();
        audioNames.clear();
        // With no finished downloads, the list has no chapter row at all and previous or next find
        // nothing to play.
        if (rows.isEmpty()) {
            return list;
        }
        String firstAudio = null;
        // Only audio records join the play order. Video records are still listed, but previous and
        // next skip them.
        for (OwnDownloadInfo row : rows) {
            if ("audio".equals(row.getType())) {
                audioUrls.add(row.getPath());
                audioNames.add(row.getCatalogName());
                if (firstAudio == null) {
                    firstAudio = row.getPath();
                }
            }
        }
        // The chapter row is typed "audio" when any audio exists and "video" otherwise. It carries
        // the first audio as its file, which is null when every record is a video.
        DownloadLv0ItemInfo course = new DownloadLv0ItemInfo(courseName, firstAudio != null ? "audio" : "video", 4, firstAudio);
        list.add(course);
        // Every record, audio or video, becomes a section row that is both attached under the
        // chapter and added flat to the list after it.
        for (OwnDownloadInfo row : rows) {
            DownloadLv1ItemInfo item = new DownloadLv1ItemInfo(row.getCatalogName(), row.getType() == null ? "" : row.getType(), row.getPath());
            course.addSubItem(item);
            list.add(item);
        }
        return list;
    }

    private class LocalAudioConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast straight to ImplLocalAudioPlayService, so a service returning any
            // other binder type would throw a ClassCastException here.
            audioService = (ImplLocalAudioPlayService) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    @Override
    public void onPlayClick(String mUrl, String name) {
        audioplayCourseName.setText(name);
        playerListDialog.setVisibility(View.GONE);
        NSKUtils.getInstance().setNskLocalAudioResultUrlListener(this, mUrl);
    }

    @Override
    public void nskLocalAudioResultUrl(String url) {
        // A null answer is reported to the user as a damaged file, and audioUrl keeps its previous
        // value.
        if (url == null) {
            showShortToast("该下载文件已经损坏,请重新下载!");
            return;
        }
        audioUrl = url;
        // If the service is not bound yet, playback waits 1000 ms for the connection. If the
        // service is still null after that, nothing plays.
        new Handler().postDelayed(() -> {
            if (audioService != null) {
                audioService.callPlayCourse(audioUrl);
            }
        }, audioService == null ? 1000 : 0);
    }

    /** Plays the audio before (-1) or after (+1) the current one in the list. */
    private void move(int step) {
        // With three audios and audioUrl at index 2, a step of +1 gives 3, which shows the toast,
        // and a step of -1 plays index 1. When audioUrl is not in the list, indexOf gives -1, so
        // next plays index 0 and previous is refused.
        int index = audioUrls.indexOf(audioUrl) + step;
        if (index < 0 || index >= audioUrls.size()) {
            showShortToast("没有可以播放的课程");
            return;
        }
        // Goes through onPlayClick so the title update and the NSKUtils resolution work the same
        // way as for a tapped row.
        onPlayClick(audioUrls.get(index), audioNames.get(index));
    }

    /**
     * Dispatches clicks by view id. Play, pause and loop do nothing until the service is bound.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_play_title_back:
                finish();
                break;
            case R.id.audio_play_last:
                move(-1);
                break;
            case R.id.audio_play_next:
                move(1);
                break;
            case R.id.audio_play:
                if (audioService == null) {
                    return;
                }
                if (playerState == 1) {
                    audioService.callrePlayCourse();
                } else {
                    audioService.callPlayCourse(audioUrl);
                }
                break;
            case R.id.audio_pause:
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
                break;
            case R.id.audio_play_directory:
                playerListDialog.setVisibility(View.VISIBLE);
                break;
            case R.id.dialog_colse:
                playerListDialog.setVisibility(View.GONE);
                break;
            case R.id.audioplay_loop:
                if (audioService == null) {
                    return;
                }
                // Which loop call is sent depends on isSingleLoop, and only the service's messages
                // 113 and 114 change that flag.
                if (isSingleLoop) {
                    audioService.callSingleLoopCourse();
                } else {
                    audioService.callListLoopCourse();
                }
                break;
        }
    }

    /**
     * Play states from LocalAudioPlayService.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocalAudioServiceData(Message msg) {
        // Runs on the main thread because of ThreadMode.MAIN, so views can be changed here
        // directly. Codes not listed below are ignored.
        switch (msg.what) {
            case 7:
                audioPlay.setVisibility(View.VISIBLE);
                audioPause.setVisibility(View.GONE);
                playerState = 1;
                break;
            case 6:
                audioPlay.setVisibility(View.GONE);
                audioPause.setVisibility(View.VISIBLE);
                break;
            case 10:
                playerState = 0;
                break;
            case 11:
                // Message 11 moves to the next audio in the list; after the last audio, move()
                // shows a toast instead.
                move(1);
                break;
            case 113:
                // single loop is on: the next tap goes back to list loop
                isSingleLoop = true;
                audioplayLoop.setSelected(true);
                break;
            case 114:
                isSingleLoop = false;
                audioplayLoop.setSelected(false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage courseAudioMessage) {
        // Both durations are formatted for the labels and then used as the seek bar's maximum and
        // progress, so the bar uses the same units the service reports.
        int allDuration = courseAudioMessage.getAllDuration();
        int currentDuration = courseAudioMessage.getCurrentDuration();
        audioplayPlayingTime.setText(TimeUtils.formateDuration(currentDuration));
        audioplayAllTime.setText(TimeUtils.formateDuration(allDuration));
        audioSeekBar.setMax(allDuration);
        audioSeekBar.setProgress(currentDuration);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only once the drag ends, in the same units that getAudioServiceMsg set as the
        // bar's maximum.
        if (audioService != null) {
            audioService.callSeekToPosition(seekBar.getProgress());
        }
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void unRegisterSomething() {
        // Besides the base class overload, this stops the service and unbinds the connection made
        // in initData. The unbind is skipped when that connection was never created.
        unRegisterSomething(this);
        stopService(new Intent(this, LocalAudioPlayService.class));
        if (localAudioConnection != null) {
            unbindService(localAudioConnection);
        }
    }
}
