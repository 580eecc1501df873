/*
 * Plays course audio through an IjkMediaPlayer inside an Android service and reports state,
 * progress and directory position to the app over EventBus. onStartCommand reads the start URL,
 * resume position, course id, order number, directory tree and index map from the intent, then
 * builds a fresh player; a nonzero position makes it load the URL and park there. Clients drive
 * playback through the AudioBinder from onBind. Moving to another entry updates the shared index
 * map and catalogId, asks VideoCodeNetTools for play info, hands its play URL to NSKUtils, and
 * plays the URL delivered to nskAudioResultUrl.
 */
package com.talrivel.shenzhouedu.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.entity.CourseAudioMessage;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.entity.CourseMediaMessage;
import com.talrivel.shenzhouedu.entity.PlayInfoEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NSKUtils;
import com.talrivel.shenzhouedu.util.ToastUtil;
import com.talrivel.shenzhouedu.util.VideoCodeNetTools;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Function:service服务，用加IjkPlayer控件播放音频
 */
public class CourseAudioPlayService extends Service implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener, VideoCodeNetTools.NetCheckPlayDataListener, NSKUtils.NskAudioResultUrlListener {
    /**
     * Only message 13 is acted on; updateSeekBar sends 13 again after 100 ms, so one call keeps
     * the progress loop running until onDestroy clears the queue. A Handler made without a Looper
     * binds to the thread that builds the service, which for a service is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 13) {
                //获取进度条信息
                updateSeekBar();
            }
        }
    };
    /**
     * Recreated by initPlayer on each start command; every load path resets it before calling
     * setDataSource, which needs an idle player.
     */
    private IjkMediaPlayer player;
    /**
     * One progress object, replaced on each start command; updateSeekBar overwrites its two values
     * and reposts the same instance.
     */
    private CourseAudioMessage courseAudioMessage;
    /**
     * Starts as the intent URL and is overwritten by nskAudioResultUrl, so playCourse and
     * seekToPositionPlay reload whichever URL was set last.
     */
    private String videoToAudioUrl;
    /**
     * Play URL from checkPlaySuccess, passed on to NSKUtils for the actual audio address.
     */
    private String videoCode;
    /**
     * Resume position from the intent, in milliseconds as IjkMediaPlayer.seekTo takes it; 0 is the
     * default and means nothing is preloaded.
     */
    private int videoDuration;
    /**
     * One Message reused for every state post; sendChangeAudioState only rewrites its what field.
     */
    private Message message;
    /**
     * Sent with every play-code request so the server gets the same order for each entry.
     */
    private String orderNo;
    /**
     * When true, onCompletion does nothing, so playback stops at the end of the track.
     */
    private boolean isDocToAudio;
    /**
     * Holds course, chapter and subsection indices plus the chapter-or-subsection flag; moveToNext
     * and moveToLast change it in place, and a subsection index of -1 means the chapter itself is
     * playing.
     */
    private HashMap<String, Integer> changeDirUIMap;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private int courseId;
    /**
     * Id of the entry last requested; initData never sets it, so it starts at 0 until a move or a
     * directory click assigns it.
     */
    private int catalogId;
    private boolean isLast;
    /**
     * These four copy the intent's map once in initData; moveToNext and moveToLast read the map
     * through locals of the same names, so these fields keep the starting values.
     */
    private Integer courseIndex;
    private Integer catalogIndex;
    private Integer subCatalogIndex;
    private Integer isCatalog;
    /**
     * Set through startSingleLoop; onCompletion replays the same URL while it is true.
     */
    private boolean isSingle;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new AudioBinder, but all of them act on this one service's player and
        // fields.
        return new AudioBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        courseAudioMessage = new CourseAudioMessage();
            /*接收地址，初始化下播放器信息，给播放器进行指定的播放操作*/
        message = new Message();
        // initData must come first: initPlayer reads videoDuration, and seekToPositionPlay loads
        // videoToAudioUrl.
        initData(intent);
        initPlayer();
        // With START_STICKY the system may restart the service with a null intent; initData then
        // returns early and the new player stays empty until a binder call loads something.
        return START_STICKY;
    }

    private void initData(Intent intent) {
        //设置播放链接监听
        VideoCodeNetTools.getInstance().setNetCheckPlayDataListener(this);
        if (intent == null) {
            return;
        }
        //音频播放链接
        videoToAudioUrl = intent.getStringExtra(Constant.COURSE_URL_KEY);
        videoDuration = intent.getIntExtra(Constant.COURSE_CURRENT_DURATION_KEY, 0);
        //课程id
        courseId = intent.getIntExtra(Constant.COURSEID, 0);
        /**
         * 获取下载过来的目录数据和当前的指定的课程索引
         */
        directoryEntity = (CourseDetailEntity.DirectoryEntity)
                intent.getSerializableExtra(Constant.COURSE_DIR_DATA);
        // Unchecked cast: the extra must be a HashMap or absent; another Serializable type throws
        // ClassCastException here.
        changeDirUIMap = (HashMap<String, Integer>) intent.getSerializableExtra(Constant.DIR_INDEX_INFO);
        orderNo = intent.getStringExtra(Constant.ORDER_NUM_KEY);
        isDocToAudio = intent.getBooleanExtra(Constant.IS_DOC_TO_AUDIO, false);
        // Without the map the index fields stay null, and next or previous needs a map from this
        // extra or from callClickPositionPlay, because moveToNext and moveToLast read it directly.
        if (changeDirUIMap != null) {
            //用于更新ui的map
            courseIndex = changeDirUIMap.get(Constant.DIR_LEVEL_1);
            catalogIndex = changeDirUIMap.get(Constant.DIR_LEVEL_2);
            subCatalogIndex = changeDirUIMap.get(Constant.DIR_LEVEL_3);
            isCatalog = changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);
        }
    }

    private void initPlayer() {
        // Releasing the old player before creating another keeps repeated start commands from
        // piling up native players.
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        player = new IjkMediaPlayer();
        //设置音频模式
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // At 0 nothing is loaded; playback waits for a binder call such as callPlayCourse.
        if (videoDuration != 0) {
            seekToPositionPlay();
        }
        // The completion listener is the only one set, and onCompletion chooses between repeat,
        // next and stop.
        player.setOnCompletionListener(this);
    }

    /**
     * Loads the intent URL and, once prepared, seeks to videoDuration without calling start, so
     * the player stays paused there. It posts state 7 and starts the progress loop.
     */
    private void seekToPositionPlay() {
        //处理seekToPosition操作
        try {
            player.reset();
            player.setDataSource(videoToAudioUrl);
            player.prepareAsync();
            player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    /**
                     * 由于是初始进行音频播放赞停状态，所以在这种情况下，
                     * 不进行播放动作
                     */
                    player.seekTo(videoDuration);
                    // Posts 7, the value pauseCourse posts, although nothing has started playing.
                    sendChangeAudioState(7);
                    /**
                     * 更新进度number
                     */
                    updateSeekBar();
                    isLast = false;
                }
            });
        } catch (IOException e) {
            // An IOException here is only logged; no state is posted, so listeners keep the last
            // state they saw.
            Log.i("audio268", "指定位置播放异常:" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Reloads videoToAudioUrl from the start and posts 6 once prepared, the value rePlayCourse
     * posts; used by callPlayCourse and by single-loop repeat in onCompletion.
     */
    private void playCourse() {
        try {
            player.reset();
            player.setDataSource(videoToAudioUrl);
            player.prepareAsync();
            player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    player.start();
                    sendChangeAudioState(6);
                    /**
                     * 更新进度number
                     */
                    updateSeekBar();
                    isLast = false;
                }
            });

        } catch (IOException e) {
            Log.i("audio268", "播放课程异常:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Stores the flag and posts 113 when it is on, 114 when it is off; it takes effect at the next
     * completion, not on the current track.
     */
    private void startSingleLoop(boolean isSigle) {
        this.isSingle = isSigle;
        if (isSigle) {
            sendChangeAudioState(113);
        } else {
            sendChangeAudioState(114);
        }
    }


    /**
     * Pausing leaves the progress loop running, so listeners keep getting the same position every
     * 100 ms.
     */
    private void pauseCourse() {
        player.pause();
        sendChangeAudioState(7);

    }

    /**
     * Resumes the loaded source in place without reloading it, unlike playCourse.
     */
    private void rePlayCourse() {
        player.start();
        sendChangeAudioState(6);
    }

    //按照顺序自加
    private void playNextCourse() {
        // Reads the isCatalog field, which holds the intent's starting value, not the map's value
        // after later moves.
        Log.i("zq", "点击下一首" + (isCatalog.intValue() == Constant.ISCATALOG_YES ? "播放的是章节" : "播放的是小节"));
        // moveToNext only assigns catalogId when it finds an entry with material; otherwise the id
        // stays the same and the method returns before any network request, e.g. at the last
        // subsection of the course's last chapter.
        int lastCatalogId = catalogId;
        moveToNext();
        if (catalogId == lastCatalogId) {
            return;
        }
        /**
         * 获取新的数据进行播放操作
         */
        VideoCodeNetTools.getInstance().getVideoPlayCode(String.valueOf(courseId), String.valueOf(catalogId), orderNo, null);
    }

    //进行播放下一首
    private void moveToNext() {
        // Indices come from the shared map, not from the fields; changing these locals affects the
        // map only through the explicit put calls below.
        Integer courseIndex = changeDirUIMap.get(Constant.DIR_LEVEL_1);   //课程index
        Integer catalogIndex = changeDirUIMap.get(Constant.DIR_LEVEL_2);  //章节index
        Integer subCatalogIndex = changeDirUIMap.get(Constant.DIR_LEVEL_3); //小节index
        Integer isCatalog = changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);//是否是章节
        Log.i("zqin", "getNextCatalogId----courseIndex" + courseIndex + "-----catalogIndex" + catalogIndex + "------subCatalogIndex" + subCatalogIndex + "isCatalog" + isCatalog);
        List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
        /**
         * 判断是否为章节
         */
        if (isCatalog == Constant.ISCATALOG_NO) {//点击播放小节 或 自动播放下一节 或点击下一首
            // Subsection mode with a later subsection in the same chapter: a chapter of 3
            // subsections at index 1 moves to 2 and plays it if its materialId is above 0; if not,
            // it stays put and only toasts when that subsection has no question ids, without
            // trying index 3 or beyond.
            if (subCatalogIndex < entity.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().size() - 1) {//当有下一小节
                subCatalogIndex = subCatalogIndex + 1;
                if (entity.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getMaterialId() > 0) {
                    catalogId = entity.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getId();
                    // Only level 3 changes here; chapter index and mode stay as they were.
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, subCatalogIndex);
                    Log.i("zqin", "点击下一节播放子节点" + "," + "章节index" + catalogIndex + "-----" + "小节索引" + subCatalogIndex);
                    changeDirUIState();
                    return;

                } else {//小节无材料ID，判断有无资料,如果无资料弹出提示
                    if (TextUtils.isEmpty(entity.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getQuestionIds())) {
                        ToastUtil.showShort("该小节没有上传内容!");
                    }
                }
            } else if (subCatalogIndex == entity.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().size() - 1) {//当没有下级小节
                if (catalogIndex < entity.get(courseIndex).getCourse().getCatalogList().size() - 1) {//判断当前章节有无下一章节
                    catalogIndex = catalogIndex + 1;
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean =
                            entity.get(courseIndex).getCourse().getCatalogList().get(catalogIndex);
                    // A next chapter with its own material is played as a chapter: level 3 becomes
                    // -1 and the mode becomes chapter.
                    if (catalogListBean.getMaterialId() > 0) {
                        catalogId = catalogListBean.getId();
                        changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
                        changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);    //当小节索引为-1时播放当前章节
                        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                        Log.i("zqin", "点击下一节播放章节点" + "," + "章节index" + catalogIndex + "-----" + "小节索引" + subCatalogIndex);
                        /**
                         * 更新ui
                         */
                        changeDirUIState();
                        return;
                    } else {  //章节无材料ID,判断有无小节
                        // A next chapter with no material and no question ids falls through to its
                        // first subsection; if it has question ids, nothing is chosen.
                        if (TextUtils.isEmpty(catalogListBean.getQuestionIds())) {  //章节无上传内容
                            // An empty or null subsection list makes get(0) throw, which the catch
                            // below turns into a toast.
                            try {
                                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = catalogListBean.getSubCatalogList().get(0);
                                if (subCatalogListBean.getMaterialId() > 0) {//获取章节下第一个小节
                                    catalogId = subCatalogListBean.getId();
                                    changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
                                    changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);    //小节索引
                                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                                    Log.i("zqin", "获取当前章节下第一个小节" + "," + "章节index" + catalogIndex + "-----" + "小节索引" + subCatalogIndex);
                                    /**
                                     * 更新ui
                                     */
                                    changeDirUIState();
                                } else {//小节无材料ID，判断有无资料,如果无资料弹出提示
                                    if (TextUtils.isEmpty(subCatalogListBean.getQuestionIds())) {
                                        ToastUtil.showShort("该小节没有上传内容!");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showShort("没有有效的课程!");
                            }

                        }
                    }

                }

            }
        } else if (isCatalog == Constant.ISCATALOG_YES) {//点击播放章节
            // Chapter mode moves into the same chapter's first subsection, not the next chapter:
            // playing chapter 2 as a chapter goes to chapter 2, subsection 0.
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean =
                    entity.get(courseIndex).getCourse().getCatalogList().get(catalogIndex);
            // As above, a chapter without subsections throws at get(0) and ends in the catch's
            // toast.
            try {
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = catalogListBean.getSubCatalogList().get(0);
                if (subCatalogListBean.getMaterialId() > 0) {
                    catalogId = subCatalogListBean.getId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);    //小节索引
                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                    Log.i("zqin", "获取当前章节下第一个小节" + "," + "章节index" + catalogIndex + "-----" + "小节索引" + subCatalogIndex);
                    /**
                     * 更新ui
                     */
                    changeDirUIState();
                    return;
                } else {//小节无材料ID，判断有无资料,如果无资料弹出提示
                    if (TextUtils.isEmpty(subCatalogListBean.getQuestionIds())) {
                        ToastUtil.showShort("该小节没有上传内容!");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort("该章节播放完毕,没有下一个有效的课程!");
            }

        }

    }

    /**
     * Posts a new Message with what 1103 whose obj is the service's own map object, so receivers
     * see later in-place changes made by moveToNext or moveToLast.
     */
    private void changeDirUIState() {
        Message message = new Message();
        message.what = 1103;
        message.obj = changeDirUIMap;
        Log.i("zq", "changeDirUIMap" + changeDirUIMap);
        EventBus.getDefault().post(message);
    }

    //进行播放上一首
    private void playLastCourse() {
        // Same guard as playNextCourse: an unchanged catalogId means moveToLast found nothing
        // playable, so no request is sent.
        int lastCatalogId = catalogId;
        moveToLast();
        if (catalogId == lastCatalogId) {
            return;
        }
        /**
         * 获取新的数据进行播放操作
         */
        VideoCodeNetTools.getInstance().getVideoPlayCode(String.valueOf(courseId), String.valueOf(catalogId), orderNo, null);
    }

    /**
     * Mirror of moveToNext stepping backwards through the same map and directory tree.
     */
    private void moveToLast() {
        Integer courseIndex = changeDirUIMap.get(Constant.DIR_LEVEL_1);   //课程index
        Integer catalogIndex = changeDirUIMap.get(Constant.DIR_LEVEL_2);  //章节index
        Integer subCatalogIndex = changeDirUIMap.get(Constant.DIR_LEVEL_3); //小节index
        Integer isCatalog = changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);//是否是章节
        Log.i("zqin", "getNextCatalogId----courseIndex" + courseIndex + "-----catalogIndex" + catalogIndex + "------subCatalogIndex" + subCatalogIndex + "isCatalog" + isCatalog);
        List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
        /**
         * 判断是否为章节
         */
        if (isCatalog == Constant.ISCATALOG_NO) {//点击播放小节或自动播放下一节
            // An earlier subsection exists: index 2 moves to 1 and plays if it has material,
            // otherwise it only toasts when that subsection has no question ids.
            if (subCatalogIndex > 0) {//当有上一小节
                subCatalogIndex = subCatalogIndex - 1;
                if (entity.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getMaterialId() > 0) {
                    catalogId = entity.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, subCatalogIndex);
                    Log.i("zqin", "点击下一节播放子节点" + "," + "章节index" + catalogIndex + "-----" + "小节索引" + subCatalogIndex);
                    changeDirUIState();
                    return;
                } else {//小节无材料ID，判断有无资料,如果无资料弹出提示
                    if (TextUtils.isEmpty(entity.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getQuestionIds())) {
                        ToastUtil.showShort("该小节没有上传内容!");
                    }
                }
            } else if (subCatalogIndex == 0) {//当没有上级别小节
                // At subsection 0, chapter 0 has no earlier place to go and gets the first-chapter
                // toast; for later chapters the current chapter is tried first.
                if (catalogIndex > 0) {//判断当前章节有无上一章节
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean =
                            entity.get(courseIndex).getCourse().getCatalogList().get(catalogIndex);
                    // This checks the current chapter (the index is not yet decremented): from
                    // chapter 3, subsection 0, a chapter 3 with material is played as a chapter
                    // with level 3 set to 0.
                    if (catalogListBean.getMaterialId() > 0) {
                        catalogId = catalogListBean.getId();
                        changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
                        changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                        changeDirUIState();
                        return;
                    } else {//当前章节无材料ID也无资料时，查找上一章节
                        // The current chapter has neither material nor question ids, so the
                        // previous chapter is tried: its last subsection if it has any, else the
                        // chapter itself.
                        if (TextUtils.isEmpty(catalogListBean.getQuestionIds())) {
                            catalogIndex = catalogIndex - 1;//判断前一章节有无小节
                            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBeans = entity.get(courseIndex).getCourse().getCatalogList().get(catalogIndex);
                            // Null and empty subsection lists are checked here, unlike in
                            // moveToNext, which relies on catching the exception.
                            if (catalogListBeans.getSubCatalogList() != null && !catalogListBeans.getSubCatalogList().isEmpty()) {//有子节点
                                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = catalogListBeans.getSubCatalogList().get(catalogListBeans.getSubCatalogList().size() - 1);
                                if (subCatalogListBean.getMaterialId() > 0) {
                                    catalogId = subCatalogListBean.getId();
                                    // The mode is not changed because this path started in
                                    // subsection mode and lands on a subsection.
                                    changeDirUIMap.put(Constant.DIR_LEVEL_3, catalogListBeans.getSubCatalogList().size() - 1);//当小节下标为章节下的最后一个小节
                                    changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
                                    changeDirUIState();
                                    return;
                                } else {
                                    if (TextUtils.isEmpty(subCatalogListBean.getQuestionIds())) {
                                        ToastUtil.showShort("该小节没有上传内容!");
                                    }
                                }
                            } else {//无子节点
                                if (catalogListBeans.getMaterialId() > 0) {
                                    catalogId = catalogListBeans.getId();
                                    changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
                                    changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                                    changeDirUIState();
                                    return;
                                } else {//无子节点无材料ID，判断有无资料,如果无资料弹出提示
                                    if (TextUtils.isEmpty(catalogListBeans.getQuestionIds())) {
                                        ToastUtil.showShort("该章节没有上传内容!");
                                    }
                                }
                            }

                        }
                    }


                } else {//当前没有上一章节
                    ToastUtil.showShort("当前已经是第一个章节了!");
                }

            }

        } else if (isCatalog == Constant.ISCATALOG_YES) {//点击播放章节
            // Chapter mode steps to the previous chapter: from chapter 2, a chapter 1 with 4
            // subsections targets index 3 if it has material; without subsections the chapter
            // itself is played.
            if (catalogIndex > 0) {//判断当前章节有无上一章节
                catalogIndex = catalogIndex - 1;
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBeans = entity.get(courseIndex).getCourse().getCatalogList().get(catalogIndex);
                if (catalogListBeans.getSubCatalogList() != null && !catalogListBeans.getSubCatalogList().isEmpty()) {//有子节点
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = catalogListBeans.getSubCatalogList().get(catalogListBeans.getSubCatalogList().size() - 1);
                    if (subCatalogListBean.getMaterialId() > 0) {
                        catalogId = subCatalogListBean.getId();
                        changeDirUIMap.put(Constant.DIR_LEVEL_3, catalogListBeans.getSubCatalogList().size() - 1);//当小节下标为章节下的最后一个小节
                        changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
                        // Here the mode must be switched to subsection, since the path started in
                        // chapter mode.
                        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                        changeDirUIState();
                        return;
                    } else {
                        if (TextUtils.isEmpty(subCatalogListBean.getQuestionIds())) {
                            ToastUtil.showShort("该小节没有上传内容!");
                        }
                    }
                } else {//无子节点
                    if (catalogListBeans.getMaterialId() > 0) {
                        catalogId = catalogListBeans.getId();
                        changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
                        changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                        changeDirUIState();
                        return;
                    } else {//无子节点无材料ID，判断有无资料,如果无资料弹出提示
                        if (TextUtils.isEmpty(catalogListBeans.getQuestionIds())) {
                            ToastUtil.showShort("该章节没有上传内容!");
                        }
                    }
                }

            } else {//当前没有上一章节
                ToastUtil.showShort("当前已经是第一个章节了!");
            }

        }
    }


    /**
     * Takes the caller's map object as the shared map, so later next or previous moves change that
     * same object; the id is requested as given without checking the directory tree.
     */
    private void playDirClickData(HashMap<String, Integer> changeDirMap, int catalogId) {
        this.changeDirUIMap = changeDirMap;
        this.catalogId = catalogId;
        VideoCodeNetTools.getInstance().getVideoPlayCode(String.valueOf(courseId), String.valueOf(catalogId), orderNo, null);
    }

    /**
     * @param s 传入的url
     */
    private void playUrl(String s) {
        // Plays any URL without storing it in videoToAudioUrl and without starting the progress
        // loop, so single-loop repeat still uses the previously stored URL.
        player.reset();
        try {
            player.setDataSource(s);
        } catch (IOException e) {
            e.printStackTrace();
            // A bad URL only prints the stack trace; no state is posted.
            return;
        }
        player.prepareAsync();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                player.start();
                sendChangeAudioState(6);
                isLast = false;
            }
        });
    }

    /**
     * Passes the position straight to the player; nothing is posted, and the next progress tick
     * reports the new position.
     */
    private void seekToPosition(int currentPosition) {
        player.seekTo(currentPosition);
    }

    /**
     * Both long values are cast to int; a 3-minute track gives a duration of 180000 ms, well
     * inside int range.
     */
    private void updateSeekBar() {
        int duration = (int) player.getDuration();
        int currentDuration = (int) player.getCurrentPosition();
        courseAudioMessage.setAllDuration(duration);
        courseAudioMessage.setCurrentDuration(currentDuration);
        EventBus.getDefault().post(courseAudioMessage);
        handler.sendEmptyMessageDelayed(13, 100);
    }

    /**
     * These three MediaPlayer callbacks are not registered on the IjkMediaPlayer anywhere in this
     * service.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    /**
     * Doc-to-audio mode stops at the end; single loop reloads the same URL through playCourse;
     * otherwise playNextCourse advances, which does nothing when no later playable entry exists.
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (!isDocToAudio) {
            if (isSingle) {
                playCourse();
            } else {
                playNextCourse();
            }
        }
    }


    /**
     * Each method forwards directly to a private method of the service, so a caller in the same
     * process runs it on its own thread.
     */
    private class AudioBinder extends Binder implements ImplCourseAudioPlayService {
        //播放
        @Override
        public void callPlayCourse() {
            playCourse();
        }

        @Override
        public void callPauseCourse() {
            pauseCourse();
        }

        @Override
        public void callrePlayCourse() {
            rePlayCourse();
        }

        @Override
        public void callSeekToPosition(int CurrentPosition) {
            seekToPosition(CurrentPosition);
        }

        @Override
        public void callNextCourse() {
            playNextCourse();
        }

        @Override
        public void callLastCourse() {
            playLastCourse();
        }

        @Override
        public void callListLoopCourse() {

        }

        @Override
        public void callSingleLoopCourse(boolean isSigle) {
            startSingleLoop(isSigle);
        }
        @Override
        public void callSeekToPositionPlay() {
            // Reloads videoToAudioUrl and seeks to videoDuration, both from the last start command
            // unless nskAudioResultUrl has replaced the URL.
            seekToPositionPlay();
        }

        @Override
        public void callClickPositionPlay(HashMap<String, Integer> changeDirMap, int catalogId) {
            playDirClickData(changeDirMap, catalogId);
        }

        @Override
        public void callPlayUrl(String playUrl) {
            playUrl(playUrl);
        }
    }

    /**
     * The same Message instance is posted every time, so a subscriber that keeps it will see its
     * what value change on the next post.
     */
    private void sendChangeAudioState(int state) {
        message.what = state;
        EventBus.getDefault().post(message);
    }

    /**
     * Takes the play URL, posts the entry's name and id for the UI, then hands the URL to NSKUtils
     * with this service as listener; the result comes back through nskAudioResultUrl or
     * nskAudioResultError.
     */
    @Override
    public void checkPlaySuccess(PlayInfoEntity playInfoEntity) {
        playInfoEntity.getEntity().getMaterialTypeKey();
        videoCode = playInfoEntity.getEntity().getPlayUrl();
        sendChangeAudioUI(playInfoEntity.getEntity().getCatalogName(), playInfoEntity.getEntity().getId());
        NSKUtils.getInstance().setNskAudioResultUrlListener(this, videoCode);
    }

    /**
     * A CourseMediaMessage type rather than Message, so subscribers can tell the title update from
     * state posts by its type.
     */
    private void sendChangeAudioUI(String catalogName, int catalogId) {
        CourseMediaMessage message = new CourseMediaMessage();
        message.what = 118;
        message.courseName = catalogName;
        message.catalogId = catalogId;
        EventBus.getDefault().post(message);
    }

    /**
     * Only a toast: the move has already updated the map and posted it, so the UI points at an
     * entry that did not load.
     */
    @Override
    public void checkPlayFailed(String errorMessage) {
        ToastUtil.showShort(errorMessage);
    }

    @Override
    public void nskAudioResultUrl(String url) {//nks返回的真实音频地址
        // Stored so that single-loop repeat and seekToPositionPlay reload this resolved URL.
        videoToAudioUrl = url;
        player.reset();
        try {
            player.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            // A bad resolved URL is reported through the same toast as a failed resolution.
            nskAudioResultError();
            return;
        }
        player.prepareAsync();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                player.start();
                sendChangeAudioState(6);
                /**
                 * 更新进度number
                 */
                updateSeekBar();
                isLast = false;
            }
        });
    }

    @Override
    public void nskAudioResultError() {
        ToastUtil.showShort("音频播放码错误!");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending 13 messages are dropped first so the progress loop cannot query the player after
        // it is released on the next line.
        handler.removeCallbacksAndMessages(null);
        player.release();
    }
}
