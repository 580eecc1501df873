/*
 * Drives the community and question screens through Robolectric, from the main screen's class tab
 * and profile tab down to class pages, topics, teachers and questions, checking both what is shown
 * and what lands in the backend's store. Each test logs a user in, seeds rows with add or join
 * before the first screen loads, then walks screens with follow and polls with waitUntil until the
 * asynchronous replies are drawn. The static helpers (classTab, press, send, tapSpan, pick) are
 * shared with other tests and wrap Robolectric's main looper, ShadowDialog and shadow activities.
 * Two per-test hooks reset process-wide static state: ButterKnife's click flag before, EventBus's
 * default instance after.
 */
package com.talrivel.shenzhouedu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.shenzhouedu.activity.AllReplyActivity;
import com.talrivel.shenzhouedu.activity.ExpertDetailActivity;
import com.talrivel.shenzhouedu.activity.MainActivity;
import com.talrivel.shenzhouedu.activity.MyQuestionActivity;
import com.talrivel.shenzhouedu.activity.MyTopicActivity;
import com.talrivel.shenzhouedu.activity.PutQuestionActivity;
import com.talrivel.shenzhouedu.activity.QuestionDetailActivity;
import com.talrivel.shenzhouedu.activity.SearchCourseActivity;
import com.talrivel.shenzhouedu.activity.SubmitOrderActivity;
import com.talrivel.shenzhouedu.community.ClassAllCommentActivity;
import com.talrivel.shenzhouedu.community.ClassDetailsActivity;
import com.talrivel.shenzhouedu.community.ClassInviteCardActivity;
import com.talrivel.shenzhouedu.community.ClassScreenShotActivity;
import com.talrivel.shenzhouedu.community.PublishTopicActivity;
import com.talrivel.shenzhouedu.community.TopicDetailsActivity;
import com.talrivel.shenzhouedu.community.fragment.ClassHotFragment;
import com.talrivel.shenzhouedu.community.fragment.ClassMyFragment;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static com.talrivel.shenzhouedu.CourseTest.row;
import static com.talrivel.shenzhouedu.CourseTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community and question jobs as a user reaches them, against the backend stand-in:
 * the class tab with all / my / hot lists, a class page, publishing, topic details, my topics,
 * asking a teacher, my questions and a question's details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CommunityTest extends AppTest {

    /**
     * ButterKnife lets one click through per frame (a static flag, set again by a posted step); a
     * step left over from the last test never runs, so each test starts with clicks enabled.
     */
    @Before
    public void clicksEnabled() throws Exception {
        // The field is static, so set is given a null receiver; reflection is the only way to
        // reach it from here.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Screens of one test stay registered on the process-wide EventBus: the next test starts afresh. */
    @After
    public void freshEventBus() throws Exception {
        // With the static instance cleared, the next EventBus.getDefault() builds a new bus, so no
        // subscriber from a finished activity receives the next test's events.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The main screen on its class tab (index 3), with the first page of all classes shown. */
    static MainActivity classTab() {
        // setup() takes the activity through create, start and resume, so the tab host and its
        // fragments exist before the tab is switched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // A class name from the first page is the sign that the list's request has come back and
        // been drawn.
        waitUntil("all classes", () -> shows(main, "初级会计实务1班"));
        return main;
    }

    /** A page of the class tab's pager. */
    static <T extends Fragment> T classPage(MainActivity main, Class<T> type) {
        // The class tab's fragment is found by its tag, and the pager's pages are its children,
        // not the activity's.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("class");
        // The first child of the requested type wins; the pager holds only the pages it has
        // created so far, so a page not yet created is not found.
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        // Fails the test with the type's name rather than returning null, so a missing page shows
        // where it went wrong.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A user's tap: the click, then what it posts (ButterKnife's clicks wait for the next frame). */
    static void press(View view) {
        // performClick alone only runs the listener; work it posts to the main thread would wait
        // without the idle below.
        view.performClick();
        // Runs everything queued on the main looper, including ButterKnife's posted step that
        // re-enables clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether some text shown contains the part (rich text ends with its paragraph breaks). */
    static boolean showsPart(Activity activity, String part) {
        // Substring match over every text in the window, unlike shows, which compares whole texts.
        return texts(activity.getWindow().getDecorView()).stream().anyMatch(text -> text.contains(part));
    }

    /**
     * Casts whatever view has the id; a view of another type throws ClassCastException.
     */
    static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /**
     * The class page's header comes with its own request: when the topics come first it is put
     * above them, out of sight. Scrolls its list up to it, as a user would, before looking.
     */
    static boolean showsHeader(Activity detail, String... texts) {
        // Position 0 is the header row; a RecyclerView only binds rows near what is on screen, so
        // without this scroll its texts may be missing.
        list(detail, R.id.class_details_list).scrollToPosition(0);
        // The scroll lays out on the next frame, so the looper is run before texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Every given text must appear exactly as a whole text somewhere in the window; an empty
        // list of texts is always true.
        return texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(texts));
    }

    /** Types into the app's comment dialog (the one shown last) and sends. */
    static void send(String text) {
        // Idling first lets a dialog opened by the preceding click actually show before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is taken, so this assumes the comment dialog is the last one opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_input)).setText(text);
        // The send button is clicked directly, with no idle after it; callers wait for the result
        // with waitUntil.
        dialog.findViewById(R.id.send_cotense).performClick();
    }

    /** Taps the part of a reply list (CommentListTextView) showing the text. */
    static void tapSpan(TextView view, String text) {
        Spanned spanned = (Spanned) view.getText();
        // The first occurrence is used; for "查看更多" that is the first such link in the text.
        int at = spanned.toString().indexOf(text);
        assertTrue(text + " in " + spanned, at >= 0);
        // getSpans(at, at) returns the spans covering that one character; taking [0] throws if
        // none is clickable there.
        spanned.getSpans(at, at, ClickableSpan.class)[0].onClick(view);
    }

    /** Puts a row into the stand-in's store (a test's set-up). */
    JsonObject add(String table, Object... fields) {
        // Fields come as name, value pairs: add("classMembers", "classId", 2, "userId", 7) yields
        // {"id": new id, "classId": 2, "userId": 7}.
        JsonObject row = new JsonObject();
        // The id is always drawn from the store, so callers never pass one; the returned row lets
        // tests read it back.
        row.addProperty("id", backend.store.newId());
        // An odd count of arguments makes fields[i + 1] run past the end and throw.
        for (int i = 0; i < fields.length; i += 2) {
            // Numbers keep their numeric JSON type so the screens can read them as ints.
            if (fields[i + 1] instanceof Number) {
                row.addProperty((String) fields[i], (Number) fields[i + 1]);
            } else {
                // Any value that is neither a Number nor a String fails this cast with
                // ClassCastException.
                row.addProperty((String) fields[i], (String) fields[i + 1]);
            }
        }
        // The row is added directly to the table, so only screens that load after this call see
        // it.
        backend.store.table(table).add(row);
        return row;
    }

    /**
     * Membership is just a classMembers row; calling it twice adds two rows.
     */
    void join(int classId, int userId) {
        add("classMembers", "classId", classId, "userId", userId);
    }

    boolean isMember(int classId, int userId) {
        // Rows are narrowed to the user first, then matched on classId, so true means at least one
        // such pair exists.
        for (JsonElement row : backend.store.filter("classMembers", "userId", userId)) {
            if (row.getAsJsonObject().get("classId").getAsInt() == classId) {
                return true;
            }
        }
        return false;
    }

    /** A small photo in the app's storage, as the photo picker returns one. */
    static String photo() throws IOException {
        // nanoTime in the name gives each call its own file in the app's cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
        // try-with-resources closes the stream before the path is handed to the screen that
        // uploads it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        return file.getPath();
    }

    /** Answers the photo picker the screen started with the photo. */
    static void pick(Activity screen, String photo) {
        // Takes, and so consumes, the next activity started for a result; the assertion below
        // fails if it is not the photo picker.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // Delivers RESULT_OK with the one path under the picker's selected-images key, as the
        // picker itself would return it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_IMAGES, new ArrayList<>(Arrays.asList(photo))));
    }

    static void grantPhotos() {
        // Granted on the application, so every screen that checks these four permissions goes
        // ahead instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void theClassTabShowsItsThreeListsAndSearchesClasses() {
        logIn("找班级");
        // A search made earlier: its term is kept in the class search history (tapping 搜索 hides the
        // keyboard through the focused view, which the test's windows do not track).
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), Constant.SEARCH_CLASS_HISTORY_KEY, "会计,");
        // The history must be stored before the class tab opens, since the search screen reads it
        // when it starts.
        MainActivity main = classTab();
        waitUntil("the three lists", () -> shows(main, "全部班级") && shows(main, "我的班级") && shows(main, "热门话题"));
        // The search button opens the shared course search screen, flagged below as a class
        // search.
        main.findViewById(R.id.search_class).performClick();
        Activity search = follow(main);
        assertTrue(search instanceof SearchCourseActivity);
        assertTrue(search.getIntent().getBooleanExtra(Constant.IS_SERCH_CLASS, false));
        // Tapping the history entry runs the search with that term, instead of typing it.
        row((android.view.ViewGroup) search.findViewById(R.id.search_flowlayout), "会计").performClick();
        RecyclerView results = list(search, R.id.search_recyclerView);
        // Both class names contain the term; the third, which does not, must be left out of the
        // results.
        waitUntil("classes named 会计", () -> texts(results).containsAll(Arrays.asList("初级会计实务1班", "注册会计师交流班")));
        assertFalse(texts(results).contains("经济法基础冲刺班"));
    }

    @Test
    public void allClassesArePagedAndAUserJoinsAndOpensOne() {
        // logIn returns the id that the store uses for this user, used below to check membership.
        int userId = logIn("新同学");
        MainActivity main = classTab();
        RecyclerView all = list(main, R.id.class_all_list);
        // The first page holds 10 classes; loading more brings the count to 12, so the second page
        // here has only 2.
        assertEquals(10, all.getAdapter().getItemCount());
        ((BGARefreshLayout) main.findViewById(R.id.class_all_refresh)).beginLoadingMore();
        waitUntil("the second page", () -> all.getAdapter().getItemCount() == 12);

        // The join button sits inside the row, so it is found in the row view rather than the
        // screen.
        row(all, "药学专业知识1班").findViewById(R.id.item_class_all_join).performClick();
        waitUntil("the join", () -> "加入班级成功".equals(ShadowToast.getTextOfLatestToast()));
        // Class 5 is the one joined above; the toast alone does not show that the store changed.
        assertTrue(isMember(5, userId));

        row(all, "初级会计实务1班").performClick();
        Activity detail = follow(main);
        assertTrue(detail instanceof ClassDetailsActivity);
        // The class id travels as a String extra, "1" for the first class.
        assertEquals("1", detail.getIntent().getStringExtra(Constant.CLASS_ID_KEY));
        // Opened from the all list by a non-member, so the flag is false; its default here is true
        // so a missing extra also fails.
        assertFalse(detail.getIntent().getBooleanExtra(Constant.IS_ADD_CLASS, true));
        // The header shows the join button because the user has not joined this class.
        waitUntil("the class page", () -> showsHeader(detail, "一起备考初级会计职称", "加入班级"));
    }

    @Test
    public void myClassesListTheJoinedOnesAndGoBuyLeadsToTheCourses() {
        int userId = logIn("老同学");
        // Joining before the class tab opens means the my-classes page's first request already
        // sees class 2.
        join(2, userId);
        MainActivity main = classTab();
        ((ViewPager) main.findViewById(R.id.study_viewpager)).setCurrentItem(1);
        // Pager item 1 is the my-classes page; its view is searched so texts from other pages do
        // not count.
        View mine = classPage(main, ClassMyFragment.class).getView();
        waitUntil("my classes", () -> texts(mine).contains("经济法基础冲刺班"));
        assertFalse(texts(mine).contains("初级会计实务1班"));
        // The my-classes page reuses the hot list's id for its RecyclerView.
        row((RecyclerView) mine.findViewById(R.id.class_hot_list), "经济法基础冲刺班").performClick();
        Activity detail = follow(main);
        // From my classes the page opens as a member, so the header shows the publish button and
        // the class's topics.
        assertTrue(detail.getIntent().getBooleanExtra(Constant.IS_ADD_CLASS, false));
        waitUntil("a member's class page", () -> shows(detail, "发表话题") && shows(detail, "诉讼时效怎么计算?"));

        // A second user with no class rows; a fresh main screen is built for them.
        logIn("没班级");
        MainActivity other = classTab();
        View none = classPage(other, ClassMyFragment.class).getView();
        // With no joined class the page shows a go-buy prompt instead of a list.
        waitUntil("no class", () -> texts(none).contains("去选购"));
        // The go-buy button switches the main screen's tabs; idling lets the switch happen before
        // the check.
        none.findViewById(R.id.class_hot_go_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 1 is where the courses are listed, 3 being the class tab this started on.
        assertEquals(1, ((TabHost) other.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void hotTopicsComeFromTheUsersClasses() {
        int userId = logIn("热心人");
        join(2, userId);
        MainActivity main = classTab();
        ((ViewPager) main.findViewById(R.id.study_viewpager)).setCurrentItem(2);
        // Pager item 2 is the hot-topics page, selected above.
        View hot = classPage(main, ClassHotFragment.class).getView();
        RecyclerView topics = (RecyclerView) hot.findViewById(R.id.class_hot_list);
        // A topic from class 2 shows along with its class name, since the user joined only class
        // 2.
        waitUntil("the class's topics", () -> texts(topics).containsAll(Arrays.asList("诉讼时效怎么计算?", "经济法基础冲刺班")));
        // This topic belongs to class 1, which the user has not joined, so it must not appear.
        assertFalse(texts(topics).contains("借贷记账法怎么理解?"));
        row(topics, "诉讼时效怎么计算?").performClick();
        Activity topic = follow(main);
        assertTrue(topic instanceof TopicDetailsActivity);
        waitUntil("the topic", () -> showsPart(topic, "诉讼时效中止和中断有什么区别?") && shows(topic, "小李"));
    }

    @Test
    public void theClassPageShowsItsHeaderPagesTopicsJoinsAndShares() {
        // A user who has not joined class 1, so the page shows the join button and the join can be
        // checked.
        int userId = logIn("旁听生");
        MainActivity main = classTab();
        row(list(main, R.id.class_all_list), "初级会计实务1班").performClick();
        Activity detail = follow(main);
        RecyclerView topics = list(detail, R.id.class_details_list);
        // 11 rows with the header's count of 12 topics fits one header row plus a first page of
        // 10; after loading more 13 rows hold the header and all 12.
        waitUntil("the header and the first page", () -> showsHeader(detail, "已加入3个学员，共12个话题", "王明", "李华")
                && topics.getAdapter().getItemCount() == 11);
        ((BGARefreshLayout) detail.findViewById(R.id.class_details_refresh)).beginLoadingMore();
        waitUntil("the second page", () -> topics.getAdapter().getItemCount() == 13);

        // For a non-member this button joins the class.
        detail.findViewById(R.id.add_class).performClick();
        // After joining, the same button reads as publish, and the member count goes from 3 to 4.
        waitUntil("joined", () -> showsHeader(detail, "发表话题", "已加入4个学员，共12个话题"));
        assertTrue(isMember(1, userId));

        // Sharing opens a dialog; its extra option leads to the invite card.
        detail.findViewById(R.id.class_detail_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.c_share_extra).performClick();
        Activity card = follow(detail);
        assertTrue(card instanceof ClassInviteCardActivity);
        assertTrue(shows(card, "初级会计实务1班"));
        // The card's link ends with the class id, 1, in the share path.
        assertTrue(((TextView) card.findViewById(R.id.invite_card_url)).getText().toString().endsWith("share/class?id=1"));
    }

    @Test
    public void aMemberPublishesATopicWithAPhotoAndTheClassListsIt() throws IOException {
        // Permissions are granted first, or the photo cell would ask for them instead of opening
        // the picker.
        grantPhotos();
        int userId = logIn("发帖人");
        // Class 4 has no topics, so the placeholder text shows until one is published.
        join(4, userId);
        MainActivity main = classTab();
        row(list(main, R.id.class_all_list), "建设工程法规交流班").performClick();
        Activity detail = follow(main);
        waitUntil("a member's class page", () -> shows(detail, "发表话题") && shows(detail, "亲，快快发表话题吧~~~"));
        // For a member this button opens the publish screen rather than joining.
        detail.findViewById(R.id.add_class).performClick();
        Activity publish = follow(detail);
        assertTrue(publish instanceof PublishTopicActivity);
        ((EditText) publish.findViewById(R.id.publish_topic_title)).setText("施工合同怎么签");
        ((EditText) publish.findViewById(R.id.publish_topic_content)).setText("总包和分包的合同有什么区别?");
        android.view.ViewGroup grid = (android.view.ViewGroup) publish.findViewById(R.id.publish_topic_imgSet);
        // The last cell of the image grid is the one that opens the picker.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // The picker's answer is delivered before publishing, so the topic carries one photo.
        pick(publish, photo());
        publish.findViewById(R.id.publish_topic_btn).performClick();
        // The publish screen finishes once its request succeeds, which is the sign to check the
        // store.
        waitUntil("published", publish::isFinishing);
        JsonObject topic = backend.store.find("topics", "title", "施工合同怎么签");
        assertEquals(userId, topic.get("userId").getAsInt());
        // The upload path in the stored topic shows the photo went through the upload step.
        assertTrue(topic.get("topicImages").getAsString().contains("/uploads/"));

        ((BGARefreshLayout) detail.findViewById(R.id.class_details_refresh)).beginRefreshing();
        // The class page does not learn of the new topic by itself; the refresh above reloads it,
        // and the placeholder must then be gone.
        waitUntil("the new topic", () -> shows(detail, "施工合同怎么签") && shows(detail, "总包和分包的合同有什么区别?")
                && !shows(detail, "亲，快快发表话题吧~~~"));
    }

    /**
     * Opens a class from the all list, then one of its topics, and waits for the topic's known
     * first comment.
     */
    private TopicDetailsActivity openTopic(MainActivity main, String className, String title) {
        row(list(main, R.id.class_all_list), className).performClick();
        Activity detail = follow(main);
        // Waits for the title in the class page's list before tapping its row.
        waitUntil("the topics", () -> shows(detail, title));
        row(list(detail, R.id.class_details_list), title).performClick();
        TopicDetailsActivity topic = (TopicDetailsActivity) follow(detail);
        // The comment text seeded for this topic shows once the comments have loaded.
        waitUntil("the topic", () -> shows(topic, title) && shows(topic, "借表示资产增加,贷表示资产减少"));
        return topic;
    }

    @Test
    public void aTopicIsCommentedAndRepliedToAndShowsAllRepliesOfAComment() {
        logIn("评论员");
        TopicDetailsActivity topic = openTopic(classTab(), "初级会计实务1班", "借贷记账法怎么理解?");
        // Tapping the comment count opens the comment dialog that send fills in.
        topic.findViewById(R.id.topic_comment_num).performClick();
        send("我也有同样的疑问");
        // The count reads 5 after the new comment, so the topic had 4 before.
        waitUntil("the comment", () -> shows(topic, "我也有同样的疑问") && "5".equals(((TextView) topic.findViewById(R.id.topic_comment_num)).getText().toString()));

        View comment = row(list(topic, R.id.topic_comment_list_view), "借表示资产增加,贷表示资产减少");
        // Replying to one comment opens the same dialog, now aimed at that comment.
        comment.findViewById(R.id.reply_comment).performClick();
        send("资产类借增贷减");
        // The link appears once that comment has more replies than its row shows.
        waitUntil("the reply", () -> showsPart(topic, "查看更多"));
        // A reply written straight into the store with no target user, to check how such a reply
        // is shown; mainReplyId 201 ties it to the comment replied to above.
        add("topicReplies", "topicId", 112, "classId", 1, "userId", 602, "mainReplyId", 201, "targetReplyId", 201,
                "targetUserId", 0, "context", "先看会计要素", "replyTime", "2024-04-01 11:30:00");
        // The row is looked up again since the list may have rebound its views after the reply.
        View replied = row(list(topic, R.id.topic_comment_list_view), "借表示资产增加,贷表示资产减少");
        // The link is a span inside the reply text, so it is tapped through tapSpan, not by a view
        // click.
        tapSpan((TextView) replied.findViewById(R.id.item_topic_comment_list_view), "查看更多");
        Activity all = follow(topic);
        assertTrue(all instanceof ClassAllCommentActivity);
        // The all-replies screen loads from the store on opening, so both the app's reply and the
        // directly stored one must show.
        waitUntil("all replies", () -> {
            String shown = ((TextView) all.findViewById(R.id.item_topic_comment_list_view)).getText().toString();
            return shown.contains("负债类科目正好相反") && shown.contains("明白了,谢谢") && shown.contains("资产类借增贷减");
        });
        assertTrue(shows(all, "小张"));
        // A reply with targetUserId 0 shows as "name: text" on its own line, with no reply-to
        // name.
        assertTrue("a reply without a target names no one", ((TextView) all.findViewById(R.id.item_topic_comment_list_view)).getText().toString()
                .contains("\n小张: 先看会计要素"));
    }

    @Test
    public void aTopicIsLikedReportedAndShared() {
        int userId = logIn("点赞人");
        TopicDetailsActivity topic = openTopic(classTab(), "初级会计实务1班", "借贷记账法怎么理解?");
        // The topic starts with no likes, so one tap makes the count 1.
        topic.findViewById(R.id.topic_like_num).performClick();
        waitUntil("the like", () -> "1".equals(((TextView) topic.findViewById(R.id.topic_like_num)).getText().toString()));

        topic.findViewById(R.id.report).performClick();
        // The report form is a popup window, not a dialog, so it is found through latestPopup.
        View report = latestPopup().getContentView();
        ((RadioButton) report.findViewById(R.id.f_report_type_ad)).setChecked(true);
        ((EditText) report.findViewById(R.id.f_report_content)).setText("发布招生广告");
        // Submitting sends the chosen type and the typed reason.
        report.findViewById(R.id.f_report_submit).performClick();
        waitUntil("the report", () -> "举报成功,我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = backend.store.find("topicReports", "userId", userId);
        assertEquals("发布招生广告", stored.get("context").getAsString());
        // The stored type is the radio button's own label, whatever that text is.
        assertEquals(((RadioButton) report.findViewById(R.id.f_report_type_ad)).getText().toString(), stored.get("reportType").getAsString());

        // Sharing a topic leads, through the dialog's extra option, to a screenshot screen.
        topic.findViewById(R.id.topic_share_num).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.c_share_extra).performClick();
        Activity shot = follow(topic);
        assertTrue(shot instanceof ClassScreenShotActivity);
        assertTrue(shows(shot, "借贷记账法怎么理解?") && shows(shot, "小李"));
        // The link ends with the topic id, 112, in the topic share path.
        assertTrue(((TextView) shot.findViewById(R.id.screen_shot_url)).getText().toString().endsWith("share/topic?id=112"));
    }

    /**
     * Like classTab, but on tab 4, the profile, waiting for the user's nickname.
     */
    private MainActivity meTab(String nickname) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        // The nickname shows once the profile's request has returned.
        waitUntil("the profile", () -> shows(main, nickname));
        return main;
    }

    @Test
    public void myTopicsListWhatTheUserPublishedCommentedAndLiked() {
        int userId = logIn("话题达人");
        // Joining class 2 lets the joined class's topics appear in one of the lists.
        join(2, userId);
        // The user's own topic in class 2, stored before the profile opens.
        add("topics", "classId", 2, "userId", userId, "title", "我的第一个话题", "context", "大家好", "topicImages", "",
                "lookPermission", 1, "replyPermission", 1, "createTime", "2024-06-01 10:00:00", "shareNum", 0, "lookNum", 0);
        // mainReplyId 0 makes this a top-level comment by the user on topic 112.
        add("topicReplies", "topicId", 112, "classId", 1, "userId", userId, "mainReplyId", 0, "targetReplyId", 0,
                "targetUserId", 0, "context", "顶一下", "replyTime", "2024-06-02 10:00:00");
        // A like by the user on topic 109.
        add("topicLikes", "topicId", 109, "userId", userId);
        MainActivity main = meTab("话题达人");
        main.findViewById(R.id.me_my_topic).performClick();
        Activity mine = follow(main);
        assertTrue(mine instanceof MyTopicActivity);
        ViewPager pager = (ViewPager) mine.findViewById(R.id.my_topic_view_pager);
        // For each tab, the first title must show and the second must not: tab 0 holds the user's
        // own topic but not 112, tab 1 holds 112 but not the user's own.
        String[][] expected = {{"我的第一个话题", "借贷记账法怎么理解?"}, {"借贷记账法怎么理解?", "我的第一个话题"},
                {"会计等式的应用", "借贷记账法怎么理解?"}, {"诉讼时效怎么计算?", "借贷记账法怎么理解?"}};
        // Tabs are visited in order; each waits for its own list before the next is selected.
        for (int tab = 0; tab < 4; tab++) {
            pager.setCurrentItem(tab);
            String[] shown = expected[tab];
            // A copy of tab, since the lambda below can only use effectively final locals.
            int page = tab;
            waitUntil("tab " + tab, () -> {
                // The page's view is null until the pager creates it, so the check counts null as
                // not yet shown.
                View list = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
                return list != null && texts(list).contains(shown[0]) && !texts(list).contains(shown[1]);
            });
        }
    }

    @Test
    public void askingAFreeTeacherPostsTheQuestionAndAPaidOneLeadsToTheOrder() throws IOException {
        // Permissions are granted so the photo button opens the picker.
        grantPhotos();
        int userId = logIn("提问者");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's default tab lists teachers; this one is the free teacher asked below.
        waitUntil("teachers", () -> shows(main, "陈静"));
        row(list(main, R.id.teacher_recycler_view), "陈静").performClick();
        Activity expert = follow(main);
        assertTrue(expert instanceof ExpertDetailActivity);
        waitUntil("the expert", () -> shows(expert, "陈静老师,从教9年"));
        // The pay-ask button opens the question form for this teacher.
        expert.findViewById(R.id.expert_detail_pay_ask).performClick();
        Activity ask = follow(expert);
        assertTrue(ask instanceof PutQuestionActivity);
        // The teacher's classification shows once the form has loaded it.
        waitUntil("the classification", () -> shows(ask, "药学"));
        ((EditText) ask.findViewById(R.id.put_question_describe)).setText("处方药和非处方药怎么区分?");
        // press, not performClick, because the next ButterKnife click must be let through for the
        // send below.
        press(ask.findViewById(R.id.put_question_open_photo));
        pick(ask, photo());
        press(ask.findViewById(R.id.put_question_btn));
        waitUntil("posted", ask::isFinishing);
        assertEquals("提问成功!", ShadowToast.getTextOfLatestToast());
        JsonObject question = backend.store.find("questions", "context", "处方药和非处方药怎么区分?");
        assertEquals(userId, question.get("userId").getAsInt());
        // The question goes to the teacher opened above, id 5.
        assertEquals(5, question.get("teacherId").getAsInt());
        // A free teacher's question is stored with status 1 at once.
        assertEquals(1, question.get("status").getAsInt());
        assertTrue(question.get("imageStr").getAsString().contains("/uploads/"));

        // Teacher 2 asks for payment, so the form is opened for them directly with the teacher id
        // extra.
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), PutQuestionActivity.class).putExtra(Constant.TEACHERID_KEY, 2);
        Activity paidAsk = Robolectric.buildActivity(PutQuestionActivity.class, paid).setup().get();
        waitUntil("the classification", () -> shows(paidAsk, "经济法"));
        ((EditText) paidAsk.findViewById(R.id.put_question_describe)).setText("合同什么时候生效?");
        press(paidAsk.findViewById(R.id.put_question_btn));
        // Finishing the form, with no photo, is the sign that the order screen was started.
        waitUntil("the order", paidAsk::isFinishing);
        // The started activity is read off the shadow, since the order screen is not followed
        // here.
        Intent order = shadowOf(paidAsk).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        JsonObject waiting = backend.store.find("questions", "context", "合同什么时候生效?");
        // A paid question waits with status 0 for its order.
        assertEquals(0, waiting.get("status").getAsInt());
        // The order carries the stored question's id; the default 0 makes a missing extra fail.
        assertEquals(waiting.get("id").getAsInt(), order.getIntExtra(Constant.QUESTIONID_KEY, 0));
        assertEquals(Constant.ORDER_QA, order.getStringExtra(Constant.ORDER_TYPE_KEY));
    }

    @Test
    public void myQuestionOpensItsDetailWhereTheUserFollowsUpCommentsLikesAndSeesAllReplies() {
        int userId = logIn("问问题");
        // A question answered by teacher 5, stored before the profile opens so my questions lists
        // it.
        JsonObject question = add("questions", "teacherId", 5, "userId", userId, "context", "中药饮片怎么保存?",
                "createTime", "2024-06-01 09:00:00", "status", 1, "privacy", 0, "typeId", 4, "answer", "置于通风干燥处。",
                "likeNum", 0, "attendNum", 0);
        int questionId = question.get("id").getAsInt();
        // A top-level comment: parentId and mainId 0.
        int first = add("questionComments", "questionId", questionId, "userId", 602, "parentId", 0, "mainId", 0,
                "toUserId", 0, "context", "我也想知道", "createTime", "2024-06-01 10:00:00").get("id").getAsInt();
        // Three replies under the first comment, all pointing to it by parentId and mainId, enough
        // to show the more-replies link.
        for (String reply : new String[]{"同问", "放冰箱可以吗", "不建议"}) {
            add("questionComments", "questionId", questionId, "userId", 601, "parentId", first, "mainId", first,
                    "toUserId", 602, "context", reply, "createTime", "2024-06-01 11:00:00");
        }
        // The profile of the user who asked, reached on tab 4.
        MainActivity main = meTab("问问题");
        main.findViewById(R.id.me_my_question).performClick();
        Activity mine = follow(main);
        assertTrue(mine instanceof MyQuestionActivity);
        waitUntil("my question", () -> shows(mine, "中药饮片怎么保存?"));
        row(list(mine, R.id.my_question_recyclerView), "中药饮片怎么保存?").performClick();
        Activity detail = follow(mine);
        assertTrue(detail instanceof QuestionDetailActivity);
        waitUntil("the question", () -> shows(detail, "置于通风干燥处。") && shows(detail, "陈静") && shows(detail, "我也想知道"));

        // Following up opens the comment dialog for a further question to the teacher.
        detail.findViewById(R.id.question_head_again_ask).performClick();
        send("饮片过期了还能用吗?");
        waitUntil("the follow-up", () -> shows(detail, "饮片过期了还能用吗?"));
        // press so ButterKnife allows the next click after the follow-up's.
        press(detail.findViewById(R.id.question_detail_comment));
        send("谢谢老师");
        waitUntil("the comment", () -> shows(detail, "谢谢老师")
                && "5".equals(((TextView) detail.findViewById(R.id.question_detail_commentNum)).getText().toString()));
        // The like label reads with the count in brackets, 1 after this tap.
        press(detail.findViewById(R.id.question_detail_like));
        waitUntil("the like", () -> shows(detail, "点赞(1)"));

        View comment = row(list(detail, R.id.question_detail_recyclerView), "我也想知道");
        // The child list is a span text; its link opens all replies of the first comment.
        tapSpan((TextView) comment.findViewById(R.id.question_detail_child_list), "查看更多");
        Activity all = follow(detail);
        assertTrue(all instanceof AllReplyActivity);
        // All three stored replies show on the all-replies screen.
        waitUntil("all replies", () -> shows(all, "同问") && shows(all, "放冰箱可以吗") && shows(all, "不建议"));
        // Commenting here opens the dialog for a reply under the same comment.
        all.findViewById(R.id.all_replay_comment).performClick();
        send("已解决");
        waitUntil("the reply", () -> shows(all, "已解决") && shows(all, "问问题"));
        // The reply is stored with mainId equal to the first comment's id, tying it to that
        // thread.
        assertEquals(first, backend.store.find("questionComments", "context", "已解决").get("mainId").getAsInt());
    }
}
