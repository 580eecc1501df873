/*
 * Part of the backend stand-in (see BackendServer): daily check-in ("signIns" {userId, signDate}),
 * the user's messages ("messages" {id, userId, msgType, status 1 unread / 2 read, context,
 * createTime}) and the promotion program. A promoter is a row of "agents" {id, userId,
 * agentUserName, parentId, status, isInvite, userType, createTime}; its payout accounts are
 * "agentAccounts" {id, agentId, accountType 1 WeChat / 2 Alipay, account}; what it earned is
 * "incomes" {id, agentId, userId (the buyer), orderNo, shopName, incomePrice, incomeType
 * spread/reward, createTime, settlementId}. Applying for settlement moves every income not yet
 * settled into a new "settlements" row {id, agentId, accountId, cycleNum, status 0 under review /
 * 1 paid out, createTime, balancePrice, spreadPrice, rewardPrice}. Nothing is seeded for a user.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.shenzhouedu.constant.Address;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.OrderRoutes.newestFirst;
import static backend.OrderRoutes.now;
import static backend.OrderRoutes.round;

class PromotionRoutes {

    static final int PAGE_SIZE = 10;

    static void register(BackendServer server) {
        BackendServer.Store store = server.store;
        server.route("saveSignIn", request -> {
            JsonObject user = OrderRoutes.user(store, request);
            if (user == null) {
                return fail("请先登录");
            }
            if (signIns(store, request.get("userId"), now().substring(0, 10)) > 0) {
                return fail("今天已经签到过了");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", store.newId());
            row.add("userId", user.get("id"));
            row.addProperty("signDate", now());
            store.table("signIns").add(row);
            JsonObject entity = new JsonObject();
            entity.add("signDate", row.get("signDate"));
            entity.addProperty("signNum", signIns(store, request.get("userId"), ""));
            return message(ok(entity), "签到成功");
        });
        server.route("getCheckInData", request -> {
            if (OrderRoutes.user(store, request) == null) {
                return fail("请先登录");
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("mothNum", signIns(store, request.get("userId"), now().substring(0, 7)));
            entity.add("userSignInMapList", store.filter("signIns", "userId", request.get("userId")));
            return ok(entity);
        });
        server.route("getCheckInTotalData", request -> {
            if (OrderRoutes.user(store, request) == null) {
                return fail("请先登录");
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("signNum", signIns(store, request.get("userId"), ""));
            return ok(entity);
        });
        server.route("getIsCheckIn", request -> {
            if (OrderRoutes.user(store, request) == null) {
                return fail("请先登录");
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("totalNum", signIns(store, request.get("userId"), now().substring(0, 10)));
            return ok(entity);
        });
        server.route("getMsgList", request -> {
            JsonArray rows = page(newestFirst(store.filter("messages", "userId", request.get("userId"))),
                    request.getInt("page.currentPage", 1), PAGE_SIZE);
            return ok(rows.size() == 0 ? null : rows);
        });
        server.route("ChangeMsgStatus", request -> {
            JsonObject message = store.find("messages", "id", request.get("id"));
            if (message == null || !message.get("userId").getAsString().equals(request.get("userId"))) {
                return fail("消息不存在");
            }
            message.addProperty("status", 2);
            return ok(null);
        });
        server.route("removeMsg", request -> {
            List<String> ids = ShellRoutes.split(request.get("ids"));
            JsonArray mine = store.filter("messages", "userId", request.get("userId"));
            int removed = 0;
            for (JsonElement message : mine) {
                if (ids.contains(message.getAsJsonObject().get("id").getAsString())) {
                    synchronized (store) {
                        store.table("messages").remove(message);
                    }
                    removed++;
                }
            }
            return removed == 0 ? fail("消息不存在") : message(ok(null), "删除成功");
        });
        server.route("openExtension", request -> {
            JsonObject entity = new JsonObject();
            entity.addProperty("count", store.table("agents").size());
            return ok(entity);
        });
        server.route("openAgentUser", request -> {
            JsonObject user = OrderRoutes.user(store, request);
            if (user == null) {
                return fail("请先登录");
            }
            if (store.find("agents", "userId", request.get("userId")) != null) {
                return fail("您已经是推广员了");
            }
            JsonObject agent = new JsonObject();
            agent.addProperty("id", store.newId());
            agent.add("userId", user.get("id"));
            agent.add("agentUserName", user.has("nickname") ? user.get("nickname") : user.get("mobile"));
            agent.addProperty("parentId", 0);
            agent.addProperty("status", 1);
            agent.addProperty("isInvite", 1);
            agent.addProperty("userType", 1);
            agent.addProperty("createTime", now());
            store.table("agents").add(agent);
            user.addProperty("agentUser", true);
            return message(ok(null), "恭喜您成为推广员");
        });
        server.route("popularizeMain", request -> {
            JsonObject agent = store.find("agents", "userId", request.get("userId"));
            if (agent == null) {
                return fail("您还不是推广员");
            }
            JsonObject entity = summary(store, agent);
            for (String field : new String[]{"id", "agentUserName"}) {
                entity.add(field, agent.get(field));
            }
            for (String field : new String[]{"status", "isInvite", "userType"}) {
                entity.addProperty(field, number(agent, field, 1));
            }
            entity.addProperty("childNum", store.filter("agents", "parentId", agent.get("id").getAsString()).size());
            entity.addProperty("shareUrl", Address.HOST + "share?agentId=" + agent.get("id").getAsString());
            return ok(entity);
        });
        server.route("extension", request -> {
            JsonObject agent = store.find("agents", "userId", request.get("userId"));
            if (agent == null) {
                return fail("您还不是推广员");
            }
            JsonArray courses = new JsonArray();
            for (JsonElement element : page(store.table("courses"), request.getInt("page.currentPage", 1), PAGE_SIZE)) {
                JsonObject course = ShellRoutes.withTeachers(store, element.getAsJsonObject());
                JsonObject urls = course.getAsJsonObject("imageMap").getAsJsonObject("mobileUrlMap");
                if (!urls.has("small")) {
                    urls.add("small", urls.get("large"));
                }
                if (!course.has("summary")) {
                    course.add("summary", course.get("courseName"));
                }
                course.addProperty("shareUrl", Address.HOST + "share?agentId=" + agent.get("id").getAsString()
                        + "&courseId=" + course.get("id").getAsString());
                courses.add(course);
            }
            return ok(courses.size() == 0 ? null : courses);
        });
        server.route("queryAgentUserAccount", request -> {
            JsonArray accounts = store.filter("agentAccounts", "agentId", request.get("agentId"));
            return ok(accounts.size() == 0 ? null : accounts);
        });
        server.route("countAvailableIncome", request -> {
            JsonObject entity = new JsonObject();
            entity.addProperty("sumIncomePrice", sum(unsettled(store, request.get("agentId")), null));
            return ok(entity);
        });
        server.route("queryAgentIncome", request -> {
            JsonObject agent = store.find("agents", "id", request.get("agentId"));
            return agent == null ? fail("推广员不存在") : ok(summary(store, agent));
        });
        server.route("availableSettlement", request -> {
            String refusal = settlementRefusal(store, request.get("agentId"));
            JsonObject entity = new JsonObject();
            entity.addProperty("availabled", refusal == null);
            entity.addProperty("days", settlementDay(store));
            return ok(entity);
        });
        server.route("settlementIncomeInfo", request -> {
            JsonObject account = store.find("agentAccounts", "id", request.get("accountId"));
            if (account == null || !account.get("agentId").getAsString().equals(request.get("agentId"))) {
                return fail("结算账户不存在");
            }
            String refusal = settlementRefusal(store, request.get("agentId"));
            if (refusal != null) {
                return fail(refusal);
            }
            JsonArray incomes = unsettled(store, request.get("agentId"));
            JsonObject settlement = new JsonObject();
            settlement.addProperty("id", store.newId());
            settlement.addProperty("agentId", Integer.parseInt(request.get("agentId")));
            settlement.add("accountId", account.get("id"));
            settlement.addProperty("cycleNum", store.filter("settlements", "agentId", request.get("agentId")).size() + 1);
            settlement.addProperty("status", 0);
            settlement.addProperty("createTime", now());
            settlement.addProperty("balancePrice", sum(incomes, null));
            settlement.addProperty("spreadPrice", sum(incomes, "spread"));
            settlement.addProperty("rewardPrice", sum(incomes, "reward"));
            store.table("settlements").add(settlement);
            for (JsonElement income : incomes) {
                income.getAsJsonObject().add("settlementId", settlement.get("id"));
            }
            JsonObject cycle = new JsonObject();
            cycle.add("cycleNum", settlement.get("cycleNum"));
            JsonArray cycles = new JsonArray();
            cycles.add(cycle);
            return ok(cycles);
        });
        server.route("querySettlementList", request -> {
            JsonArray all = newestFirst(store.filter("settlements", "agentId", request.get("agentId")));
            JsonArray rows = page(all, request.getInt("currentPage", 1), PAGE_SIZE);
            JsonObject entity = new JsonObject();
            entity.addProperty("totalCount", all.size());
            entity.add("settlementList", rows.size() == 0 ? null : rows);
            return ok(entity);
        });
        server.route("findSettlementById", request -> {
            JsonObject settlement = store.find("settlements", "id", request.get("settlementId"));
            return settlement == null ? fail("结算单不存在") : ok(settlement);
        });
        server.route("settlementInfoList", request ->
                incomeList(store, store.filter("incomes", "settlementId", request.get("settlementId")), request));
        server.route("queryIncomeInfoList", request ->
                incomeList(store, store.filter("incomes", "agentId", request.get("agentId")), request));
        server.route("queryChildAgentUserList", request -> {
            JsonArray all = store.filter("agents", "parentId", request.get("agentId"));
            JsonArray rows = new JsonArray();
            for (JsonElement element : page(all, request.getInt("currentPage", 1), PAGE_SIZE)) {
                JsonObject child = element.getAsJsonObject();
                JsonObject row = summary(store, child);
                row.add("agentUserName", child.get("agentUserName"));
                row.add("createTime", child.get("createTime"));
                rows.add(row);
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("totalCount", all.size());
            entity.add("agentUserList", rows.size() == 0 ? null : rows);
            return ok(entity);
        });
    }

    /** The user's check-ins whose date starts with the prefix ("" = all, "yyyy-MM" = a month). */
    static int signIns(BackendServer.Store store, String userId, String prefix) {
        int count = 0;
        for (JsonElement row : store.filter("signIns", "userId", userId)) {
            if (row.getAsJsonObject().get("signDate").getAsString().startsWith(prefix)) {
                count++;
            }
        }
        return count;
    }

    /** An agent's figures: all income, the number of its customers and orders, its settlements. */
    static JsonObject summary(BackendServer.Store store, JsonObject agent) {
        JsonArray incomes = store.filter("incomes", "agentId", agent.get("id").getAsString());
        Set<String> customers = new HashSet<>();
        Set<String> orders = new HashSet<>();
        for (JsonElement income : incomes) {
            customers.add(income.getAsJsonObject().get("userId").getAsString());
            orders.add(income.getAsJsonObject().get("orderNo").getAsString());
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("incomeSumPrice", sum(incomes, null));
        entity.addProperty("customerNum", customers.size());
        entity.addProperty("orderNum", orders.size());
        entity.addProperty("cycleNum", store.filter("settlements", "agentId", agent.get("id").getAsString()).size());
        return entity;
    }

    static JsonArray unsettled(BackendServer.Store store, String agentId) {
        JsonArray rows = new JsonArray();
        for (JsonElement income : store.filter("incomes", "agentId", agentId)) {
            JsonElement settled = income.getAsJsonObject().get("settlementId");
            if (settled == null || settled.isJsonNull()) {
                rows.add(income);
            }
        }
        return rows;
    }

    /** The sum of the incomes (of one incomeType, or all; an income without a type is "spread"). */
    static double sum(JsonArray incomes, String type) {
        double sum = 0;
        for (JsonElement element : incomes) {
            JsonObject income = element.getAsJsonObject();
            String its = income.has("incomeType") ? income.get("incomeType").getAsString() : "spread";
            if (type == null || type.equals(its)) {
                sum += income.get("incomePrice").getAsDouble();
            }
        }
        return round(sum);
    }

    static int settlementDay(BackendServer.Store store) {
        return store.table("settlementConfig").get(0).getAsJsonObject().get("days").getAsInt();
    }

    /**
     * Why the agent may not apply for settlement now, or null: there must be income not yet
     * settled, no earlier settlement still under review, and the month's settlement day reached.
     */
    static String settlementRefusal(BackendServer.Store store, String agentId) {
        if (store.find("agents", "id", agentId) == null) {
            return "推广员不存在";
        }
        for (JsonElement settlement : store.filter("settlements", "agentId", agentId)) {
            if (settlement.getAsJsonObject().get("status").getAsInt() != 1) {
                return "您还有结算单在审核中";
            }
        }
        if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < settlementDay(store)) {
            return "还没到本月的结算日";
        }
        if (sum(unsettled(store, agentId), null) <= 0) {
            return "没有可结算的收益";
        }
        return null;
    }

    /** A page of incomes as the income lists show them (buyer and what was bought). */
    static Map<String, Object> incomeList(BackendServer.Store store, JsonArray incomes, BackendServer.Request request) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : page(newestFirst(incomes), request.getInt("currentPage", 1), PAGE_SIZE)) {
            JsonObject income = element.getAsJsonObject();
            JsonObject buyer = store.find("users", "id", income.get("userId").getAsString());
            JsonObject userMap = new JsonObject();
            userMap.add("nickname", buyer == null ? null : buyer.get("nickname"));
            userMap.add("mobile", buyer == null ? null : buyer.get("mobile"));
            JsonObject shop = new JsonObject();
            shop.add("shopName", income.get("shopName"));
            JsonArray shops = new JsonArray();
            shops.add(shop);
            JsonObject row = new JsonObject();
            row.add("userMap", userMap);
            row.add("shopMapList", shops);
            row.add("createTime", income.get("createTime"));
            row.add("incomePrice", income.get("incomePrice"));
            rows.add(row);
        }
        return ok(rows.size() == 0 ? null : rows);
    }

    static int number(JsonObject row, String field, int otherwise) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsInt() : otherwise;
    }

    static Map<String, Object> message(Map<String, Object> reply, String message) {
        reply.put("message", message);
        return reply;
    }
}
