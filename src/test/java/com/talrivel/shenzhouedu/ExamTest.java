/*
 * Robolectric tests that drive the exam screens the way a user does: each opens a screen with
 * intent extras, clicks or taps the texts it shows, waits for loading, follows the activity it
 * starts, and then checks both the screen and the rows in the backend's store. The static helpers
 * find a shown TextView by its exact text, then climb to the view that takes the click or to the
 * RecyclerView row that holds it. Before every press and after every test, they reopen
 * ButterKnife's static click guard. The tests share the backend store, so logIn comes first: its
 * user id keys every seeded row and every lookup. record() seeds exam records, and the tests read
 * them back by name or through lastRecord.
 */
package com.talrivel.shenzhouedu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.shenzhouedu.activity.CourseExamActivity;
import com.talrivel.shenzhouedu.activity.MainActivity;
import com.talrivel.shenzhouedu.activity.SubmitOrderActivity;
import com.talrivel.shenzhouedu.exam.acticity.BackstageReviewActivity;
import com.talrivel.shenzhouedu.exam.acticity.ErrorCorrectionActivity;
import com.talrivel.shenzhouedu.exam.acticity.ExamAnalysisActivity;
import com.talrivel.shenzhouedu.exam.acticity.ExamBeginAcitivity;
import com.talrivel.shenzhouedu.exam.acticity.ExamErrorTestActivity;
import com.talrivel.shenzhouedu.exam.acticity.ExamExerciseReportActivity;
import com.talrivel.shenzhouedu.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.shenzhouedu.exam.acticity.ExamFreeTestPaperNextActivity;
import com.talrivel.shenzhouedu.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.shenzhouedu.exam.acticity.ExamPhotoActivity;
import com.talrivel.shenzhouedu.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.shenzhouedu.exam.acticity.ExamSitesActivity;
import com.talrivel.shenzhouedu.exam.acticity.SelfEvaluationActivity;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exam jobs, each reached as a user would, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest extends AppTest {

    // ---- helpers shared with ExamRulesTest ----

    /** A stored record, as the stand-in keeps them; answers in the app's form {"qid":{"slot":"answer"}}. */
    static JsonObject record(BackendServer backend, int user, int type, int status, int marking, String answers, int... questionIds) {
        // Builds one examRecords row and appends it to the store's table. It returns the same
        // object, so callers can set extra fields such as rightCount or paperId after seeding.
        JsonObject record = new JsonObject();
        // newId gives each seeded record its own id; the name below and the report and analysis
        // extras depend on it.
        record.addProperty("id", backend.store.newId());
        // Kept as a string because every lookup here (lastRecord, the filters and finds in the
        // tests) compares against String.valueOf(user); an int here would not match them.
        record.addProperty("userId", String.valueOf(user));
        record.addProperty("type", type);
        // Only type 1 gets mode 1; any other type, for example the type 3 records of the history
        // test, gets mode 2.
        record.addProperty("mode", type == 1 ? 1 : 2);
        // The JSON id is appended to a fixed prefix, so each record's name is distinct; the
        // history test finds rows by this name.
        record.addProperty("examName", "练习" + record.get("id"));
        // Only type 1 records carry an answer time (90); all others store 0.
        record.addProperty("answerTime", type == 1 ? 90 : 0);
        record.addProperty("examTime", 120);
        JsonArray ids = new JsonArray();
        // Question ids keep the order they were passed in, and questionCount equals their number,
        // e.g. five ids give a count of 5.
        Arrays.stream(questionIds).forEach(ids::add);
        record.add("questionIds", ids);
        record.addProperty("questionCount", questionIds.length);
        // The answers text must be valid JSON, or parsing fails; "{}" stands for a record with
        // nothing answered, which the analysis shows as an unanswered question.
        record.add("answers", new JsonParser().parse(answers));
        record.add("selfScores", new JsonObject());
        // The history test passes status 1 with marking 0 for the record it continues, and status
        // 2 with marking 2 for the finished ones; the self-evaluation test passes marking 1 and
        // expects 3 afterwards.
        record.addProperty("status", status);
        record.addProperty("marking", marking);
        record.addProperty("userScore", 0);
        record.addProperty("accuracy", 0);
        record.addProperty("rightCount", 0);
        record.addProperty("createTime", "2024-03-01 10:00");
        backend.store.table("examRecords").add(record);
        return record;
    }

    /**
     * Uses the application context and passes extras only when given; setup() runs create, start
     * and resume, so the returned activity is already shown.
     */
    static <T extends Activity> T open(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Reads key/value pairs in turn, so the count must be even; an odd count reads past the end
     * and throws. Integer and Boolean values get typed puts, so getIntExtra works on them; any
     * other value is cast to String and throws if it is not one. For example, extras(EXAM_TRUE_ID,
     * 902) stores an int.
     */
    static Bundle extras(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value instanceof Integer) {
                bundle.putInt((String) keysAndValues[i], (Integer) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean((String) keysAndValues[i], (Boolean) value);
            } else {
                bundle.putString((String) keysAndValues[i], (String) value);
            }
        }
        return bundle;
    }

    static boolean shows(View root, String text) {
        return texts(root).contains(text);
    }


    /** The shown TextView with this text. */
    static TextView textView(View root, String text) {
        // A depth-first search in child order that returns the first match. It skips any subtree
        // that is not VISIBLE, so hidden text never matches. It checks only the visibility of
        // views at and below root, and the whole text must be equal.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that shows this text. */
    static View row(View root, String text) {
        // Climbs from the matching text to the view whose parent is a RecyclerView, that is, the
        // row itself. The text must sit inside a list; otherwise the climb reaches a parent that
        // is not a View, and the cast fails.
        View view = textView(root, text);
        assertNotNull("no row shows " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Clicks the shown text, or the nearest view around it that listens to clicks. */
    static void click(View root, String text) {
        settle(50);
        View view = textView(root, text);
        assertNotNull("nothing shows " + text, view);
        // Stops at the first ancestor that has click listeners or is a CompoundButton, whose own
        // performClick toggles it. If none qualifies, the climb ends at the topmost View, and that
        // view is pressed.
        while (!view.hasOnClickListeners() && !(view instanceof android.widget.CompoundButton) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        press(view);
        settle(50);
    }

    /** A finger tap on a list row (for lists that listen to touches rather than clicks). */
    static void tap(View row) {
        // The row's left and top are relative to its parent list, so the centre is in the list's
        // coordinates. For example, a row at left 0 with width 400, top 200 and height 100 is
        // tapped at (200, 250). DOWN and then UP at the same point, 30 ms apart, make a tap rather
        // than a drag.
        RecyclerView list = (RecyclerView) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, y, 0));
        settle(150);
    }

    /** Types into a field as the user does (the field has the focus). */
    static void type(EditText field, String text) {
        // Focus comes first, so any code that checks which field has focus sees the one being
        // typed into; setText replaces the whole content, so a second call overwrites the first.
        field.requestFocus();
        field.setText(text);
    }

    /**
     * A click as the user gives it. ButterKnife's click guard is one static flag that a click clears
     * until a posted task sets it again; a click just before a screen closes leaves it cleared.
     */
    static void press(View view) {
        // Reopens the guard before each click, so a press that follows another one without a pause
        // is not dropped.
        openClickGuard();
        view.performClick();
    }

    /** After each test too, so that the next test's first click is not swallowed. */
    @After
    public void afterEach() {
        // Runs after every test, whatever the outcome, so the guard left by the last click cannot
        // leak into the next test.
        openClickGuard();
    }

    /**
     * enabled is a private static boolean, so reflection sets it with a null receiver;
     * setAccessible lifts the private access. If the field cannot be found, the AssertionError
     * fails the test rather than letting clicks silently vanish.
     */
    static void openClickGuard() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static boolean popupShows(String text) {
        // False when no popup exists or it is dismissed, checked before its content is read.
        return latestPopup() != null && latestPopup().isShowing() && shows(popup(), text);
    }

    static View popup() {
        return latestPopup().getContentView();
    }

    static void confirmPopup() {
        // Presses the popup's OK button by id rather than by text, so it works for every confirm
        // popup with that layout.
        press(popup().findViewById(R.id.exam_pop_ok));
        settle(100);
    }

    /** Page i of an exam or analysis screen, shown. */
    static View page(ViewPager pager, int i) {
        // Switches without smooth scrolling so the page is current at once. The view is then taken
        // from the fragment that getItem returns for i, so this relies on the adapter returning
        // the fragment it shows; a newly built fragment would have no view.
        pager.setCurrentItem(i, false);
        settle(100);
        Fragment fragment = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        return fragment.getView();
    }

    /** An analysis page's list scrolled to its end, where the answers are. */
    static View wholeList(View page, int listId) {
        RecyclerView list = (RecyclerView) page.findViewById(listId);
        // Scrolls to the last item so that the rows at the bottom, where the right and given
        // answers sit, are bound and can be found; the list's adapter must not be empty.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(50);
        return list;
    }

    static QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean question(ViewPager pager, int i) {
        // The question bean is read from the fragment's arguments under EXAM_DATA rather than from
        // the screen, so tests can check ids and types without finding views.
        Fragment fragment = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        return (QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean) fragment.getArguments().getSerializable(Constant.EXAM_DATA);
    }

    static ViewPager loaded(Activity exam, int pages) {
        // The pager has no adapter, or a shorter one, until the questions have arrived, so both
        // conditions are awaited; an exact count also catches a paper with extra questions.
        ViewPager pager = (ViewPager) exam.findViewById(R.id.exam_viewpager);
        waitUntil(pages + " questions", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == pages);
        return pager;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static JsonObject lastRecord(BackendServer backend, int user) {
        // Takes the last matching row as the newest one, so this relies on the filter keeping
        // insertion order; with no records for the user it throws.
        JsonArray records = backend.store.filter("examRecords", "userId", String.valueOf(user));
        return records.get(records.size() - 1).getAsJsonObject();
    }

    /** Answers the practice paper of point 11 (single, multiple, judge, fill-in, compound); the judge one wrong. */
    static void answerPointElevenPaper(ViewPager pager) {
        // Page 0 is single choice: one press answers it, and advance gives the screen time to move
        // on by itself, which the next assertion checks.
        page(pager, 0);
        press(row(pager, "核算与监督"));
        advance(150);
        assertEquals("a single choice moves on", 1, pager.getCurrentItem());
        // Multiple choice does not move on; it needs all three option presses. The saved answer
        // joins them as A@B@C.
        View multiple = page(pager, 1);
        for (String option : new String[]{"会计主体", "持续经营", "会计分期"}) {
            press(row(multiple, option));
        }
        // The judge question is answered wrongly here, so four of the five answers are right.
        press(row(page(pager, 2), "正确"));
        advance(150);
        View fillIn = page(pager, 3);
        // Each blank is a child row of the sub-question list; the two typed words are saved joined
        // by @ under slot 0.
        RecyclerView blanks = (RecyclerView) fillIn.findViewById(R.id.exam_sub_question_recyclerview);
        type((EditText) blanks.getChildAt(0).findViewById(R.id.exam_fill_edit), "负债");
        type((EditText) blanks.getChildAt(1).findViewById(R.id.exam_fill_edit), "所有者权益");
        View compound = page(pager, 4);
        // This option list reacts to touches, not clicks, so it is tapped.
        tap(row(compound, "增加"));
        RecyclerView subs = (RecyclerView) compound.findViewById(R.id.exam_sub_question_recyclerview);
        // Scrolls to the last sub-question so its fill-in field is bound; the typed 100 is saved
        // under slot 2 of question 5006.
        subs.scrollToPosition(subs.getAdapter().getItemCount() - 1);
        settle(50);
        type((EditText) compound.findViewById(R.id.exam_fill_edit), "100");
    }

    // ---- the exam square, practice and papers ----

    @Test
    public void theExamSquareShowsTheUsersStatisticsAndOpensItsEntries() throws Exception {
        // Seeds one type 1 record with five questions, four of them right and a score of 100, so
        // the square must show 5 questions, 4/5 = 80.0 per cent, 1 paper, a score of 100.0 and
        // rank 1. Tab 2 is the exam square.
        MainActivity main = StartTest.startToMain();
        int user = logIn("考生");
        JsonObject paper = record(backend, user, 1, 2, 2, "{}", 5001, 5002, 5003, 5004, 5007);
        paper.addProperty("rightCount", 4);
        paper.addProperty("userScore", 100);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        waitUntil("the statistics", () -> text(main, R.id.exam_totalNum).equals("5") && text(main, R.id.exam_right_percent).equals("80.0")
                && text(main, R.id.exam_paperNum).equals("1") && text(main, R.id.exam_score).equals("100.0") && text(main, R.id.exam_rank).equals("1"));
        // lastClickTime is a private static long; zeroing it means no earlier click in this run
        // counts as recent when test_sites is pressed.
        java.lang.reflect.Field lastClick = com.talrivel.shenzhouedu.util.NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        press(main.findViewById(R.id.test_sites));
        assertTrue(follow(main) instanceof ExamSitesActivity);

        // Another paper handed in: back on the square, the statistics count it.
        record(backend, user, 2, 2, 2, "{}", 5001, 5002, 5003, 5004, 5007).addProperty("rightCount", 1);
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(0);
        tabs.setCurrentTab(2);
        waitUntil("the new statistics", () -> text(main, R.id.exam_totalNum).equals("10") && text(main, R.id.exam_right_percent).equals("50.0"));
    }

    @Test
    public void knowledgePointPracticeStartsFromTheTreeOfSites() {
        logIn("考生");
        ExamSitesActivity sites = open(ExamSitesActivity.class, null);
        waitUntil("the sites", () -> shows(sites, "第一章 会计概述") && shows(sites, "会计的概念与目标") && shows(sites, "账户"));
        View root = sites.getWindow().getDecorView();
        assertEquals("a point without questions offers no start", View.INVISIBLE,
                row(root, "账户").findViewById(R.id.sites_goto_exam_child).getVisibility());
        press(row(root, "会计的概念与目标").findViewById(R.id.sites_goto_exam_child));
        Activity exam = follow(sites);
        assertEquals(Constant.EXAM_LORE, exam.getIntent().getIntExtra(Constant.EXAMFROMWHERE, 0));
        ViewPager pager = loaded(exam, 5);
        assertEquals(5001, question(pager, 0).getId());
        assertEquals("材料题", question(pager, 4).getTypeName());
    }

    @Test
    public void realPapersAreNarrowedAndPagedAndOnlyFreeOrBoughtOnesStart() {
        int user = logIn("考生");
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), Constant.REALMSGKEY, true);
        ExamRealTopicTestActivity list = open(ExamRealTopicTestActivity.class, null);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.real_topic_recyclerView);
        waitUntil("page 1", () -> rows.getAdapter().getItemCount() == 10 && shows(list, "2023年初级会计实务真题"));
        ((BGARefreshLayout) list.findViewById(R.id.exam_list_refresh)).beginLoadingMore();
        waitUntil("page 2", () -> rows.getAdapter().getItemCount() == 13);

        press(list.findViewById(R.id.real_classification_layout));
        click(popup(), "一级建造师");
        waitUntil("the subject's papers", () -> rows.getAdapter().getItemCount() == 2 && shows(list, "2022年建设工程法规真题"));
        press(list.findViewById(R.id.real_filter_layout));
        click(popup(), "2022");
        press(popup().findViewById(R.id.exam_filter_ok));
        waitUntil("the year's papers", () -> rows.getAdapter().getItemCount() == 1);

        // Going back to the first subject and choosing sort option 3 must put the 2022 paper
        // first; that paper is not bought, so its row offers only buying, and pressing it starts
        // nothing.
        press(list.findViewById(R.id.real_classification_layout));
        click(popup(), "会计类");
        press(list.findViewById(R.id.real_sort_layout));
        press(popup().findViewById(R.id.exam_sort_3));
        waitUntil("dearest first", () -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2
                && shows(rows.getChildAt(0), "2022年初级会计实务真题"));
        assertEquals("an unbought paper offers buying only", View.VISIBLE, rows.getChildAt(0).findViewById(R.id.buy_now).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.exam_now_in).getVisibility());
        press(rows.getChildAt(0));
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        // Started anyway (as the order screen's caller does), the stand-in refuses: to the order screen.
        Activity refused = open(ExamBeginAcitivity.class, extras(Constant.EXAMFROMWHERE, Constant.EXAM_REAL, Constant.EXAM_TRUE_ID, 902));
        waitUntil("the refusal", () -> popupShows("您还没有购买该试卷,请购买后再考试"));
        confirmPopup();
        Activity order = follow(refused);
        assertTrue(order instanceof SubmitOrderActivity);
        assertEquals(902, order.getIntent().getIntExtra(Constant.EXAM_TRUE_ID, 0));

        // A purchase row for this user and paper 902 is enough; after a refresh, the row shows the
        // enter button, and the paper opens with three questions.
        JsonObject bought = new JsonObject();
        bought.addProperty("userId", String.valueOf(user));
        bought.addProperty("examId", 902);
        backend.store.table("examBuys").add(bought);
        ((BGARefreshLayout) list.findViewById(R.id.exam_list_refresh)).beginRefreshing();
        waitUntil("the bought paper", () -> rows.getChildCount() == 2 && rows.getChildAt(0).findViewById(R.id.exam_now_in).getVisibility() == View.VISIBLE);
        press(rows.getChildAt(0).findViewById(R.id.exam_now_in));
        loaded(follow(list), 3);

        // The second paper is free and starts from a plain row press; it shows its title and,
        // being a real paper, the answer timer.
        press(rows.getChildAt(1));
        Activity exam = follow(list);
        loaded(exam, 2);
        assertEquals("2022年中级会计实务真题", text(exam, R.id.exam_titleName));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.exam_true_answer_time).getVisibility());
    }

    @Test
    public void wrongQuestionsArePractisedMostFrequentFirst() {
        int user = logIn("考生");
        for (int[] wrong : new int[][]{{5010, 1}, {5001, 3}, {5007, 2}}) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", String.valueOf(user));
            row.addProperty("questionId", wrong[0]);
            row.addProperty("count", wrong[1]);
            backend.store.table("examWrongs").add(row);
        }
        ExamErrorTestActivity book = open(ExamErrorTestActivity.class, null);
        press(book.findViewById(R.id.error_high_frequency));
        Activity exam = follow(book);
        ViewPager pager = loaded(exam, 3);
        assertEquals("错题练习", text(exam, R.id.exam_titleName));
        assertEquals(Arrays.asList(5001, 5007, 5010), Arrays.asList(question(pager, 0).getId(), question(pager, 1).getId(), question(pager, 2).getId()));
    }

    @Test
    public void aPaperOfMixedTypesIsAnsweredSubmittedAndReportedWithItsScore() {
        int user = logIn("考生");
        Activity exam = open(ExamBeginAcitivity.class, extras(Constant.EXAMFROMWHERE, Constant.EXAM_LORE, Constant.LOREID, 11));
        ViewPager pager = loaded(exam, 5);
        answerPointElevenPaper(pager);
        press(exam.findViewById(R.id.exam_question_card));
        // On the answer card, answered numbers are drawn in white; number 3 is the question at
        // index 2, where pressing it jumps.
        waitUntil("the card", () -> popupShows("单选题") && shows(popup(), "3"));
        assertEquals("an answered question is marked", android.graphics.Color.WHITE, textView(popup(), "3").getCurrentTextColor());
        click(popup(), "3");
        assertEquals(2, pager.getCurrentItem());
        press(exam.findViewById(R.id.exam_setting));
        // The settings intent is taken before follow, so that settings' result can be delivered
        // back with receiveResult; turning on the answer box then shows the change-answer control
        // and the right answer B.
        Intent asked = shadowOf(exam).peekNextStartedActivity();
        Activity settings = follow(exam);
        press(settings.findViewById(R.id.exam_set_answerbox));
        press(settings.findViewById(R.id.exam_setting_back));
        shadowOf(exam).receiveResult(asked, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.exam_change_answer).getVisibility());
        assertEquals("the answer is shown", "B", ((TextView) wholeList(page(pager, 2), R.id.exam_option_recyclerView)
                .findViewById(R.id.exam_right_answer)).getText().toString());

        // With every question answered, the submit popup shows the all-answered text; confirming
        // it leads to the report: 4 right of 5 = 80.0 per cent, score 14, right count 4.
        press(exam.findViewById(R.id.exam_put_question));
        assertTrue(shows(popup(), "题目已全部作答, 确定交卷吗?"));
        confirmPopup();
        waitUntil("the report", () -> shadowOf(exam).peekNextStartedActivity() != null);
        Activity report = follow(exam);
        assertTrue(report instanceof ExamExerciseReportActivity);
        waitUntil("the score", () -> text(report, R.id.exam_report_percent).equals("80.0")
                && text(report, R.id.exam_report_user_score).equals("14") && text(report, R.id.exam_report_right_count).equals("4"));
        // Answers are stored per question id and slot, with multiple parts joined by @, as the
        // helper's comments show.
        JsonObject saved = lastRecord(backend, user).getAsJsonObject("answers");
        assertEquals("A@B@C", saved.getAsJsonObject("5002").get("0").getAsString());
        assertEquals("负债@所有者权益", saved.getAsJsonObject("5004").get("0").getAsString());
        assertEquals("100", saved.getAsJsonObject("5006").get("2").getAsString());
        // Redoing from the report marks the new exam as EXAM_NUM_AGAIN and loads the same five
        // questions.
        press(report.findViewById(R.id.exam_report_fifteen));
        Activity again = follow(report);
        assertEquals(Constant.EXAM_NUM_AGAIN, again.getIntent().getIntExtra(Constant.EXAMFROMWHERE, 0));
        loaded(again, 5);
    }

    @Test
    public void afterSubmittingSubjectiveAnswersGoToSelfEvaluationOrAwaitReview() {
        logIn("考生");
        Activity selfMarked = open(ExamBeginAcitivity.class, extras(Constant.EXAMFROMWHERE, Constant.EXAM_REAL, Constant.EXAM_TRUE_ID, 904));
        ViewPager pager = loaded(selfMarked, 2);
        press(row(page(pager, 0), "确认投资收益"));
        type((EditText) page(pager, 1).findViewById(R.id.exam_answer_edit), "按孰高计量");
        press(selfMarked.findViewById(R.id.exam_put_question));
        confirmPopup();
        waitUntil("self evaluation", () -> shadowOf(selfMarked).peekNextStartedActivity() != null);
        assertTrue(follow(selfMarked) instanceof SelfEvaluationActivity);

        // Paper 905 is submitted unanswered, so the popup warns of open questions; confirming
        // still submits it, and it leads to the notice that it awaits review.
        Activity reviewed = open(ExamBeginAcitivity.class, extras(Constant.EXAMFROMWHERE, Constant.EXAM_REAL, Constant.EXAM_TRUE_ID, 905));
        loaded(reviewed, 2);
        press(reviewed.findViewById(R.id.exam_put_question));
        assertTrue(shows(popup(), "还有题目没有作答, 确定交卷吗?"));
        confirmPopup();
        waitUntil("the review notice", () -> shadowOf(reviewed).peekNextStartedActivity() != null);
        assertTrue(follow(reviewed) instanceof BackstageReviewActivity);
    }

    @Test
    public void aTappedFigureOpensThePhotoViewer() {
        logIn("考生");
        Activity exam = open(ExamBeginAcitivity.class, extras(Constant.EXAMFROMWHERE, Constant.EXAM_LORE, Constant.LOREID, 11));
        TextView trunk = (TextView) page(loaded(exam, 5), 4).findViewById(R.id.exam_question_content_tv);
        waitUntil("the figure", () -> trunk.getText() instanceof Spanned
                && ((Spanned) trunk.getText()).getSpans(0, trunk.length(), ClickableSpan.class).length == 1);
        ((Spanned) trunk.getText()).getSpans(0, trunk.length(), ClickableSpan.class)[0].onClick(trunk);
        Activity viewer = follow(exam);
        assertTrue(viewer instanceof ExamPhotoActivity);
        // The viewer gets a single photo whose URL is the backend's file URL for the figure; its
        // back button finishes it.
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.photo_pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(BackendServer.fileUrl("exam_figure.png"), ((java.util.List<?>) viewer.getIntent().getSerializableExtra(Constant.EXAM_PHOTOS)).get(0));
        press(viewer.findViewById(R.id.photo_back));
        assertTrue(viewer.isFinishing());
    }

    // ---- free papers, analysis, evaluation, history, corrections and course exercises ----

    @Test
    public void aFreeCustomPaperIsComposedByTypeAndRemembered() {
        // Name and time are typed before the free paper is composed from nothing with a custom
        // choice of types.
        int user = logIn("考生");
        ExamFreeTestPaperActivity first = open(ExamFreeTestPaperActivity.class, null);
        waitUntil("the subjects", () -> shows(first, "会计类") && shows(first, "初级会计"));
        ((EditText) first.findViewById(R.id.free_exam_name)).setText("周末自测");
        ((EditText) first.findViewById(R.id.free_exam_time)).setText("30");
        press(first.findViewById(R.id.from_nothing_ll));
        press(first.findViewById(R.id.question_custom_ll));
        press(first.findViewById(R.id.freedom_next_step));
        Activity next = follow(first);
        assertTrue(next instanceof ExamFreeTestPaperNextActivity);
        waitUntil("the question types", () -> shows(next, "单选题") && shows(next, "填空题"));
        SeekBar singles = (SeekBar) row(next.getWindow().getDecorView(), "单选题").findViewById(R.id.free_question_totalNum_seek);
        // setProgress alone does not call onStopTrackingTouch, so the test calls it, just as a
        // finger lifted from the bar would; two singles give a two-question paper of type 1.
        singles.setProgress(2);
        shadowOf(singles).getOnSeekBarChangeListener().onStopTrackingTouch(singles);
        press(next.findViewById(R.id.freedom_begin_exam));
        Activity exam = follow(next);
        ViewPager pager = loaded(exam, 2);
        assertEquals("周末自测", text(exam, R.id.exam_titleName));
        assertEquals(1, question(pager, 0).getType());
        assertEquals(1, question(pager, 1).getType());
        // Starting the paper stores the rule for this user, so the next visit offers it at once.
        assertNotNull(backend.store.find("examCustomRules", "userId", String.valueOf(user)));

        // Confirming the remembered-rule popup skips the next step and loads the same two
        // questions.
        ExamFreeTestPaperActivity again = open(ExamFreeTestPaperActivity.class, null);
        waitUntil("the remembered rule", () -> popupShows("您有上次保存的组卷规则, 是否按该规则组卷?"));
        confirmPopup();
        loaded(follow(again), 2);
    }

    @Test
    public void theAnalysisShowsEachAnswerBesideTheRightOne() {
        // The record answers 5001 and 5003 with A each; pressing the second grid cell opens the
        // analysis at page index 1.
        int user = logIn("考生");
        JsonObject done = record(backend, user, 2, 2, 2, "{\"5001\":{\"0\":\"A\"},\"5003\":{\"0\":\"A\"}}", 5001, 5003);
        Activity report = open(ExamExerciseReportActivity.class, extras(Constant.EXAM_RECORD_ID, done.get("id").getAsInt(), Constant.EXAM_TYPE_KEY, 2));
        RecyclerView grid = (RecyclerView) report.findViewById(R.id.gridView);
        waitUntil("the grid", () -> grid.getChildCount() == 2);
        press(grid.getChildAt(1));
        Activity analysis = follow(report);
        assertTrue(analysis instanceof ExamAnalysisActivity);
        ViewPager pager = (ViewPager) analysis.findViewById(R.id.analysis_viewpager);
        assertEquals(1, pager.getCurrentItem());
        // For the judge question, the analysis shows B as the right answer, the stored A as the
        // given one, and the explanation text.
        View judge = wholeList(page(pager, 1), R.id.analysis_recyclerView);
        assertEquals("B", ((TextView) judge.findViewById(R.id.exam_right_answer)).getText().toString());
        assertEquals("A", ((TextView) judge.findViewById(R.id.exam_your_answer)).getText().toString());
        assertTrue(texts(judge).toString().contains("会计主体不一定是法律主体"));
    }

    @Test
    public void selfEvaluationScoresTheFreeTextAnswersIntoTheReport() {
        // A type 1 record with marking 1, tied to paper 904, whose answers include free text for
        // 5012.
        int user = logIn("考生");
        JsonObject done = record(backend, user, 1, 2, 1, "{\"5011\":{\"0\":\"A\"},\"5012\":{\"0\":\"按孰高计量\"}}", 5011, 5012);
        done.addProperty("paperId", 904);
        SelfEvaluationActivity start = open(SelfEvaluationActivity.class, extras(Constant.EXAM_RECORD_ID, done.get("id").getAsInt(), Constant.EXAM_TYPE_KEY, 1));
        settle(500);
        press(start.findViewById(R.id.exam_goto_eval));
        Activity eval = follow(start);
        ViewPager pager = (ViewPager) eval.findViewById(R.id.analysis_viewpager);
        // Only question 5012, the free-text one, is offered for scoring, so the pager has a single
        // page.
        assertEquals("only the free-text question is scored", 1, pager.getAdapter().getCount());
        EditText score = (EditText) page(pager, 0).findViewById(R.id.exam_score_user);
        // The second typing replaces the first, so the score entered is 6; the report then shows
        // 8.
        type(score, "1.5");
        type(score, "6");
        press(eval.findViewById(R.id.exam_bottom_eval));
        waitUntil("the report", () -> shadowOf(eval).peekNextStartedActivity() != null);
        Activity report = follow(eval);
        waitUntil("the score", () -> text(report, R.id.exam_report_percent).equals("8"));
        // Marking is read from the object record() returned and must now be 3.
        assertEquals(3, done.get("marking").getAsInt());
    }

    @Test
    public void historyListsThePastRecordsToContinueAnalyseOrRedo() {
        // Ten older type 3 records with nothing answered, then a finished record (status 2) and an
        // open one (status 1, marking 0): 12 in all.
        int user = logIn("考生");
        JsonObject older = null;
        for (int i = 0; i < 10; i++) {
            older = record(backend, user, 3, 2, 2, "{}", 5001);
        }
        JsonObject done = record(backend, user, 2, 2, 2, "{\"5001\":{\"0\":\"B\"}}", 5001, 5007);
        JsonObject open = record(backend, user, 2, 1, 0, "{\"5001\":{\"0\":\"A\"}}", 5001, 5007);
        String openName = open.get("examName").getAsString();
        ExamMyHistoryActivity history = open(ExamMyHistoryActivity.class, null);
        waitUntil("the records", () -> shows(history, openName) && shows(history, done.get("examName").getAsString()));
        RecyclerView rows = (RecyclerView) history.findViewById(R.id.exam_history_recyclerView);
        // Page 1 holds 10 rows and already shows the two newest records, so the list runs newest
        // first; loading more brings in the last 2.
        assertEquals(10, rows.getAdapter().getItemCount());
        ((BGARefreshLayout) history.findViewById(R.id.exam_history_refresh)).beginLoadingMore();
        waitUntil("page 2", () -> rows.getAdapter().getItemCount() == 12);
        // Continuing the open record reloads its two questions with the stored A marked on the
        // first option; submitting it leads to the report.
        press(row(history.getWindow().getDecorView(), openName).findViewById(R.id.exam_history_continue));
        Activity continued = follow(history);
        ViewPager pager = loaded(continued, 2);
        assertTrue("the saved answer is shown", question(pager, 0).getOptions().get(0).isClick());
        press(continued.findViewById(R.id.exam_put_question));
        confirmPopup();
        waitUntil("the report", () -> shadowOf(continued).peekNextStartedActivity() != null);
        assertTrue(follow(continued) instanceof ExamExerciseReportActivity);

        ExamMyHistoryActivity back = open(ExamMyHistoryActivity.class, null);
        View root = back.getWindow().getDecorView();
        // After that submit, the continued record offers the analysis button.
        waitUntil("the finished record", () -> shows(back, openName)
                && row(root, openName).findViewById(R.id.exam_history_look_analysis).getVisibility() == View.VISIBLE);
        // The finished record shows its stored B; older, the newest of the ten records with empty
        // answers, shows the text for an unanswered question, so each analysis reads its own
        // record's answers.
        for (JsonObject record : new JsonObject[]{done, older}) {
            press(row(root, record.get("examName").getAsString()).findViewById(R.id.exam_history_look_analysis));
            waitUntil("the analysis", () -> shadowOf(back).peekNextStartedActivity() != null);
            Activity analysis = follow(back);
            assertEquals("each record's own answers", record == done ? "B" : "您没有回答该题目",
                    ((TextView) wholeList(page((ViewPager) analysis.findViewById(R.id.analysis_viewpager), 0), R.id.analysis_recyclerView)
                            .findViewById(R.id.exam_your_answer)).getText().toString());
        }

        // Redoing a finished record opens it as EXAM_AGAIN. Afterwards the user has 13 records,
        // one more than the 12 seeded.
        press(row(root, done.get("examName").getAsString()).findViewById(R.id.exam_history_once_again));
        Activity redo = follow(back);
        loaded(redo, 2);
        assertEquals(Constant.EXAM_AGAIN, redo.getIntent().getIntExtra(Constant.EXAMFROMWHERE, 0));
        assertEquals(13, backend.store.filter("examRecords", "userId", String.valueOf(user)).size());
    }

    @Test
    public void anErrorCorrectionIsSubmittedWithItsTextAndPhoto() {
        // Storage and camera permissions are granted up front so the photo picker opens without
        // asking.
        int user = logIn("考生");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity correction = open(ErrorCorrectionActivity.class, extras(Constant.EXAM_QUESTION_ID_KEY, 5003));
        ((EditText) correction.findViewById(R.id.error_correction_content)).setText("答案应为错误");
        click(correction.getWindow().getDecorView(), "+");
        // The picker intent is taken before follow, so that the picker's result can be handed back
        // to the correction screen.
        Intent pick = shadowOf(correction).peekNextStartedActivity();
        Activity picker = follow(correction);
        click(picker.getWindow().getDecorView(), "拍照");
        shadowOf(correction).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The title's right button submits. The stored correction keeps the question id, the typed
        // text, and an image URL under the host's uploads path; the screen then closes.
        press(correction.findViewById(R.id.public_title_right));
        waitUntil("the stored correction", () -> backend.store.find("examCorrections", "userId", String.valueOf(user)) != null);
        JsonObject stored = backend.store.find("examCorrections", "userId", String.valueOf(user));
        assertEquals(5003, stored.get("questionId").getAsInt());
        assertEquals("答案应为错误", stored.get("context").getAsString());
        assertTrue(stored.get("images").getAsString().startsWith(com.talrivel.shenzhouedu.constant.Address.HOST + "uploads/"));
        waitUntil("closed", correction::isFinishing);
    }

    @Test
    public void theCourseExerciseIsAnsweredAndSaved() {
        // The course exercise for catalog 1013 has four questions, and only the first is answered.
        int user = logIn("考生");
        Activity exercise = open(CourseExamActivity.class, extras(Constant.COURSEID, 1, Constant.CATALOG_ID, 1013, Constant.PACKCOURSE_ID, -1));
        ViewPager pager = loaded(exercise, 4);
        press(row(page(pager, 0), "核算与监督"));
        // Here submitting needs no confirm popup. The saved answer row counts 1 right, and a toast
        // reports 1 of 4.
        press(exercise.findViewById(R.id.exam_put_question));
        waitUntil("saved", () -> backend.store.find("courseExamAnswers", "userId", String.valueOf(user)) != null);
        assertEquals(1, backend.store.find("courseExamAnswers", "userId", String.valueOf(user)).get("rightCount").getAsInt());
        waitUntil("the result", () -> "交卷成功,答对1/4题".equals(ShadowToast.getTextOfLatestToast()));
    }
}
