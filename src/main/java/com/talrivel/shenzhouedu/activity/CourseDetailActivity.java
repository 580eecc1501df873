/*
 * Runs a course's player screen: a video player above three tabbed fragments, and decides which
 * directory item to play next. initView wires the presenter, EventBus, tabs and player, then
 * initData asks for the course directory, which showCourseDirData stores and posts sticky for the
 * fragments. Purchase and directory-tap events arrive over EventBus and lead to getVideoPlayCode,
 * whose onPlayCodeSuccess sends video to NSKUtils for a playable URL and sends audio, live and
 * article items to other screens. changeDirUIMap holds the current directory position and is read
 * and written by fromDirFirst, getNextCatalogId, the audio screen and the directory tab through
 * changeDirUIState. unRegisterSomething saves the study record, then releases the player and
 * EventBus.
 */
package com.talrivel.shenzhouedu.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.CourseDetailViewPagerAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.CourseDirPlayContract;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.entity.CourseDetailToOtherMessage;
import com.talrivel.shenzhouedu.entity.CourseFrgToAcMessage;
import com.talrivel.shenzhouedu.entity.CourseMessage;
import com.talrivel.shenzhouedu.entity.DirectoryMessage;
import com.talrivel.shenzhouedu.entity.PlayInfoEntity;
import com.talrivel.shenzhouedu.fragment.CourseDetailDirectoryFragment;
import com.talrivel.shenzhouedu.fragment.CourseDetailFeedbackFragment;
import com.talrivel.shenzhouedu.fragment.CourseDetailFragment;
import com.talrivel.shenzhouedu.presenter.CourseDirPlayPresenter;
import com.talrivel.shenzhouedu.util.BundleFactory;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NSKUtils;
import com.talrivel.shenzhouedu.util.RecordStudyTools;
import com.talrivel.shenzhouedu.util.TimeUtils;
import com.talrivel.shenzhouedu.util.UriUtils;
import com.talrivel.shenzhouedu.widget.GotoCourseExamPop;
import com.talrivel.shenzhouedu.widget.SampleControlVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:课程详情里视频播放界面
 */
public class CourseDetailActivity extends BaseActivity<CourseDirPlayPresenter, CourseDetailEntity> implements CourseDirPlayContract.View,
        NSKUtils.NskStandardResultUrlListener, StandardVideoAllCallBack, SampleControlVideo.AnswerClickListener, SampleControlVideo.StuTimeNotify,
        SampleControlVideo.OnClickNextCourseListener, SampleControlVideo.AudioClickListener, LockClickListener, GotoCourseExamPop.OnGotoCourseExamClickListener, LiveSDKWithUI.LiveSDKEnterRoomListener, SampleControlVideo.OnClickCenterPlayListener {
    @BindView(R.id.detail_player)
    SampleControlVideo videoView; //放置视频播放的容器
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.course_detail_tablayout)
    SlidingTabLayout courseDetailTablayout;
    @BindView(R.id.course_detail_viewpager)
    ViewPager courseDetailViewpager;
    /**
     * Created in getPresenter and used for every directory and play-code request; null until
     * getPresenter has run.
     */
    private CourseDirPlayPresenter courseDirPlayPresenter;
    private List titleNameList;//放置Tablayout的标题，顺序标题名跟fragment必须一一对应
    private List fmList;//放置Fragment的集合,顺序frag跟标题必须一一对应
    private OrientationUtils orientationUtils;//横屏 工具类
    /**
     * Empty until nskStandardResultUrl stores a resolved address; onCenterClick and getDetailIsBuy
     * use its emptiness to tell whether a play-code request still has to be made, and the
     * single-loop replay in onClickNextCourse plays it again.
     */
    private String tempSource1;//暂时视频播放地址
    /**
     * Set only in onPrepared; it decides whether unRegisterSomething releases the player and
     * whether onConfigurationChanged is forwarded.
     */
    private boolean isPlay;//是否正在播放
    private boolean isPause; //是否暂停状态
    /**
     * -1 means no item is chosen: fromDirFirst returns -1 when nothing is playable,
     * unRegisterSomething then saves no record, and onClickNextCourse replays instead of
     * advancing.
     */
    private int catalogId = -1;//用于记载当前播放视频的id,用于保存当前学习记录
    /**
     * Filled only by the purchase message 1102; while it stays 0, onAnswerClick refuses to open
     * the question screen.
     */
    private int teacherId;//老师id，用来发送提问
    private CourseDetailEntity.DirectoryEntity directoryEntity; //包含所有播放课程目录的实体，当前界面传递到Fragment都要用，于是现在这里拿到数据统一
    /**
     * Set by the EventBus messages 1101 (value from the message) and 1102 (always true); it picks
     * between the full first-item path and the course-level request.
     */
    private boolean isBuy;//是否购买
    private int courseId;//课程id，跳转播放界面传递用,分享
    private String courseName;//课程名,用于标题,分享
    /**
     * Holds the playUrl of the last video or audio response; it is handed to NSKUtils for
     * resolving and to the audio screen as its source.
     */
    private String videoCode; //后台视频播放地址,用来解析
    /**
     * A non-zero value makes nskStandardResultUrl seek instead of starting at 0; it is reset to 0
     * after that seek and when a directory item is tapped.
     */
    private int audioCurrentDuration;//音频播放的进度，跳转回来时用，其它情况 = 0
    /**
     * onActivityResult acts only when this code comes back together with result code 604.
     */
    private int REQUESTCODE = 603;
    /**
     * Sent with every catalog-level play-code request and to each screen started from here; read
     * from the intent, then replaced by the purchase message 1102.
     */
    private String orderNo;
    private String courseType;
    private String teacherName;
    private String courseImgUrl;
    /**
     * One instance, made in initData, is refilled and posted sticky by showCourseDirData.
     */
    private DirectoryMessage directoryMessage;
    /**
     * Last study time reported by stuTimeNotify; unRegisterSomething compares it with the video
     * duration and onClick passes it to the audio screen.
     */
    private int totalTime;
    /**
     * isLevel_2 and isLevel_3 are set by getNextCatalogId when the next item has only questions:
     * level 2 means the exam item is a chapter, level 3 a sub-item, both the first sub-item of a
     * chapter. onClickNextCourse clears them before each search, and onGotoCourseExamClick reads
     * the pair to move the position.
     */
    private boolean isLevel_2;
    private boolean isLevel_3;
    private GotoCourseExamPop gotoCourseExamPop;
    /**
     * Chapter and sub-item indexes of the exam item; tempSubCatalogIndex is -1 when the exam item
     * is the chapter itself.
     */
    private int tempCatalogIndex;
    private int tempSubCatalogIndex;
    /**
     * Id of the first outer directory entry, set in showCourseDirData; it is only forwarded when
     * courseType equals PACKAGE, otherwise -1 is sent in its place.
     */
    private int packCourseId; //主要用于传递到AudioPlayActivity
    /**
     * initDirUIMap sets all four keys to -1; the whole map is replaced by the one the audio screen
     * returns in onActivityResult.
     */
    private Map<String, Integer> changeDirUIMap;//四层保存当前播放小节的位置，另外其中保存一个标志位，这层是小节，还是最外层包含的小节，额外的一层;
    private String VIDEO_TAG = "zqvideo";
    /**
     * Null until a sticky message with what 120 arrives; forwarded to the audio and document
     * screens.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;

    /**
     * Supplies the tab view pager as the view this activity hands to its base class.
     */
    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_detail_viewpager);
    }

    /**
     * The directory is posted sticky with what 21, so a fragment that subscribes later still
     * receives it. directoryMessage must already exist, which initData ensures, and an empty
     * entity list throws at get(0) when packCourseId is read.
     */
    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity directoryEntity) {
        this.directoryEntity = directoryEntity;

        //获取到位置数据
        directoryMessage.what = 21;
        directoryMessage.courseType = courseType;
        directoryMessage.teacherName = teacherName;
        directoryMessage.courseId = courseId;
        directoryMessage.directoryEntity = this.directoryEntity;
        EventBus.getDefault().postSticky(directoryMessage);

        packCourseId = this.directoryEntity.getEntity().get(0).getId();
    }


    /**
     * Users still on the default user id go to login first. With no resolved URL, a purchased
     * course plays its first playable item and a course that is not bought asks for a course-level
     * code with no catalog or order; with a URL already resolved the player just restarts.
     */
    @Override
    public void onCenterClick() {
        if (localUserId ==Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }

        if (TextUtils.isEmpty(tempSource1)) {//代表 没有加载 视频url成功
            if (isBuy) {//发起请求
                try {
                    // A throw here, for example when the directory has not loaded yet, leaves
                    // catalogId at its previous value and only shows the toast.
                    catalogId = fromDirFirst();
                }catch (Exception e){
                    showShortToast("没有有效的课程!");
                }
                if (catalogId == -1) {
                    showShortToast("没有有效的课程!");
                } else {//拿到第一个有效的视频去播放
                    courseDirPlayPresenter.getVideoPlayCode(String.valueOf(courseId), String.valueOf(catalogId), orderNo, null);
                    changeDirUIState();
                }
            } else {
                courseDirPlayPresenter.getVideoPlayCode(String.valueOf(courseId), null, null, null);
            }
        } else {
            videoView.restartPlay();
        }
    }

    /**
     * Searches the directory in order for the first item whose materialId is above 0. In each
     * chapter the chapter itself wins over its sub-items, which are searched only when it has no
     * material. Example: outer 0, chapter 0 with materialId 0 and sub-items with materialId 0 and
     * 7, returns the second sub-item's id with the map set to 0, 0, 1, ISCATALOG_NO. The result is
     * -1 when nothing qualifies.
     */
    private int fromDirFirst() {
        List<CourseDetailEntity.DirectoryEntity.EntityBean> fatherCatalogList = directoryEntity.getEntity();
        for (int x = 0; x < fatherCatalogList.size(); x++) {
            // Written before the inner search, so the outer index is in place when a match
            // returns; on a miss it is left at the last outer index.
            changeDirUIMap.put(Constant.DIR_LEVEL_1, x);
            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = directoryEntity.getEntity().get(x).getCourse().getCatalogList();//章节集合
            for (int y = 0; y < catalogList.size(); y++) {//遍历每一个章节
                if (catalogList.get(y).getMaterialId() > 0) {
                    int id = catalogList.get(y).getId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_2, y);
                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                    return id;
                } else {
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean> subCatalogList = catalogList.get(y).getSubCatalogList();
                    for (int z = 0; z < subCatalogList.size(); z++) {
                        if (subCatalogList.get(z).getMaterialId() > 0) {
                            int id = subCatalogList.get(z).getId();
                            changeDirUIMap.put(Constant.DIR_LEVEL_2, y);
                            changeDirUIMap.put(Constant.DIR_LEVEL_3, z);
                            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                            return id;
                        }
                    }
                }
            }
        }
        return -1;
    }


    /**
     * Dispatches on the material type. Video only stores its URL and name and asks NSKUtils to
     * resolve it; playback starts later in nskStandardResultUrl. Audio and article open their own
     * screens and live enters a room with a fixed display name. Other type keys do nothing, and a
     * null key throws at equals.
     */
    @Override
    public void onPlayCodeSuccess(PlayInfoEntity playInfoEntity) {
        String materialTypeKey = playInfoEntity.getEntity().getMaterialTypeKey();
        if (materialTypeKey.equals(Constant.VIDEO)) {
            videoCode = playInfoEntity.getEntity().getPlayUrl();
            courseName = playInfoEntity.getEntity().getCatalogName();
            NSKUtils.getInstance().setNskStandardResultUrlListener(this, videoCode);
        } else if (materialTypeKey.equals(Constant.AUDIO)) {
            moveToAudioPlay(playInfoEntity);
        } else if (materialTypeKey.equals(Constant.LIVE)) {
            LiveSDKWithUI.enterRoom(this, playInfoEntity.getEntity().getMaterial().getStudentCode(), "参观者一号", this);
        } else if (materialTypeKey.equals(Constant.ARTICLE)) {
            moveToDocPage(playInfoEntity);
        }
    }

    /**
     * Each call builds a new presenter and keeps it in the field, which is the instance initView
     * attaches and every request uses.
     */
    @Override
    public CourseDirPlayPresenter getPresenter() {
        courseDirPlayPresenter = new CourseDirPlayPresenter(this);
        return courseDirPlayPresenter;
    }

    /**
     * getIntentData must run before initTablayout and initVideoPlayer, because the fragment bundle
     * needs the course id, type and order, and the thumbnail needs courseImgUrl. The isRegistered
     * check avoids registering with EventBus twice.
     */
    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));//修改状态栏颜色;
        //绑定P,V层
        courseDirPlayPresenter.attachView(this, this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //初始化数据
        getIntentData();
        //初始化TabLayout
        initTablayout();
        //初始化VideoPlayer
        initVideoPlayer();
        initDirUIMap();
        //初始化考试弹窗
        gotoCourseExamPop = new GotoCourseExamPop(this);
        gotoCourseExamPop.setOnGotoCourseExamClickListener(this);
    }


    /**
     * A missing course id leaves the default id and shows the empty view, but the other extras are
     * still read. Missing string extras stay null, and courseType is later used with equals.
     */
    private void getIntentData() {
        courseId = getIntent().getIntExtra(Constant.COURSEID, Constant.DEFAULT_COURSEID);
        if (courseId == Constant.DEFAULT_COURSEID) {
            showEmptyView("没有有效的课程");
        }
        courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
        teacherName = getIntent().getStringExtra(Constant.COURSE_TEACHER);
        courseImgUrl = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
    }

    /**
     * 点击返回键
     */
    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * Titles come from the first three entries of the string array and are paired by index with
     * the three fragments: details, directory, feedback. All three get the same arguments bundle.
     */
    private void initTablayout() {
        String[] detailTabLayouts = getResources().getStringArray(R.array.courseDetailTopTab);
        titleNameList = new ArrayList();
        titleNameList.add(detailTabLayouts[0]);
        titleNameList.add(detailTabLayouts[1]);
        titleNameList.add(detailTabLayouts[2]);
        fmList = new ArrayList();

        //传递课程参数给每个frag
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        // The order number is put in the bundle only when it is non-empty, so fragments read it as
        // absent otherwise.
        if (orderNo != null && !TextUtils.isEmpty(orderNo)) {
            bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        }
        CourseDetailFragment courseDetailFragment = new CourseDetailFragment();
        CourseDetailDirectoryFragment courseDetailDirectoryFragment = new CourseDetailDirectoryFragment();
        CourseDetailFeedbackFragment courseDetailFeedbackFragment = new CourseDetailFeedbackFragment();

        courseDetailFragment.setArguments(bundle);
        courseDetailFeedbackFragment.setArguments(bundle);
        courseDetailDirectoryFragment.setArguments(bundle);
        fmList.add(courseDetailFragment);
        fmList.add(courseDetailDirectoryFragment);
        fmList.add(courseDetailFeedbackFragment);
        CourseDetailViewPagerAdapter pagerAdapter = new CourseDetailViewPagerAdapter(getSupportFragmentManager(), fmList, titleNameList);
        //顶部标签适配器
        courseDetailViewpager.setAdapter(pagerAdapter);
        courseDetailTablayout.setViewPager(courseDetailViewpager);
    }


    /**
     * Registers this activity for the player's lock, audio, next-course, answer, study-time and
     * center-play callbacks; the player's own back button closes the screen.
     */
    private void initVideoPlayer() {
        resolveNormalVideoUI(); //一些星星点点的初始化工作
        initVideoBuilderMode(); //设置配置信息
        videoView.setLockClickListener(this);
        videoView.setAudioClickListener(this);
        videoView.setOnClickNextCourseListener(this);
        videoView.setOnAnswerClickListener(this);
        videoView.setStuTimeNotify(this);
        videoView.setOnClickCenterListener(this);
        videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出当前界面
                finish();
            }
        });
        //为视频添加默认图片
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this);
        // The course image from the intent becomes the thumbnail shown before playback.
        simpleDraweeView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, courseImgUrl));
        videoView.setThumbImageView(simpleDraweeView);
    }


    //这里保存的是四层目录结构里，当前播放音频的位置，通过map发送给目录界面，二次加载UI时
    private void initDirUIMap() {
        changeDirUIMap = new HashMap();
        changeDirUIMap.put(Constant.DIR_LEVEL_1, -1);
        changeDirUIMap.put(Constant.DIR_LEVEL_2, -1);
        changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);
        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, -1);

    }

    /**
     * The DirectoryMessage is created before the request, because showCourseDirData fills it when
     * the answer comes back; failures reach showDataError.
     */
    @Override
    protected void initData() {
        directoryMessage = new DirectoryMessage();
        //获取数据,播放目录
        courseDirPlayPresenter.getCourseDirectory(String.valueOf(courseId), orderNo);//发起请求
    }

    /**
     * Handles message 1101, whose obj is the purchase state as a Boolean. The directory must
     * already be set, because fromDirFirst reads it here without a guard. When bought, the
     * position is posted even if no playable item was found. When not bought, a course-level code
     * is requested only if none was resolved before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailIsBuy(Message message) {
        if (message.what == 1101) {
            isBuy = (boolean) (message.obj);
            if (isBuy) {//发起第一次的播放请求
                catalogId = fromDirFirst();
                if (catalogId == -1) {
                    showShortToast("没有有效的课程!");
                } else {//拿到第一个有效的视频去播放
                    courseDirPlayPresenter.getVideoPlayCode(String.valueOf(courseId), String.valueOf(catalogId), orderNo, null);
                }
                changeDirUIState();
            } else {//如果没有购买，但已经请求了播放地址，那么就不管了；如果还未请求，那么在这里直接发起请求
                if (TextUtils.isEmpty(tempSource1)) {
                    courseDirPlayPresenter.getVideoPlayCode(String.valueOf(courseId), null, null, null);
                }
            }
        }
    }

    /**
     * Flag 24 comes from a tap on a directory item. The tapped id and its three indexes replace
     * the stored position, and audioCurrentDuration is cleared so the new item starts from the
     * beginning instead of at an old audio position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChildFragmentData(CourseMessage courseMessage) {
        if (courseMessage.flag == 24) {//代表目录界面跳转点击条目了
            courseName = courseMessage.courseName;
            catalogId = courseMessage.id;
            changeDirUIMap.put(Constant.DIR_LEVEL_1, Integer.valueOf(courseMessage.courseIndex));
            if (courseMessage.isCatalog) {
                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
            } else {
                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
            }
            changeDirUIMap.put(Constant.DIR_LEVEL_2, courseMessage.parentIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, courseMessage.subIndex);
            audioCurrentDuration = 0;
            courseDirPlayPresenter.getVideoPlayCode(String.valueOf(courseId), String.valueOf(courseMessage.id), orderNo, null);
        }
    }

    /**
     * 接受分享按钮传过来的内容
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
        if(courseDetailToOtherMessage.what == 120){
            this.courseDetailToOtherMessage = courseDetailToOtherMessage;
        }
    }

    /**
     * 通知目录界面更新当前播放位置
     */
    private void changeDirUIState() {
        Message msg = new Message();
        msg.what = 1103;
        msg.obj = changeDirUIMap;
        EventBus.getDefault().post(msg);
    }

    /**
     * 解析音频成功后执行跳转
     */
    private void moveToAudioPlay(PlayInfoEntity playInfoEntity) {
        videoCode = playInfoEntity.getEntity().getPlayUrl();
        courseName = playInfoEntity.getEntity().getCatalogName();
        Bundle bundle = BundleFactory.builder()
                .putData(Constant.COURSE_NAME, courseName)
                .putData(Constant.COURSE_URL_KEY, videoCode)
                .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                .putData(Constant.COURSEID, courseId)
                .putData(Constant.CATALOG_ID, playInfoEntity.getEntity().getId())
                .putData(Constant.COURSE_DIR_DATA, directoryEntity)
                .putData(Constant.ORDER_NUM_KEY, orderNo)
                .putData(Constant.COURSE_TYPE_KEY, Constant.AUDIO) //用来音频界面判断弹出弹窗的内容
                .putData(Constant.COURSE_CURRENT_DURATION_KEY, 1000)
                .putData(Constant.DIR_INDEX_INFO, changeDirUIMap)
                .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage)
                .end();
        if (courseType.equals(Constant.PACKAGE)) {
            bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
        } else {
            bundle.putInt(Constant.PACKCOURSE_ID, -1);
        }
        startActivity(AudioPlayActivity.class, bundle);
    }


    /**
     * 跳转至文档界面
     */
    private void moveToDocPage(PlayInfoEntity playInfoEntity) {
        startActivity(DocDetailActivity.class, BundleFactory.builder()
                .putData(Constant.COURSE_NAME, courseName)
                .putData(Constant.COURSE_URL_KEY, playInfoEntity.getEntity().getPlayUrl())
                .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                .putData(Constant.COURSE_TIME, playInfoEntity.getEntity().getCreateTime())
                .putData(Constant.COURSE_STU_NUM, Integer.valueOf(playInfoEntity.getEntity().getStudyNum()))
                .putData(Constant.COURSE_CONTENT, playInfoEntity.getEntity().getArticleContext())
                .putData(Constant.COURSEID, Integer.valueOf(courseId))
                .putData(Constant.CATALOG_ID, Integer.valueOf(playInfoEntity.getEntity().getId()))
                .putData(Constant.ORDER_NUM_KEY, orderNo)
                .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage)
                .end());
    }


    /**
     * 详情购买按钮点击成功后，对返回的数据进行处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailInfoIsBuy(CourseFrgToAcMessage courseFrgToAcMessage) {
        if (courseFrgToAcMessage.what == 1102) {
            isBuy = true;
            orderNo = courseFrgToAcMessage.orderNo;
            teacherId = courseFrgToAcMessage.teacherId;
        }
    }


    /**
     * Called from the popup shown by getNextCatalogId, with catalogId already set to the exam
     * item. Example: at sub-item 2 of a chapter, with sub-item 3 holding only questions, isLevel_3
     * is set and tempSubCatalogIndex is 3, so LEVEL_3 becomes 3. With only level 2 the position
     * becomes the chapter itself, and with both it becomes the chapter's first sub-item.
     */
    @Override
    public void onGotoCourseExamClick() {
        if (isLevel_3 && !isLevel_2) {
            changeDirUIMap.put(Constant.DIR_LEVEL_3, tempSubCatalogIndex);
            changeDirUIState();
        } else if (isLevel_2 && !isLevel_3) {
            changeDirUIMap.put(Constant.DIR_LEVEL_2, tempCatalogIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
        } else if (isLevel_2 && isLevel_3) {
            changeDirUIMap.put(Constant.DIR_LEVEL_2, tempCatalogIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
        }

        //将数据添加到跳转intent
        Bundle bundle = BundleFactory.builder()
                .putData(Constant.COURSEID, courseId)
                .putData(Constant.CATALOG_ID, catalogId)
                .end();
        if (courseType.equals(Constant.PACKAGE)) {
            bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
        } else {
            bundle.putInt(Constant.PACKCOURSE_ID, -1);
        }
        startActivity(CourseExamActivity.class, bundle);//跳转至考试界面
        gotoCourseExamPop.dismiss();//关闭弹窗;
    }

    /**
     * 做好96k解析临时地址相关的准备工作
     * 包含96k地址的保存
     * 播放的准备;
     * 进度条
     * 进度到尽头播放的处理
     */
    @Override
    public void nskStandardResultUrl(String source1) {
        tempSource1 = source1;
        Log.i(VIDEO_TAG, "96K解析后地址:" + tempSource1);
        videoView.getCenterPlay().setVisibility(View.GONE);
        if (audioCurrentDuration != 0) {//代表需要跳转到播放界面
            videoView.startSeekToPlay(tempSource1, courseName, isBuy, audioCurrentDuration);
            audioCurrentDuration = 0;
        } else {
            videoView.startPlay(tempSource1, courseName, isBuy);
        }
    }

    /**
     * 96K解析失败
     *
     * @param msg
     */
    @Override
    public void nskStandardError(String msg) {
        Log.e(VIDEO_TAG, "96K解析地址异常:" + msg);
        showShortToast("源文件解析错误,请稍后重试");
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    /**
     * 视频播放超过2s,那么点击切换音频转向音频播放界面
     */
    @Override
    public void onClick(View v, int duration) {
        if (duration > 2 * 1000) {
            Bundle bundle = BundleFactory.builder()
                    .putData(Constant.COURSE_URL_KEY, videoCode)
                    .putData(Constant.COURSE_CURRENT_DURATION_KEY, duration)
                    .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                    .putData(Constant.COURSE_DIR_DATA, directoryEntity)
                    .putData(Constant.COURSE_NAME, courseName)
                    .putData(Constant.COURSE_TYPE_KEY, Constant.VIDEO) //用来音频界面判断弹出弹窗的内容
                    .putData(Constant.STU_TIME, totalTime)
                    .putData(Constant.CATALOG_ID, catalogId)
                    .putData(Constant.COURSEID, courseId)
                    .putData(Constant.ORDER_NUM_KEY, orderNo)
                    .putData(Constant.DIR_INDEX_INFO, changeDirUIMap)
                    .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage)
                    .end();
            if (courseType.equals(Constant.PACKAGE)) {
                bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
            } else {
                bundle.putInt(Constant.PACKCOURSE_ID, -1);
            }
            startActivityForResult(AudioPlayActivity.class, bundle, REQUESTCODE);
        }
    }

    /**
     * 音频界面跳转回之后，继续播放视频，如果是音频，需要自动到当前位置，那么需要传递一个int值过去
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 604 && requestCode == REQUESTCODE) {
            try {
                changeDirUIMap = (HashMap) data.getSerializableExtra(Constant.DIR_INDEX_INFO);
                audioCurrentDuration = data.getIntExtra(Constant.AUDIO_VIDEO_DURATION, 0);
                courseName = data.getStringExtra(Constant.COURSE_NAME);
                catalogId = data.getIntExtra(Constant.CATALOG_ID, 0);
                changeDirUIState();
                Log.i("zqaudio", "ready quest video code" + catalogId);
                courseDirPlayPresenter.getVideoPlayCode(String.valueOf(courseId), String.valueOf(catalogId), orderNo, null);
            }catch (Exception e){
                videoView.videoPause();
                e.printStackTrace();
            }
        }
    }

    /**
     * 记录视频播放时间，用于保存至数据库，保存学习记录使用
     */
    @Override
    public void stuTimeNotify(int duration) {
        totalTime = duration;
    }


    /**
     * 直接播放下一课
     */
    @Override
    public void onClickNextCourse() {
        if (isBuy) {
            if (catalogId == -1) {//用户点击太过飞快，可能导致播放的catalogId == -1，也无法获取下一课
                videoView.rePlaySingleLoop(tempSource1,courseName);
                return;
            }
            // A request is made only when getNextCatalogId moved to a new playable item, not when
            // it threw, found no next item or showed the exam popup.
            isLevel_2 = false;
            isLevel_3 = false;
            int lastCatalogId = catalogId;
            try {
                getNextCatalogId();//只支持4级目录
            }catch (Exception e){
                showShortToast("下一个课程不是有效的课程!");
                e.printStackTrace();
                return;
            }
            if (isLevel_2 || isLevel_3 || catalogId == lastCatalogId) {
                return;
            }
            courseDirPlayPresenter.getVideoPlayCode(String.valueOf(courseId), String.valueOf(catalogId), orderNo, null);
        } else {//未购买时单曲循环
            videoView.rePlaySingleLoop(tempSource1,courseName);
        }
    }

    /**
     * 由于是四层的目录，这里实现的是兼容4层的切换到下一课的功能，目前本APP只支持四层的目录的课程
     */
    private void getNextCatalogId() {
        Integer curLevel_1 = changeDirUIMap.get(Constant.DIR_LEVEL_1);
        Integer curLevel_2 = changeDirUIMap.get(Constant.DIR_LEVEL_2);
        Integer curLevel_3 = changeDirUIMap.get(Constant.DIR_LEVEL_3);
        Integer curCatalog = changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);
        List<CourseDetailEntity.DirectoryEntity.EntityBean> fatherCatalogList = directoryEntity.getEntity();
        // Example: four sub-items with curLevel_3 at 1; 1 < 3, so index 2 is checked next.
        if (curCatalog == Constant.ISCATALOG_NO) {//==>代表最小层
            if (curLevel_3 < fatherCatalogList.get(curLevel_1).getCourse().getCatalogList().get(curLevel_2).getSubCatalogList().size() - 1) {//代表还未抵达同精度的尽头，那么下一个可能在当前精度索引上加1的位置
                int nextLevel_3 = curLevel_3 + 1;
                if (fatherCatalogList.get(curLevel_1).getCourse().getCatalogList().get(curLevel_2).getSubCatalogList().get(nextLevel_3).getMaterialId() > 0) {//代表有效的视频课程；
                    catalogId = fatherCatalogList.get(curLevel_1).getCourse().getCatalogList().get(curLevel_2).getSubCatalogList().get(nextLevel_3).getId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, nextLevel_3);
                    changeDirUIState();
                } else if (fatherCatalogList.get(curLevel_1).getCourse().getCatalogList().get(curLevel_2).getSubCatalogList().get(nextLevel_3).getMaterialId() == 0 && !TextUtils.isEmpty(fatherCatalogList.get(curLevel_1).getCourse().getCatalogList().get(curLevel_2).getSubCatalogList().get(nextLevel_3).getQuestionIds())) {//代表是无效的视频课程,但有问题可以做
                    //0:初始化相关参数
                    isLevel_3 = true;
                    tempSubCatalogIndex = nextLevel_3;
                    //1:执行操作相关代码
                    catalogId = fatherCatalogList.get(curLevel_1).getCourse().getCatalogList().get(curLevel_2).getSubCatalogList().get(nextLevel_3).getId();
                    gotoCourseExamPop.showPopupWindow();
                } else {//该章节没有有效的视频课程和可做的问题;
                    showShortToast("该小节没有上传内容!");
                }
            } else {//代表已经抵达同精度的尽头；不加一了；
                // Example: four sub-items, curLevel_3 at 3, five chapters, curLevel_2 at 2, so
                // chapter 3 is checked. When curLevel_2 is already 4, no branch runs and the
                // position stays as it was.
                if (curLevel_3 == fatherCatalogList.get(curLevel_1).getCourse().getCatalogList().get(curLevel_2).getSubCatalogList().size() - 1 && curLevel_2 < fatherCatalogList.get(curLevel_1).getCourse().getCatalogList().size() - 1) {//尽头中的尽头,到达这个章节的尽头，但同级未达到
                    int nextLevel_2 = curLevel_2 + 1;
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean0 = fatherCatalogList.get(curLevel_1).getCourse().getCatalogList().get(nextLevel_2);
                    if (catalogListBean0.getMaterialId() > 0) {//代表有效的视频;直接播放即可
                        catalogId = catalogListBean0.getId();
                        changeDirUIMap.put(Constant.DIR_LEVEL_2, nextLevel_2);
                        changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);
                        // A playable chapter is itself the position, so LEVEL_3 goes to -1 and the
                        // flag marks it as chapter level.
                        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                        changeDirUIState();
                    } else if (catalogListBean0.getMaterialId() == 0 && !TextUtils.isEmpty(catalogListBean0.getQuestionIds())) {//不同精度的2与最小精度的问题判断（因为在购买后，都已经进入播放页）
                        //0:初始化相关参数
                        isLevel_3 = false;
                        isLevel_2 = true;
                        tempCatalogIndex = nextLevel_2;
                        // -1 marks the exam target as the chapter itself rather than one of its
                        // sub-items.
                        tempSubCatalogIndex = -1;
                        //1:执行操作相关代码
                        catalogId = catalogListBean0.getId();
                        gotoCourseExamPop.showPopupWindow();
                    } else {//不同精度的2与最小精度度的非视频课程判断
                        //在判断不是视频课程是否可以做
                        //拿到这一小节的第一个位置（最小精度），先判断是不是视频课程；
                        try {
                            // On an empty sub-item list, get(0) throws and the catch below shows a
                            // toast instead.
                            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = catalogListBean0.getSubCatalogList().get(0);
                            if (subCatalogListBean.getMaterialId() > 0) {//最小精度的有效的成为返回
                                catalogId = subCatalogListBean.getId();
                                changeDirUIMap.put(Constant.DIR_LEVEL_2, nextLevel_2);
                                changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                                changeDirUIState();
                            } else if (subCatalogListBean.getMaterialId() == 0 && !TextUtils.isEmpty(subCatalogListBean.getQuestionIds())) {//最小精度的非视频课程的问题判断
                                //0:初始化相关参数
                                isLevel_3 = true;
                                isLevel_2 = true;
                                tempCatalogIndex = nextLevel_2;
                                tempSubCatalogIndex = 0;
                                //1:执行操作相关代码
                                catalogId = subCatalogListBean.getId();
                                gotoCourseExamPop.showPopupWindow();
                            } else {//不同精度的2与最小精度的非视频课程的非题目判断
                                showShortToast("该小节没有上传内容!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("没有有效的课程!");
                        }
                    }
                }
            }
        } else if (curCatalog == Constant.ISCATALOG_YES) {//---代表最大层
            // At chapter level the next item is the current chapter's first sub-item; LEVEL_2 is
            // kept and LEVEL_3 becomes 0.
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = fatherCatalogList.get(curLevel_1).getCourse().getCatalogList().get(curLevel_2);
            try {
                //拿到这一小节的第一个位置（最小精度），先判断是不是视频课程；
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = catalogListBean.getSubCatalogList().get(0);
                if (subCatalogListBean.getMaterialId() > 0) {//最小精度的有效的成为返回
                    catalogId = subCatalogListBean.getId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_2, curLevel_2);
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                    changeDirUIState();
                } else if (subCatalogListBean.getMaterialId() == 0 && !TextUtils.isEmpty(subCatalogListBean.getQuestionIds())) {//最小精度的非视频课程的问题判断
                    //0:初始化相关参数
                    isLevel_3 = true;
                    isLevel_2 = true;
                    tempCatalogIndex = curLevel_2;
                    tempSubCatalogIndex = 0;
                    //1:执行操作相关代码
                    catalogId = subCatalogListBean.getId();
                    gotoCourseExamPop.showPopupWindow();
                } else {//不同精度的2与最小精度的非视频课程的非题目判断
                    showShortToast("该小节没有上传内容!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast("该章节播放完毕,没有下一个有效的课程!");
            }
        }
    }


    /**
     * onAnswerClick 传递过去老师的ID即可
     */
    @Override
    public void onAnswerClick() {
        if (teacherId == 0) {
            showShortToast("当前课程讲师不允许提问");
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TEACHERID_KEY, teacherId);
            startActivity(PutQuestionActivity.class, bundle);
        }
    }

    /**
     * 直播开播错误
     */
    @Override
    public void onError(String err) {
        showShortToast(err);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * 重启后发送通知
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Message message = new Message();
        message.what = 1104;
        EventBus.getDefault().post(message);
    }


    /**
     * Clears isPause, which onPause sets; together they decide whether onConfigurationChanged
     * reaches the player.
     */
    @Override
    public void childOnResume() {
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
        isPause = true;
    }

    /**
     * The record counts as finished when totalTime is over the converted duration minus 30.
     * Example: a duration converting to 600 with totalTime 580 gives 580 > 570, finished; 500 is
     * not. Nothing is saved while catalogId is -1. removeAllStickyEvents also drops the
     * DirectoryMessage and the share message posted for other screens.
     */
    @Override
    public void unRegisterSomething() {
        int totalTime_ = TimeUtils.formateMills(videoView.getDuration());
        if (catalogId != -1) {
            if (totalTime > (totalTime_ - 30)) {
                RecordStudyTools.getInstance().saveStudyRecord(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(videoView.getTotalTime()), orderNo, Constant.FINISH_YES, null);
            } else {
                RecordStudyTools.getInstance().saveStudyRecord(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(videoView.getTotalTime()), orderNo, Constant.FINISH_NO, null);
            }
        }
        videoView.destroyHandler();
        //释放视频播放
        if (isPlay) {
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        //释放旋转工具类
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        //注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    /***
     * 按返回键退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }
            if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化一些控件
     */
    private void resolveNormalVideoUI() {
        videoView.setEnlargeImageRes(R.drawable.videoplayer_full_screen);
        videoView.setShrinkImageRes(R.drawable.videoplayer_full_screen_out);
        videoView.getBackButton().setBackgroundResource(R.drawable.back);
        videoView.getSpeenBtn().setVisibility(View.GONE);//隐藏倍速
        videoView.getChangeAudioBtn().setVisibility(View.GONE);
        videoView.getVideoAnswerBtn().setVisibility(View.GONE);
    }


    /**
     * initVideo must run first so orientationUtils exists before onPrepared, which throws without
     * it; build then applies the options to videoView with this activity as the callback.
     */
    public void initVideoBuilderMode() {
        initVideo();
        //最开始自动播放需要关闭自动旋转，如果长期停留在全屏播放也需要开启；
        getGSYVideoOptionBuilder().setVideoAllCallBack(this).build(getGSYVideoPlayer());
    }

    //视频采用Builder模式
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
     * 初始化横竖屏自动切换并关闭
     */
    public void initVideo() {
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        orientationUtils.setEnable(false);
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orientationUtils.resolveByClick();
                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    getGSYVideoPlayer().startWindowFullscreen(CourseDetailActivity.this, true, true);
                }
            });
        }
    }

    /**
     * Locking the player disables orientation changes and unlocking turns them back on.
     */
    @Override
    public void onClick(View view, boolean lock) {
        if (orientationUtils != null) {
            orientationUtils.setEnable(!lock);
        }
    }


    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return videoView;
    }


    /**
     * 视频播放前的隐藏功能键
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        ivBack.setVisibility(View.GONE);
        //开始播放了才能旋转和全屏
        if (orientationUtils == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        orientationUtils.setEnable(true);
        isPlay = true;
    }

    /**
     * 当用户点击全屏播放按钮，视频播放即横屏时点击退出按钮
     */
    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlay && !isPause) {
            getGSYVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }


    /**
     * This and the callbacks below, except onAutoComplete, only log their own name under
     * VIDEO_TAG.
     */
    @Override
    public void onClickStartIcon(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStartIcon");
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStartError");
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStop");
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStopFullscreen");
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickResume");
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickResumeFullscreen");
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickSeekbar");
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickSeekbarFullscreen");
    }


    /**
     * Reaching the end always saves the current item as finished, whatever totalTime says.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onAutoComplete");
        RecordStudyTools.getInstance().saveStudyRecord(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(videoView.getTotalTime()), orderNo, Constant.FINISH_YES, null);
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onEnterFullscreen");
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onQuitSmallWidget");
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onEnterSmallWidget");
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekVolume");
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekPosition");
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekLight");
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onPlayError");
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStartThumb");
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickBlank");
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickBlankFullscreen");
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(CourseDetailEntity data) {

    }
}
