/*
 * Checks the rules that decide what an order costs and when money must not move, through the real
 * screens. The cases are a coupon and a promotion stacked on one course, a balance too small to
 * pay, a course already bought, a plan paid from the balance, refused gift cards and package
 * activation. Each test logs in a fresh user and writes that user's coupons, balance, purchases or
 * cards straight into backend.store. It then drives the screens with the helpers imported from
 * OrderTest and asserts both what a screen shows and what the store holds afterwards.
 */
package com.talrivel.shenzhouedu;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.talrivel.shenzhouedu.activity.ACActivity;
import com.talrivel.shenzhouedu.activity.ActivationCourseActivity;
import com.talrivel.shenzhouedu.activity.CouponActivity;
import com.talrivel.shenzhouedu.activity.MyMemberActivity;
import com.talrivel.shenzhouedu.activity.OpenMemberActivity;
import com.talrivel.shenzhouedu.activity.OrderCouponActivity;
import com.talrivel.shenzhouedu.activity.SubmitOrderActivity;
import com.talrivel.shenzhouedu.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.talrivel.shenzhouedu.OrderTest.balance;
import static com.talrivel.shenzhouedu.OrderTest.buyCourse;
import static com.talrivel.shenzhouedu.OrderTest.click;
import static com.talrivel.shenzhouedu.OrderTest.coupon;
import static com.talrivel.shenzhouedu.OrderTest.lastOrder;
import static com.talrivel.shenzhouedu.OrderTest.open;
import static com.talrivel.shenzhouedu.OrderTest.pick;
import static com.talrivel.shenzhouedu.OrderTest.popup;
import static com.talrivel.shenzhouedu.OrderTest.priced;
import static com.talrivel.shenzhouedu.OrderTest.row;
import static com.talrivel.shenzhouedu.OrderTest.shows;
import static com.talrivel.shenzhouedu.OrderTest.text;
import static com.talrivel.shenzhouedu.OrderTest.toast;
import static com.talrivel.shenzhouedu.OrderTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pricing, balance and refusal rules of orders and money, through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest extends AppTest {

    @Test
    public void theOrderCostsWhatTheScreenShowsWithCouponAndPromotionTogether() {
        int user = logIn("算价");
        // A type 1 coupon of 8.5 keeps 85 percent: 139.0 times 0.85 gives the 118.15 awaited once
        // it is picked. Here the coupon comes before the promotion, the reverse of the order used
        // in OrderTest.
        coupon(backend, user, "R" + user, 1, 8.5, 100);
        balance(backend, user, 1000);
        SubmitOrderActivity submit = buyCourse(3);
        priced(submit, "139.0");
        click(submit, R.id.pay_coupon_btn);
        pick(submit, OrderCouponActivity.class, R.id.mycoupon_recycler);
        priced(submit, "118.15");
        click(submit, R.id.pay_activity_btn);
        pick(submit, ACActivity.class, R.id.activity_recycler);
        // The promotion takes 118.15 down by 17 to 101.15, and that same figure must reach both
        // the stored realPrice and the price extra handed to the next screen.
        priced(submit, "101.15");
        click(submit, R.id.pay_now_btn);
        waitUntil("the order", () -> shadowOf(submit).peekNextStartedActivity() != null);
        assertEquals(101.15, lastOrder(backend, user).get("realPrice").getAsDouble(), 0);
        assertEquals(101.15, follow(submit).getIntent().getDoubleExtra(Constant.ORDER_PRICE_KEY, 0), 0);
    }

    @Test
    public void aShortBalanceOffersARechargeAndThePaymentIsRefused() {
        int user = logIn("余额少");
        // 100 is below the course's 139.0, which is why the recharge button must be visible.
        balance(backend, user, 100);
        SubmitOrderActivity submit = buyCourse(3);
        priced(submit, "139.0");
        assertEquals(View.VISIBLE, submit.findViewById(R.id.pay_account_recharge_btn).getVisibility());
        click(submit, R.id.pay_account_btn);
        click(submit, R.id.pay_now_btn);
        // Paying from a short balance opens a recharge popup instead of placing an order. The
        // settle gives any late request time to run before the store is checked for no order.
        assertTrue("the recharge choice", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        settle(300);
        assertNull("no order for a short balance", lastOrder(backend, user));

        // 200 covers 139, so the order is placed. Cutting the balance to 100 only afterwards makes
        // this a test of the refusal on the confirm screen.
        balance(backend, user, 200);
        SubmitOrderActivity again = buyCourse(3);
        priced(again, "139.0");
        click(again, R.id.pay_now_btn);
        waitUntil("the order", () -> shadowOf(again).peekNextStartedActivity() != null);
        Activity sure = follow(again);
        balance(backend, user, 100);
        click(sure, R.id.order_pay_now);
        toast("账户余额不足,请先充值");
        // A refused payment starts no screen, leaves the order INIT and takes nothing from the
        // 100.
        assertNull(shadowOf(sure).getNextStartedActivity());
        assertEquals("INIT", lastOrder(backend, user).get("orderStatus").getAsString());
        assertEquals(100.0, user(backend, user).get("balance").getAsDouble(), 0);
    }

    @Test
    public void aBoughtCourseCannotBeOrderedAgain() {
        int user = logIn("已购");
        // A courseBuys row for course 3 is all that marks it bought, so merely opening its submit
        // screen must raise the already-bought toast.
        backend.store.table("courseBuys").add(new JsonParser().parse("{id:" + backend.store.newId() + ",userId:" + user
                + ",courseId:3,orderNo:'SZ1',activated:true}"));
        buyCourse(3);
        toast("您已经购买过该课程");
    }

    @Test
    public void aPaidPlanClosesThePlanListAndMyMembershipShowsIt() {
        int user = logIn("续费");
        balance(backend, user, 100);
        // My-membership stays open through the purchase, so the test can later see it show the new
        // record by itself.
        Activity mine = open(MyMemberActivity.class, Constant.USER_NAME_KEY, "续费", Constant.USER_HEAD_URL, "");
        waitUntil("no record", () -> shows(mine, "您还没有开通会员"));
        Activity plans = open(OpenMemberActivity.class);
        row(plans, R.id.member_list_recyclerView, 0, 3).performClick();
        click(plans, R.id.open_now);
        Activity submit = follow(plans);
        priced(submit, "30.0");
        click(submit, R.id.pay_now_btn);
        waitUntil("the order", () -> shadowOf(submit).peekNextStartedActivity() != null);
        Activity sure = follow(submit);
        click(sure, R.id.order_pay_now);
        waitUntil("paid", () -> shadowOf(sure).peekNextStartedActivity() != null);
        Activity done = follow(sure);
        // Leaving the success screen must finish the plan list opened earlier.
        click(done, R.id.finish_pay_back);
        assertTrue("the plan list closes", plans.isFinishing());
        waitUntil("the record", () -> shows(mine, "月度会员"));
        assertEquals(user(backend, user).get("memberEndTime").getAsString(), text(mine, R.id.member_last_time));
    }

    @Test
    public void giftCardsAreCheckedBeforeAndByTheStandIn() {
        int user = logIn("礼卡");
        // The card belongs to user plus 100000, another id, so even the right number and password
        // must be refused.
        int other = backend.store.newId();
        backend.store.table("giftCards").add(new JsonParser().parse("{id:" + other + ",userId:" + (user + 100000)
                + ",cardType:3,amount:50,code:'T" + other + "',codePwd:'p',useType:1}"));
        Activity coupons = open(CouponActivity.class);
        settle(500);
        // The two empty-field refusals are read from the latest toast at once, so they must be
        // raised before any request. The two later refusals come back asynchronously and are
        // waited for.
        activate(coupons, "", "p");
        assertEquals("账号不能为空!", ShadowToast.getTextOfLatestToast());
        activate(coupons, "T" + other, "");
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        activate(coupons, "T" + other, "wrong");
        toast("卡号或密码错误");
        activate(coupons, "T" + other, "p");
        toast("该礼卡已被他人使用");
        assertFalse(user(backend, user).has("balance"));
    }

    /**
     * Opens the activation popup, fills in the number and password and confirms. It does not
     * settle, so each caller chooses between an immediate toast check and a wait.
     */
    private static void activate(Activity coupons, String no, String pwd) {
        click(coupons, R.id.gift_activation);
        ((EditText) popup().findViewById(R.id.activation_card_no)).setText(no);
        ((EditText) popup().findViewById(R.id.activation_card_pwd)).setText(pwd);
        popup().findViewById(R.id.activation_card_sure).performClick();
    }

    @Test
    public void aPackageKeepsItsRequiredCourseAndMustHaveBeenBought() {
        int user = logIn("套餐");
        // SZ0 has no courseBuys row, so the screen refuses and shows its empty message.
        Activity unbought = open(ActivationCourseActivity.class, Constant.ORDER_NUM, "SZ0",
                Constant.COURSE_NAME, "证券市场基本法律法规", Constant.COURSEID, 7);
        toast("您还没有购买该套餐");
        assertTrue(shows(unbought, "暂无激活课程"));

        int buy = backend.store.newId();
        backend.store.table("courseBuys").add(new JsonParser().parse("{id:" + buy + ",userId:" + user
                + ",courseId:7,orderNo:'SZ" + buy + "',activated:false}"));
        Activity activation = open(ActivationCourseActivity.class, Constant.ORDER_NUM, "SZ" + buy,
                Constant.COURSE_NAME, "证券市场基本法律法规", Constant.COURSEID, 7);
        // Row 0 is the required course, and tapping its checkbox must raise the required-course
        // toast.
        row(activation, R.id.activation_recyclerView, 0, 2).findViewById(R.id.select).performClick();
        assertEquals("该课程是必选项", ShadowToast.getTextOfLatestToast());
        click(activation, R.id.activation);
        toast("激活成功");
        // With nothing else chosen, only the required course is added under this package purchase.
        // In OrderTest, choosing row 1 as well makes two rows.
        assertEquals("only the required course", 1, backend.store.filter("courseBuys", "packageBuyId", buy).size());
    }
}
