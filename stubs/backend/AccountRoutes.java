/*
 * Part of the backend stand-in (see BackendServer): the account. Users are rows of "users" {id,
 * mobile, password, nickname, avatar, realName, gender, email, userInfo, parentSubjectId (the chosen
 * majors, "p1,p2"), subjectIds ("s1,s2"), ...}. A code sent by SMS or e-mail is a row of "codes"
 * {target (mobile or e-mail), status (its purpose), code}; it is never shown to the app (a test
 * reads it from the store as a user reads the message). QQ / WeChat accounts bound to a user are
 * "bindings" {userId, appType QQ / WEIXIN, appId, name}; a third-party login that has no user yet
 * waits in "thirdLogins" {keyWord, appType, appId, cusName, avatar} until completeInformation.
 * Uploaded images are written to the server's upload folder and served from there.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.shenzhouedu.constant.Address;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

class AccountRoutes {

    /** Purposes of a code (Constant.SEND*CODE, COMPLETEINFORCODE; "agent" for a payout account). */
    static final String REGISTER = "register", FIND_PWD = "4", BIND = "bind", UPDATE = "update",
            COMPLETE = "complete", AGENT = "agent";
    static final int MAX_MAJORS = 3;

    private static final Random random = new Random();

    static void register(BackendServer server) {
        BackendServer.Store store = server.store;
        server.route("sendMobileCode", request -> {
            String mobile = request.get("mobile");
            if (!isMobile(mobile)) {
                return fail("手机号格式不正确");
            }
            JsonObject owner = store.find("users", "mobile", mobile);
            String status = request.get("status");
            if ((REGISTER.equals(status) || BIND.equals(status)) && owner != null) {
                return fail(REGISTER.equals(status) ? "该手机号已注册" : "该手机号已被其他账号绑定");
            }
            if ((FIND_PWD.equals(status) || UPDATE.equals(status)) && owner == null) {
                return fail("该手机号未注册");
            }
            if (!REGISTER.equals(status) && !BIND.equals(status) && !FIND_PWD.equals(status)
                    && !UPDATE.equals(status) && !COMPLETE.equals(status)) {
                return fail("验证码类型错误");
            }
            return sendCode(store, mobile, status, "验证码已发送,请注意查收短信");
        });
        server.route("sendEmailCode", request -> {
            String email = request.get("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return fail("邮箱格式不正确");
            }
            JsonObject owner = store.find("users", "email", email);
            String status = request.get("status");
            if (BIND.equals(status) && owner != null) {
                return fail("该邮箱已被其他账号绑定");
            }
            if (UPDATE.equals(status) && owner == null) {
                return fail("该邮箱未绑定账号");
            }
            if (!BIND.equals(status) && !UPDATE.equals(status)) {
                return fail("验证码类型错误");
            }
            return sendCode(store, email, status, "验证码已发送,请注意查收邮件");
        });
        server.route("registerAccount", request -> {
            String mobile = request.get("mobile");
            if (store.find("users", "mobile", mobile) != null) {
                return fail("该手机号已注册");
            }
            if (!useCode(store, mobile, REGISTER, request.get("code"))) {
                return fail("验证码错误");
            }
            if (empty(request.get("userPassword"))) {
                return fail("密码不能为空");
            }
            JsonObject user = newUser(store, mobile);
            user.addProperty("password", request.get("userPassword"));
            return message(ok(open(user)), "注册成功");
        });
        server.route("gotoLogin", request -> {
            String account = request.get("account");
            JsonObject user = store.find("users", "mobile", account);
            if (user == null) {
                user = store.find("users", "email", account);
            }
            if (user == null) {
                return fail("账号不存在");
            }
            if (!has(user, "password") || !user.get("password").getAsString().equals(request.get("userPassword"))) {
                return fail("密码错误");
            }
            return message(ok(open(user)), "登录成功");
        });
        server.route("findBackPassword", request -> {
            String mobile = request.get("mobile");
            JsonObject user = store.find("users", "mobile", mobile);
            if (user == null) {
                return fail("该手机号未注册");
            }
            String password = request.get("password");
            if (empty(password) || !password.equals(request.get("confirmPwd"))) {
                return fail("两次输入的密码不一致");
            }
            if (!useCode(store, mobile, FIND_PWD, request.get("code"))) {
                return fail("验证码错误");
            }
            user.addProperty("password", password);
            return message(ok(null), "密码重置成功");
        });
        server.route("checkBindingPhoneNum", request -> {
            JsonObject user = user(store, request.get("userId"));
            if (user != null && UPDATE.equals(request.get("status")) && !request.get("mobile").equals(text(user, "mobile"))) {
                return fail("不是当前绑定的手机号");
            }
            return findCode(store, request.get("mobile"), request.get("status"), request.get("code")) == null
                    ? fail("验证码错误") : message(ok(null), "验证成功");
        });
        server.route("checkBindingEmailNum", request -> {
            JsonObject user = user(store, request.get("userId"));
            if (user != null && UPDATE.equals(request.get("status")) && !request.get("email").equals(text(user, "email"))) {
                return fail("不是当前绑定的邮箱");
            }
            return findCode(store, request.get("email"), request.get("status"), request.get("code")) == null
                    ? fail("验证码错误") : message(ok(null), "验证成功");
        });
        server.route("bindingPhoneNum", request -> bindTarget(store, request, "mobile", "手机号"));
        server.route("bindingEmailNum", request -> bindTarget(store, request, "email", "邮箱"));
        server.route("updateUserInfo", request -> {
            JsonObject user = user(store, request.get("id"));
            if (user == null) {
                return fail("用户不存在");
            }
            String gender = request.get("gender");
            if (gender != null && !gender.matches("[012]")) {
                return fail("性别不正确");
            }
            for (String field : new String[]{"nickname", "realName", "userInfo", "other"}) {
                if (request.get(field) != null) {
                    user.addProperty(field, request.get(field));
                }
            }
            if (gender != null) {
                user.addProperty("gender", Integer.parseInt(gender));
            }
            return message(ok(open(user)), "修改成功");
        });
        server.route("updateUserPwd", request -> {
            JsonObject user = user(store, request.get("userId"));
            if (user == null) {
                return fail("用户不存在");
            }
            if (!has(user, "password") || !user.get("password").getAsString().equals(request.get("oldPwd"))) {
                return fail("原密码错误");
            }
            if (empty(request.get("newPwd")) || !request.get("newPwd").equals(request.get("confirmPwd"))) {
                return fail("两次输入的密码不一致");
            }
            user.addProperty("password", request.get("newPwd"));
            return message(ok(null), "密码修改成功");
        });
        server.route("updateImg", request -> {
            if (user(store, request.get("userId")) == null) {
                return fail("用户不存在");
            }
            List<byte[]> files = request.files.get("fileupload");
            if (files == null || files.isEmpty()) {
                return fail("请选择图片");
            }
            File dir = server.uploads;
            JsonArray urls = new JsonArray();
            for (byte[] bytes : files) {
                String name = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))) + ".jpg";
                Files.write(new File(dir, name).toPath(), bytes);
                JsonObject url = new JsonObject();
                url.addProperty("url", Address.HOST + "uploads/" + name);
                urls.add(url);
            }
            return ok(urls);
        });
        server.route("updateUserAvatar", request -> {
            JsonObject user = user(store, request.get("userId"));
            if (user == null) {
                return fail("用户不存在");
            }
            user.addProperty("avatar", request.get("avatar"));
            return message(ok(null), "用户头像修改成功");
        });
        server.route("loginBinding", request -> {
            String appType = request.get("appType");
            String appId = request.get("appId");
            if (empty(appId) || !("QQ".equals(appType) || "WEIXIN".equals(appType))) {
                return fail("第三方账号信息不完整");
            }
            JsonObject bound = binding(store, appType, appId);
            if (!empty(request.get("userId"))) {
                JsonObject user = user(store, request.get("userId"));
                if (user == null) {
                    return fail("用户不存在");
                }
                if (bound != null) {
                    return fail(text(bound, "userId").equals(text(user, "id")) ? "该账号已绑定" : "该账号已绑定其他用户");
                }
                if (bindingOf(store, text(user, "id"), appType) != null) {
                    return fail("请先解绑当前账号");
                }
                JsonObject row = bind(store, user, appType, appId, request.get("cusName"));
                JsonObject entity = new JsonObject();
                entity.add("name", row.get("name"));
                return message(ok(entity), "绑定成功");
            }
            if (bound != null) {
                JsonObject user = user(store, text(bound, "userId"));
                if (user != null) {
                    return message(ok(open(user)), "登录成功");
                }
            }
            JsonObject waiting = null;
            for (JsonElement row : store.filter("thirdLogins", "appId", appId)) {
                if (appType.equals(text(row.getAsJsonObject(), "appType"))) {
                    waiting = row.getAsJsonObject();
                }
            }
            Map<String, Object> reply = fail(waiting == null ? "AccountFalse" : "AccountTrue");
            if (waiting == null) {
                waiting = new JsonObject();
                waiting.addProperty("keyWord", "tp" + store.newId());
                waiting.addProperty("appType", appType);
                waiting.addProperty("appId", appId);
                store.table("thirdLogins").add(waiting);
            }
            waiting.addProperty("cusName", request.get("cusName"));
            waiting.addProperty("avatar", request.get("avatar"));
            JsonObject entity = new JsonObject();
            entity.add("userKeyWord", waiting.get("keyWord"));
            entity.add("userStatus", waiting.get("appType"));
            reply.put("entity", entity);
            return reply;
        });
        server.route("completeInformation", request -> {
            JsonObject waiting = store.find("thirdLogins", "keyWord", request.get("userKeyWord"));
            if (waiting == null || !text(waiting, "appType").equals(request.get("userStatus"))) {
                return fail("第三方登录信息已失效,请重新登录");
            }
            String mobile = request.get("mobile");
            if (!useCode(store, mobile, COMPLETE, request.get("mobileCode"))) {
                return fail("验证码错误");
            }
            JsonObject user = store.find("users", "mobile", mobile);
            String appType = text(waiting, "appType");
            if (user != null && bindingOf(store, text(user, "id"), appType) != null) {
                return fail("该手机号已绑定其他" + ("QQ".equals(appType) ? "QQ" : "微信") + "账号");
            }
            if (user == null) {
                user = newUser(store, mobile);
                user.add("nickname", waiting.get("cusName"));
                user.add("avatar", waiting.get("avatar"));
            }
            bind(store, user, appType, text(waiting, "appId"), text(waiting, "cusName"));
            store.table("thirdLogins").remove(waiting);
            return message(ok(open(user)), "完善资料成功");
        });
        server.route("queryUserBundling", request -> {
            JsonObject user = user(store, request.get("userId"));
            if (user == null) {
                return fail("用户不存在");
            }
            JsonObject entity = new JsonObject();
            for (String appType : new String[]{"QQ", "WEIXIN"}) {
                JsonObject row = bindingOf(store, text(user, "id"), appType);
                JsonObject named = null;
                if (row != null) {
                    named = new JsonObject();
                    named.add("name", row.get("name"));
                }
                entity.add(appType, named);
            }
            return ok(entity);
        });
        server.route("unbinding", request -> {
            JsonObject user = user(store, request.get("userId"));
            if (user == null) {
                return fail("用户不存在");
            }
            JsonObject row = bindingOf(store, text(user, "id"), request.get("appType"));
            if (row == null) {
                return fail("未绑定该账号");
            }
            if (!has(user, "password") || !user.get("password").getAsString().equals(request.get("passWord"))) {
                return fail("密码错误");
            }
            store.table("bindings").remove(row);
            return message(ok(null), "解绑成功");
        });
        server.route("myAcademic", request -> {
            JsonObject user = user(store, request.get("userId"));
            if (user == null) {
                return fail("用户不存在");
            }
            JsonArray majors = new JsonArray();
            for (String id : majors(store, user)) {
                majors.add(named(store.find("subjects", "id", id)));
            }
            JsonArray subjects = new JsonArray();
            for (String id : ShellRoutes.split(text(user, "subjectIds"))) {
                JsonObject subject = subject(store, id);
                if (subject != null) {
                    subjects.add(named(subject));
                }
            }
            JsonObject entity = new JsonObject();
            entity.add("parentMaps", majors);
            entity.add("subMps", subjects);
            return ok(entity);
        });
        server.route("userAddSubject", request -> {
            JsonObject user = user(store, request.get("userId"));
            if (user == null) {
                return fail("用户不存在");
            }
            List<String> majors = majors(store, user);
            List<String> subjects = new ArrayList<>(ShellRoutes.split(text(user, "subjectIds")));
            String items = request.get("subjectIds");
            if (empty(items)) {
                return fail("请选择专业或科目");
            }
            for (String item : items.split("#")) {
                String[] ids = item.replaceFirst("^,", "").split(",");
                JsonObject major = ids.length == 2 ? store.find("subjects", "id", ids[0]) : null;
                JsonObject subject = major == null || "0".equals(ids[1]) ? null : subject(store, ids[1]);
                if (major == null || (!"0".equals(ids[1]) && (subject == null || !text(subject, "parentId").equals(ids[0])))) {
                    return fail("专业或科目不存在");
                }
                if (!majors.contains(ids[0])) {
                    majors.add(ids[0]);
                }
                if (subject != null && !subjects.contains(ids[1])) {
                    subjects.add(ids[1]);
                }
            }
            if (majors.size() > MAX_MAJORS) {
                return fail("专业已达上限,不可增加");
            }
            user.addProperty("parentSubjectId", String.join(",", majors));
            user.addProperty("subjectIds", String.join(",", subjects));
            return message(ok(null), "保存成功");
        });
        server.route("sendBindingMsg", request -> isMobile(request.get("mobile"))
                ? sendCode(store, request.get("mobile"), AGENT, "验证码已发送,请注意查收短信") : fail("手机号格式不正确"));
        server.route("saveOrUpdateAccount", request -> {
            JsonObject agent = store.find("agents", "id", request.get("agentId"));
            if (agent == null) {
                return fail("您还不是推广员");
            }
            String type = request.get("accountType");
            if (!"1".equals(type) && !"2".equals(type)) {
                return fail("账户类型不正确");
            }
            if (!useCode(store, request.get("mobile"), AGENT, request.get("code"))) {
                return fail("验证码错误");
            }
            JsonObject account = null;
            for (JsonElement row : store.filter("agentAccounts", "agentId", request.get("agentId"))) {
                if (type.equals(text(row.getAsJsonObject(), "accountType"))) {
                    account = row.getAsJsonObject();
                }
            }
            if (account == null) {
                account = new JsonObject();
                account.addProperty("id", store.newId());
                account.add("agentId", agent.get("id"));
                account.addProperty("accountType", Integer.parseInt(type));
                store.table("agentAccounts").add(account);
            }
            account.addProperty("account", request.get("accountNumber"));
            return message(ok(null), "绑定成功");
        });
    }

    /** Binds a new mobile / e-mail (field) to the user; changing one needs the code of the old one too. */
    private static Map<String, Object> bindTarget(BackendServer.Store store, BackendServer.Request request, String field, String what) {
        JsonObject user = user(store, request.get("userId"));
        if (user == null) {
            return fail("用户不存在");
        }
        String target = request.get(field);
        JsonObject owner = store.find("users", field, target);
        if (owner != null) {
            return fail(owner == user ? "该" + what + "已是当前绑定的" + what : "该" + what + "已被其他账号绑定");
        }
        String old = text(user, field);
        if (!empty(old) && findCode(store, old, UPDATE, request.get("oldCode")) == null) {
            return fail("请先验证原" + what);
        }
        if (!useCode(store, target, BIND, request.get("code"))) {
            return fail("验证码错误");
        }
        if (!empty(old)) {
            useCode(store, old, UPDATE, request.get("oldCode"));
        }
        user.addProperty(field, target);
        return message(ok(null), what + "绑定成功");
    }

    private static Map<String, Object> sendCode(BackendServer.Store store, String target, String status, String message) {
        JsonObject row = new JsonObject();
        row.addProperty("target", target);
        row.addProperty("status", status);
        row.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        synchronized (store) { // a new code replaces the one sent before for the same purpose
            store.table("codes").remove(findCode(store, target, status, null));
            store.table("codes").add(row);
        }
        return message(ok(null), message);
    }

    /** The code row of the target and purpose; with a code given, only if it is that code. */
    private static JsonObject findCode(BackendServer.Store store, String target, String status, String code) {
        for (JsonElement element : store.filter("codes", "target", target)) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("status").getAsString().equals(status) && (code == null || row.get("code").getAsString().equals(code))) {
                return row;
            }
        }
        return null;
    }

    /** Checks a code and spends it. */
    private static boolean useCode(BackendServer.Store store, String target, String status, String code) {
        JsonObject row = empty(code) ? null : findCode(store, target, status, code);
        if (row != null) {
            synchronized (store) {
                store.table("codes").remove(row);
            }
        }
        return row != null;
    }

    private static JsonObject newUser(BackendServer.Store store, String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("id", store.newId());
        user.addProperty("mobile", mobile);
        user.addProperty("gender", 0);
        store.table("users").add(user);
        return user;
    }

    private static JsonObject bind(BackendServer.Store store, JsonObject user, String appType, String appId, String name) {
        JsonObject row = new JsonObject();
        row.add("userId", user.get("id"));
        row.addProperty("appType", appType);
        row.addProperty("appId", appId);
        row.addProperty("name", name);
        store.table("bindings").add(row);
        return row;
    }

    private static JsonObject binding(BackendServer.Store store, String appType, String appId) {
        for (JsonElement row : store.filter("bindings", "appId", appId)) {
            if (appType.equals(text(row.getAsJsonObject(), "appType"))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject bindingOf(BackendServer.Store store, String userId, String appType) {
        for (JsonElement row : store.filter("bindings", "userId", userId)) {
            if (text(row.getAsJsonObject(), "appType").equals(appType)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's majors: the chosen ones, then those of the chosen subjects. */
    private static List<String> majors(BackendServer.Store store, JsonObject user) {
        List<String> majors = new ArrayList<>();
        for (String id : ShellRoutes.split(text(user, "parentSubjectId"))) {
            if (store.find("subjects", "id", id) != null && !majors.contains(id)) {
                majors.add(id);
            }
        }
        for (String id : ShellRoutes.split(text(user, "subjectIds"))) {
            JsonObject subject = subject(store, id);
            if (subject != null && !majors.contains(text(subject, "parentId"))) {
                majors.add(text(subject, "parentId"));
            }
        }
        return majors;
    }

    /** A subject (child of a major) by id. */
    private static JsonObject subject(BackendServer.Store store, String id) {
        for (JsonElement major : store.table("subjects")) {
            for (JsonElement child : major.getAsJsonObject().getAsJsonArray("childSubjectList")) {
                if (text(child.getAsJsonObject(), "id").equals(id)) {
                    return child.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject named(JsonObject subject) {
        JsonObject named = new JsonObject();
        named.add("id", subject.get("id"));
        named.add("subjectName", subject.get("subjectName"));
        return named;
    }

    private static JsonObject user(BackendServer.Store store, String id) {
        return empty(id) ? null : store.find("users", "id", id);
    }

    /** What the app may see of a user (no password). */
    private static JsonObject open(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static Map<String, Object> message(Map<String, Object> reply, String message) {
        reply.put("message", message);
        return reply;
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private static boolean has(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull();
    }

    private static String text(JsonObject row, String field) {
        return has(row, field) ? row.get(field).getAsString() : "";
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
