/*
 * Robolectric tests for rules that the course screens depend on, run against the test backend.
 * Paged lists stop asking for more once the backend has no further page, and a course detail still
 * renders when its record has no teacher ids. A lesson tap is refused for a guest, for a user who
 * has not bought the course, and for a purchase that is not activated. Search history is kept only
 * for a logged-in user. The instance helpers come from a CourseTest object whose backend is
 * pointed at this test's backend before each test. Its static detail controller is cleared after
 * each test.
 */
package com.talrivel.shenzhouedu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shenzhouedu.activity.CourseDetailActivity;
import com.talrivel.shenzhouedu.activity.CourseListActivity;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.activity.SearchCourseActivity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.widget.SampleControlVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static com.talrivel.shenzhouedu.CourseTest.BackendFiles.media;
import static com.talrivel.shenzhouedu.CourseTest.detailTab;
import static com.talrivel.shenzhouedu.CourseTest.openCourse;
import static com.talrivel.shenzhouedu.CourseTest.row;
import static com.talrivel.shenzhouedu.CourseTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the course jobs rest on: lists end where the stand-in's pages end, a lesson that is
 * neither free nor bought (and activated) does not play, and the search history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CourseRulesTest extends AppTest {

    /**
     * Used only for its instance helpers. JUnit does not run it as a test here, so it gets no
     * setup of its own and is wired up in setUp.
     */
    private final CourseTest course = new CourseTest();

    @Before
    public void setUp() {
        // buy writes through course.backend, so it must be this test's backend before any purchase
        // is recorded.
        course.backend = backend;
        // Reports every media source as 60000 ms long, as CourseTest does before its own tests.
        course.mediaPlays();
    }

    @After
    public void tearDown() {
        // Drops the static controller so the next test's openCourse does not pause and destroy a
        // screen from this test.
        course.forgetDetail();
    }

    /**
     * Counts the adapter's data, not the laid-out children, so rows below the visible area still
     * count. This assumes the adapter is a BaseQuickAdapter; any other adapter throws
     * ClassCastException.
     */
    private static int items(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void pagedListsStopAtTheLastPage() {
        CourseDetailActivity detail = openCourse(1, Constant.VIDEO, "初级会计实务精讲");
        RecyclerView comments = detailTab(detail, 2, R.id.all_feedback_recyclerView, "整体不错");
        // The feedback tab opens with one page of 10 comments.
        assertEquals(10, items(comments));
        BGARefreshLayout more = (BGARefreshLayout) detail.findViewById(R.id.course_deail_feedback_refresh);
        more.beginLoadingMore();
        // The second page brings the total to 12 and ends the loading state. The next load-more
        // then finds no further page and stops.
        waitUntil("the second page", () -> items(comments) == 12 && !more.isLoadingMore());
        more.beginLoadingMore();
        waitUntil("the end", () -> !more.isLoadingMore());
        more.beginLoadingMore();
        // After the last page, a load-more request must not even enter the loading state, so the
        // check is immediate, with no wait.
        assertTrue(!more.isLoadingMore() && items(comments) == 12);

        // With no extras the list shows every course. All 8 arrive at once, and one load-more
        // reaches the end.
        Intent all = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class);
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, all).setup().get();
        RecyclerView courses = (RecyclerView) list.findViewById(R.id.courseList_recyclerView);
        waitUntil("all courses", () -> items(courses) == 8);
        BGARefreshLayout courseMore = (BGARefreshLayout) list.findViewById(R.id.courseList_refresh);
        courseMore.beginLoadingMore();
        waitUntil("the end of the courses", () -> !courseMore.isLoadingMore());
        courseMore.beginLoadingMore();
        assertTrue(!courseMore.isLoadingMore() && items(courses) == 8);
    }

    @Test
    public void aCourseWithoutTeachersShowsItsDetail() {
        // Removes the teacher ids from course 3's stored record before the detail fetches it. The
        // detail must still show its price.
        backend.store.find("courses", "id", 3).remove("teacherIds");
        CourseDetailActivity detail = openCourse(3, Constant.VIDEO, "中级财务管理");
        waitUntil("the detail", () -> shows(detail, "139.0"));
    }

    @Test
    public void aLessonPlaysOnlyWhenFreeOrBoughtAndActivated() {
        CourseDetailActivity guest = openCourse(1, Constant.VIDEO, "初级会计实务精讲");
        row(detailTab(guest, 1, R.id.course_detail_directory_recyclerView, "1.1 会计的概念与目标"), "1.1 会计的概念与目标").performClick();
        // With nobody logged in, the lesson tap opens the login screen instead of playing.
        assertTrue(follow(guest) instanceof LoginActivity);

        int userId = logIn("买课人");
        CourseDetailActivity detail = openCourse(1, Constant.VIDEO, "初级会计实务精讲");
        row(detailTab(detail, 1, R.id.course_detail_directory_recyclerView, "1.2 会计要素与会计等式"), "1.2 会计要素与会计等式").performClick();
        // A logged-in user who has not bought the course gets a toast, and lesson 1.2 is not
        // loaded.
        waitUntil("the refusal", () -> "您还没有购买该课程,请购买后学习".equals(ShadowToast.getTextOfLatestToast()));
        SampleControlVideo video = (SampleControlVideo) detail.findViewById(R.id.detail_player);
        // A null URL is treated as empty, so either unset state passes.
        assertEquals("", video.getUrl() == null ? "" : video.getUrl());

        course.buy(userId, 1, "T-1");
        // The purchase is written straight into the store, so the detail is reopened to fetch the
        // new buy state.
        CourseDetailActivity bought = openCourse(1, Constant.VIDEO, "初级会计实务精讲");
        waitUntil("bought", () -> shows(bought, "已报名") && shows(bought, "开始学习"));
        row(detailTab(bought, 1, R.id.course_detail_directory_recyclerView, "1.2 会计要素与会计等式"), "1.2 会计要素与会计等式").performClick();
        SampleControlVideo boughtVideo = (SampleControlVideo) bought.findViewById(R.id.detail_player);
        waitUntil("the bought lesson", () -> media("c1-2.mp4").equals(boughtVideo.getUrl()));

        course.buy(userId, 7, "T-7");
        // Marks the package purchase as not activated after buy stored it as activated.
        backend.store.find("courseBuys", "orderNo", "T-7").addProperty("activated", false);
        CourseDetailActivity waiting = openCourse(7, Constant.PACKAGE, "证券市场基本法律法规");
        waitUntil("waiting for activation", () -> shows(waiting, "立即激活"));
        row(detailTab(waiting, 1, R.id.course_detail_directory_recyclerView, "2.1 货币资金"), "2.1 货币资金").performClick();
        waitUntil("the refusal", () -> "该课程还未激活,请先激活".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * For each term, focuses the field, types the term and taps search_cancel, which starts the
     * search while text is present. It then waits until that button's label turns back to the
     * compared text. With no terms it only opens the screen, which tests use to read the history
     * display.
     */
    private static SearchCourseActivity search(String... terms) {
        SearchCourseActivity search = Robolectric.buildActivity(SearchCourseActivity.class).setup().get();
        for (String term : terms) {
            shadowOf(search).setCurrentFocus(search.findViewById(R.id.search_edit));
            ((EditText) search.findViewById(R.id.search_edit)).setText(term);
            search.findViewById(R.id.search_cancel).performClick();
            waitUntil("results", () -> "取消".equals(((android.widget.TextView) search.findViewById(R.id.search_cancel)).getText().toString()));
        }
        return search;
    }

    @Test
    public void theSearchHistoryKeepsWholeTermsNewestFirstAndOnlyForAUser() {
        search("会计");
        // A guest's search leaves the history key unset, so the read falls back to null and the
        // history row stays hidden.
        assertNull(PreferencesUtils.getString(RuntimeEnvironment.getApplication(), Constant.SEARCH_HISTORY_KEY, null));
        assertEquals(View.GONE, search().findViewById(R.id.search_history_rl).getVisibility());

        logIn("常搜索");
        search("会计实务", "会计", "会计实务");
        // A repeated term moves to the front rather than being stored twice. Every term is
        // followed by a comma.
        assertEquals("会计实务,会计,", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), Constant.SEARCH_HISTORY_KEY, ""));

        StringBuilder twelve = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            twelve.append("词").append(i).append(',');
        }
        // Writes twelve terms directly, in the order 词1 to 词12.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), Constant.SEARCH_HISTORY_KEY, twelve.toString());
        SearchCourseActivity shown = search();
        // Only ten are shown: the last ten stored, in reverse order. 词1 and 词2 are dropped.
        assertEquals(Arrays.asList("词12", "词11", "词10", "词9", "词8", "词7", "词6", "词5", "词4", "词3"),
                CourseTest.texts(shown.findViewById(R.id.search_flowlayout)));
    }
}
