/*
 * Drives the paying jobs end to end as a user would: buying a course with a promotion and a
 * coupon, a membership plan, paging and repaying orders, coupons and gift cards, the account and
 * its recharge, and package activation. Each test writes its fixtures into backend.store, opens a
 * screen with open() and moves on screen by screen with follow(), waiting on views, toasts or
 * started activities. It then reads the store back to prove what was charged. The static helpers
 * are shared with OrderRulesTest and keep one shape throughout: act, settle or wait, then assert.
 */
package com.talrivel.shenzhouedu;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.shenzhouedu.activity.ActivationCourseActivity;
import com.talrivel.shenzhouedu.activity.CouponActivity;
import com.talrivel.shenzhouedu.activity.MyAccountActivity;
import com.talrivel.shenzhouedu.activity.MyMemberActivity;
import com.talrivel.shenzhouedu.activity.MyOrderActivity;
import com.talrivel.shenzhouedu.activity.OpenMemberActivity;
import com.talrivel.shenzhouedu.activity.PaySuccessActivity;
import com.talrivel.shenzhouedu.activity.RechargeActivity;
import com.talrivel.shenzhouedu.activity.SubmitOrderActivity;
import com.talrivel.shenzhouedu.activity.SureOrderActivity;
import com.talrivel.shenzhouedu.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders and money: each job reached as a user would, against the backend stand-in.
 * Nothing is paid, held or bought unless the test sets it up in the stand-in's store.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppTest {

    // ---- helpers, shared with OrderRulesTest and the promotion tests ----

    static <T extends Activity> T open(Class<T> type, Object... extras) {
        // Extras come as alternating key and value, so their count must be even. An Integer value
        // becomes an int extra, a Double a double extra, and anything else is cast to String, so
        // any other type fails the cast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Integer) {
                intent.putExtra((String) extras[i], (int) (Integer) value);
            } else if (value instanceof Double) {
                intent.putExtra((String) extras[i], (double) (Double) value);
            } else {
                intent.putExtra((String) extras[i], (String) value);
            }
        }
        // setup() takes the activity through create, start and resume, so it is on screen when
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }


    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the view's text: a screen's figures may come with another request than its list's. */
    static void showsText(Activity activity, int id, String expected) {
        try {
            // On timeout the value is asserted once more with assertEquals, so the failure reports
            // the expected and the actual text instead of only the wait's message.
            waitUntil(expected, () -> expected.equals(text(activity, id)));
        } catch (AssertionError e) {
            assertEquals(expected, text(activity, id));
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The short settle lets the click's posted work run before the caller's next step.
        settle(100);
    }

    /** Row i of a list, once the list shows at least n rows. */
    static View row(Activity activity, int listId, int i, int n) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        try {
            // Waits both for the adapter to hold n items and for child i to be laid out.
            // getChildAt counts laid-out children, so i means a visible row, not an adapter
            // position.
            waitUntil(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n && list.getChildCount() > i);
        } catch (AssertionError e) {
            // On timeout every text on the screen and the latest toast are added to the message,
            // which shows whether the list was empty or an error toast came instead.
            throw new AssertionError(e.getMessage() + " on " + texts(activity.getWindow().getDecorView()) + " toast " + ShadowToast.getTextOfLatestToast());
        }
        return list.getChildAt(i);
    }

    static int rows(Activity activity, int listId) {
        // This counts adapter items, including ones not laid out, and is how page sizes are
        // checked.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    static View popup() {
        // Always the most recently shown popup, so it must be called after the click that opens
        // the wanted one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void toast(String text) {
        waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the picker the screen started for a result, taps its row and hands the result back. */
    static void pick(Activity from, Class<? extends Activity> picker, int listId) {
        // This takes the pending for-result launch. The next line pops the same launch from the
        // plain started queue too, so a later peek or follow does not take the picker for the next
        // screen.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        Activity opened = Robolectric.buildActivity(picker, request.intent).setup().get();
        row(opened, listId, 0, 1).performClick();
        assertTrue(opened.isFinishing());
        // The picker's own result code and intent are delivered to the screen, as returning from
        // it would be, and the settle lets the screen reprice.
        shadowOf(from).receiveResult(request.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        settle(300);
    }

    static JsonObject user(BackendServer backend, int id) {
        return backend.store.find("users", "id", id);
    }

    static void balance(BackendServer backend, int user, double balance) {
        // Writes balance onto the object user() returns, and later asserts read it back through
        // user().
        user(backend, user).addProperty("balance", balance);
    }

    static JsonObject order(BackendServer backend, int user, String orderNo) {
        return backend.store.find("orders", "orderNo", orderNo);
    }

    static JsonObject lastOrder(BackendServer backend, int user) {
        JsonObject last = null;
        // The last row of the filtered list wins, and the result is null when the user has no
        // order, which the refusal tests rely on.
        for (JsonElement row : backend.store.filter("orders", "userId", user)) {
            last = row.getAsJsonObject();
        }
        return last;
    }

    /** A coupon the user holds: type 1 keeps value tenths, type 2 takes value off. */
    static void coupon(BackendServer backend, int user, String code, int type, double value, double minAmount) {
        // A type 1 coupon of 8.5 turns 139.0 into 118.15, and a type 2 of 10 turns 119.0 into
        // 109.0. Status is written as 1, and after use the purchase test expects 2.
        backend.store.table("userCoupons").add(new JsonParser().parse("{id:" + backend.store.newId() + ",userId:" + user
                + ",code:'" + code + "',status:1,coupon:{title:'" + (type == 1 ? value + "折券" : value + "元券") + "',type:" + type
                + ",limitAtion:" + value + ",timeType:2,minAmount:" + minAmount + "}}"));
    }

    /** An order the user placed earlier (one course, unpaid or paid). */
    static String placed(BackendServer backend, int user, int course, String status) {
        int id = backend.store.newId();
        // The course row must exist, since its realPrice and courseName are copied into both the
        // order and its single detail line.
        JsonObject row = backend.store.find("courses", "id", course);
        backend.store.table("orders").add(new JsonParser().parse("{id:" + id + ",orderNo:'SZ" + id + "',userId:" + user
                + ",orderType:'COMMON',payType:'ALIPAY',orderStatus:'" + status + "',realPrice:" + row.get("realPrice")
                + ",freightPrice:0,yhPrice:0,orderDetailsList:[{shopId:" + course + ",shopType:'COURSE',buyNum:1,shopName:'"
                + row.get("courseName").getAsString() + "',price:" + row.get("realPrice") + "}]}"));
        // The order number is SZ followed by the new id, and it is how callers find the row again.
        return "SZ" + id;
    }

    static SubmitOrderActivity buyCourse(int course) {
        return open(SubmitOrderActivity.class, Constant.COURSEID, course, Constant.COURSE_TYPE_KEY, "VIDEO",
                Constant.COURSE_NUM, 1, Constant.USE_NUM, 0, Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE);
    }

    static void priced(Activity submit, String price) {
        // commodity_price_3 is the final figure the submit and recharge screens show after every
        // discount.
        waitUntil("the price " + price, () -> price.equals(text(submit, R.id.commodity_price_3)));
    }

    // ---- the jobs ----

    @Test
    public void aCourseIsPricedWithAPromotionAndACouponAndPaidFromTheBalance() {
        int user = logIn("学员");
        coupon(backend, user, "CASH" + user, 2, 10, 50);
        balance(backend, user, 500);
        SubmitOrderActivity submit = buyCourse(3);
        // 139.0 is the undiscounted price, and one coupon is reported as usable.
        priced(submit, "139.0");
        assertEquals("中级财务管理", text(submit, R.id.commodity_name));
        assertEquals("有1张可用", text(submit, R.id.has_coupon));
        click(submit, R.id.pay_activity_btn);
        pick(submit, com.talrivel.shenzhouedu.activity.ACActivity.class, R.id.activity_recycler);
        // The promotion takes 20 off 139.0, and then the type 2 coupon takes 10 more to reach
        // 109.0.
        priced(submit, "119.0");
        click(submit, R.id.pay_coupon_btn);
        pick(submit, com.talrivel.shenzhouedu.activity.OrderCouponActivity.class, R.id.mycoupon_recycler);
        priced(submit, "109.0");
        // commodity_price_1 holds the total discount, 139.0 minus 109.0.
        assertEquals("30.0", text(submit, R.id.commodity_price_1));
        // Restarting makes the screen reload. The wait sees the activity label reset, and the
        // second assert proves the chosen discounts still give 109.0 afterwards.
        new Instrumentation().callActivityOnRestart(submit);
        waitUntil("the order reloaded", () -> "选择优惠活动".equals(text(submit, R.id.has_activity)));
        settle(1000);
        assertEquals("the chosen discount stays after a reload", "109.0", text(submit, R.id.commodity_price_3));
        // The balance box is expected to be ticked by itself because 500 covers 109.
        assertTrue("the balance covers it", ((CheckBox) submit.findViewById(R.id.pay_account_ckb)).isChecked());

        click(submit, R.id.pay_now_btn);
        waitUntil("the order", () -> shadowOf(submit).peekNextStartedActivity() != null);
        Activity sure = follow(submit);
        assertTrue(sure instanceof SureOrderActivity);
        assertEquals("109.0", text(sure, R.id.sure_order_price));
        click(sure, R.id.order_pay_now);
        waitUntil("paid", () -> shadowOf(sure).peekNextStartedActivity() != null);
        Activity done = follow(sure);
        assertEquals(PaySuccessActivity.class, done.getClass());
        String orderNo = text(done, R.id.finish_order_num);
        assertEquals("SUCCESS", order(backend, user, orderNo).get("orderStatus").getAsString());
        assertEquals(109.0, order(backend, user, orderNo).get("realPrice").getAsDouble(), 0);
        // 500 minus 109 leaves 391, and the coupon's status moves from 1 to 2.
        assertEquals(391.0, user(backend, user).get("balance").getAsDouble(), 0);
        assertEquals(2, backend.store.find("userCoupons", "code", "CASH" + user).get("status").getAsInt());
        // A courseBuys row keyed by the paid order number is what grants course 3.
        assertEquals(3, backend.store.find("courseBuys", "orderNo", orderNo).get("courseId").getAsInt());
    }

    @Test
    public void aMembershipPlanChosenFromMyMembershipAndPaidByAlipayStaysUnpaid() {
        int user = logIn("会员");
        Activity mine = open(MyMemberActivity.class, Constant.USER_NAME_KEY, "会员", Constant.USER_HEAD_URL, "");
        waitUntil("no record", () -> shows(mine, "您还没有开通会员"));
        click(mine, R.id.open_now);
        Activity plans = follow(mine);
        assertTrue(plans instanceof OpenMemberActivity);
        // Row 1 of three plans is the one priced 80.0.
        row(plans, R.id.member_list_recyclerView, 1, 3).performClick();
        click(plans, R.id.open_now);
        Activity submit = follow(plans);
        priced(submit, "80.0");
        assertEquals("季度会员", text(submit, R.id.commodity_name));
        click(submit, R.id.pay_alipay_btn);
        click(submit, R.id.pay_now_btn);
        waitUntil("the order", () -> shadowOf(submit).peekNextStartedActivity() != null);
        Activity sure = follow(submit);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pay_alipay), text(sure, R.id.pay_type_tv));
        click(sure, R.id.order_pay_now);
        settle(1500);
        // Alipay answers unpaid here, so no success screen opens. The confirm screen stays, the
        // order stays INIT and no memberEndTime is written.
        assertNull("Alipay answers unpaid", shadowOf(sure).getNextStartedActivity());
        assertFalse(sure.isFinishing());
        assertEquals("INIT", lastOrder(backend, user).get("orderStatus").getAsString());
        assertFalse(user(backend, user).has("memberEndTime"));
    }

    @Test
    public void myOrdersArePagedWithTheirStatesAndAnUnpaidOneIsPaidAgain() {
        int user = logIn("买家");
        for (int i = 0; i < 10; i++) {
            // Ten older orders for course 1, the first one refunded, and then one unpaid order for
            // course 3 placed last.
            placed(backend, user, 1, i == 0 ? "REFUND" : "SUCCESS");
        }
        String unpaid = placed(backend, user, 3, "INIT");
        balance(backend, user, 200);
        Activity orders = open(MyOrderActivity.class);
        // The unpaid course 3 order, placed last, shows in row 0. A first page holds 10 of the 11,
        // and loading more must bring the count to 11.
        View first = row(orders, R.id.my_order_recyclerView, 0, 10);
        assertTrue(texts(first).contains("未支付"));
        assertTrue(texts(first).contains("中级财务管理"));
        assertEquals(10, rows(orders, R.id.my_order_recyclerView));
        ((BGARefreshLayout) orders.findViewById(R.id.my_order_refresh)).beginLoadingMore();
        waitUntil("page 2", () -> rows(orders, R.id.my_order_recyclerView) == 11);

        first.performClick();
        Activity again = follow(orders);
        assertEquals("重新支付订单", text(again, R.id.submit_order_title));
        priced(again, "139.0");
        click(again, R.id.pay_wechat_btn);
        click(again, R.id.pay_now_btn);
        settle(800);
        // With WeChat absent nothing starts and the order stays INIT. Switching to the balance
        // then pays 139 out of 200, leaving 61.
        assertNull("WeChat is not installed: nothing is paid", shadowOf(again).getNextStartedActivity());
        assertEquals("INIT", order(backend, user, unpaid).get("orderStatus").getAsString());

        click(again, R.id.pay_account_btn);
        click(again, R.id.pay_now_btn);
        waitUntil("paid", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertTrue(follow(again) instanceof PaySuccessActivity);
        assertEquals("SUCCESS", order(backend, user, unpaid).get("orderStatus").getAsString());
        assertEquals(61.0, user(backend, user).get("balance").getAsDouble(), 0);
    }

    @Test
    public void couponsAndGiftCardsAreListedAndOnlyAHeldCardActivates() {
        int user = logIn("持卡人");
        coupon(backend, user, "D" + user, 1, 8.5, 100);
        int card = backend.store.newId();
        backend.store.table("giftCards").add(new JsonParser().parse("{id:" + card + ",userId:" + user
                + ",cardType:3,amount:66,code:'G" + card + "',codePwd:'P" + card + "',useType:1}"));
        Activity coupons = open(CouponActivity.class);
        View coupon = row(coupons, R.id.mycoupon_recycler, 0, 1);
        // The type 1 coupon shows as a discount coupon with its 8.5.
        assertTrue(texts(coupon).contains("折扣券"));
        assertTrue(texts(coupon).contains("8.5"));
        ((ViewPager) coupons.findViewById(R.id.coupon_viewpager)).setCurrentItem(1);
        View gift = row(coupons, R.id.mygift_recycler, 0, 1);
        assertTrue(texts(gift).contains("66.0"));

        click(coupons, R.id.gift_activation);
        ((EditText) popup().findViewById(R.id.activation_card_no)).setText("NOCARD");
        ((EditText) popup().findViewById(R.id.activation_card_pwd)).setText("123456");
        popup().findViewById(R.id.activation_card_sure).performClick();
        // An unknown card number is refused with a toast, and the card the user holds is then
        // activated from its own row button.
        toast("卡号或密码错误");

        gift.findViewById(R.id.gift_activation_btn).performClick();
        waitUntil("activated", () -> row(coupons, R.id.mygift_recycler, 0, 1).findViewById(R.id.already_activation).getVisibility() == View.VISIBLE);
        // The user had no balance before, so 66.0 comes wholly from the card's amount.
        assertEquals(66.0, user(backend, user).get("balance").getAsDouble(), 0);
    }

    @Test
    public void myAccountShowsBalanceAndHistoryAndARechargeByAlipayStaysUnpaid() {
        int user = logIn("储户");
        balance(backend, user, 20);
        coupon(backend, user, "R" + user, 2, 5, 30);
        backend.store.table("accountHistories").add(new JsonParser().parse("{id:" + backend.store.newId() + ",userId:" + user
                + ",actHistoryType:'CASHLOAD',trxAmount:20,createTime:'2024-05-01 10:00:00'}"));
        Activity account = open(MyAccountActivity.class);
        View history = row(account, R.id.my_account_recyclerView, 0, 1);
        // The balance is waited for separately because it may come with a different request than
        // the history list.
        showsText(account, R.id.my_banlance, "20.0");
        assertTrue(texts(history).contains("现金充值"));

        click(account, R.id.recharge);
        // Picking 50 in the recharge popup opens the recharge screen with that amount.
        popup().findViewById(R.id.recharge_price_50).performClick();
        Activity recharge = follow(account);
        assertTrue(recharge instanceof RechargeActivity);
        waitUntil("the amount", () -> "50.0".equals(text(recharge, R.id.commodity_price)));
        click(recharge, R.id.pay_coupon_btn);
        pick(recharge, com.talrivel.shenzhouedu.activity.OrderCouponActivity.class, R.id.mycoupon_recycler);
        // The type 2 coupon of 5 takes 50.0 to 45.0.
        priced(recharge, "45.0");
        click(recharge, R.id.recharge_change_price);
        popup().findViewById(R.id.recharge_price_100).performClick();
        waitUntil("the new amount", () -> "100.0".equals(text(recharge, R.id.commodity_price)));
        // Changing the amount to 100 drops the coupon picked for 50, and picking one again gives
        // 95.0.
        assertEquals("the coupon of the old amount is dropped", "无优惠", text(recharge, R.id.tv_1));
        click(recharge, R.id.pay_coupon_btn);
        pick(recharge, com.talrivel.shenzhouedu.activity.OrderCouponActivity.class, R.id.mycoupon_recycler);
        priced(recharge, "95.0");
        click(recharge, R.id.pay_now_btn);
        waitUntil("the order", () -> shadowOf(recharge).peekNextStartedActivity() != null);
        Activity sure = follow(recharge);
        // The confirm screen hides the balance option for a recharge.
        assertEquals(View.GONE, sure.findViewById(R.id.sure_account_layout).getVisibility());
        click(sure, R.id.order_pay_now);
        settle(1500);
        assertNull(shadowOf(sure).getNextStartedActivity());
        JsonObject order = lastOrder(backend, user);
        assertEquals("ACCOUNT", order.get("orderType").getAsString());
        assertEquals("INIT", order.get("orderStatus").getAsString());
        assertEquals("the chosen coupon is ordered", 95.0, order.get("realPrice").getAsDouble(), 0);
        // Alipay leaves the ACCOUNT order INIT at the coupon price of 95.0, and the balance stays
        // at the 20 it started with.
        assertEquals(20.0, user(backend, user).get("balance").getAsDouble(), 0);
    }

    @Test
    public void theCoursesOfABoughtPackageAreChosenAndActivated() {
        int user = logIn("套餐用户");
        int buy = backend.store.newId();
        backend.store.table("courseBuys").add(new JsonParser().parse("{id:" + buy + ",userId:" + user
                + ",courseId:7,orderNo:'SZ" + buy + "',activated:false}"));
        Activity activation = open(ActivationCourseActivity.class, Constant.ORDER_NUM, "SZ" + buy,
                Constant.COURSE_NAME, "证券市场基本法律法规", Constant.COURSEID, 7);
        // The screen prefixes the package name passed in.
        assertEquals("[套餐]证券市场基本法律法规", text(activation, R.id.course_name));
        // Row 1 is the optional course. Row 0, the required one, is included anyway, so activation
        // yields two courseBuys rows under this purchase and marks the purchase itself activated.
        row(activation, R.id.activation_recyclerView, 1, 2).findViewById(R.id.select).performClick();
        click(activation, R.id.activation);
        toast("激活成功");
        assertTrue(activation.isFinishing());
        assertTrue(backend.store.find("courseBuys", "id", buy).get("activated").getAsBoolean());
        assertEquals(2, backend.store.filter("courseBuys", "packageBuyId", buy).size());
    }
}
