/*
 * Walks the promotion program, the inbox and daily check-in under Robolectric, the way a user
 * reaches each job, asserting on views, started intents and the backend store. The static helpers
 * at the top seed store tables with JSON rows dated relative to now, and PromotionRulesTest
 * imports them too. shownMonth reads the day labels off the check-in calendar's visible page, and
 * month builds the expected labels for a month, so the two lists compare directly. Each test seeds
 * the store first, then opens a screen and waits with waitUntil for asynchronous results.
 */
package com.talrivel.shenzhouedu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.view.MonthPager;
import com.talrivel.shenzhouedu.activity.DateCheckInActivity;
import com.talrivel.shenzhouedu.activity.MainActivity;
import com.talrivel.shenzhouedu.activity.MyMsgActivity;
import com.talrivel.shenzhouedu.activity.PreSettlementAccountActivity;
import com.talrivel.shenzhouedu.activity.PrePromotionCenterActivity;
import com.talrivel.shenzhouedu.activity.PromotionCenterActivity;
import com.talrivel.shenzhouedu.activity.SettlementAccountActivity;
import com.talrivel.shenzhouedu.activity.SettlementCenterActivity;
import com.talrivel.shenzhouedu.activity.SettlementIntervalActivity;
import com.talrivel.shenzhouedu.activity.SubordinatePromoterActivity;
import com.talrivel.shenzhouedu.activity.TotalIncomeActivity;
import com.talrivel.shenzhouedu.activity.WeChatBindingActivity;
import com.talrivel.shenzhouedu.activity.CourseDetailActivity;
import com.talrivel.shenzhouedu.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.BackendServer;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static com.talrivel.shenzhouedu.OrderTest.click;
import static com.talrivel.shenzhouedu.OrderTest.open;
import static com.talrivel.shenzhouedu.OrderTest.popup;
import static com.talrivel.shenzhouedu.OrderTest.row;
import static com.talrivel.shenzhouedu.OrderTest.rows;
import static com.talrivel.shenzhouedu.OrderTest.shows;
import static com.talrivel.shenzhouedu.OrderTest.showsText;
import static com.talrivel.shenzhouedu.OrderTest.text;
import static com.talrivel.shenzhouedu.OrderTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The promotion program, messages and daily check-in: each job reached as a user
 * would, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest extends AppTest {

    // ---- helpers, shared with PromotionRulesTest ----

    static String day(int daysAgo) {
        // 86400000L is the number of milliseconds in a day; the L keeps the product in long, so a
        // large daysAgo cannot overflow int. For example, daysAgo 2 gives the current time minus
        // 172,800,000 ms, formatted in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    static void signedIn(BackendServer backend, int user, int daysAgo) {
        // Each sign-in gets a fresh store id, so repeated calls add rows rather than replace one.
        backend.store.table("signIns").add(new JsonParser().parse("{id:" + backend.store.newId() + ",userId:" + user
                + ",signDate:'" + day(daysAgo) + "'}"));
    }

    /**
     * For count 12, message 0 is dated 12 days back and message 11 one day back, so the last one
     * added is the newest. msgType alternates 1, 2, 1, …, and every message starts with status 1.
     */
    static void messages(BackendServer backend, int user, int count) {
        for (int i = 0; i < count; i++) {
            backend.store.table("messages").add(new JsonParser().parse("{id:" + backend.store.newId() + ",userId:" + user
                    + ",msgType:" + (i % 2 + 1) + ",status:1,context:'<p>消息" + i + "</p>',createTime:'" + day(count - i) + "'}"));
        }
    }

    /** The logged-in user as a promoter, with the incomes given (amounts), not yet settled. */
    static int agent(BackendServer backend, int user, double... incomes) {
        // The agent row is top-level (parentId 0), active and dated 30 days back. Each income
        // becomes its own row with a unique orderNo built from a new id, dated 3 days back and
        // without a settlementId, so none of it is settled yet.
        int agent = backend.store.newId();
        backend.store.table("agents").add(new JsonParser().parse("{id:" + agent + ",userId:" + user
                + ",agentUserName:'推广员" + user + "',parentId:0,status:1,isInvite:1,userType:1,createTime:'" + day(30) + "'}"));
        // The user's own record is flagged as an agent user as well as gaining an agents row.
        OrderTest.user(backend, user).addProperty("agentUser", true);
        for (double income : incomes) {
            backend.store.table("incomes").add(new JsonParser().parse("{id:" + backend.store.newId() + ",agentId:" + agent
                    + ",userId:" + user + ",orderNo:'SZ" + backend.store.newId() + "',shopName:'中级财务管理',incomePrice:" + income
                    + ",createTime:'" + day(3) + "'}"));
        }
        return agent;
    }

    static Activity next(Activity from) {
        // This waits for any started activity from the screen and then follows it, unlike calling
        // follow directly right after a click.
        waitUntil("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** Lets the screen's frames run: the clock advances and the screen is drawn, as a picture of it is. */
    static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so the activity must already be laid
        // out before frames() is called. The three 400 ms advances, each followed by a draw, let
        // animations and scrolls run to their end.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            advance(400);
            decor.draw(canvas);
        }
    }

    /**
     * The month the check-in calendar shows: its page at the pager's current item must lie in the
     * pager's visible area; its days in order, a checked-in day as "17✓".
     */
    static List<String> shownMonth(Activity checkIn) {
        // Frames run first so the pager's scroll has settled before its position is read.
        frames(checkIn);
        MonthPager pager = checkIn.findViewById(R.id.checkIn_days_calendar_view);
        CalendarViewAdapter adapter = (CalendarViewAdapter) pager.getAdapter();
        // The adapter reuses three pages in turn, so the page for item n sits at index n % 3. The
        // four assertions below then prove that the page is really the one on screen: right
        // position, attached and visible, aligned with the scroll and fully opaque.
        com.ldf.calendar.view.Calendar page = adapter.getPagers().get(pager.getCurrentItem() % 3);
        assertEquals("the current page", pager.getCurrentItem(), page.getPosition());
        assertTrue("the page is in the pager", page.getParent() == pager && page.getVisibility() == View.VISIBLE);
        assertEquals("the page's place in the visible area", 0, page.getLeft() - pager.getScrollX());
        assertEquals("the page's alpha", 1f, page.getAlpha(), 0.01f);
        List<String> days = new ArrayList<>();
        // The grid is 6 rows by 7 columns. Only current-month and selected cells are kept, which
        // drops the trailing and leading days of the neighbouring months.
        for (int r = 0; r < 6; r++) {
            for (int c = 0; c < 7; c++) {
                View cell = (View) page.getDayRenderer(r, c);
                State state = page.getDay(r, c).getState();
                if (state == State.CURRENT_MONTH || state == State.SELECT) {
                    days.add(((TextView) cell.findViewById(R.id.check_in_day_date)).getText()
                            + (cell.findViewById(R.id.check_in_day_mark).getVisibility() == View.VISIBLE ? "✓" : ""));
                }
            }
        }
        return days;
    }

    /** The days of the month, those checked in (days ago) marked. */
    static List<String> month(LocalDate month, int... checkedInDaysAgo) {
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            boolean marked = false;
            for (int ago : checkedInDaysAgo) {
                // A days-ago value that lands outside the given month never matches any day in it.
                // On the 1st, for example, month(now, 1, 2) marks nothing, because both dates fall
                // in the previous month.
                marked |= LocalDate.now().minusDays(ago).equals(month.withDayOfMonth(d));
            }
            days.add(d + (marked ? "✓" : ""));
        }
        return days;
    }

    static String heading(LocalDate month) {
        // The month number is not zero-padded, so March appears as 3月 rather than 03月.
        return month.getYear() + "年" + month.getMonthValue() + "月";
    }

    // ---- the jobs ----

    @Test
    public void checkingInTodayIsRecordedOnceAndMarkedOnTheCalendar() {
        int user = logIn("签到");
        // These two earlier sign-ins make the starting total 2. On the calendar they are marked
        // only when they fall in this month.
        signedIn(backend, user, 1);
        signedIn(backend, user, 2);
        Activity checkIn = open(DateCheckInActivity.class);
        waitUntil("the record", () -> "累计签到2天".equals(text(checkIn, R.id.checkIn_days_all_record)));
        assertEquals("签到", text(checkIn, R.id.checkIn_days_checkIn));
        LocalDate now = LocalDate.now();
        assertEquals(heading(now), text(checkIn, R.id.checkIn_days_date));
        assertEquals(month(now, 1, 2), shownMonth(checkIn));

        // Checking in adds today's row, which raises the total to 3, switches the button to 已签到
        // and marks today.
        click(checkIn, R.id.checkIn_days_checkIn);
        waitUntil("checked in", () -> "累计签到3天".equals(text(checkIn, R.id.checkIn_days_all_record)));
        assertEquals("已签到", text(checkIn, R.id.checkIn_days_checkIn));
        assertEquals(3, backend.store.filter("signIns", "userId", user).size());
        assertEquals(heading(now), text(checkIn, R.id.checkIn_days_date));
        assertEquals(month(now, 0, 1, 2), shownMonth(checkIn));

        View pager = checkIn.findViewById(R.id.checkIn_days_calendar_view);
        long t = SystemClock.uptimeMillis();
        // This is a rightward drag from x 40 to x 240 in ten 20-pixel steps over 110 ms. It must
        // turn the calendar to the previous month, which is marked only with those of today,
        // yesterday and the day before that fall in it.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 100, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 40 + i * 20, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 240, 100, 0));
        LocalDate previous = now.minusMonths(1);
        assertEquals(month(previous, 0, 1, 2), shownMonth(checkIn));
        assertEquals(heading(previous), text(checkIn, R.id.checkIn_days_date));
    }

    @Test
    public void messagesArePagedMarkedReadAndDeletedAll() {
        int user = logIn("收信");
        messages(backend, user, 12);
        Activity inbox = open(MyMsgActivity.class);
        // Row 0 of the ten-row first page is the newest message, 消息11.
        View newest = row(inbox, R.id.msg_recyclerView, 0, 10);
        assertTrue(texts(newest).contains("系统消息"));
        ((BGARefreshLayout) inbox.findViewById(R.id.msg_refresh)).beginLoadingMore();
        waitUntil("page 2", () -> rows(inbox, R.id.msg_recyclerView) == 12);

        newest.findViewById(R.id.expand_text_view).performClick();
        JsonArray mine = backend.store.filter("messages", "userId", user);
        // The last row added is 消息11, the newest, and the same one that was just expanded. Its
        // status must go from 1 to 2.
        JsonObject read = mine.get(mine.size() - 1).getAsJsonObject();
        waitUntil("marked read", () -> read.get("status").getAsInt() == 2);

        // Selecting all and deleting must empty the user's messages in the store, after which the
        // screen shows its empty-list text.
        click(inbox, R.id.msg_edit_btn);
        click(inbox, R.id.msg_all_btn);
        click(inbox, R.id.msg_del);
        waitUntil("all deleted", () -> backend.store.filter("messages", "userId", user).size() == 0);
        waitUntil("the empty list", () -> shows(inbox, "系统没有给您发过任何消息哦~~~"));
    }

    @Test
    public void aUserAppliesFromMeAndThenReachesThePromotionCenter() {
        int user = logIn("申请人");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        waitUntil("my name", () -> shows(main, "申请人"));
        settle(600);
        click(main, R.id.me_my_popularize);
        Activity apply = follow(main);
        assertTrue(apply instanceof PrePromotionCenterActivity);
        // The count is read before applying, so the screen must show the number of agent rows that
        // exist at that moment.
        int promoters = backend.store.table("agents").size();
        waitUntil("the count", () -> String.valueOf(promoters).equals(text(apply, R.id.regesit_count)));
        click(apply, R.id.regesit_imeadtly);
        toast("恭喜您成为推广员");
        assertTrue(apply.isFinishing());
        assertEquals(user, backend.store.find("agents", "userId", user).get("userId").getAsInt());

        // Pausing and resuming lets the Me tab see the new agent record. Without that, the second
        // tap would not lead to PromotionCenterActivity.
        controller.pause().resume();
        settle(600);
        click(main, R.id.me_my_popularize);
        assertTrue(next(main) instanceof PromotionCenterActivity);
    }

    @Test
    public void thePromotionCenterShowsTheFiguresAndSharesACourse() {
        int user = logIn("推广");
        // The incomes 12.5 + 25 give the total ¥37.5, and two income rows give the order count 2.
        int agent = agent(backend, user, 12.5, 25);
        // One agent whose parentId is this agent makes the subordinate count 1.
        backend.store.table("agents").add(new JsonParser().parse("{id:" + backend.store.newId() + ",userId:0,agentUserName:'下级',parentId:" + agent + "}"));
        Activity center = open(PromotionCenterActivity.class);
        View course = row(center, R.id.popularize_recyclerView, 0, 8);
        showsText(center, R.id.total_income, "¥37.5");
        assertEquals("2", text(center, R.id.popularize_order));
        assertEquals("1", text(center, R.id.popularize_user));
        assertTrue(texts(course).contains("初级会计实务精讲"));

        course.findViewById(R.id.course_popularize_btn).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.c_share_system).performClick();
        Intent chooser = shadowOf(center).getNextStartedActivity();
        // The system share starts a chooser, which carries the actual send intent in EXTRA_INTENT.
        // The text of that inner intent must end in a link carrying this agent's id and course 1.
        String sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent, sent.endsWith("share?agentId=" + agent + "&courseId=1"));

        // Tapping the row itself, rather than its share button, opens the course detail for course
        // 1.
        course.performClick();
        Intent detail = shadowOf(center).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra(Constant.COURSEID, 0));
    }

    @Test
    public void incomeIsSettledToTheBoundAccountAndTheBillIsListed() {
        int user = logIn("结算");
        int agent = agent(backend, user, 12.5, 25);
        Activity income = open(TotalIncomeActivity.class, Constant.AGENTID, agent);
        row(income, R.id.total_income_recyclerView, 0, 2);
        showsText(income, R.id.total_income_price, "¥37.5");
        click(income, R.id.apply_settlement_btn);
        // PreSettlementAccountActivity is built from the intent the income screen started, so it
        // receives the same extras.
        ActivityController<PreSettlementAccountActivity> accounts = Robolectric.buildActivity(PreSettlementAccountActivity.class,
                shadowOf(income).getNextStartedActivity()).setup();
        waitUntil("nothing bound", () -> accounts.get().findViewById(R.id.settlement_binding_alipay).getVisibility() == View.VISIBLE);
        settle(500);
        click(accounts.get(), R.id.use_alipay_btn);
        Intent binding = shadowOf(accounts.get()).getNextStartedActivity();
        assertEquals(WeChatBindingActivity.class.getName(), binding.getComponent().getClassName());
        // Type 2 is the account type used for this binding, and it matches the agentAccounts row
        // added just below.
        assertEquals(2, binding.getIntExtra(Constant.ACCOUNT_TYPE, 0));

        int account = backend.store.newId();
        backend.store.table("agentAccounts").add(new JsonParser().parse("{id:" + account + ",agentId:" + agent + ",accountType:2,account:'pay@example.com'}"));
        // Going through stop and restart makes the screen load the accounts again and find the
        // newly added type-2 account.
        accounts.pause().stop().restart().resume();
        waitUntil("bound", () -> accounts.get().findViewById(R.id.settlement_change_binding_alipay).getVisibility() == View.VISIBLE);
        click(accounts.get(), R.id.use_alipay_btn);
        Activity settle = follow(accounts.get());
        assertTrue(settle instanceof SettlementAccountActivity);
        assertEquals("pay@example.com", text(settle, R.id.alipay_account_name));
        waitUntil("the amount", () -> "37.5".equals(text(settle, R.id.settlement_price)));
        click(settle, R.id.settlement_conform);
        // The null check comes first because the popup may not hold the cycle view yet while the
        // reply is pending.
        waitUntil("the cycles", () -> popup().findViewById(R.id.settlement_pop_cycle) != null
                && "结算周期: 第1-1期".equals(((android.widget.TextView) popup().findViewById(R.id.settlement_pop_cycle)).getText().toString()));
        // Dismissing the popup must finish the account screen and start the bill list from the
        // settlement screen.
        popup().findViewById(R.id.settlement_pop_know).performClick();
        assertTrue(accounts.get().isFinishing());
        Activity bills = follow(settle);
        assertTrue(bills instanceof SettlementCenterActivity);
        View bill = row(bills, R.id.settlemnent_recyclerView, 0, 1);
        showsText(bills, R.id.total_cycle, "共(1)期");
        assertTrue(texts(bill).contains("第1期"));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.under_review).getVisibility());

        bill.performClick();
        Activity detail = follow(bills);
        assertTrue(detail instanceof SettlementIntervalActivity);
        // The detail lists both incomes, 12.5 and 25, which give ¥37.5. Every income of this agent
        // must now carry a settlementId.
        row(detail, R.id.settlemnent_detail_recyclerView, 0, 2);
        showsText(detail, R.id.settlement_total_income, "¥37.5");
        for (JsonElement settled : backend.store.filter("incomes", "agentId", agent)) {
            assertTrue(settled.getAsJsonObject().has("settlementId"));
        }
    }

    @Test
    public void subordinatePromotersArePaged() {
        int user = logIn("上级");
        int agent = agent(backend, user);
        // Twelve subordinates are dated 0 to 11 days back; the first page shows ten of them and
        // loading more brings the count to 12.
        for (int i = 0; i < 12; i++) {
            backend.store.table("agents").add(new JsonParser().parse("{id:" + backend.store.newId() + ",userId:0,agentUserName:'下级" + i
                    + "',parentId:" + agent + ",createTime:'" + day(i) + "'}"));
        }
        Activity children = open(SubordinatePromoterActivity.class, Constant.AGENTID, agent);
        row(children, R.id.lower_promotion_member_recyclerView, 0, 10);
        showsText(children, R.id.lower_promotion_member_num, "(12)");
        ((BGARefreshLayout) children.findViewById(R.id.lower_promotion_member_refresh)).beginLoadingMore();
        waitUntil("page 2", () -> rows(children, R.id.lower_promotion_member_recyclerView) == 12);
    }

    @Test
    public void checkInFiguresAreCachedForTheirLifeAndEvictedByACheckIn() {
        int user = logIn("缓存");
        Activity first = open(DateCheckInActivity.class);
        // A user with no sign-ins sees 0 days.
        waitUntil("the record", () -> "累计签到0天".equals(text(first, R.id.checkIn_days_all_record)));
        first.finish();
        // This sign-in is added straight to the store after the figures were first fetched, so
        // only a fresh fetch can show it.
        signedIn(backend, user, 2);
        Activity again = open(DateCheckInActivity.class);
        // The 800 ms pause gives the screen time to load. Still showing 0 proves the figures came
        // from the cache rather than from the store.
        settle(800);
        assertEquals("cached", "累计签到0天", text(again, R.id.checkIn_days_all_record));
        click(again, R.id.checkIn_days_checkIn);
        // Checking in drops the cached figures. The fresh count is 2: the row dated two days back
        // plus today's.
        waitUntil("fetched anew", () -> "累计签到2天".equals(text(again, R.id.checkIn_days_all_record)));
    }
}
