/*
 * Drives the check-in, inbox and income-settlement screens under Robolectric to check their rules,
 * asserting both on what the views show and on the rows left in the backend store. Each test logs
 * in a fresh user and seeds rows, either through the PromotionTest helpers or by adding JSON
 * straight into store tables. It then opens screens and waits on view text with waitUntil, because
 * results arrive after the click rather than during it. The settlement test depends on order: a
 * first bill must exist and still be under review before a second application is refused, and only
 * after that bill's status is set to 1 is new income billed again.
 */
package com.talrivel.shenzhouedu;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talrivel.shenzhouedu.activity.DateCheckInActivity;
import com.talrivel.shenzhouedu.activity.MyMsgActivity;
import com.talrivel.shenzhouedu.activity.SettlementAccountActivity;
import com.talrivel.shenzhouedu.activity.TotalIncomeActivity;
import com.talrivel.shenzhouedu.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static com.talrivel.shenzhouedu.OrderTest.click;
import static com.talrivel.shenzhouedu.OrderTest.open;
import static com.talrivel.shenzhouedu.OrderTest.popup;
import static com.talrivel.shenzhouedu.OrderTest.row;
import static com.talrivel.shenzhouedu.OrderTest.rows;
import static com.talrivel.shenzhouedu.OrderTest.text;
import static com.talrivel.shenzhouedu.OrderTest.toast;
import static com.talrivel.shenzhouedu.PromotionTest.agent;
import static com.talrivel.shenzhouedu.PromotionTest.messages;
import static com.talrivel.shenzhouedu.PromotionTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The check-in, message-selection and settlement rules, through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionRulesTest extends AppTest {

    @Test
    public void aDayIsCheckedInOnceAndTheMonthCountsOnlyItsOwnDays() {
        int user = logIn("每日");
        // A sign-in 40 days back can never fall in the current month, since no month has more than
        // 31 days. It therefore adds to the all-time total but not to the month counter, which is
        // why the count starts at "0" and the total reads 2 after one check-in.
        signedIn(backend, user, 40);
        // Both screens are open before either checks in, so the second still offers 签到 after the
        // first succeeds. This tests the once-a-day rule against a stale screen, not just the
        // button's state.
        Activity one = open(DateCheckInActivity.class);
        Activity two = open(DateCheckInActivity.class);
        waitUntil("both shown", () -> "签到".equals(text(one, R.id.checkIn_days_checkIn)) && "签到".equals(text(two, R.id.checkIn_days_checkIn)));
        assertEquals("0", text(one, R.id.checkIn_days_counts));
        click(one, R.id.checkIn_days_checkIn);
        waitUntil("checked in", () -> "已签到".equals(text(one, R.id.checkIn_days_checkIn)));
        assertEquals("1", text(one, R.id.checkIn_days_counts));
        assertEquals("累计签到2天", text(one, R.id.checkIn_days_all_record));
        // Both the repeat tap on the first screen and the tap on the stale second screen must be
        // refused. The store then holds exactly two rows: the 40-day-old one and today's.
        click(one, R.id.checkIn_days_checkIn);
        click(two, R.id.checkIn_days_checkIn);
        toast("今天已经签到过了");
        assertEquals(2, backend.store.filter("signIns", "userId", user).size());
    }

    @Test
    public void onlyTheSelectedMessagesAreDeleted() {
        int user = logIn("选择");
        messages(backend, user, 12);
        Activity inbox = open(MyMsgActivity.class);
        // The first page holds ten of the twelve seeded messages, and loading more brings the
        // other two.
        row(inbox, R.id.msg_recyclerView, 0, 10);
        ((BGARefreshLayout) inbox.findViewById(R.id.msg_refresh)).beginLoadingMore();
        waitUntil("page 2", () -> rows(inbox, R.id.msg_recyclerView) == 12);
        click(inbox, R.id.msg_edit_btn);
        click(inbox, R.id.msg_all_btn);
        ((CheckBox) row(inbox, R.id.msg_recyclerView, 0, 12).findViewById(R.id.item_msg_ckb)).setChecked(false);
        click(inbox, R.id.msg_del);
        waitUntil("eleven deleted", () -> backend.store.filter("messages", "userId", user).size() == 1);
        assertEquals("<p>消息11</p>", backend.store.filter("messages", "userId", user).get(0).getAsJsonObject().get("context").getAsString());

        // This adds 消息0 and 消息1 beside the surviving 消息11, so the refreshed list shows three rows.
        messages(backend, user, 2);
        ((BGARefreshLayout) inbox.findViewById(R.id.msg_refresh)).beginRefreshing();
        waitUntil("three", () -> rows(inbox, R.id.msg_recyclerView) == 3);
        click(inbox, R.id.msg_edit_btn);
        click(inbox, R.id.msg_all_btn);
        // The second tap on select-all clears the selection again. Deleting then must only toast,
        // and the store must keep all three rows.
        click(inbox, R.id.msg_all_btn);
        click(inbox, R.id.msg_del);
        assertEquals("您还没有选择任何消息!", ShadowToast.getTextOfLatestToast());
        ((CheckBox) row(inbox, R.id.msg_recyclerView, 1, 3).findViewById(R.id.item_msg_ckb)).setChecked(true);
        click(inbox, R.id.msg_del);
        waitUntil("one deleted", () -> backend.store.filter("messages", "userId", user).size() == 2);
    }

    @Test
    public void onlyIncomeNotYetSettledIsSettledAndOneBillAtATime() {
        int user = logIn("周期");
        int agent = agent(backend, user);
        // The agent has no incomes yet, so the total reads ¥0.0 and applying must start no screen.
        Activity none = open(TotalIncomeActivity.class, Constant.AGENTID, agent);
        waitUntil("the figures", () -> "¥0.0".equals(text(none, R.id.total_income_price)));
        click(none, R.id.apply_settlement_btn);
        assertNull("no income, no settlement", shadowOf(none).getNextStartedActivity());

        // This income is typed 'reward', and it later shows up as the first bill's rewardPrice of
        // 20.
        backend.store.table("incomes").add(new JsonParser().parse("{id:" + backend.store.newId() + ",agentId:" + agent
                + ",userId:" + user + ",orderNo:'SZ1',shopName:'课',incomePrice:20,incomeType:'reward',createTime:'2024-01-01 10:00:00'}"));
        int account = backend.store.newId();
        // Account type 1 matches the type that apply() passes, and apply() expects the WeChat
        // section for it.
        backend.store.table("agentAccounts").add(new JsonParser().parse("{id:" + account + ",agentId:" + agent + ",accountType:1,account:'wx-1'}"));
        apply(agent, account, "20.0");
        waitUntil("bill 1", () -> "结算周期: 第1-1期".equals(((TextView) popup().findViewById(R.id.settlement_pop_cycle)).getText().toString()));

        // While bill 1 is under review, the income screen's button starts nothing. The settlement
        // screen shows 0.0 because the 20 is already on bill 1, and confirming there only toasts.
        Activity income = open(TotalIncomeActivity.class, Constant.AGENTID, agent);
        row(income, R.id.total_income_recyclerView, 0, 1);
        click(income, R.id.apply_settlement_btn);
        assertNull("a bill is under review", shadowOf(income).getNextStartedActivity());
        apply(agent, account, "0.0");
        toast("您还有结算单在审核中");

        // Marking bill 1 with status 1 is what lets the next application through. The new income
        // of 8, the only one not yet billed, then becomes bill 2, cycle 2-2.
        backend.store.find("settlements", "agentId", agent).addProperty("status", 1);
        backend.store.table("incomes").add(new JsonParser().parse("{id:" + backend.store.newId() + ",agentId:" + agent
                + ",userId:" + user + ",orderNo:'SZ2',shopName:'课',incomePrice:8,createTime:'2024-02-01 10:00:00'}"));
        apply(agent, account, "8.0");
        waitUntil("bill 2", () -> "结算周期: 第2-2期".equals(((TextView) popup().findViewById(R.id.settlement_pop_cycle)).getText().toString()));
        JsonArray bills = backend.store.filter("settlements", "agentId", agent);
        // Bills are read in insertion order. The reward-typed 20 lands in rewardPrice and the
        // untyped 8 lands in balancePrice.
        assertEquals(20.0, bills.get(0).getAsJsonObject().get("rewardPrice").getAsDouble(), 0);
        assertEquals(8.0, bills.get(1).getAsJsonObject().get("balancePrice").getAsDouble(), 0);
    }

    /**
     * Opens the settlement screen for a type-1 account "wx-1" and waits until the shown amount
     * equals the expected string. It then confirms without waiting for the reply, so callers wait
     * on the popup or the toast themselves.
     */
    private static void apply(int agent, int account, String amount) {
        Activity settle = open(SettlementAccountActivity.class, Constant.AGENTID, agent, Constant.ACCOUNT_ID, account,
                Constant.ACCOUNT_TYPE, 1, Constant.ACCOUNT_OTHER, "wx-1");
        waitUntil("the amount " + amount, () -> amount.equals(text(settle, R.id.settlement_price)));
        assertEquals(View.VISIBLE, settle.findViewById(R.id.wechat_way).getVisibility());
        click(settle, R.id.settlement_conform);
    }
}
