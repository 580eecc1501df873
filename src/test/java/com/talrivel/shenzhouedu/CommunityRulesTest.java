/*
 * Robolectric tests that run the community screens against the backend in a tall window. They
 * check two things: each paged list stops loading after its last page, and a logged-out user who
 * taps something that needs an account lands on LoginActivity. A CommunityTest instance provides
 * the setup and teardown hooks and the row-seeding helpers. It shares this test's backend, and
 * static helpers from CommunityTest and CourseTest find lists, rows and tabs.
 */
package com.talrivel.shenzhouedu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.activity.MainActivity;
import com.talrivel.shenzhouedu.activity.MyQuestionActivity;
import com.talrivel.shenzhouedu.activity.QuestionDetailActivity;
import com.talrivel.shenzhouedu.community.ClassDetailsActivity;
import com.talrivel.shenzhouedu.community.TopicDetailsActivity;
import com.talrivel.shenzhouedu.community.fragment.ClassHotFragment;
import com.talrivel.shenzhouedu.util.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static com.talrivel.shenzhouedu.CommunityTest.classPage;
import static com.talrivel.shenzhouedu.CommunityTest.classTab;
import static com.talrivel.shenzhouedu.CommunityTest.list;
import static com.talrivel.shenzhouedu.CourseTest.row;
import static com.talrivel.shenzhouedu.CourseTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the community jobs rest on: every paged list ends where the stand-in's pages end (and
 * asks no more), and what needs a user sends a logged-out one to login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CommunityRulesTest extends AppTest {

    /**
     * JUnit runs only this class's hooks, so this instance's own fields stay unset until the test
     * hands them over, as the first test does with the backend.
     */
    private final CommunityTest community = new CommunityTest();

    @org.junit.Before
    public void clicksEnabled() throws Exception {
        community.clicksEnabled();
    }

    /**
     * Runs after every test, including a failed one, so no subscriber carries over into the next
     * test.
     */
    @After
    public void freshEventBus() throws Exception {
        community.freshEventBus();
    }

    private static int items(RecyclerView list) {
        // Counts the adapter's data, not its child views, so rows laid out off-screen still count.
        // Any adapter other than a BaseQuickAdapter throws ClassCastException here.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Loads pages until the list holds the count, then checks the end asks nothing more. */
    private static void pagesEndAt(BGARefreshLayout more, RecyclerView list, int first, int all) {
        waitUntil("the first page", () -> items(list) == first);
        more.beginLoadingMore();
        // With first 10 and all 12, the second load must add exactly two rows and finish.
        waitUntil("the second page", () -> items(list) == all && !more.isLoadingMore());
        // Loading past the end must still finish, whether the app asks once more and gets nothing
        // or refuses outright.
        more.beginLoadingMore();
        waitUntil("the end", () -> !more.isLoadingMore());
        // No looper run follows this call, so the assert sees at once whether a new load began. A
        // list that knows it has ended must not start one.
        more.beginLoadingMore();
        assertTrue("no request after the last page", !more.isLoadingMore());
        assertEquals(all, items(list));
    }

    /**
     * The class id travels as a string, and an empty head URL is passed.
     */
    private static Intent classIntent(int id, String name, boolean joined) {
        return new Intent(RuntimeEnvironment.getApplication(), ClassDetailsActivity.class)
                .putExtra(Constant.CLASS_ID_KEY, String.valueOf(id)).putExtra(Constant.CLASS_NAME, name)
                .putExtra(Constant.IS_ADD_CLASS, joined).putExtra(Constant.USER_HEAD_URL, "");
    }

    /**
     * Every topic screen opened this way belongs to class 1 under its fixed name.
     */
    private static Intent topicIntent(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), TopicDetailsActivity.class)
                .putExtra(Constant.CLASS_ID_KEY, "1").putExtra(Constant.CLASS_NAME, "初级会计实务1班")
                .putExtra(Constant.USER_HEAD_URL, "").putExtra(Constant.TOPIC_ID, String.valueOf(id));
    }

    @Test
    public void pagedListsStopAtTheLastPage() {
        community.backend = backend;
        // The user logs in first, so the question list belongs to this user.
        int userId = logIn("翻页人");
        // Twelve rows per table make a full first page of ten and a second page of two, as
        // pagesEndAt expects. The replies all go to topic 108, which is opened below.
        for (int i = 0; i < 12; i++) {
            community.add("topics", "classId", 11, "userId", 602, "title", "护理话题" + i, "context", "内容" + i, "topicImages", "",
                    "lookPermission", 1, "replyPermission", 1, "createTime", "2024-07-01 10:00:00", "shareNum", 0, "lookNum", 0);
            community.add("topicReplies", "topicId", 108, "classId", 1, "userId", 602, "mainReplyId", 0, "targetReplyId", 0,
                    "targetUserId", 0, "context", "评论" + i, "replyTime", "2024-07-01 10:00:00");
            community.add("questions", "teacherId", 5, "userId", userId, "context", "问题" + i, "createTime", "2024-07-01 10:00:00",
                    "status", 1, "privacy", 0, "typeId", 4, "likeNum", 0);
        }
        // Makes the user a member of class 11, the class the seeded topics belong to, before the
        // tab opens.
        community.join(11, userId);

        MainActivity main = classTab();
        pagesEndAt((BGARefreshLayout) main.findViewById(R.id.class_all_refresh), list(main, R.id.class_all_list), 10, 12);
        ((ViewPager) main.findViewById(R.id.study_viewpager)).setCurrentItem(2);
        // Reaches the hot fragment only after the pager has been switched to it.
        View hot = classPage(main, ClassHotFragment.class).getView();
        pagesEndAt((BGARefreshLayout) hot.findViewById(R.id.class_hot_refresh), (RecyclerView) hot.findViewById(R.id.class_hot_list), 10, 12);

        // The class is opened as not joined.
        Activity topics = Robolectric.buildActivity(ClassDetailsActivity.class, classIntent(1, "初级会计实务1班", false)).setup().get();
        pagesEndAt((BGARefreshLayout) topics.findViewById(R.id.class_details_refresh), list(topics, R.id.class_details_list), 10, 12);

        Activity comments = Robolectric.buildActivity(TopicDetailsActivity.class, topicIntent(108)).setup().get();
        pagesEndAt((BGARefreshLayout) comments.findViewById(R.id.comment_list_refresh), list(comments, R.id.topic_comment_list_view), 10, 12);

        // Lists the logged-in user's own questions, the twelve seeded above.
        Activity questions = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        pagesEndAt((BGARefreshLayout) questions.findViewById(R.id.my_question_refresh), list(questions, R.id.my_question_recyclerView), 10, 12);
    }

    private static void leadsToLogin(Activity from, View tapped) {
        // Taps the way CommunityTest does and then requires that the next screen with a component
        // is the login screen.
        CommunityTest.press(tapped);
        assertTrue(follow(from) instanceof LoginActivity);
    }

    @Test
    public void whatNeedsAUserSendsALoggedOutOneToLogin() {
        // No logIn call is made here, so each step runs as a logged-out user.
        MainActivity main = classTab();
        RecyclerView all = list(main, R.id.class_all_list);
        // Both the row's join button and the row itself must ask for a login.
        leadsToLogin(main, row(all, "初级会计实务1班").findViewById(R.id.item_class_all_join));
        leadsToLogin(main, row(all, "初级会计实务1班"));

        Activity detail = Robolectric.buildActivity(ClassDetailsActivity.class, classIntent(1, "初级会计实务1班", false)).setup().get();
        // Waiting for both the join label and a topic makes sure the topic list has loaded before
        // its rows are tapped.
        waitUntil("the topics", () -> shows(detail, "加入班级") && shows(detail, "第一章的重点有哪些?"));
        leadsToLogin(detail, detail.findViewById(R.id.add_class));
        leadsToLogin(detail, detail.findViewById(R.id.class_detail_share));
        leadsToLogin(detail, row(list(detail, R.id.class_details_list), "第一章的重点有哪些?"));
        // A topic that needs login also explains itself with this toast.
        assertEquals("该话题需要登陆后浏览", ShadowToast.getTextOfLatestToast());
        // Another topic opens without an account, so the guard applies per topic and not to every
        // row.
        CommunityTest.press(row(list(detail, R.id.class_details_list), "借贷记账法怎么理解?"));
        Activity topic = follow(detail);
        assertTrue(topic instanceof TopicDetailsActivity);

        waitUntil("the topic", () -> shows(topic, "借表示资产增加,贷表示资产减少"));
        // Commenting, liking, reporting and sharing each need a user.
        for (int id : new int[]{R.id.topic_comment_num, R.id.topic_like_num, R.id.report, R.id.topic_share_num}) {
            leadsToLogin(topic, topic.findViewById(id));
        }
        // The reply button inside a comment row is guarded as well.
        leadsToLogin(topic, row(list(topic, R.id.topic_comment_list_view), "借表示资产增加,贷表示资产减少").findViewById(R.id.reply_comment));

        // The question id goes in as an int extra, unlike the string ids above.
        Intent question = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra(Constant.QUESTIONID_KEY, 41);
        Activity detailOfQuestion = Robolectric.buildActivity(QuestionDetailActivity.class, question).setup().get();
        waitUntil("the question", () -> shows(detailOfQuestion, "药品储存温度有什么要求?") && shows(detailOfQuestion, "老师讲得很清楚"));
        // A logged-out viewer is neither the asker nor a payer, so the placeholder shows instead
        // of the answer.
        assertTrue("the answer shows only to the asker and those who paid to watch", shows(detailOfQuestion, "老师还未回答"));
        leadsToLogin(detailOfQuestion, detailOfQuestion.findViewById(R.id.question_detail_comment));
        leadsToLogin(detailOfQuestion, detailOfQuestion.findViewById(R.id.question_detail_like));
    }
}
