/*
 * Part of the backend stand-in (see BackendServer): the course calls. Courses (shell.json) have
 * chapters and lessons (table catalogs, a row {courseId, parentId 0 for a chapter, materialId > 0
 * when it has content, materialTypeKey, questionIds, audition 1 not free / 2 free, playUrl...});
 * a package's courses are the orders' packageCourses {packageId, courseId}. A lesson that is not
 * free plays only for a user who bought the course (the orders' courseBuys {userId, courseId,
 * orderNo, activated: false while a package waits for its courses to be chosen}), or for a member
 * (users.memberEndTime still to come) when memberConfig.selaSwitch is 2 and the course is a member
 * course (courses.memberCourse 1); nothing is bought unless a test records it. Ratings are stored (comments) and listed, study records are stored
 * (studyRecords) and make the study progress of "my courses". Free lectures (lectures) are dated
 * relative to the day the server starts (dayOffset) and can be booked (bespeaks). Expert pages
 * list the teacher's posted questions (the shared questions, status 1; a private one only to its
 * asker; a row of questionAttends {questionId, userId} means the user paid to watch it).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.shenzhouedu.constant.Address;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

class CourseRoutes {

    static final int PAGE_SIZE = 10;

    static void register(BackendServer server) {
        BackendServer.Store store = server.store;
        dateLectures(store);
        server.route("getCourseListData", request -> {
            int pageNo = request.getInt("page.currentPage", 1);
            JsonArray rows = page(courseList(store, request), pageNo, PAGE_SIZE);
            return ok(rows.size() == 0 && pageNo > 1 ? null : rows);
        });
        server.route("getCourseDetail", request -> {
            JsonObject course = store.find("courses", "id", request.get("courseId"));
            if (course == null) {
                return fail("课程不存在");
            }
            JsonObject buy = purchase(store, request.get("userId"), course, request.get("orderNo"));
            JsonObject settings = memberConfig(store);
            JsonObject entity = new JsonObject();
            entity.addProperty("shareUrl", Address.HOST + "share/course?id=" + course.get("id").getAsInt());
            entity.addProperty("orderNo", buy == null ? "" : text(buy, "orderNo"));
            entity.addProperty("isbuy", buy != null);
            entity.addProperty("activationCourse", waitsForActivation(buy));
            entity.addProperty("memberDiscounts", settings.has("memberDiscounts") ? settings.get("memberDiscounts").getAsDouble() : 10);
            entity.addProperty("memberCourse", number(course, "memberCourse", 0));
            entity.addProperty("selaSwitch", number(settings, "selaSwitch", 1));
            JsonObject view = courseView(store, course);
            view.addProperty("courseNum", packageCourses(store, course) == null ? 0 : packageCourses(store, course).size());
            view.addProperty("useNum", buy == null || packageCourses(store, course) == null ? 0 : chosen(store, buy));
            entity.add("course", view);
            return ok(entity);
        });
        server.route("getCourseDirectory", request -> {
            JsonObject course = store.find("courses", "id", request.get("courseId"));
            if (course == null) {
                return fail("课程不存在");
            }
            JsonArray entries = new JsonArray();
            for (JsonObject part : parts(store, course)) {
                JsonObject partView = new JsonObject();
                partView.addProperty("id", part.get("id").getAsInt());
                partView.addProperty("courseName", text(part, "courseName"));
                partView.addProperty("courseTypeKey", text(part, "courseTypeKey"));
                JsonArray chapters = new JsonArray();
                for (JsonObject chapter : children(store, part.get("id").getAsInt(), 0)) {
                    JsonObject chapterView = catalogView(chapter);
                    JsonArray sections = new JsonArray();
                    for (JsonObject section : children(store, part.get("id").getAsInt(), chapter.get("id").getAsInt())) {
                        sections.add(catalogView(section));
                    }
                    chapterView.add("subCatalogList", sections);
                    chapters.add(chapterView);
                }
                partView.add("catalogList", chapters);
                JsonObject entry = new JsonObject();
                entry.addProperty("id", part.get("id").getAsInt());
                entry.add("course", partView);
                entries.add(entry);
            }
            return ok(entries);
        });
        server.route("checkPlayRule", request -> {
            String refusal = refusal(store, request);
            return refusal == null ? ShellRoutes.okMessage("可以学习") : fail(refusal);
        });
        server.route("getVideoPlayCode", request -> {
            JsonObject course = store.find("courses", "id", request.get("courseId"));
            if (course == null) {
                return fail("课程不存在");
            }
            JsonObject catalog = null;
            if (request.get("catalogId") != null) {
                String refusal = refusal(store, request);
                if (refusal != null) {
                    return fail(refusal);
                }
                catalog = store.find("catalogs", "id", request.get("catalogId"));
            } else {
                for (JsonObject row : ordered(store, course)) {
                    if (number(row, "audition", 1) == 2 && number(row, "materialId", 0) > 0) {
                        catalog = row;
                        break;
                    }
                }
                if (catalog == null) {
                    return fail("该课程暂无试听内容");
                }
            }
            if (number(catalog, "materialId", 0) <= 0) {
                return fail("该目录还没有上传内容");
            }
            catalog.addProperty("studyNum", number(catalog, "studyNum", 0) + 1);
            JsonObject entity = new JsonObject();
            entity.addProperty("id", catalog.get("id").getAsInt());
            entity.addProperty("catalogName", text(catalog, "catalogName"));
            entity.addProperty("materialTypeKey", text(catalog, "materialTypeKey"));
            entity.addProperty("playUrl", text(catalog, "playUrl"));
            entity.addProperty("createTime", text(catalog, "createTime"));
            entity.addProperty("studyNum", number(catalog, "studyNum", 0));
            entity.addProperty("articleContext", text(catalog, "articleContext"));
            JsonObject material = new JsonObject();
            material.addProperty("id", number(catalog, "materialId", 0));
            material.addProperty("studentCode", text(catalog, "studentCode"));
            entity.add("material", material);
            return ok(entity);
        });
        server.route("getPlayUrl", request -> {
            JsonObject catalog = store.find("catalogs", "id", request.get("mobile"));
            return catalog == null || text(catalog, "playUrl").isEmpty() ? fail("没有可播放的地址") : ShellRoutes.okMessage(text(catalog, "playUrl"));
        });
        server.route("getCourseComment", request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : store.filter("comments", "courseId", request.get("courseId"))) {
                JsonObject comment = element.getAsJsonObject();
                if (request.get("catalogId") == null || request.get("catalogId").equals(text(comment, "catalogId"))) {
                    rows.add(comment);
                }
            }
            rows.sort(Comparator.comparing((JsonObject row) -> text(row, "createTime")).thenComparing(row -> number(row, "id", 0)).reversed());
            int pageNo = request.getInt("page.currentPage", 1);
            JsonArray list = page(array(rows), pageNo, PAGE_SIZE);
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("currentPage", pageNo);
            pageInfo.addProperty("totalCount", rows.size());
            pageInfo.addProperty("totalPageSize", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            JsonObject entity = new JsonObject();
            entity.add("commentMapList", list.size() == 0 && pageNo > 1 ? null : list);
            entity.add("page", pageInfo);
            return ok(entity);
        });
        server.route("commentCourse", request -> {
            JsonObject user = store.find("users", "id", request.get("userId"));
            if (user == null) {
                return fail("请先登录");
            }
            JsonObject course = store.find("courses", "id", request.get("courseId"));
            if (course == null) {
                return fail("课程不存在");
            }
            int catalogId = request.getInt("catalogId", -1);
            if (catalogId > 0 && !belongs(store, course, store.find("catalogs", "id", catalogId))) {
                return fail("该课程没有此目录");
            }
            String text = request.get("comment") == null ? "" : request.get("comment").trim();
            if (text.isEmpty()) {
                return fail("评价不能为空!");
            }
            int quality = score(request.getInt("quality", 0));
            int teach = score(request.getInt("teach", 0));
            int feel = score(request.getInt("feel", 0));
            JsonObject comment = new JsonObject();
            comment.addProperty("id", store.newId());
            comment.addProperty("courseId", course.get("id").getAsInt());
            comment.addProperty("catalogId", catalogId > 0 ? catalogId : -1);
            comment.addProperty("userId", user.get("id").getAsInt());
            comment.addProperty("quality", quality);
            comment.addProperty("teach", teach);
            comment.addProperty("feel", feel);
            comment.addProperty("stars", Math.round((quality + teach + feel) / 3f));
            comment.addProperty("comment", text);
            comment.addProperty("createTime", now());
            JsonObject author = new JsonObject();
            author.addProperty("id", user.get("id").getAsInt());
            author.addProperty("avatar", text(user, "avatar"));
            author.addProperty("nickname", text(user, "nickname"));
            comment.add("user", author);
            store.table("comments").add(comment);
            return ShellRoutes.okMessage("评价成功,感谢您的反馈");
        });
        server.route("saveStudyRecord", request -> {
            JsonObject user = store.find("users", "id", request.get("userId"));
            JsonObject course = store.find("courses", "id", request.get("courseId"));
            JsonObject catalog = store.find("catalogs", "id", request.get("catalogId"));
            if (user == null || course == null || !belongs(store, course, catalog)) {
                return fail(user == null ? "请先登录" : "课程目录不存在");
            }
            JsonObject record = null;
            for (JsonElement element : store.filter("studyRecords", "userId", request.get("userId"))) {
                if (element.getAsJsonObject().get("catalogId").getAsInt() == catalog.get("id").getAsInt()) {
                    record = element.getAsJsonObject();
                }
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("id", store.newId());
                record.addProperty("userId", user.get("id").getAsInt());
                record.addProperty("catalogId", catalog.get("id").getAsInt());
                record.addProperty("studyTime", 0);
                record.addProperty("finish", "0");
                store.table("studyRecords").add(record);
            }
            record.addProperty("courseId", course.get("id").getAsInt());
            record.addProperty("studyTime", number(record, "studyTime", 0) + Math.max(0, request.getInt("studyTime", 0)));
            if ("1".equals(request.get("finish"))) {
                record.addProperty("finish", "1");
            }
            if (request.get("orderNo") != null) {
                record.addProperty("orderNo", request.get("orderNo"));
            }
            record.addProperty("updateTime", now());
            return ShellRoutes.okMessage("学习记录已保存");
        });
        server.route("getMyCourseList", request -> {
            if (store.find("users", "id", request.get("userId")) == null) {
                return fail("请先登录");
            }
            JsonArray rows = new JsonArray();
            JsonArray buys = store.filter("courseBuys", "userId", request.get("userId"));
            for (int i = buys.size() - 1; i >= 0; i--) {
                JsonObject buy = buys.get(i).getAsJsonObject();
                JsonObject course = store.find("courses", "id", text(buy, "courseId"));
                JsonObject row = new JsonObject();
                row.addProperty("id", number(buy, "id", 0));
                row.addProperty("orderNo", text(buy, "orderNo"));
                if (course != null) {
                    JsonObject view = courseView(store, course);
                    view.addProperty("studySchedule", schedule(store, request.get("userId"), course));
                    row.add("course", view);
                }
                rows.add(row);
            }
            int pageNo = request.getInt("page.currentPage", 1);
            JsonArray list = page(rows, pageNo, PAGE_SIZE);
            return ok(list.size() == 0 && pageNo > 1 ? null : list);
        });
        server.route("getExperDetailData", request -> {
            JsonObject teacher = store.find("teachers", "id", request.get("teacherId"));
            return teacher == null ? fail("讲师不存在") : ok(teacher);
        });
        server.route("getExperQuestionListData", request -> {
            if (store.find("teachers", "id", request.get("teacherId")) == null) {
                return fail("讲师不存在");
            }
            List<JsonObject> questions = new ArrayList<>();
            for (JsonElement element : store.filter("questions", "teacherId", request.get("teacherId"))) {
                JsonObject question = element.getAsJsonObject();
                if (!"0".equals(text(question, "status"))
                        && (number(question, "privacy", 0) != 1 || text(question, "userId").equals(request.get("userId")))) {
                    questions.add(question);
                }
            }
            questions.sort(Comparator.comparing((JsonObject row) -> text(row, "createTime")).reversed());
            String userId = request.get("userId");
            JsonArray list = new JsonArray();
            for (JsonElement element : page(array(questions), request.getInt("currentPage", 1), PAGE_SIZE)) {
                JsonObject question = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", question.get("id").getAsInt());
                row.addProperty("isAttend", text(question, "userId").equals(userId) || attended(store, question, userId));
                row.addProperty("createTime", text(question, "createTime"));
                row.addProperty("context", text(question, "context"));
                row.addProperty("attendNum", number(question, "attendNum", 0));
                JsonObject asker = store.find("users", "id", text(question, "userId"));
                JsonObject userMap = new JsonObject();
                JsonObject source = asker != null ? asker : question.has("userMap") ? question.getAsJsonObject("userMap") : new JsonObject();
                userMap.addProperty("id", number(question, "userId", 0));
                for (String field : new String[]{"avatar", "nickname", "email", "mobile"}) {
                    userMap.addProperty(field, text(source, field));
                }
                row.add("userMap", userMap);
                list.add(row);
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("totalCount", questions.size());
            entity.add("questionList", list);
            return ok(entity);
        });
        server.route("getFreeListListData", request -> {
            int pageNo = request.getInt("page.currentPage", 1);
            JsonArray rows = page(lecturesOf(store, request.getInt("year", 0), request.getInt("month", 0), request.getInt("date", 0)), pageNo, PAGE_SIZE);
            return ok(rows.size() == 0 && pageNo > 1 ? null : rows);
        });
        server.route("getHistoryLiveList", request -> {
            int pageNo = request.getInt("page.currentPage", 1);
            JsonArray rows = page(lecturesOf(store, request.getInt("year", 0), request.getInt("month", 0), request.getInt("date", 0)), pageNo, PAGE_SIZE);
            return ok(rows.size() == 0 && pageNo > 1 ? null : rows);
        });
        server.route("saveCourseOpenBespeak", request -> {
            if (store.find("users", "id", request.get("userId")) == null) {
                return fail("请先登录");
            }
            JsonObject lecture = store.find("lectures", "id", request.get("openId"));
            if (lecture == null) {
                return fail("讲座不存在");
            }
            if (!"1".equals(request.get("operation"))) {
                return fail("不支持的操作");
            }
            for (JsonElement element : store.filter("bespeaks", "openId", request.get("openId"))) {
                if (text(element.getAsJsonObject(), "userId").equals(request.get("userId"))) {
                    return fail("您已经预约过该讲座");
                }
            }
            if (number(lecture, "playStatus", 1) != 1) {
                return fail("该讲座已开始,不能预约");
            }
            JsonObject bespeak = new JsonObject();
            bespeak.addProperty("id", store.newId());
            bespeak.addProperty("openId", lecture.get("id").getAsInt());
            bespeak.addProperty("userId", request.getInt("userId", 0));
            store.table("bespeaks").add(bespeak);
            lecture.addProperty("bespeakNum", number(lecture, "bespeakNum", 0) + 1);
            return ShellRoutes.okMessage("预约成功");
        });
    }

    /** Seeded lectures are dated dayOffset days from the day the server starts. */
    private static void dateLectures(BackendServer.Store store) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (JsonElement element : store.table("lectures")) {
            JsonObject lecture = element.getAsJsonObject();
            if (lecture.has("dayOffset") && !lecture.has("openTime")) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, lecture.get("dayOffset").getAsInt());
                String date = day.format(calendar.getTime());
                lecture.addProperty("openTime", date + " " + text(lecture, "openClock"));
                lecture.addProperty("endTime", date + " " + text(lecture, "endClock"));
            }
        }
    }

    /** The lectures of one day, by opening time, with their teacher. */
    private static JsonArray lecturesOf(BackendServer.Store store, int year, int month, int date) {
        String day = String.format(Locale.US, "%04d-%02d-%02d", year, month, date);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.table("lectures")) {
            JsonObject lecture = element.getAsJsonObject();
            if (text(lecture, "openTime").startsWith(day)) {
                JsonObject row = lecture.deepCopy();
                JsonObject teacher = store.find("teachers", "id", text(lecture, "teacherId"));
                if (teacher != null) {
                    JsonObject teacherMap = new JsonObject();
                    teacherMap.add("id", teacher.get("id"));
                    teacherMap.add("teacherName", teacher.get("teacherName"));
                    teacherMap.add("imageMap", teacher.get("imageMap"));
                    row.add("teacherMap", teacherMap);
                }
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing(row -> text(row, "openTime")));
        return array(rows);
    }

    /** The published courses matching the list's subject, name, year and type, in the chosen order. */
    private static JsonArray courseList(BackendServer.Store store, BackendServer.Request request) {
        Set<String> subjects = null;
        String subjectId = request.get("subjectId");
        if (subjectId != null && !subjectId.isEmpty() && !"0".equals(subjectId)) {
            subjects = new HashSet<>();
            subjects.add(subjectId);
            JsonObject subject = store.find("subjects", "id", subjectId);
            if (subject != null && subject.has("childSubjectList")) {
                for (JsonElement child : subject.getAsJsonArray("childSubjectList")) {
                    subjects.add(child.getAsJsonObject().get("id").getAsString());
                }
            }
        }
        String name = request.get("courseName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.table("courses")) {
            JsonObject course = element.getAsJsonObject();
            if ((subjects == null || subjects.contains(text(course, "subjectId")))
                    && (name == null || text(course, "courseName").toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT)))
                    && (request.get("year") == null || request.get("year").equals(text(course, "year")))
                    && (request.get("courseTypeKey") == null || request.get("courseTypeKey").equals(text(course, "courseTypeKey")))) {
                rows.add(course);
            }
        }
        Comparator<JsonObject> order = null;
        String price = request.get("priceOrderBy");
        if ("priceAsc".equals(price) || "priceDesc".equals(price)) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(row -> row.get("realPrice").getAsDouble());
            order = "priceAsc".equals(price) ? byPrice : byPrice.reversed();
        }
        String time = request.get("updateTimeOrderBy");
        if ("timeAsc".equals(time) || "timeDesc".equals(time)) {
            Comparator<JsonObject> byTime = Comparator.comparing(row -> text(row, "updateTime"));
            byTime = "timeAsc".equals(time) ? byTime : byTime.reversed();
            order = order == null ? byTime : order.thenComparing(byTime);
        }
        if (order != null) {
            rows.sort(order);
        }
        JsonArray result = new JsonArray();
        for (JsonObject course : rows) {
            result.add(ShellRoutes.withTeachers(store, course));
        }
        return result;
    }

    /** A course as the detail and "my courses" show it: teachers, both image sizes, buy count. */
    private static JsonObject courseView(BackendServer.Store store, JsonObject course) {
        JsonObject view = ShellRoutes.withTeachers(store, course);
        JsonObject urls = view.getAsJsonObject("imageMap").getAsJsonObject("mobileUrlMap");
        if (!urls.has("small")) {
            urls.add("small", urls.get("large"));
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("buyCount", number(course, "buyCount", 0));
        view.add("courseProfile", profile);
        return view;
    }

    /** The courses of a package, or null for a single course. */
    private static List<JsonObject> packageCourses(BackendServer.Store store, JsonObject course) {
        JsonArray rows = store.filter("packageCourses", "packageId", course.get("id").getAsString());
        if (rows.size() == 0) {
            return null;
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement row : rows) {
            JsonObject part = store.find("courses", "id", text(row.getAsJsonObject(), "courseId"));
            if (part != null) {
                result.add(part);
            }
        }
        return result;
    }

    /** The courses whose chapters make up a course's directory (a package: its courses). */
    private static List<JsonObject> parts(BackendServer.Store store, JsonObject course) {
        List<JsonObject> parts = packageCourses(store, course);
        if (parts == null) {
            parts = new ArrayList<>();
            parts.add(course);
        }
        return parts;
    }

    /** The catalogs of one course under a parent (0: the chapters), in their order. */
    private static List<JsonObject> children(BackendServer.Store store, int courseId, int parentId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.filter("catalogs", "courseId", courseId)) {
            if (element.getAsJsonObject().get("parentId").getAsInt() == parentId) {
                rows.add(element.getAsJsonObject());
            }
        }
        rows.sort(Comparator.comparingInt(row -> number(row, "sort", 0)));
        return rows;
    }

    /** Every catalog of a course's directory, chapter before its lessons. */
    private static List<JsonObject> ordered(BackendServer.Store store, JsonObject course) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject part : parts(store, course)) {
            for (JsonObject chapter : children(store, part.get("id").getAsInt(), 0)) {
                rows.add(chapter);
                rows.addAll(children(store, part.get("id").getAsInt(), chapter.get("id").getAsInt()));
            }
        }
        return rows;
    }

    private static boolean belongs(BackendServer.Store store, JsonObject course, JsonObject catalog) {
        if (catalog == null) {
            return false;
        }
        for (JsonObject part : parts(store, course)) {
            if (part.get("id").getAsInt() == catalog.get("courseId").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject catalogView(JsonObject catalog) {
        JsonObject view = new JsonObject();
        view.addProperty("id", catalog.get("id").getAsInt());
        view.addProperty("catalogName", text(catalog, "catalogName"));
        view.addProperty("materialId", number(catalog, "materialId", 0));
        view.addProperty("materialTypeKey", text(catalog, "materialTypeKey"));
        view.addProperty("questionIds", text(catalog, "questionIds"));
        view.addProperty("audition", number(catalog, "audition", 1));
        return view;
    }

    /**
     * The user's purchase of the course (of that order, when one is named), a member's access to a
     * member course (no order), or null.
     */
    private static JsonObject purchase(BackendServer.Store store, String userId, JsonObject course, String orderNo) {
        for (JsonElement element : store.filter("courseBuys", "userId", userId)) {
            JsonObject buy = element.getAsJsonObject();
            if (text(buy, "courseId").equals(course.get("id").getAsString())
                    && (orderNo == null || orderNo.isEmpty() || orderNo.equals(text(buy, "orderNo")))) {
                return buy;
            }
        }
        JsonObject user = store.find("users", "id", userId);
        if (number(memberConfig(store), "selaSwitch", 1) == 2 && number(course, "memberCourse", 0) == 1
                && user != null && text(user, "memberEndTime").compareTo(now()) > 0) {
            JsonObject access = new JsonObject();
            access.addProperty("orderNo", "");
            access.addProperty("activated", true);
            return access;
        }
        return null;
    }

    /** A bought package whose courses are still to be chosen. */
    private static boolean waitsForActivation(JsonObject buy) {
        return buy != null && buy.has("activated") && !buy.get("activated").getAsBoolean();
    }

    /** How many courses of a bought package were chosen. */
    private static int chosen(BackendServer.Store store, JsonObject buy) {
        return buy.has("id") ? store.filter("courseBuys", "packageBuyId", buy.get("id").getAsString()).size() : 0;
    }

    private static JsonObject memberConfig(BackendServer.Store store) {
        return store.table("memberConfig").size() == 0 ? new JsonObject() : store.table("memberConfig").get(0).getAsJsonObject();
    }

    /** Why the user may not open the catalog of the course, or null when it may (free or bought and active). */
    private static String refusal(BackendServer.Store store, BackendServer.Request request) {
        JsonObject course = store.find("courses", "id", request.get("courseId"));
        if (course == null) {
            return "课程不存在";
        }
        JsonObject catalog = store.find("catalogs", "id", request.get("catalogId"));
        if (!belongs(store, course, catalog)) {
            return "该课程没有此目录";
        }
        if (number(catalog, "audition", 1) == 2) {
            return null;
        }
        JsonObject buy = purchase(store, request.get("userId"), course, request.get("orderNo"));
        if (buy == null) {
            return "您还没有购买该课程,请购买后学习";
        }
        if (waitsForActivation(buy)) {
            return "该课程还未激活,请先激活";
        }
        return null;
    }

    private static boolean attended(BackendServer.Store store, JsonObject question, String userId) {
        for (JsonElement element : store.filter("questionAttends", "questionId", question.get("id").getAsString())) {
            if (text(element.getAsJsonObject(), "userId").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Percent of the course's lessons with content that the user finished. */
    private static double schedule(BackendServer.Store store, String userId, JsonObject course) {
        Set<Integer> finished = new HashSet<>();
        for (JsonElement element : store.filter("studyRecords", "userId", userId)) {
            if ("1".equals(text(element.getAsJsonObject(), "finish"))) {
                finished.add(element.getAsJsonObject().get("catalogId").getAsInt());
            }
        }
        int all = 0;
        int done = 0;
        for (JsonObject catalog : ordered(store, course)) {
            if (number(catalog, "materialId", 0) > 0) {
                all++;
                if (finished.contains(catalog.get("id").getAsInt())) {
                    done++;
                }
            }
        }
        return all == 0 ? 0 : Math.round(done * 1000.0 / all) / 10.0;
    }

    private static int score(int value) {
        return Math.max(1, Math.min(5, value));
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    static String text(JsonObject row, String field) {
        JsonElement cell = row == null ? null : row.get(field);
        return cell == null || cell.isJsonNull() ? "" : cell.getAsString();
    }

    static int number(JsonObject row, String field, int defaultValue) {
        try {
            return row.get(field).getAsInt();
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
