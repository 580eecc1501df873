/*
 * Part of the backend stand-in (see BackendServer): orders and money. Goods are priced from the
 * shared tables (courses.realPrice, examPapers.price, memberPlans.price, a question's teacher's
 * questionFee, 1 yuan to watch an answer, or the amount of a recharge); a promotion ("activities")
 * and the user's own coupon ("userCoupons") lower the price. Orders ("orders") are created unpaid
 * (INIT). Only the account channel pays here: gotoPay takes the price from users.balance (refused
 * when short), marks the order SUCCESS and hands over the goods: courseBuys {userId, courseId,
 * orderNo, activated}, examBuys {userId, examId}, users.memberEndTime + memberRecords, the
 * question's status 1 (QA) or questionAttends {userId, questionId} (ATTEND). Alipay and WeChat
 * only get the data their SDKs need; no payment notice ever comes back, so those orders stay
 * unpaid. Gift cards ("giftCards") are activated only against the cards the store holds.
 * Nothing is seeded for a user: balances, coupons, cards and purchases are set up by tests.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

/**
 * Each route is registered as a lambda over the one shared store, so the handlers work on the same
 * mutable JSON rows. Most handlers look the user up by the request's userId and fail when there is
 * none. goods and price return either a refusal message as a String or the JSON result, and
 * callers tell the two apart with instanceof String. createAppOrder, then gotoPay, then paid is
 * the call order that turns priced goods into a paid order.
 */
class OrderRoutes {

    static final int PAGE_SIZE = 10;
    /** Coupon states (userCoupons.status): 1 usable, 2 used, 3 expired, 4 held by an unpaid order. */
    static final int UNUSED = 1, USED = 2, EXPIRED = 3, HELD = 4;

    static void register(BackendServer server) {
        BackendServer.Store store = server.store;
        server.route("queryPayTypeList", request -> ok(store.table("payTypes")));
        server.route("getOrderData", request -> {
            JsonObject user = user(store, request);
            if (user == null) {
                return fail("请先登录");
            }
            Object goods = goods(store, user, request.get("shopData"));
            if (goods instanceof String) {
                return fail((String) goods);
            }
            JsonArray items = (JsonArray) goods;
            double total = total(items);
            JsonObject entity = new JsonObject();
            entity.add("shopVoList", items);
            JsonArray coupons = new JsonArray();
            JsonArray activities = new JsonArray();
            for (JsonElement row : store.filter("userCoupons", "userId", user.get("id").getAsString())) {
                if (couponRefusal(store, row.getAsJsonObject(), items, total, null) == null) {
                    coupons.add(couponCode(store, row.getAsJsonObject()));
                }
            }
            if (!isRecharge(items)) {
                for (JsonElement row : store.table("activities")) {
                    if (row.getAsJsonObject().get("askAmount").getAsDouble() <= total) {
                        activities.add(row);
                    }
                }
            }
            entity.add("couponCodeList", coupons);
            entity.add("activityList", activities);
            entity.add("userAccount", account(user));
            return ok(entity);
        });
        server.route("getCommodityPrice", request -> {
            JsonObject user = user(store, request);
            if (user == null) {
                return fail("请先登录");
            }
            Object priced = price(store, user, request.get("shopData"), request.get("activityId"), request.get("couponCode"), null);
            if (priced instanceof String) {
                return fail((String) priced);
            }
            JsonObject entity = new JsonObject();
            entity.add("priceMap", ((JsonObject) priced).getAsJsonObject("priceMap"));
            return ok(entity);
        });
        server.route("createAppOrder", request -> {
            JsonObject user = user(store, request);
            if (user == null) {
                return fail("请先登录");
            }
            String payType = request.get("payType");
            if (!"ACCOUNT".equals(payType) && store.find("payTypes", "typeKey", payType) == null) {
                return fail("不支持的支付方式");
            }
            Object priced = price(store, user, request.get("shopData"), request.get("activityId"), request.get("couponCode"), null);
            if (priced instanceof String) {
                return fail((String) priced);
            }
            JsonObject order = (JsonObject) priced;
            boolean recharge = isRecharge(order.getAsJsonArray("orderDetailsList"));
            if (recharge != "ACCOUNT".equals(request.get("orderType"))) {
                return fail("订单类型错误");
            }
            if (recharge && "ACCOUNT".equals(payType)) {
                return fail("充值不能使用余额支付");
            }
            JsonObject priceMap = order.remove("priceMap").getAsJsonObject();
            order.addProperty("id", store.newId());
            order.addProperty("orderNo", "SZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.get("id").getAsInt());
            order.addProperty("userId", user.get("id").getAsInt());
            order.addProperty("orderType", recharge ? "ACCOUNT" : "COMMON");
            order.addProperty("payType", payType);
            order.addProperty("orderStatus", "INIT");
            order.addProperty("createTime", now());
            for (String field : new String[]{"realPrice", "freightPrice", "yhPrice"}) {
                order.add(field, priceMap.get(field));
            }
            String code = request.get("couponCode");
            if (code != null) {
                JsonObject coupon = store.find("userCoupons", "code", code);
                coupon.addProperty("status", HELD);
                coupon.addProperty("orderNo", order.get("orderNo").getAsString());
                order.addProperty("couponCode", code);
            }
            store.table("orders").add(order);
            JsonObject created = new JsonObject();
            created.addProperty("orderNo", order.get("orderNo").getAsString());
            created.add("realPrice", order.get("realPrice"));
            JsonObject entity = new JsonObject();
            entity.add("order", created);
            return ok(entity);
        });
        server.route("queryOrderData", request -> {
            JsonObject order = request.get("orderNo") != null ? store.find("orders", "orderNo", request.get("orderNo"))
                    : store.find("orders", "id", request.get("orderId"));
            if (order == null) {
                return fail("订单不存在");
            }
            if (!"INIT".equals(order.get("orderStatus").getAsString())) {
                return fail("该订单不是待支付订单");
            }
            JsonObject entity = new JsonObject();
            entity.add("order", order);
            entity.add("userAccount", account(store.find("users", "id", order.get("userId").getAsString())));
            return ok(entity);
        });
        server.route("gotoPay", request -> {
            JsonObject user = user(store, request);
            JsonObject order = store.find("orders", "orderNo", request.get("orderNo"));
            if (user == null) {
                return fail("请先登录");
            }
            if (order == null || order.get("userId").getAsInt() != user.get("id").getAsInt()) {
                return fail("订单不存在");
            }
            if (!"INIT".equals(order.get("orderStatus").getAsString())) {
                return fail("该订单不是待支付订单");
            }
            String payType = request.get("payType");
            double price = order.get("realPrice").getAsDouble() + order.get("freightPrice").getAsDouble();
            JsonObject entity = new JsonObject();
            if ("ACCOUNT".equals(payType)) {
                if ("ACCOUNT".equals(order.get("orderType").getAsString())) {
                    return fail("充值不能使用余额支付");
                }
                double balance = account(user).get("balance").getAsDouble();
                if (balance < price) {
                    return fail("账户余额不足,请先充值");
                }
                user.addProperty("balance", round(balance - price));
                history(store, user, "SALES", price);
                order.addProperty("payType", payType);
                paid(store, order);
                return ok(entity);
            } else if ("ALIPAY".equals(payType) && store.find("payTypes", "typeKey", payType) != null) {
                order.addProperty("payType", payType);
                // The order string carries only out_trade_no, total_amount and subject. It has no
                // app_id, biz_content, sign_type or sign, unlike the order string Alipay's app SDK
                // expects, which the merchant server builds and signs.
                entity.addProperty("orderInfo", "out_trade_no=" + order.get("orderNo").getAsString() + "&total_amount=" + price
                        + "&subject=" + order.getAsJsonArray("orderDetailsList").get(0).getAsJsonObject().get("shopName").getAsString());
                return ok(entity);
            } else if ("WEIXIN".equals(payType) && store.find("payTypes", "typeKey", payType) != null) {
                order.addProperty("payType", payType);
                JsonObject data = new JsonObject();
                // appid and partnerid are fixed here, and prepayid is built from the order number
                // instead of coming from WeChat Pay's unified order. sign is a String hash of the
                // JSON text, not the signature WeChat Pay requires, which is computed with the
                // merchant key.
                data.addProperty("appid", "wx0000000000000000");
                data.addProperty("partnerid", "1000000000");
                data.addProperty("prepayid", "wx" + order.get("orderNo").getAsString());
                data.addProperty("package", "Sign=WXPay");
                data.addProperty("noncestr", Integer.toHexString(order.get("orderNo").getAsString().hashCode()));
                data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.addProperty("sign", Integer.toHexString(data.toString().hashCode()).toUpperCase());
                JsonObject info = new JsonObject();
                info.add("weixinData", data);
                entity.add("weixinInfo", info);
                return ok(entity);
            }
            return fail("不支持的支付方式");
        });
        server.route("paySuccess", request -> {
            JsonObject order = store.find("orders", "orderNo", request.get("orderNo"));
            return order != null && "SUCCESS".equals(order.get("orderStatus").getAsString())
                    && order.get("userId").getAsString().equals(request.get("userId")) ? ok(null) : fail("订单未支付");
        });
        server.route("getMyOrderList", request -> {
            JsonArray mine = newestFirst(store.filter("orders", "userId", request.get("userId")));
            JsonArray shown = new JsonArray();
            for (JsonElement element : page(mine, request.getInt("page.currentPage", 1), PAGE_SIZE)) {
                JsonObject order = element.getAsJsonObject().deepCopy();
                for (JsonElement detail : order.getAsJsonArray("orderDetailsList")) {
                    describe(store, detail.getAsJsonObject());
                }
                shown.add(order);
            }
            return ok(shown.size() == 0 ? null : shown);
        });
        server.route("myAccount", request -> {
            JsonObject user = user(store, request);
            return user == null ? fail("请先登录") : ok(account(user));
        });
        server.route("queryUserAccountHistories", request -> {
            JsonArray rows = page(newestFirst(store.filter("accountHistories", "userId", request.get("userId"))),
                    request.getInt("page.currentPage", 1), PAGE_SIZE);
            return ok(rows.size() == 0 ? null : rows);
        });
        server.route("getCouponList", request -> {
            JsonArray shown = new JsonArray();
            for (JsonElement row : page(store.filter("userCoupons", "userId", request.get("userId")), request.getInt("page.currentPage", 1), PAGE_SIZE)) {
                JsonObject coupon = row.getAsJsonObject();
                JsonObject map = couponMap(store, coupon.getAsJsonObject("coupon"));
                map.addProperty("type", coupon.getAsJsonObject("coupon").get("type").getAsInt());
                map.addProperty("status", status(coupon));
                JsonObject item = new JsonObject();
                item.add("couponMap", map);
                shown.add(item);
            }
            return ok(shown.size() == 0 ? null : shown);
        });
        server.route("getGiftCardList", request -> {
            JsonArray rows = page(store.filter("giftCards", "userId", request.get("userId")), request.getInt("page.currentPage", 1), PAGE_SIZE);
            return ok(rows.size() == 0 ? null : rows);
        });
        server.route("activationCard", request -> {
            JsonObject user = user(store, request);
            if (user == null) {
                return fail("请先登录");
            }
            JsonObject card = store.find("giftCards", "code", request.get("code"));
            if (card == null || !card.get("codePwd").getAsString().equals(request.get("codePwd"))
                    || request.get("id") != null && !card.get("id").getAsString().equals(request.get("id"))) {
                return fail("卡号或密码错误");
            }
            if (card.has("userId") && card.get("userId").getAsInt() != user.get("id").getAsInt()) {
                return fail("该礼卡已被他人使用");
            }
            if (card.get("useType").getAsInt() != 1) {
                return fail("该礼卡已激活");
            }
            if (card.get("cardType").getAsInt() == 2) {
                JsonObject buy = new JsonObject();
                buy.addProperty("id", store.newId());
                buy.addProperty("userId", user.get("id").getAsInt());
                buy.add("courseId", card.get("courseId"));
                buy.addProperty("activated", store.filter("packageCourses", "packageId", card.get("courseId").getAsString()).size() == 0);
                store.table("courseBuys").add(buy);
            } else {
                double amount = card.get("amount").getAsDouble();
                user.addProperty("balance", round(account(user).get("balance").getAsDouble() + amount));
                history(store, user, "VMLOAD", amount);
            }
            card.addProperty("userId", user.get("id").getAsInt());
            card.addProperty("useType", 2);
            Map<String, Object> reply = ok(null);
            reply.put("message", "激活成功");
            return reply;
        });
        server.route("queryMyMember", request -> {
            JsonObject user = user(store, request);
            if (user == null) {
                return fail("请先登录");
            }
            JsonObject entity = new JsonObject();
            entity.add("endTime", user.get("memberEndTime"));
            entity.add("selaSwitch", store.table("memberConfig").get(0).getAsJsonObject().get("selaSwitch"));
            JsonArray records = page(newestFirst(store.filter("memberRecords", "userId", user.get("id").getAsString())),
                    request.getInt("page.currentPage", 1), PAGE_SIZE);
            entity.add("records", records.size() == 0 ? null : records);
            return ok(entity);
        });
        server.route("queryUserMemberList", request -> {
            List<String> ids = ShellRoutes.split(request.get("memberIds"));
            JsonArray plans = new JsonArray();
            for (JsonElement plan : store.table("memberPlans")) {
                if (ids.contains("0") || ids.contains(plan.getAsJsonObject().get("id").getAsString())) {
                    plans.add(plan);
                }
            }
            return ok(plans);
        });
        server.route("getActivationList", request -> {
            JsonObject buy = packageBuy(store, request.get("userId"), request.get("courseId"));
            if (buy == null) {
                return fail("您还没有购买该套餐");
            }
            JsonArray courses = new JsonArray();
            for (JsonElement row : store.filter("packageCourses", "packageId", request.get("courseId"))) {
                JsonObject course = store.find("courses", "id", row.getAsJsonObject().get("courseId").getAsString());
                JsonObject item = new JsonObject();
                item.add("courseId", course.get("id"));
                item.add("courseName", course.get("courseName"));
                item.add("required", row.getAsJsonObject().get("required"));
                courses.add(item);
            }
            JsonObject entity = new JsonObject();
            entity.add("courseBuyId", buy.get("id"));
            entity.add("packageCourseMapList", courses);
            return ok(entity);
        });
        server.route("activationComb", request -> {
            JsonObject buy = store.find("courseBuys", "id", request.get("courseBuyId"));
            if (buy == null || !buy.get("userId").getAsString().equals(request.get("userId"))) {
                return fail("您还没有购买该套餐");
            }
            if (!buy.has("activated") || buy.get("activated").getAsBoolean()) {
                return fail("该套餐已激活");
            }
            List<String> chosen = ShellRoutes.split(request.get("courseIds"));
            JsonArray parts = store.filter("packageCourses", "packageId", buy.get("courseId").getAsString());
            List<String> allowed = new ArrayList<>();
            for (JsonElement part : parts) {
                String id = part.getAsJsonObject().get("courseId").getAsString();
                allowed.add(id);
                if (part.getAsJsonObject().get("required").getAsInt() == 1 && !chosen.contains(id)) {
                    return fail("必选课程不能少");
                }
            }
            if (chosen.isEmpty() || !allowed.containsAll(chosen)) {
                return fail("请选择套餐中的课程");
            }
            for (String id : chosen) {
                JsonObject part = new JsonObject();
                part.addProperty("id", store.newId());
                part.add("userId", buy.get("userId"));
                part.addProperty("courseId", Integer.parseInt(id));
                part.add("orderNo", buy.get("orderNo"));
                part.addProperty("activated", true);
                part.add("packageBuyId", buy.get("id"));
                store.table("courseBuys").add(part);
            }
            buy.addProperty("activated", true);
            Map<String, Object> reply = ok(null);
            reply.put("message", "激活成功");
            return reply;
        });
    }

    static JsonObject user(BackendServer.Store store, BackendServer.Request request) {
        return store.find("users", "id", request.get("userId"));
    }

    static JsonObject account(JsonObject user) {
        JsonObject account = new JsonObject();
        account.addProperty("balance", user != null && user.has("balance") ? user.get("balance").getAsDouble() : 0.0);
        return account;
    }

    /** The goods of shopData ("id-TYPE-count", comma separated), or why they cannot be bought. */
    static Object goods(BackendServer.Store store, JsonObject user, String shopData) {
        JsonArray items = new JsonArray();
        for (String part : ShellRoutes.split(shopData)) {
            String[] fields = part.split("-");
            if (fields.length != 3) {
                return "商品信息错误";
            }
            String type = fields[1];
            JsonObject item = new JsonObject();
            item.addProperty("shopId", Integer.parseInt(fields[0]));
            item.addProperty("shopType", type);
            double price;
            String name;
            int count = 1;
            if ("ACCOUNT".equals(type)) {
                price = Double.parseDouble(fields[2]);
                if (price <= 0) {
                    return "充值金额必须大于0";
                }
                name = "账户充值";
            } else if ("COURSE".equals(type)) {
                JsonObject course = store.find("courses", "id", fields[0]);
                if (course == null) {
                    return "课程不存在";
                }
                if (owns(store, "courseBuys", user, "courseId", fields[0])) {
                    return "您已经购买过该课程";
                }
                price = course.get("realPrice").getAsDouble();
                name = course.get("courseName").getAsString();
            } else if ("EXAM".equals(type)) {
                JsonObject exam = store.find("examPapers", "id", fields[0]);
                if (exam == null) {
                    return "试卷不存在";
                }
                if (owns(store, "examBuys", user, "examId", fields[0])) {
                    return "您已经购买过该试卷";
                }
                price = exam.get("price").getAsDouble();
                name = exam.get("examName").getAsString();
            } else if ("MEMBER".equals(type)) {
                JsonObject plan = store.find("memberPlans", "id", fields[0]);
                if (plan == null) {
                    return "会员套餐不存在";
                }
                price = plan.get("price").getAsDouble();
                name = plan.get("memberName").getAsString();
            } else if ("QA".equals(type) || "ATTEND".equals(type)) {
                JsonObject question = store.find("questions", "id", fields[0]);
                if (question == null) {
                    return "问题不存在";
                }
                if ("QA".equals(type)) {
                    if (!user.get("id").getAsString().equals(text(question.get("userId")))) {
                        return "这不是您的提问";
                    }
                    if (question.has("status") && question.get("status").getAsInt() != 0) {
                        return "该提问已支付";
                    }
                    JsonObject teacher = store.find("teachers", "id", text(question.get("teacherId")));
                    price = teacher == null ? 0 : teacher.get("questionFee").getAsDouble();
                    name = "问答";
                } else {
                    if (owns(store, "questionAttends", user, "questionId", fields[0])) {
                        return "您已经围观过该问题";
                    }
                    price = 1.0;
                    name = "围观";
                }
            } else {
                return "商品信息错误";
            }
            if (!"ACCOUNT".equals(type)) {
                count = Integer.parseInt(fields[2]);
                price = price * count;
            }
            item.addProperty("buyNum", count);
            item.addProperty("shopName", name);
            item.addProperty("price", round(price));
            items.add(item);
        }
        return items.size() == 0 ? "商品信息错误" : items;
    }

    static boolean owns(BackendServer.Store store, String table, JsonObject user, String field, String id) {
        for (JsonElement row : store.filter(table, "userId", user.get("id").getAsString())) {
            if (row.getAsJsonObject().get(field).getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    static boolean isRecharge(JsonArray items) {
        return items.size() == 1 && "ACCOUNT".equals(items.get(0).getAsJsonObject().get("shopType").getAsString());
    }

    static double total(JsonArray items) {
        double total = 0;
        for (JsonElement item : items) {
            total += item.getAsJsonObject().get("price").getAsDouble();
        }
        return round(total);
    }

    /**
     * An order-to-be for shopData with at most one promotion and one coupon ({orderDetailsList,
     * priceMap}), or why it cannot be had. A promotion of type 1 takes subAmount off when the
     * goods reach askAmount; type 2 gives a present and leaves the price. A discount coupon (type
     * 1) keeps limitAtion tenths of the price, a cash coupon takes limitAtion off.
     */
    static Object price(BackendServer.Store store, JsonObject user, String shopData, String activityId, String couponCode, String orderNo) {
        Object goods = goods(store, user, shopData);
        if (goods instanceof String) {
            return goods;
        }
        JsonArray items = (JsonArray) goods;
        double total = total(items);
        double off = 0;
        JsonObject order = new JsonObject();
        if (activityId != null && !"0".equals(activityId)) {
            JsonObject activity = store.find("activities", "id", activityId);
            if (activity == null || isRecharge(items)) {
                return "优惠活动不存在";
            }
            if (total < activity.get("askAmount").getAsDouble()) {
                return "未达到活动金额";
            }
            if ("1".equals(activity.get("activityType").getAsString())) {
                off += activity.get("subAmount").getAsDouble();
            }
            order.addProperty("activityId", activity.get("id").getAsLong());
        }
        if (couponCode != null) {
            JsonObject coupon = store.find("userCoupons", "code", couponCode);
            if (coupon == null || !coupon.get("userId").getAsString().equals(user.get("id").getAsString())) {
                return "优惠券不存在";
            }
            String refusal = couponRefusal(store, coupon, items, total - off, orderNo);
            if (refusal != null) {
                return refusal;
            }
            JsonObject terms = coupon.getAsJsonObject("coupon");
            double value = terms.get("limitAtion").getAsDouble();
            off += terms.get("type").getAsInt() == 1 ? (total - off) * (1 - value / 10) : value;
        }
        JsonObject priceMap = new JsonObject();
        priceMap.addProperty("realPrice", round(Math.max(0, total - off)));
        priceMap.addProperty("freightPrice", 0.0);
        priceMap.addProperty("yhPrice", round(Math.min(total, off)));
        order.add("orderDetailsList", items);
        order.add("priceMap", priceMap);
        return order;
    }

    /** Why the user's coupon cannot lower this price, or null. */
    static String couponRefusal(BackendServer.Store store, JsonObject coupon, JsonArray items, double total, String orderNo) {
        int status = status(coupon);
        if (status == USED) {
            return "优惠券已使用";
        }
        if (status == EXPIRED) {
            return "优惠券已过期";
        }
        if (status == HELD && !coupon.get("orderNo").getAsString().equals(orderNo)) {
            return "优惠券已被未支付的订单占用";
        }
        JsonObject terms = coupon.getAsJsonObject("coupon");
        if (total < terms.get("minAmount").getAsDouble()) {
            return "未达到优惠券的使用金额";
        }
        if (terms.has("courseIds") || terms.has("subjectId")) {
            for (JsonElement item : items) {
                JsonObject course = "COURSE".equals(item.getAsJsonObject().get("shopType").getAsString())
                        ? store.find("courses", "id", item.getAsJsonObject().get("shopId").getAsString()) : null;
                if (course != null && (terms.has("courseIds") && terms.getAsJsonArray("courseIds").contains(course.get("id"))
                        || terms.has("subjectId") && terms.get("subjectId").getAsInt() == course.get("subjectId").getAsInt())) {
                    return null;
                }
            }
            return "该优惠券不适用于所选商品";
        }
        return null;
    }

    /** The coupon's state now: a usable coupon past its end time has expired. */
    static int status(JsonObject coupon) {
        int status = coupon.get("status").getAsInt();
        JsonObject terms = coupon.getAsJsonObject("coupon");
        if (status == UNUSED && terms.get("timeType").getAsInt() == 1 && terms.get("endTime").getAsString().compareTo(now()) < 0) {
            return EXPIRED;
        }
        return status;
    }

    /** A coupon as the order screen lists it. */
    static JsonObject couponCode(BackendServer.Store store, JsonObject coupon) {
        JsonObject terms = coupon.getAsJsonObject("coupon");
        JsonObject shown = couponMap(store, terms);
        shown.add("title", terms.get("title"));
        shown.add("timeType", terms.get("timeType"));
        JsonObject item = new JsonObject();
        item.add("code", coupon.get("code"));
        item.add("type", terms.get("type"));
        item.add("coupon", shown);
        return item;
    }

    /** The terms of a coupon as the lists show them (days left, subject and course names). */
    static JsonObject couponMap(BackendServer.Store store, JsonObject terms) {
        JsonObject map = new JsonObject();
        map.add("limitAtion", terms.get("limitAtion"));
        map.add("minAmount", terms.get("minAmount"));
        if (terms.get("timeType").getAsInt() == 1) {
            map.add("endTime", terms.get("endTime"));
            map.addProperty("endDayNum", daysUntil(terms.get("endTime").getAsString()));
        }
        if (terms.has("subjectId")) {
            for (JsonElement major : store.table("subjects")) {
                for (JsonElement child : major.getAsJsonObject().getAsJsonArray("childSubjectList")) {
                    if (child.getAsJsonObject().get("id").getAsInt() == terms.get("subjectId").getAsInt()) {
                        JsonObject subject = new JsonObject();
                        subject.add("subjectName", major.getAsJsonObject().get("subjectName"));
                        JsonObject sub = new JsonObject();
                        sub.add("subjectName", child.getAsJsonObject().get("subjectName"));
                        subject.add("subChildmap", sub);
                        map.add("subjectMap", subject);
                    }
                }
            }
        }
        if (terms.has("courseIds")) {
            JsonArray names = new JsonArray();
            for (JsonElement id : terms.getAsJsonArray("courseIds")) {
                JsonObject name = new JsonObject();
                name.add("courseName", store.find("courses", "id", id.getAsString()).get("courseName"));
                names.add(name);
            }
            map.add("courseNameList", names);
        }
        return map;
    }

    /** The order is paid: its coupon is used up and the goods are handed over. */
    static void paid(BackendServer.Store store, JsonObject order) {
        order.addProperty("orderStatus", "SUCCESS");
        order.addProperty("payTime", now());
        if (order.has("couponCode")) {
            store.find("userCoupons", "code", order.get("couponCode").getAsString()).addProperty("status", USED);
        }
        JsonObject user = store.find("users", "id", order.get("userId").getAsString());
        for (JsonElement element : order.getAsJsonArray("orderDetailsList")) {
            JsonObject item = element.getAsJsonObject();
            String type = item.get("shopType").getAsString();
            JsonObject row = new JsonObject();
            row.addProperty("id", store.newId());
            row.add("userId", order.get("userId"));
            row.add("orderNo", order.get("orderNo"));
            if ("COURSE".equals(type)) {
                row.add("courseId", item.get("shopId"));
                row.addProperty("activated", store.filter("packageCourses", "packageId", item.get("shopId").getAsString()).size() == 0);
                store.table("courseBuys").add(row);
            } else if ("EXAM".equals(type)) {
                row.add("examId", item.get("shopId"));
                store.table("examBuys").add(row);
            } else if ("ATTEND".equals(type)) {
                row.add("questionId", item.get("shopId"));
                store.table("questionAttends").add(row);
            } else if ("QA".equals(type)) {
                store.find("questions", "id", item.get("shopId").getAsString()).addProperty("status", 1);
            } else if ("MEMBER".equals(type)) {
                JsonObject plan = store.find("memberPlans", "id", item.get("shopId").getAsString());
                String from = user.has("memberEndTime") && user.get("memberEndTime").getAsString().compareTo(now()) > 0
                        ? user.get("memberEndTime").getAsString() : now();
                user.addProperty("memberEndTime", plusDays(from, plan.get("days").getAsInt() * item.get("buyNum").getAsInt()));
                row.addProperty("createTime", now());
                row.add("member", plan);
                store.table("memberRecords").add(row);
            } else if ("ACCOUNT".equals(type)) {
                user.addProperty("balance", round(account(user).get("balance").getAsDouble() + item.get("price").getAsDouble()));
                history(store, user, "CASHLOAD", item.get("price").getAsDouble());
            }
        }
    }

    /** A bought package of the user that still waits for its courses to be chosen. */
    static JsonObject packageBuy(BackendServer.Store store, String userId, String courseId) {
        for (JsonElement row : store.filter("courseBuys", "userId", userId)) {
            JsonObject buy = row.getAsJsonObject();
            if (buy.get("courseId").getAsString().equals(courseId) && buy.has("activated") && !buy.get("activated").getAsBoolean()) {
                return buy;
            }
        }
        return null;
    }

    /** An order line as my orders show it, with the name of what was bought. */
    static void describe(BackendServer.Store store, JsonObject detail) {
        String type = detail.get("shopType").getAsString();
        String id = detail.get("shopId").getAsString();
        JsonObject part = new JsonObject();
        if ("COURSE".equals(type)) {
            JsonObject course = store.find("courses", "id", id);
            part.add("courseName", course.get("courseName"));
            part.add("imageMap", course.get("imageMap"));
            detail.add("course", part);
        } else if ("EXAM".equals(type)) {
            part.add("examName", store.find("examPapers", "id", id).get("examName"));
            detail.add("exam", part);
        } else if ("MEMBER".equals(type)) {
            part.add("memberName", store.find("memberPlans", "id", id).get("memberName"));
            detail.add("member", part);
        } else if ("ACCOUNT".equals(type)) {
            part.add("price", detail.get("price"));
            detail.add("account", part);
        } else {
            JsonObject question = store.find("questions", "id", id);
            part.add("context", question == null ? null : question.get("context"));
            detail.add("qa", part);
        }
    }

    static void history(BackendServer.Store store, JsonObject user, String type, double amount) {
        JsonObject row = new JsonObject();
        row.addProperty("id", store.newId());
        row.add("userId", user.get("id"));
        row.addProperty("actHistoryType", type);
        row.addProperty("trxAmount", round(amount));
        row.addProperty("createTime", now());
        store.table("accountHistories").add(row);
    }

    /** Rows newest first (by their ids, which grow). */
    static JsonArray newestFirst(JsonArray rows) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        list.sort((a, b) -> Integer.compare(b.getAsJsonObject().get("id").getAsInt(), a.getAsJsonObject().get("id").getAsInt()));
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }

    static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String plusDays(String from, int days) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(from));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException(from, e);
        }
    }

    /** Whole days from now until the time (negative once it has passed). */
    static int daysUntil(String time) {
        try {
            long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
            return (int) Math.floorDiv(end - System.currentTimeMillis(), 24L * 3600 * 1000);
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }
}
