/*
 * Part of the backend stand-in (see BackendServer): the calls of the start, the home,
 * choose-lesson and me tabs, the interest guide, settings and feedback.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

class ShellRoutes {

    static final int PAGE_SIZE = 10;

    static void register(BackendServer server) {
        BackendServer.Store store = server.store;
        server.route("getVocationData", request -> ok(store.table("subjects")));
        server.route("querySubjectList", request -> {
            JsonArray majors = new JsonArray();
            for (JsonElement subject : store.table("subjects")) {
                JsonObject major = new JsonObject();
                major.add("id", subject.getAsJsonObject().get("id"));
                major.add("subjectName", subject.getAsJsonObject().get("subjectName"));
                majors.add(major);
            }
            return ok(majors);
        });
        server.route("querySubjectByParentIds", request -> {
            JsonArray children = new JsonArray();
            for (String parentId : split(request.get("parentIds"))) {
                JsonObject major = store.find("subjects", "id", parentId);
                if (major != null) {
                    children.addAll(major.getAsJsonArray("childSubjectList"));
                }
            }
            return ok(children);
        });
        server.route("getBanner", request -> ok(store.table("banners")));
        server.route("getHomeTeacherList", request -> ok(page(store.table("teachers"), 1, 6)));
        server.route("getHomeCourseList", request -> ok(page(store.table("courses"), 1, 4)));
        server.route("getExperListData", request ->
                ok(page(store.table("teachers"), request.getInt("page.currentPage", 1), PAGE_SIZE)));
        server.route("getRecommendList", request -> {
            JsonObject user = store.find("users", "id", request.get("userId"));
            List<String> chosen = user == null || !user.has("subjectIds") ? null : split(user.get("subjectIds").getAsString());
            JsonArray courses = new JsonArray();
            for (JsonElement element : store.table("courses")) {
                JsonObject course = element.getAsJsonObject();
                if (chosen == null || chosen.contains(course.get("subjectId").getAsString())) {
                    courses.add(withTeachers(store, course));
                }
            }
            JsonObject entity = new JsonObject();
            entity.add("courseMapList", courses);
            return ok(entity);
        });
        server.route("setUserSubjectData", request -> {
            JsonObject user = store.find("users", "id", request.get("userId"));
            if (user == null) {
                return fail("用户不存在");
            }
            user.addProperty("parentSubjectId", request.get("parentSubjectId"));
            user.addProperty("subjectIds", request.get("subjectIds"));
            return ok(null);
        });
        server.route("getUserInfo", request -> {
            if ("0".equals(request.get("userId"))) {
                return ok(null);
            }
            JsonObject user = store.find("users", "id", request.get("userId"));
            return user == null ? fail("用户不存在") : ok(user);
        });
        server.route("checkAgentUser", request -> {
            JsonObject user = store.find("users", "id", request.get("userId"));
            JsonObject agent = user == null ? null : store.find("agents", "userId", request.get("userId"));
            JsonObject entity = new JsonObject();
            entity.addProperty("isContinue", agent != null);
            entity.addProperty("agentId", agent == null ? 0 : agent.get("id").getAsInt());
            entity.addProperty("msg", agent == null ? "您还不是推广员" : "");
            return ok(entity);
        });
        server.route("putSysFeedback", request -> {
            if (store.find("users", "id", request.get("userId")) == null) {
                return fail("请先登录");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", store.newId());
            feedback.addProperty("userId", request.get("userId"));
            feedback.addProperty("context", request.get("context"));
            feedback.addProperty("feedBackEmail", request.get("feedBackEmail"));
            store.table("feedbacks").add(feedback);
            return okMessage("感谢您的反馈,我们会尽快处理");
        });
        server.route("checkVersion", request -> {
            JsonArray versions = store.table("versions");
            return ok(versions.get(versions.size() - 1));
        });
    }

    /** A course with the names of its teachers, as the course lists show them. */
    static JsonObject withTeachers(BackendServer.Store store, JsonObject course) {
        JsonObject copy = course.deepCopy();
        JsonArray teacherList = new JsonArray();
        if (course.has("teacherIds")) {
            for (JsonElement id : course.getAsJsonArray("teacherIds")) {
                JsonObject teacher = store.find("teachers", "id", id.getAsString());
                if (teacher != null) {
                    teacherList.add(teacher);
                }
            }
        }
        copy.add("teacherList", teacherList);
        return copy;
    }

    static java.util.Map<String, Object> okMessage(String message) {
        java.util.Map<String, Object> reply = ok(null);
        reply.put("message", message);
        return reply;
    }

    static List<String> split(String ids) {
        return ids == null || ids.isEmpty() ? Arrays.<String>asList() : Arrays.asList(ids.replace("#", ",").split(","));
    }
}
