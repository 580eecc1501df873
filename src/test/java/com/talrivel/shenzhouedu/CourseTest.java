/*
 * Robolectric tests that drive the course screens against the test backend, whose JSON tables live
 * in backend.store. The class also provides static helpers that other test classes import.
 * openCourse and closeCourse keep at most one course detail alive through a static controller, and
 * detailTab switches the detail's pager and waits for a text. row and page find views, buy inserts
 * a purchase record, and BackendFiles builds the backend's file addresses. mediaPlays and
 * forgetDetail run around every test, and the tall screen qualifier lets lists lay out many rows.
 */
package com.talrivel.shenzhouedu;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.baijiahulian.live.ui.LiveRoomActivity;
import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivel.shenzhouedu.activity.AudioPlayActivity;
import com.talrivel.shenzhouedu.activity.CourseDetailActivity;
import com.talrivel.shenzhouedu.activity.CourseListActivity;
import com.talrivel.shenzhouedu.activity.DocDetailActivity;
import com.talrivel.shenzhouedu.activity.ExpertDetailActivity;
import com.talrivel.shenzhouedu.activity.FeedBackActivity;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.activity.MainActivity;
import com.talrivel.shenzhouedu.activity.MyCourseActivity;
import com.talrivel.shenzhouedu.activity.SearchCourseActivity;
import com.talrivel.shenzhouedu.activity.SubmitOrderActivity;
import com.talrivel.shenzhouedu.service.CourseAudioPlayService;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.widget.SampleControlVideo;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course jobs as a user reaches them, against the backend stand-in: course lists,
 * search, the course detail with its tabs and what its lessons open, rating, audio, articles,
 * experts, my courses and the lectures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CourseTest extends AppTest {

    @Before
    public void mediaPlays() {
        // The two MediaInfo arguments are a duration of 60000 ms and no preparation delay. The
        // audio seek bar's maximum later reflects this duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** The detail screen of an ended test is not closed by the next one. */
    @After
    public void forgetDetail() {
        // Only drops the reference. The screen is not destroyed, and the next openCourse will not
        // touch it.
        openDetail = null;
    }


    /** The row (a child of the list) showing the text. */
    static View row(ViewGroup list, String text) {
        // Looks only at direct children, that is, rows currently laid out. It returns the first
        // row whose texts include one exactly equal to text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message lists every text in the list, to show what was there instead.
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /**
     * Static, so it outlives a test. It is shared by every class that uses openCourse.
     */
    private static ActivityController<CourseDetailActivity> openDetail;

    /** The course detail as a course row opens it (the one open before is left, as going back does). */
    static CourseDetailActivity openCourse(int id, String type, String name) {
        // Leaves the previous detail first (pause, stop, destroy), so two detail screens never
        // load at once.
        closeCourse();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class);
        intent.putExtra(Constant.COURSEID, id);
        intent.putExtra(Constant.COURSE_TYPE_KEY, type);
        intent.putExtra(Constant.COURSE_IMG_KEY, BackendFiles.COURSE_IMAGE);
        intent.putExtra(Constant.COURSE_NAME, name);
        // setup takes the activity through create, start and resume, so its requests start before
        // this returns.
        openDetail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        return openDetail.get();
    }

    static void closeCourse() {
        if (openDetail != null) {
            openDetail.pause().stop().destroy();
            openDetail = null;
        }
    }

    /** Shows a tab of the course detail and waits for its list to show the text. */
    static RecyclerView detailTab(CourseDetailActivity detail, int tab, int listId, String text) {
        ((ViewPager) detail.findViewById(R.id.course_detail_viewpager)).setCurrentItem(tab);
        // Waits for the list as well as the text, because a tab's page may be built only after it
        // is selected.
        waitUntil(text, () -> detail.findViewById(listId) != null && shows(detail, text));
        return (RecyclerView) detail.findViewById(listId);
    }

    /** A purchase as the order screens would record it. */
    void buy(int userId, int courseId, String orderNo) {
        // Gets a fresh id from the store and is always marked activated. A caller that needs an
        // unactivated purchase changes the property afterwards.
        JsonObject buy = new JsonObject();
        buy.addProperty("id", backend.store.newId());
        buy.addProperty("userId", userId);
        buy.addProperty("courseId", courseId);
        buy.addProperty("orderNo", orderNo);
        buy.addProperty("activated", true);
        backend.store.table("courseBuys").add(buy);
    }

    static View popupView(int id) {
        // Looks up the id in the content view of the popup that latestPopup returns.
        return latestPopup().getContentView().findViewById(id);
    }

    @Test
    public void aHomeSubjectListsItsCoursesAndThePopupsChangeTheList() {
        MainActivity main = StartTest.startToMain();
        waitUntil("subjects", () -> shows(main, "会计类"));
        row((RecyclerView) main.findViewById(R.id.subject_recycler_view), "会计类").performClick();
        CourseListActivity list = (CourseListActivity) follow(main);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.courseList_recyclerView);
        // Only the accounting subject's courses are listed, so the building course is absent.
        waitUntil("accounting courses", () -> texts(rows).containsAll(Arrays.asList("初级会计实务精讲", "经济法基础", "中级财务管理")));
        assertFalse(texts(rows).contains("建设工程法规"));

        list.findViewById(R.id.sort_layout).performClick();
        popupView(R.id.c_sort_3).performClick();
        // The third sort option puts 中级财务管理 first, with 初级会计实务精讲 still before 经济法基础.
        waitUntil("dearest first", () -> texts(rows).indexOf("中级财务管理") == 0 && texts(rows).contains("经济法基础"));
        assertTrue(texts(rows).indexOf("初级会计实务精讲") < texts(rows).indexOf("经济法基础"));

        list.findViewById(R.id.filter_layout).performClick();
        RadioGroup types = (RadioGroup) popupView(R.id.c_filter_types);
        // Each type radio button is tagged with its Constant type, which is how the audio one is
        // found.
        types.findViewWithTag(Constant.AUDIO).performClick();
        popupView(R.id.c_filter_ok).performClick();
        waitUntil("audio courses only", () -> texts(rows).contains("经济法基础") && !texts(rows).contains("中级财务管理"));

        list.findViewById(R.id.classification_layout).performClick();
        RecyclerView subjects = (RecyclerView) popupView(R.id.c_classification_recyclerView);
        // The subject rows arrive asynchronously. More than one must be laid out before one can be
        // chosen.
        waitUntil("the subjects", () -> subjects.getChildCount() > 1);
        row(subjects, "建筑类").findViewById(R.id.item_classification_vocationName).performClick();
        waitUntil("building courses", () -> texts(rows).contains("建设工程法规") && !texts(rows).contains("经济法基础"));
        // The chosen subject's name replaces the list's heading.
        assertTrue(shows(list, "建筑类"));
    }

    @Test
    public void searchFindsCoursesByNameAndKeepsTheTerm() {
        MainActivity main = StartTest.startToMain();
        // Logging in first matters, because history is stored only for a logged-in user.
        logIn("搜索者");
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // The choose-lesson tab builds its views after it is selected, so the search button may
        // not exist yet.
        waitUntil("choose lesson", () -> main.findViewById(R.id.chooselesson_search) != null);
        main.findViewById(R.id.chooselesson_search).performClick();
        SearchCourseActivity search = (SearchCourseActivity) follow(main);
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.search_edit));
        ((EditText) search.findViewById(R.id.search_edit)).setText("会计");
        search.findViewById(R.id.search_cancel).performClick();
        RecyclerView rows = (RecyclerView) search.findViewById(R.id.search_recyclerView);
        waitUntil("the found course", () -> texts(rows).contains("初级会计实务精讲"));
        assertFalse(texts(rows).contains("经济法基础"));
        // The single term is stored with its trailing comma.
        assertEquals("会计,", PreferencesUtils.getString(search, Constant.SEARCH_HISTORY_KEY, ""));

        row(rows, "初级会计实务精讲").performClick();
        // getNextStartedActivity consumes the intent, so it can be read only once.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra(Constant.COURSEID, 0));
    }

    @Test
    public void classSearchFindsAClassToJoin() {
        int userId = logIn("找班级");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCourseActivity.class);
        // The class-search flag switches the screen's hint and its results to classes.
        intent.putExtra(Constant.IS_SERCH_CLASS, true);
        SearchCourseActivity search = Robolectric.buildActivity(SearchCourseActivity.class, intent).setup().get();
        assertEquals("请输入你报名的课程名称快速查找班级", ((EditText) search.findViewById(R.id.search_edit)).getHint().toString());
        JsonArray classes = backend.store.table("classes");
        // Takes the last class in the table, so the test does not depend on any class name.
        JsonObject someClass = classes.get(classes.size() - 1).getAsJsonObject();
        String name = someClass.get("className").getAsString();
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.search_edit));
        ((EditText) search.findViewById(R.id.search_edit)).setText(name);
        search.findViewById(R.id.search_cancel).performClick();
        RecyclerView found = (RecyclerView) search.findViewById(R.id.search_recyclerView);
        waitUntil("the class", () -> texts(found).contains(name));
        row(found, name).findViewById(R.id.item_class_all_join).performClick();
        waitUntil("joined", () -> "加入班级成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject member = backend.store.find("classMembers", "userId", userId);
        assertEquals(someClass.get("id").getAsInt(), member.get("classId").getAsInt());
        // Removes the membership again, so the store holds none for this user afterwards.
        backend.store.table("classMembers").remove(member);
    }

    @Test
    public void theCourseDetailShowsItsTabsAndLeadsToTheOrder() {
        logIn("看详情");
        CourseDetailActivity detail = openCourse(1, Constant.VIDEO, "初级会计实务精讲");
        waitUntil("the detail", () -> shows(detail, "99.0") && shows(detail, "50人在学") && shows(detail, "视频"));

        detailTab(detail, 1, R.id.course_detail_directory_recyclerView, "1.1 会计的概念与目标");
        assertTrue(shows(detail, "第二章 资产") && shows(detail, "1.3 章节练习"));
        detailTab(detail, 2, R.id.all_feedback_recyclerView, "整体不错");
        // The tab heading shows the comment count of 12, the same total the paging rule reaches.
        assertTrue(shows(detail, "(12)"));

        ((ViewPager) detail.findViewById(R.id.course_detail_viewpager)).setCurrentItem(0);
        waitUntil("the detail again", () -> shows(detail, "50人在学"));
        // Signing up opens the order screen with the course id and the course order type.
        detail.findViewById(R.id.course_detail_signup_now_rl).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra(Constant.COURSEID, 0));
        assertEquals(Constant.ORDER_COURSE, order.getStringExtra(Constant.ORDER_TYPE_KEY));
    }

    @Test
    public void aFreeVideoLessonPlaysInTheDetailAndALiveLessonEntersTheRoom() {
        logIn("看视频");
        CourseDetailActivity detail = openCourse(1, Constant.VIDEO, "初级会计实务精讲");
        RecyclerView lessons = detailTab(detail, 1, R.id.course_detail_directory_recyclerView, "1.1 会计的概念与目标");
        row(lessons, "1.1 会计的概念与目标").performClick();
        SampleControlVideo video = (SampleControlVideo) detail.findViewById(R.id.detail_player);
        waitUntil("the video", () -> BackendFiles.media("c1-1.mp4").equals(video.getUrl()));
        // A free video lesson plays inside the detail, so the centre play button is hidden.
        assertEquals(View.GONE, video.getCenterPlay().getVisibility());

        CourseDetailActivity live = openCourse(4, Constant.LIVE, "建设工程法规");
        row(detailTab(live, 1, R.id.course_detail_directory_recyclerView, "第一讲 建设工程基本法律知识"), "第一讲 建设工程基本法律知识").performClick();
        // The live room starts asynchronously. peek waits without consuming, and get then takes
        // the intent.
        waitUntil("the live room", () -> shadowOf(live).peekNextStartedActivity() != null);
        Intent room = shadowOf(live).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room code is read from the lesson's record and passed to the live UI.
        assertEquals("bjy-4011", room.getStringExtra(LiveSDKWithUI.EXTRA_ROOM_CODE));
    }

    @Test
    public void aRatingFromTheFeedbackTabIsStoredAndListed() {
        int userId = logIn("评价者");
        CourseDetailActivity detail = openCourse(3, Constant.VIDEO, "中级财务管理");
        detailTab(detail, 2, R.id.all_feedback_recyclerView, "难度适中");
        // The rating button lives on the feedback page itself, so it is searched for only within
        // that page.
        page(detail, R.id.course_detail_viewpager, R.id.all_feedback_recyclerView)
                .findViewById(R.id.course_detail_directory_feedback_rbt).performClick();
        FeedBackActivity rate = (FeedBackActivity) follow(detail);
        ((SeekBar) rate.findViewById(R.id.quality_seekBar)).setProgress(100);
        ((SeekBar) rate.findViewById(R.id.teacher_talk_seekBar)).setProgress(50);
        ((SeekBar) rate.findViewById(R.id.complex_seekBar)).setProgress(10);
        ((EditText) rate.findViewById(R.id.replay_edit)).setText("例题讲得透彻");
        rate.findViewById(R.id.replay_put_btn).performClick();
        // The screen finishing marks that the save has completed.
        waitUntil("the rating saved", rate::isFinishing);

        JsonObject stored = backend.store.find("comments", "comment", "例题讲得透彻");
        assertEquals(3, stored.get("courseId").getAsInt());
        assertEquals(userId, stored.get("userId").getAsInt());
        // With the three sliders at 100, 50 and 10, the stored star value is 3.
        assertEquals(3, stored.get("stars").getAsInt());
        CourseDetailActivity again = openCourse(3, Constant.VIDEO, "中级财务管理");
        detailTab(again, 2, R.id.all_feedback_recyclerView, "例题讲得透彻");
        // The count reads (2) once the new comment is listed.
        assertTrue(shows(again, "评价者") && shows(again, "(2)"));
    }

    @Test
    public void anAudioLessonPlaysOnTheAudioScreen() {
        logIn("听音频");
        CourseDetailActivity detail = openCourse(2, Constant.AUDIO, "经济法基础");
        row(detailTab(detail, 1, R.id.course_detail_directory_recyclerView, "1.1 法律关系"), "1.1 法律关系").performClick();
        // The lesson tap starts the audio screen asynchronously.
        waitUntil("the audio screen", () -> shadowOf(detail).peekNextStartedActivity() != null);

        // The service is created by hand and its binder registered before follow builds the audio
        // screen. The screen's bind then receives this binder; after follow it would be too late.
        ServiceController<CourseAudioPlayService> service = Robolectric.buildService(CourseAudioPlayService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), CourseAudioPlayService.class), service.get().onBind(null));
        AudioPlayActivity audio = (AudioPlayActivity) follow(detail);
        // Robolectric only records a started service, so the test reads the start intent and
        // delivers it itself with startId 1.
        waitUntil("the service started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BackendFiles.media("audio-1.wav"), start.getStringExtra(Constant.COURSE_URL_KEY));
        service.withIntent(start).startCommand(0, 1);
        // After the start, the lesson is prepared and left paused, so the play button shows.
        waitUntil("paused at its start", () -> audio.findViewById(R.id.audio_play).getVisibility() == View.VISIBLE);
        audio.findViewById(R.id.audio_play).performClick();
        waitUntil("playing", () -> audio.findViewById(R.id.audio_pause).getVisibility() == View.VISIBLE);
        assertTrue(shows(audio, "1.1 法律关系"));
        // The seek bar maximum is the 60000 ms duration that mediaPlays reports.
        assertEquals(60000, ((SeekBar) audio.findViewById(R.id.audio_seekBar)).getMax());

        audio.findViewById(R.id.audio_pause).performClick();
        waitUntil("paused", () -> audio.findViewById(R.id.audio_play).getVisibility() == View.VISIBLE);
        audio.findViewById(R.id.audioplay_list_loop).performClick();
        // The loop control changes from list loop to single loop.
        waitUntil("single loop", () -> audio.findViewById(R.id.audioplay_single_loop).getVisibility() == View.VISIBLE);
        audio.findViewById(R.id.audio_play_next).performClick();
        waitUntil("the next lesson", () -> shows(audio, "1.2 法律主体") && audio.findViewById(R.id.audio_pause).getVisibility() == View.VISIBLE);
        // A second start command, with startId 2, reloads the lesson, leaving it paused again.
        service.withIntent(start).startCommand(0, 2);
        waitUntil("a second start loads the lesson anew", () -> audio.findViewById(R.id.audio_play).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anArticleLessonOpensTheDocumentPage() {
        int userId = logIn("读专栏");
        CourseDetailActivity detail = openCourse(6, Constant.ARTICLE, "教育知识与能力");
        row(detailTab(detail, 1, R.id.course_detail_directory_recyclerView, "教育学的产生与发展"), "教育学的产生与发展").performClick();
        waitUntil("the document page", () -> shadowOf(detail).peekNextStartedActivity() != null);
        DocDetailActivity doc = (DocDetailActivity) follow(detail);
        // The article body is checked through the joined texts of the content view.
        waitUntil("the article", () -> texts(doc.findViewById(R.id.doc_content)).toString().contains("教育学是研究教育现象"));
        assertTrue(shows(doc, "教育学的产生与发展") && shows(doc, "2024-09-01 12:00:00"));
        // The document page hides its audio player for this article.
        assertEquals(View.GONE, doc.findViewById(R.id.audio_player).getVisibility());
        waitUntil("the study record", () -> backend.store.find("studyRecords", "userId", userId) != null);
        // Opening the article writes a study record for the user with finish set to "1".
        assertEquals("1", backend.store.find("studyRecords", "userId", userId).get("finish").getAsString());
    }

    @Test
    public void anExpertPageShowsTheProfileAndQuestionsAndAskingNeedsLogin() {
        MainActivity main = StartTest.startToMain();
        waitUntil("teachers", () -> shows(main, "王明"));
        row((RecyclerView) main.findViewById(R.id.teacher_recycler_view), "王明").performClick();
        ExpertDetailActivity expert = (ExpertDetailActivity) follow(main);
        waitUntil("the expert", () -> shows(expert, "王明老师,从教5年") && shows(expert, "借贷记账法中\"借\"和\"贷\"分别表示什么?"));
        assertTrue(shows(expert, "(3)") && shows(expert, "小会计") && shows(expert, "13800000963"));
        expert.findViewById(R.id.expert_detail_pay_ask).performClick();
        // Asking a question needs a login, so a guest is sent to the login screen.
        assertTrue(follow(expert) instanceof LoginActivity);
    }

    @Test
    public void myCoursesListWhatTheUserBoughtWithItsProgress() {
        int userId = logIn("学员");
        buy(userId, 3, "T20240001");
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("catalogId", 3011);
        record.addProperty("finish", "1");
        // One finished record for catalog 3011 gives 33.3%, which matches one finished lesson out
        // of three.
        backend.store.table("studyRecords").add(record);
        Activity study = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        waitUntil("my course", () -> shows(study, "中级财务管理") && shows(study, "已学习33.3%"));
        assertFalse(shows(study, "经济法基础"));
        row((RecyclerView) study.findViewById(R.id.mycourse_recycler), "中级财务管理").performClick();
        Intent detail = shadowOf(study).getNextStartedActivity();
        assertEquals(3, detail.getIntExtra(Constant.COURSEID, 0));
        // The detail opened from my courses carries the purchase's order number.
        assertEquals("T20240001", detail.getStringExtra(Constant.ORDER_NUM_KEY));
    }

    @Test
    public void aGuestSeesRecommendedCoursesInTheStudyScreen() {
        Activity study = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        waitUntil("recommended courses", () -> shows(study, "初级会计实务精讲") && shows(study, "软件设计师考前冲刺"));
        // A guest sees recommended courses with a buy label. Checking in sends the guest to login.
        assertTrue(shows(study, "选购"));
        study.findViewById(R.id.public_title_checkIn).performClick();
        assertTrue(follow(study) instanceof LoginActivity);
    }

    @Test
    public void todaysLecturesCanBeBookedAndEntered() {
        int userId = logIn("听讲座");
        Activity study = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        ((ViewPager) study.findViewById(R.id.study_viewpager)).setCurrentItem(1);
        waitUntil("today's lectures", () -> shows(study, "会计基础公开课") && shows(study, "执业药师冲刺讲座"));
        assertFalse(shows(study, "教师资格面试技巧"));
        RecyclerView lectures = (RecyclerView) study.findViewById(R.id.free_live_recyclerView);
        row(lectures, "执业药师冲刺讲座").findViewById(R.id.history_reservation_tv).performClick();
        waitUntil("booked", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // Booking stores a bespeak for lecture 3 owned by the logged-in user.
        assertEquals(userId, backend.store.find("bespeaks", "openId", 3).get("userId").getAsInt());

        row(lectures, "会计基础公开课").performClick();
        Intent room = shadowOf(study).getNextStartedActivity();
        assertEquals("bjy-open-1", room.getStringExtra(LiveSDKWithUI.EXTRA_ROOM_CODE));
    }

    @Test
    public void aPastDayOfTheStudyCalendarListsThatDaysLectures() {
        // Joda numbers days from 1 (Monday) to 7 (Sunday).
        DateTime yesterday = new DateTime().minusDays(1);
        Activity study = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        ((ViewPager) study.findViewById(R.id.study_viewpager)).setCurrentItem(1);
        ViewGroup calendar = (ViewGroup) study.findViewById(R.id.weekCalendar);
        // A value of 6 means yesterday was Saturday, so today is Sunday.
        if (yesterday.getDayOfWeek() == 6) {
            // On a Sunday the row (Sunday to Saturday) starts today: swipe back to last week.
            long now = SystemClock.uptimeMillis();
            // Dragging from x 20 to x 200 swipes the calendar to the previous week.
            calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
            calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, 20, 0));
            calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 200, 20, 0));
        }
        // The calendar's second child holds the day cells.
        ViewGroup days = (ViewGroup) calendar.getChildAt(1);
        // The % 7 turns Sunday (7) into cell 0 and leaves Monday to Saturday at 1 to 6. For
        // example, a Wednesday yesterday (3) taps cell 3.
        days.getChildAt(yesterday.getDayOfWeek() % 7).performClick();
        Activity history = follow(study);
        // The history screen receives the tapped day of the month in the "Day" extra.
        assertEquals(yesterday.getDayOfMonth(), history.getIntent().getIntExtra("Day", 0));
        waitUntil("yesterday's lectures", () -> shows(history, "教师资格面试技巧") && shows(history, "证券从业考点串讲"));
        assertFalse(shows(history, "会计基础公开课"));
    }

    /** Addresses of the stand-in's files. */
    static class BackendFiles {
        /**
         * The image address passed with every course detail.
         */
        static final String COURSE_IMAGE = BackendServer.fileUrl("course.png");

        static String media(String name) {
            // Media files are addressed by fileUrl under the media/ folder.
            return BackendServer.fileUrl("media/" + name);
        }
    }

    /** The page of the view pager that holds the view. */
    static View page(Activity activity, int pagerId, int id) {
        // Only pages currently attached to the pager are searched. The first one holding the id is
        // returned.
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(id) != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page holds the view");
    }
}
