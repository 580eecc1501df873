/*
 * Checks the rules of answering a paper and of composing a free paper, driving ExamBeginAcitivity
 * and the free-paper screens with static helpers from ExamTest and editing the server's exam
 * records directly through backend. practice opens a lore-point exercise and continued reopens a
 * saved record by its id; both hand the expected page count to loaded. The answer tests read back
 * what the server record holds after leaving, continuing or handing in. The clock tests move time
 * with pass and compare clocks in seconds, and the form tests check each refusal toast or popup in
 * turn.
 */
package com.talrivel.shenzhouedu;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.google.gson.JsonObject;
import com.talrivel.shenzhouedu.exam.acticity.ExamBeginAcitivity;
import com.talrivel.shenzhouedu.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.shenzhouedu.util.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.talrivel.shenzhouedu.ExamTest.confirmPopup;
import static com.talrivel.shenzhouedu.ExamTest.extras;
import static com.talrivel.shenzhouedu.ExamTest.lastRecord;
import static com.talrivel.shenzhouedu.ExamTest.loaded;
import static com.talrivel.shenzhouedu.ExamTest.open;
import static com.talrivel.shenzhouedu.ExamTest.page;
import static com.talrivel.shenzhouedu.ExamTest.popup;
import static com.talrivel.shenzhouedu.ExamTest.press;
import static com.talrivel.shenzhouedu.ExamTest.question;
import static com.talrivel.shenzhouedu.ExamTest.record;
import static com.talrivel.shenzhouedu.ExamTest.row;
import static com.talrivel.shenzhouedu.ExamTest.tap;
import static com.talrivel.shenzhouedu.ExamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of answering (what is kept of the answers, the clocks) and of composing a free paper.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamRulesTest extends AppTest {

    @After
    public void afterEach() {
        ExamTest.openClickGuard();
    }

    private Activity practice(int lorePoint, int pages) {
        // A practice on a lore point; the page count is handed to loaded together with the screen.
        Activity exam = open(ExamBeginAcitivity.class, extras(Constant.EXAMFROMWHERE, Constant.EXAM_LORE, Constant.LOREID, lorePoint));
        loaded(exam, pages);
        return exam;
    }

    private Activity continued(JsonObject record, int pages) {
        // Reopens a saved record by its id, so the screen starts from the answers and time stored
        // in the server's record.
        Activity exam = open(ExamBeginAcitivity.class, extras(Constant.EXAMFROMWHERE, Constant.EXAM_CONTINUE,
                Constant.EXAM_RECORD_ID, record.get("id").getAsInt()));
        loaded(exam, pages);
        return exam;
    }

    // ---- answers ----

    @Test
    public void answersKeptOnLeavingComeBackOnContinuingAndCountInTheReport() {
        int user = logIn("考生");
        Activity single = practice(3, 1);
        // Lore point 3 has a single page; one answer followed by the back key must save it under
        // question 5009, with no confirmation.
        press(row(page((ViewPager) single.findViewById(R.id.exam_viewpager), 0), "某一时点财务状况"));
        single.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil("the answer kept on the back key", () -> lastRecord(backend, user).getAsJsonObject("answers").has("5009"));

        Activity first = practice(11, 5);
        ViewPager pager = (ViewPager) first.findViewById(R.id.exam_viewpager);
        // Pages 0 and 2 are answered and page 1 is left open, so leaving asks for confirmation and
        // saves two answers.
        press(row(page(pager, 0), "核算与监督"));
        press(row(page(pager, 2), "错误"));
        press(first.findViewById(R.id.exam_back));
        assertTrue("a partly answered paper asks first", ExamTest.shows(popup(), "试卷还没有做完, 确定退出吗? 已作答的内容会保存"));
        confirmPopup();
        assertTrue(first.isFinishing());
        JsonObject record = lastRecord(backend, user);
        waitUntil("the saved answers", () -> record.getAsJsonObject("answers").size() == 2);

        Activity second = continued(record, 5);
        pager = (ViewPager) second.findViewById(R.id.exam_viewpager);
        // The continued paper shows both earlier choices as clicked: option 0 on page 0 and option
        // 1 on page 2.
        assertTrue(question(pager, 0).getOptions().get(0).isClick());
        assertTrue(question(pager, 2).getOptions().get(1).isClick());
        View multiple = page(pager, 1);
        for (String option : new String[]{"会计主体", "持续经营", "会计分期"}) {
            press(row(multiple, option));
        }
        press(second.findViewById(R.id.exam_put_question));
        confirmPopup();
        waitUntil("the report", () -> shadowOf(second).peekNextStartedActivity() != null);
        Activity report = follow(second);
        // A right count of 3 is the two answers from the first sitting plus the multiple choice of
        // the second, and the score is 6.
        waitUntil("the three right answers of both sittings", () -> text(report, R.id.exam_report_right_count).equals("3")
                && text(report, R.id.exam_report_user_score).equals("6"));
    }

    @Test
    public void clearedChoicesAreDroppedAndSubAnswersSurviveTheirPageBeingRebuilt() {
        int user = logIn("考生");
        Activity exam = practice(11, 5);
        ViewPager pager = (ViewPager) exam.findViewById(R.id.exam_viewpager);
        View multiple = page(pager, 1);
        // Pressing the same option twice clears it, so question 5002 ends with nothing chosen.
        press(row(multiple, "会计主体"));
        press(row(multiple, "会计主体"));
        View compound = page(pager, 4);
        // The compound page gets a sub-answer; moving to page 0 and back makes that page be built
        // again before handing in.
        tap(row(compound, "增加"));
        page(pager, 0);
        page(pager, 4);
        press(exam.findViewById(R.id.exam_put_question));
        assertTrue(ExamTest.shows(popup(), "还有题目没有作答, 确定交卷吗?"));
        confirmPopup();
        // Status 2 on the server record marks the hand-in as saved.
        waitUntil("the save", () -> lastRecord(backend, user).get("status").getAsInt() == 2);
        JsonObject answers = lastRecord(backend, user).getAsJsonObject("answers");
        assertFalse("a multiple choice with nothing chosen is no answer", answers.has("5002"));
        // Sub-answer 1 of question 5006 is still A after the rebuild.
        assertEquals("A", answers.getAsJsonObject("5006").get("1").getAsString());
    }

    // ---- clocks ----

    @Test
    public void thePracticeClockCountsUpStopsWhilePausedAndKeepsOneChainAfterAFailedSave() {
        int user = logIn("考生");
        Activity exam = practice(12, 2);
        // pass(3) advances 3300 ms, so the clock reads 00:03.
        pass(3);
        assertEquals("00:03", text(exam, R.id.exam_answer_time));
        // A press on the clock pauses it, and the pause popup shows the time reached.
        press(exam.findViewById(R.id.exam_answer_time));
        assertTrue(ExamTest.shows(popup(), "00:03"));
        pass(5);
        assertEquals("00:03", text(exam, R.id.exam_answer_time));
        press(popup().findViewById(R.id.exam_pause_continue));
        pass(2);
        // Had the five paused seconds counted, the clock would read 3 + 5 + 2 = 10.
        assertTrue("the paused seconds are not counted", seconds(text(exam, R.id.exam_answer_time)) < 8);

        // The paper was handed in elsewhere: the save is refused, and the clock goes on at its pace.
        lastRecord(backend, user).addProperty("status", 2);
        // The record is marked handed in on the server, so this hand-in is refused with the toast.
        press(exam.findViewById(R.id.exam_put_question));
        confirmPopup();
        waitUntil("the refusal", () -> "该试卷已交卷".equals(ShadowToast.getTextOfLatestToast()));
        int before = seconds(text(exam, R.id.exam_answer_time));
        pass(4);
        // After the refusal exactly four more seconds are counted, which shows one clock still
        // running, not two.
        assertEquals(before + 4, seconds(text(exam, R.id.exam_answer_time)));
    }

    @Test
    public void theRealExamClockCountsDownWhatIsLeftAndSavesTheTimeUsed() {
        int user = logIn("考生");
        JsonObject record = record(backend, user, 1, 1, 0, "{}", 5001, 5007);
        // With 3000 s used and 40:00 shown, 2400 s are left, so this paper's limit is 5400 s; five
        // seconds later the clock shows 39:55.
        record.addProperty("examTime", 3000);
        Activity exam = continued(record, 2);
        assertEquals("40:00", text(exam, R.id.exam_true_answer_time));
        pass(5);
        assertEquals("39:55", text(exam, R.id.exam_true_answer_time));
        press(exam.findViewById(R.id.exam_back));
        waitUntil("the saved time", () -> record.get("examTime").getAsInt() != 3000);
        // The back key saves the time used, 3000 + 5, within one second.
        assertEquals(3005, record.get("examTime").getAsInt(), 1);

        JsonObject late = record(backend, user, 1, 1, 0, "{\"5001\":{\"0\":\"A\"}}", 5001);
        late.addProperty("answerTime", 1);
        // 58 s are used and the saved time after pass(3) is 60 rather than 58 + 3 = 61, so the
        // time used stops at the limit when the time-up popup appears.
        late.addProperty("examTime", 58);
        Activity ending = continued(late, 1);
        pass(3);
        assertTrue(ExamTest.shows(popup(), "考试时间到, 请交卷"));
        confirmPopup();
        waitUntil("the report", () -> shadowOf(ending).peekNextStartedActivity() != null);
        assertEquals(60, late.get("examTime").getAsInt());
        assertEquals(2, late.get("status").getAsInt());
    }

    /** Lets the clock run (its ticks come a little late, so a margin is given). */
    private static void pass(int seconds) {
        // Each second gets 100 ms of margin: pass(5) advances 5500 ms.
        advance(seconds * 1000L + 100L * seconds);
    }

    private static int seconds(String clock) {
        // Reads mm:ss as seconds, so 39:55 gives 2395.
        String[] parts = clock.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    // ---- composing a free paper ----

    @Test
    public void theFreePaperFormRefusesWhatCannotBeComposed() {
        logIn("考生");
        ExamFreeTestPaperActivity form = open(ExamFreeTestPaperActivity.class, null);
        waitUntil("the subjects", () -> shows(form, "初级会计"));
        EditText name = (EditText) form.findViewById(R.id.free_exam_name);
        EditText time = (EditText) form.findViewById(R.id.free_exam_time);
        View next = form.findViewById(R.id.freedom_next_step);
        // Each row is a name, a time and the expected toast: an empty name, a 21-character name,
        // an empty time, and a time of 181.
        String[][] steps = {{"", "30", "试卷名称不能为空!"}, {"一二三四五六七八九十一二三四五六七八九十一", "30", "试卷名称不能超过20字"},
                {"测验", "", "请设置答题时间!"}, {"测验", "181", "请设置正确的答题时间!"}};
        for (String[] step : steps) {
            name.setText(step[0]);
            time.setText(step[1]);
            press(next);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // With a valid name and time, the source and question-type choices are checked next.
        time.setText("30");
        press(form.findViewById(R.id.from_error_ll));
        press(next);
        assertEquals("试卷来源必须选择一项!", ShadowToast.getTextOfLatestToast());
        press(form.findViewById(R.id.from_nothing_ll));
        press(form.findViewById(R.id.question_type_unlimit_ll));
        press(next);
        assertEquals("题型与题量必须选择一项!", ShadowToast.getTextOfLatestToast());
        press(form.findViewById(R.id.question_custom_ll));
        press(next);
        // The custom question type opens a second screen, which refuses to start while no type is
        // set.
        Activity types = follow(form);
        press(types.findViewById(R.id.freedom_begin_exam));
        assertEquals("题型与题量必须选择设置一种!", ShadowToast.getTextOfLatestToast());

        // The stand-in finds nothing in the wrong-question book of a new user.
        press(form.findViewById(R.id.from_error_ll));
        press(form.findViewById(R.id.question_type_unlimit_ll));
        press(next);
        follow(form);
        waitUntil("the refusal", () -> ExamTest.popupShows("没有符合条件的试题,请更换组卷条件"));
    }

    @Test
    public void aFreePaperTakesTheChosenTotalOrEveryQuestionNotDoneYet() {
        int user = logIn("考生");
        // Questions 5001 and 5002 are put in an earlier record, so a paper of questions never done
        // must leave both out.
        record(backend, user, 2, 2, 2, "{}", 5001, 5002);
        ExamFreeTestPaperActivity form = open(ExamFreeTestPaperActivity.class, null);
        waitUntil("the subjects", () -> shows(form, "初级会计"));
        ((EditText) form.findViewById(R.id.free_exam_name)).setText("没做过的");
        ((EditText) form.findViewById(R.id.free_exam_time)).setText("30");
        press(form.findViewById(R.id.from_never_do_ll));
        press(form.findViewById(R.id.freedom_next_step));
        // The never-done source loads eight pages, and the loop checks every one.
        ViewPager pager = loaded(follow(form), 8);
        for (int i = 0; i < 8; i++) {
            int id = question(pager, i).getId();
            assertTrue("never done: " + id, id != 5001 && id != 5002);
        }

        ((EditText) form.findViewById(R.id.free_exam_name)).setText("随机三题");
        // The same form screen is used again: the random type with a total of 3 set on the seek
        // bar gives a paper of three pages.
        press(form.findViewById(R.id.from_nothing_ll));
        press(form.findViewById(R.id.question_type_random_ll));
        press(form.findViewById(R.id.freedom_next_step));
        Activity total = follow(form);
        ((SeekBar) total.findViewById(R.id.exam_totalNum_seek)).setProgress(3);
        assertEquals("3", text(total, R.id.exam_totalNum));
        press(total.findViewById(R.id.freedom_begin_exam));
        loaded(follow(total), 3);
    }
}
