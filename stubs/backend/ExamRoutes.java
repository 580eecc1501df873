/*
 * Part of the backend stand-in (see BackendServer): the exam calls. Questions, knowledge points,
 * real papers and course exercises are seeded (data/exam.json); the records the app starts are
 * stored, keep the answers it saves, are marked on the final save and reported from. Wrong answers
 * go into the user's wrong-question book. A real paper that is neither free nor bought (table
 * examBuys, a row {userId, examId[, endTime]}) is refused.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.shenzhouedu.util.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

/**
 * Registers the exam calls on the server, each reading and writing the store's shared JSON tables.
 * The start calls (knowledge point, wrong questions, real paper, custom rule, again) pick question
 * ids, add an examRecords row with status 1 through newRecord, and return it through paper,
 * grouped by question type with saved answers filled in. saveExamRecord merges answers into that
 * row; on finish it sets status 2, scores the row through mark and grade, and counts wrong answers
 * in examWrongs. examMark then takes self scores for types 5 and 6 while marking is 1.
 * getExamReport and the statistics use finished rows only.
 */
class ExamRoutes {

    static final int PAGE_SIZE = 10;
    /** Questions of a "random again" paper (随机15道). */
    static final int AGAIN_COUNT = 15;

    static void register(BackendServer server) {
        BackendServer.Store store = server.store;
        server.route("getExamData", request -> ok(statistics(store, request.get("userId"))));
        server.route("getTestSite", request -> {
            JsonArray chapters = new JsonArray();
            for (JsonElement element : store.filter("examPoints", "parentId", 0)) {
                JsonObject chapter = point(store, element.getAsJsonObject());
                JsonArray sons = new JsonArray();
                for (JsonElement son : store.filter("examPoints", "parentId", chapter.get("id").getAsInt())) {
                    sons.add(point(store, son.getAsJsonObject()));
                }
                chapter.add("sonLoresetPoint", sons);
                chapters.add(chapter);
            }
            return ok(chapters);
        });
        server.route("getExamListData", request -> ok(page(papers(store, request), request.getInt("pageNo", 1), PAGE_SIZE)));
        server.route("getExamContent", request -> {
            JsonObject user = user(store, request);
            JsonObject point = store.find("examPoints", "id", request.get("lorePoint"));
            if (user == null || point == null) {
                return fail(user == null ? "请先登录" : "考点不存在");
            }
            List<Integer> ids = pointQuestions(store, point.get("id").getAsInt());
            if (ids.isEmpty()) {
                return fail("该考点下暂无试题");
            }
            JsonObject record = newRecord(store, user, 2, 2, point.get("pointName").getAsString(), 0, ids);
            record.addProperty("pointId", point.get("id").getAsInt());
            return ok(paper(store, record, false));
        });
        server.route("putTestType", request -> {
            JsonObject user = user(store, request);
            if (user == null) {
                return fail("请先登录");
            }
            List<JsonObject> wrongs = new ArrayList<>();
            for (JsonElement row : store.filter("examWrongs", "userId", user.get("id").getAsString())) {
                wrongs.add(row.getAsJsonObject());
            }
            if (wrongs.isEmpty()) {
                return fail("您还没有错题,先去做几道题吧");
            }
            String mode = request.get("mode");
            if (Constant.EXAM_MODE_RANDOM.equals(mode)) {
                Collections.shuffle(wrongs);
            } else if (Constant.EXAM_MODE_HIGH.equals(mode)) {
                wrongs.sort(Comparator.comparingInt((JsonObject w) -> -w.get("count").getAsInt()));
            } else {
                wrongs.sort(Comparator.comparingInt((JsonObject w) -> w.get("questionId").getAsInt()));
            }
            List<Integer> ids = new ArrayList<>();
            for (JsonObject wrong : wrongs) {
                ids.add(wrong.get("questionId").getAsInt());
            }
            return ok(paper(store, newRecord(store, user, 3, 2, "错题练习", 0, ids), false));
        });
        server.route("startTrueExam", request -> {
            JsonObject user = user(store, request);
            JsonObject exam = store.find("examPapers", "id", request.get("examId"));
            if (exam == null) {
                return fail("试卷不存在");
            }
            Map<String, Object> refusal = refusal(store, user, exam);
            if (refusal != null) {
                return refusal;
            }
            JsonObject record = newRecord(store, user, 1, 1, exam.get("examName").getAsString(),
                    exam.get("answerTime").getAsInt(), ints(exam.getAsJsonArray("questionIds")));
            record.addProperty("paperId", exam.get("id").getAsInt());
            return ok(paper(store, record, false));
        });
        server.route("startExamFreeCustom", request -> {
            JsonObject user = user(store, request);
            if (user == null) {
                return fail("请先登录");
            }
            JsonObject rule = store.find("examCustomRules", "userId", user.get("id").getAsString());
            JsonObject custom;
            if (request.get("custom") == null) {
                if (rule == null) {
                    return fail("您还没有保存的组卷规则");
                }
                custom = new JsonParser().parse(rule.get("custom").getAsString()).getAsJsonObject();
            } else {
                custom = new JsonParser().parse(request.get("custom")).getAsJsonObject();
                if (custom.has("remember") && custom.get("remember").getAsInt() == 1) {
                    if (rule == null) {
                        rule = new JsonObject();
                        rule.addProperty("userId", user.get("id").getAsString());
                        store.table("examCustomRules").add(rule);
                    }
                    rule.addProperty("custom", request.get("custom"));
                }
            }
            List<Integer> ids = compose(store, user, custom);
            if (ids.isEmpty()) {
                return fail("没有符合条件的试题,请更换组卷条件");
            }
            int answerTime = custom.has("answerTime") ? custom.get("answerTime").getAsInt() : 0;
            return ok(paper(store, newRecord(store, user, 4, answerTime > 0 ? 1 : 2,
                    custom.get("examName").getAsString(), answerTime, ids), false));
        });
        server.route("startExamAgain", request -> {
            JsonObject user = user(store, request);
            JsonObject old = record(store, request, user);
            if (old == null) {
                return fail("考试记录不存在");
            }
            JsonObject exam = store.find("examPapers", "id", old.has("paperId") ? old.get("paperId").getAsInt() : -1);
            Map<String, Object> refusal = exam == null ? null : refusal(store, user, exam);
            if (refusal != null) {
                return refusal;
            }
            return ok(paper(store, again(store, user, old, ints(old.getAsJsonArray("questionIds"))), false));
        });
        server.route("startExamNumAgain", request -> {
            JsonObject user = user(store, request);
            JsonObject old = record(store, request, user);
            if (old == null) {
                return fail("考试记录不存在");
            }
            List<Integer> pool;
            if (old.get("type").getAsInt() == 2 && old.has("pointId")) {
                pool = pointQuestions(store, old.get("pointId").getAsInt());
            } else if (old.get("type").getAsInt() == 3) {
                pool = new ArrayList<>();
                for (JsonElement row : store.filter("examWrongs", "userId", user.get("id").getAsString())) {
                    pool.add(row.getAsJsonObject().get("questionId").getAsInt());
                }
            } else {
                pool = ints(old.getAsJsonArray("questionIds"));
            }
            Collections.shuffle(pool);
            return ok(paper(store, again(store, user, old, pool.subList(0, Math.min(AGAIN_COUNT, pool.size()))), false));
        });
        server.route("continueExam", request -> {
            JsonObject record = record(store, request, user(store, request));
            if (record == null || record.get("status").getAsInt() != 1) {
                return fail(record == null ? "考试记录不存在" : "该试卷已交卷");
            }
            return ok(paper(store, record, false));
        });
        server.route("startExam", request -> {
            JsonObject record = record(store, request, user(store, request));
            return record == null ? fail("考试记录不存在") : ok(paper(store, record, false));
        });
        server.route("saveExamRecord", request -> {
            JsonObject record = record(store, request, user(store, request));
            if (record == null || record.get("status").getAsInt() != 1) {
                return fail(record == null ? "考试记录不存在" : "该试卷已交卷");
            }
            // Answers merge with the earlier saves: a question's slots replace the saved ones,
            // except empty slots, which keep what was saved.
            JsonObject saved = record.getAsJsonObject("answers");
            JsonObject sent = new JsonParser().parse(request.get("records")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> question : sent.entrySet()) {
                JsonObject slots = saved.has(question.getKey()) ? saved.getAsJsonObject(question.getKey()) : new JsonObject();
                for (Map.Entry<String, JsonElement> slot : question.getValue().getAsJsonObject().entrySet()) {
                    String value = slot.getValue().isJsonNull() ? "" : slot.getValue().getAsString();
                    if (!value.trim().isEmpty() || !slots.has(slot.getKey())) {
                        slots.addProperty(slot.getKey(), value);
                    }
                }
                saved.add(question.getKey(), slots);
            }
            record.addProperty("examTime", request.getInt("examTime", 0));
            JsonObject entity = new JsonObject();
            entity.addProperty("result", false);
            entity.addProperty("mark", false);
            if (Constant.EXAM_FINISH.equals(request.get("finish"))) {
                record.addProperty("status", 2);
                boolean subjective = false;
                for (JsonObject question : questions(store, record)) {
                    subjective |= isSubjective(question);
                }
                JsonObject exam = store.find("examPapers", "id", record.has("paperId") ? record.get("paperId").getAsInt() : -1);
                boolean review = exam != null && exam.has("review") && exam.get("review").getAsBoolean();
                // Subjective questions are scored by the user, or by the back office for the
                // papers it reviews; everything else is marked here at once.
                record.addProperty("marking", !subjective ? 2 : review ? 0 : 1);
                entity.addProperty("result", !subjective);
                entity.addProperty("mark", subjective && !review);
                mark(store, record);
                bookWrongs(store, record);
            }
            return ok(entity);
        });
        server.route("getExamReport", request -> {
            JsonObject record = record(store, request, user(store, request));
            if (record == null || record.get("status").getAsInt() != 2) {
                return fail(record == null ? "考试记录不存在" : "该试卷还未交卷");
            }
            return ok(paper(store, record, true));
        });
        server.route("examMark", request -> {
            JsonObject user = user(store, request);
            JsonObject record = user == null ? null : store.find("examRecords", "id", request.get("id"));
            if (record == null || !record.get("userId").getAsString().equals(user.get("id").getAsString())) {
                return fail("考试记录不存在");
            }
            if (record.get("marking").getAsInt() != 1) {
                return fail("该试卷不需要自评");
            }
            JsonObject scores = new JsonParser().parse(request.get("scores")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> score : scores.entrySet()) {
                JsonObject question = store.find("examQuestions", "id", score.getKey());
                if (question == null || !isSubjective(question) || !ints(record.getAsJsonArray("questionIds")).contains(question.get("id").getAsInt())
                        || score.getValue().getAsInt() < 0 || score.getValue().getAsInt() > question.get("score").getAsInt()) {
                    return fail("自评分值有误");
                }
                record.getAsJsonObject("selfScores").add(score.getKey(), score.getValue());
            }
            if (Constant.EXAM_FINISH.equals(request.get("finish"))) {
                record.addProperty("marking", 3);
            }
            mark(store, record);
            JsonObject entity = new JsonObject();
            entity.addProperty("result", true);
            entity.addProperty("mark", false);
            return ok(entity);
        });
        server.route("getExamHistory", request -> {
            JsonObject user = user(store, request);
            if (user == null) {
                return fail("请先登录");
            }
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement element : store.filter("examRecords", "userId", user.get("id").getAsString())) {
                JsonObject record = element.getAsJsonObject();
                if (request.get("type") == null || request.get("type").equals(record.get("type").getAsString())) {
                    records.add(record);
                }
            }
            records.sort(Comparator.comparingInt((JsonObject r) -> r.get("id").getAsInt()));
            if (!"timeAsc".equals(request.get("order"))) {
                Collections.reverse(records);
            }
            JsonArray rows = new JsonArray();
            for (JsonObject record : records) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "type", "examName", "createTime", "questionCount", "status", "marking"}) {
                    row.add(field, record.get(field));
                }
                rows.add(row);
            }
            int pageNo = request.getInt("currentPage", 1);
            JsonArray rowsOfPage = page(rows, pageNo, PAGE_SIZE);
            return pageNo > 1 && rowsOfPage.size() == 0 ? ok(null) : ok(rowsOfPage);
        });
        server.route("getGroupExamRecord", request -> {
            JsonObject user = user(store, request);
            return user == null ? fail("请先登录") : ok(store.find("examCustomRules", "userId", user.get("id").getAsString()) != null);
        });
        server.route("getExamFreeCustomSubject", request -> {
            JsonArray majors = new JsonArray();
            for (JsonElement element : store.table("subjects")) {
                JsonObject subject = element.getAsJsonObject();
                JsonObject major = new JsonObject();
                major.add("id", subject.get("id"));
                major.add("subjectName", subject.get("subjectName"));
                JsonArray courses = new JsonArray();
                for (JsonElement child : subject.getAsJsonArray("childSubjectList")) {
                    JsonObject course = new JsonObject();
                    course.add("id", child.getAsJsonObject().get("id"));
                    course.add("subjectName", child.getAsJsonObject().get("subjectName"));
                    courses.add(course);
                }
                major.add("sonSubjectList", courses);
                majors.add(major);
            }
            return ok(majors);
        });
        server.route("getExamQuestionType", request -> {
            Map<Integer, JsonObject> types = new java.util.TreeMap<>();
            for (JsonElement element : store.filter("examQuestions", "subjectId", request.get("subject"))) {
                JsonObject question = element.getAsJsonObject();
                JsonObject type = types.computeIfAbsent(question.get("type").getAsInt(), id -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", id);
                    row.add("typeName", question.get("typeName"));
                    row.addProperty("questionNum", 0);
                    return row;
                });
                type.addProperty("questionNum", type.get("questionNum").getAsInt() + 1);
            }
            JsonArray rows = new JsonArray();
            types.values().forEach(rows::add);
            return ok(rows);
        });
        server.route("errorCurrection", request -> {
            JsonObject user = user(store, request);
            if (user == null || store.find("examQuestions", "id", request.get("questionId")) == null) {
                return fail(user == null ? "请先登录" : "试题不存在");
            }
            if (request.get("context") == null && request.get("images") == null) {
                return fail("请填写纠错内容");
            }
            JsonObject correction = new JsonObject();
            correction.addProperty("id", store.newId());
            correction.addProperty("userId", user.get("id").getAsString());
            correction.addProperty("questionId", request.getInt("questionId", 0));
            correction.addProperty("context", request.get("context"));
            correction.addProperty("images", request.get("images"));
            correction.addProperty("createTime", now());
            store.table("examCorrections").add(correction);
            return ShellRoutes.okMessage("提交成功,感谢您的纠错");
        });
        server.route("getCourseExam", request -> {
            if (user(store, request) == null) {
                return fail("请先登录");
            }
            JsonObject exercise = courseExercise(store, request);
            if (exercise == null) {
                return ok(null);
            }
            JsonArray list = new JsonArray();
            for (int id : ids(exercise.get("questionIds").getAsString())) {
                JsonObject question = store.find("examQuestions", "id", id);
                if (question != null) {
                    JsonObject copy = forPaper(question, null, false);
                    for (String field : new String[]{"analysis", "lorePointHtml", "score", "userAnswer"}) {
                        copy.remove(field);
                    }
                    list.add(copy);
                }
            }
            JsonObject entity = new JsonObject();
            entity.add("questionMapList", list);
            return ok(entity);
        });
        server.route("saveCourseExam", request -> {
            JsonObject user = user(store, request);
            JsonObject exercise = courseExercise(store, request);
            if (user == null || exercise == null) {
                return fail(user == null ? "请先登录" : "该章节没有随堂练习");
            }
            int right = 0;
            JsonArray answers = new JsonParser().parse(request.get("answers")).getAsJsonArray();
            for (JsonElement element : answers) {
                JsonObject answer = element.getAsJsonObject();
                JsonObject question = store.find("examQuestions", "id", answer.get("questionId").getAsInt());
                JsonObject given = answer.getAsJsonObject("answer");
                JsonObject slots = new JsonObject();
                slots.add("0", given.get("answer"));
                if (given.has("sub") && given.get("sub").isJsonObject()) {
                    for (Map.Entry<String, JsonElement> sub : given.getAsJsonObject("sub").entrySet()) {
                        slots.add(sub.getKey(), sub.getValue());
                    }
                }
                if (question != null && !isSubjective(question) && grade(question, slots, null)[0] == 1) {
                    right++;
                }
            }
            JsonObject saved = new JsonObject();
            saved.addProperty("id", store.newId());
            saved.addProperty("userId", user.get("id").getAsString());
            saved.addProperty("courseId", request.get("courseId"));
            saved.addProperty("catalogId", request.get("catalogId"));
            saved.addProperty("packCourseId", request.get("packCourseId"));
            saved.add("answers", answers);
            saved.addProperty("rightCount", right);
            store.table("courseExamAnswers").add(saved);
            return ShellRoutes.okMessage("交卷成功,答对" + right + "/" + ids(exercise.get("questionIds").getAsString()).size() + "题");
        });
    }

    // ---- users, papers and access ----

    static JsonObject user(BackendServer.Store store, BackendServer.Request request) {
        return store.find("users", "id", request.get("userId"));
    }

    /** The user's own record named by the request's recordId, or null. */
    static JsonObject record(BackendServer.Store store, BackendServer.Request request, JsonObject user) {
        JsonObject record = user == null ? null : store.find("examRecords", "id", request.get("recordId"));
        return record != null && record.get("userId").getAsString().equals(user.get("id").getAsString()) ? record : null;
    }

    /** Why the user may not sit the real paper (the envelope to send), or null if they may. */
    static Map<String, Object> refusal(BackendServer.Store store, JsonObject user, JsonObject exam) {
        if (user == null) {
            return refuse(Constant.EXAM_NO_LOGIN, "请先登录");
        }
        if (exam.get("price").getAsDouble() == 0 || isMember(store, user) && exam.get("selaSwitch").getAsInt() == 2) {
            return null;
        }
        JsonObject bought = bought(store, user, exam);
        if (bought == null) {
            return refuse(Constant.EXAM_NO_BUY, "您还没有购买该试卷,请购买后再考试");
        }
        if (bought.has("endTime") && bought.get("endTime").getAsString().compareTo(now()) < 0) {
            return refuse(Constant.EXAM_BUY_AGAIN, "您购买的试卷已过期,请重新购买");
        }
        return null;
    }

    static Map<String, Object> refuse(String code, String text) {
        Map<String, Object> reply = fail(code);
        JsonObject entity = new JsonObject();
        entity.addProperty("ERROR", text);
        reply.put("entity", entity);
        return reply;
    }

    static JsonObject bought(BackendServer.Store store, JsonObject user, JsonObject exam) {
        for (JsonElement row : store.filter("examBuys", "userId", user.get("id").getAsString())) {
            if (row.getAsJsonObject().get("examId").getAsInt() == exam.get("id").getAsInt()) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** A member holds a membership (users.memberEndTime) that has not ended. */
    static boolean isMember(BackendServer.Store store, JsonObject user) {
        return user != null && user.has("memberEndTime") && !user.get("memberEndTime").isJsonNull()
                && user.get("memberEndTime").getAsString().compareTo(now()) >= 0;
    }

    /** The real papers the list request asks for, filtered, sorted and as the list shows them. */
    static JsonArray papers(BackendServer.Store store, BackendServer.Request request) {
        JsonObject user = user(store, request);
        String subjectId = request.get("subjectId");
        List<JsonObject> papers = new ArrayList<>();
        for (JsonElement element : store.table("examPapers")) {
            JsonObject exam = element.getAsJsonObject();
            String examSubject = exam.get("subjectId").getAsString();
            boolean subjectMatches = subjectId == null || subjectId.isEmpty() || "0".equals(subjectId)
                    || subjectId.equals(examSubject) || subjectId.equals(parentSubject(store, examSubject));
            if (subjectMatches && (request.get("year") == null || request.get("year").equals(exam.get("year").getAsString()))) {
                papers.add(exam);
            }
        }
        String order = request.get("order");
        Comparator<JsonObject> byTime = Comparator.comparing((JsonObject e) -> e.get("createTime").getAsString());
        Comparator<JsonObject> byPrice = Comparator.comparingDouble((JsonObject e) -> e.get("price").getAsDouble());
        papers.sort("timeAsc".equals(order) ? byTime : "priceAsc".equals(order) ? byPrice
                : "priceDesc".equals(order) ? byPrice.reversed() : byTime.reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject exam : papers) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "examName", "newest", "price", "selaSwitch"}) {
                row.add(field, exam.get(field));
            }
            JsonArray subjectMap = new JsonArray();
            JsonObject subject = new JsonObject();
            subject.addProperty("subjectName", subjectName(store, exam.get("subjectId").getAsString()));
            subjectMap.add(subject);
            row.add("subjectMap", subjectMap);
            List<Integer> ids = ints(exam.getAsJsonArray("questionIds"));
            int score = 0;
            for (int id : ids) {
                score += store.find("examQuestions", "id", id).get("score").getAsInt();
            }
            row.addProperty("questionCount", ids.size());
            row.addProperty("score", score);
            Set<String> takers = new HashSet<>();
            double total = 0;
            int finished = 0;
            for (JsonElement element : store.filter("examRecords", "paperId", exam.get("id").getAsInt())) {
                JsonObject record = element.getAsJsonObject();
                if (record.get("status").getAsInt() == 2) {
                    takers.add(record.get("userId").getAsString());
                    total += record.get("userScore").getAsInt();
                    finished++;
                }
            }
            row.addProperty("count", takers.size());
            row.addProperty("average", finished == 0 ? 0 : Math.round(total * 10 / finished) / 10.0);
            row.addProperty("buy", user != null && bought(store, user, exam) != null);
            row.addProperty("memberExam", isMember(store, user) ? 1 : 0);
            rows.add(row);
        }
        return rows;
    }

    static String parentSubject(BackendServer.Store store, String subjectId) {
        for (JsonElement major : store.table("subjects")) {
            for (JsonElement child : major.getAsJsonObject().getAsJsonArray("childSubjectList")) {
                if (child.getAsJsonObject().get("id").getAsString().equals(subjectId)) {
                    return major.getAsJsonObject().get("id").getAsString();
                }
            }
        }
        return null;
    }

    static String subjectName(BackendServer.Store store, String subjectId) {
        for (JsonElement major : store.table("subjects")) {
            for (JsonElement child : major.getAsJsonObject().getAsJsonArray("childSubjectList")) {
                if (child.getAsJsonObject().get("id").getAsString().equals(subjectId)) {
                    return child.getAsJsonObject().get("subjectName").getAsString();
                }
            }
        }
        return "";
    }

    /** The exercise of a course catalog: a row of courseExams {courseId, catalogId, questionIds "a,b"}. */
    static JsonObject courseExercise(BackendServer.Store store, BackendServer.Request request) {
        for (JsonElement row : store.filter("courseExams", "catalogId", request.get("catalogId"))) {
            if (row.getAsJsonObject().get("courseId").getAsString().equals(request.get("courseId"))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- statistics and knowledge points ----

    static JsonObject statistics(BackendServer.Store store, String userId) {
        int total = 0;
        int right = 0;
        List<Double> scores = new ArrayList<>();
        for (JsonElement element : store.filter("examRecords", "userId", userId)) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("status").getAsInt() == 2) {
                total += record.get("questionCount").getAsInt();
                right += record.get("rightCount").getAsInt();
                if (record.get("type").getAsInt() == 1) {
                    scores.add(record.get("userScore").getAsDouble());
                }
            }
        }
        double average = scores.isEmpty() ? 0 : Math.round(scores.stream().mapToDouble(d -> d).average().getAsDouble() * 10) / 10.0;
        // The rank is among the users who sat real papers, by their average score.
        Map<String, List<Double>> byUser = new LinkedHashMap<>();
        for (JsonElement element : store.table("examRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("status").getAsInt() == 2 && record.get("type").getAsInt() == 1) {
                byUser.computeIfAbsent(record.get("userId").getAsString(), k -> new ArrayList<>()).add(record.get("userScore").getAsDouble());
            }
        }
        int rank = 0;
        if (!scores.isEmpty()) {
            rank = 1;
            for (Map.Entry<String, List<Double>> other : byUser.entrySet()) {
                if (other.getValue().stream().mapToDouble(d -> d).average().getAsDouble() > average) {
                    rank++;
                }
            }
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("totalCount", total);
        entity.addProperty("accuracy", total == 0 ? 0 : Math.round(right * 1000.0 / total) / 10.0);
        entity.addProperty("examCount", scores.size());
        entity.addProperty("avgScore", average);
        entity.addProperty("rank", rank);
        entity.addProperty("rankPercent", String.format(java.util.Locale.ROOT, "%.2f",
                rank == 0 ? 0.0 : (byUser.size() - rank + 1) / (double) byUser.size()));
        return entity;
    }

    static JsonObject point(BackendServer.Store store, JsonObject point) {
        JsonObject copy = new JsonObject();
        copy.add("id", point.get("id"));
        copy.add("pointName", point.get("pointName"));
        copy.addProperty("questionCount", pointQuestions(store, point.get("id").getAsInt()).size());
        return copy;
    }

    /** The questions of a knowledge point and of the points under it. */
    static List<Integer> pointQuestions(BackendServer.Store store, int pointId) {
        Set<Integer> points = new HashSet<>();
        points.add(pointId);
        for (JsonElement son : store.filter("examPoints", "parentId", pointId)) {
            points.add(son.getAsJsonObject().get("id").getAsInt());
        }
        List<Integer> ids = new ArrayList<>();
        for (JsonElement question : store.table("examQuestions")) {
            if (question.getAsJsonObject().has("pointId") && points.contains(question.getAsJsonObject().get("pointId").getAsInt())) {
                ids.add(question.getAsJsonObject().get("id").getAsInt());
            }
        }
        return ids;
    }

    // ---- free custom papers ----

    /** The questions a free custom paper rule picks: subject, source, then counts by type or in total. */
    static List<Integer> compose(BackendServer.Store store, JsonObject user, JsonObject custom) {
        String userId = user.get("id").getAsString();
        int source = custom.has("source") ? custom.get("source").getAsInt() : 3;
        Set<Integer> wrong = new HashSet<>();
        for (JsonElement row : store.filter("examWrongs", "userId", userId)) {
            wrong.add(row.getAsJsonObject().get("questionId").getAsInt());
        }
        Set<Integer> done = new HashSet<>();
        for (JsonElement record : store.filter("examRecords", "userId", userId)) {
            done.addAll(ints(record.getAsJsonObject().getAsJsonArray("questionIds")));
        }
        List<JsonObject> pool = new ArrayList<>();
        String subject = custom.has("subject") ? custom.get("subject").getAsString() : null;
        for (JsonElement element : store.table("examQuestions")) {
            JsonObject question = element.getAsJsonObject();
            int id = question.get("id").getAsInt();
            if (question.has("subjectId") && question.get("subjectId").getAsString().equals(subject)
                    && (source == 1 ? wrong.contains(id) : source != 2 || !done.contains(id))) {
                pool.add(question);
            }
        }
        Collections.shuffle(pool);
        JsonObject compose = custom.getAsJsonObject("compose");
        int value = compose.get("value").getAsInt();
        List<Integer> ids = new ArrayList<>();
        if (value == 1) {
            for (JsonElement element : compose.getAsJsonArray("type")) {
                int type = element.getAsJsonObject().get("id").getAsInt();
                int number = element.getAsJsonObject().get("number").getAsInt();
                for (JsonObject question : pool) {
                    if (question.get("type").getAsInt() == type && number-- > 0) {
                        ids.add(question.get("id").getAsInt());
                    }
                }
            }
        } else {
            int number = pool.size();
            if (value == 2) {
                try {
                    number = Integer.parseInt(compose.get("number").getAsString().trim());
                } catch (RuntimeException e) {
                    number = 0;
                }
            }
            for (JsonObject question : pool.subList(0, Math.min(number, pool.size()))) {
                ids.add(question.get("id").getAsInt());
            }
        }
        return ids;
    }

    // ---- records and papers ----

    static JsonObject newRecord(BackendServer.Store store, JsonObject user, int type, int mode, String examName,
                                int answerTime, List<Integer> questionIds) {
        JsonObject record = new JsonObject();
        record.addProperty("id", store.newId());
        record.addProperty("userId", user.get("id").getAsString());
        record.addProperty("type", type);
        record.addProperty("mode", mode);
        record.addProperty("examName", examName);
        record.addProperty("answerTime", answerTime);
        record.addProperty("examTime", 0);
        JsonArray ids = new JsonArray();
        questionIds.forEach(ids::add);
        record.add("questionIds", ids);
        record.addProperty("questionCount", questionIds.size());
        record.add("answers", new JsonObject());
        record.add("selfScores", new JsonObject());
        record.addProperty("status", 1);
        record.addProperty("marking", 0);
        record.addProperty("userScore", 0);
        record.addProperty("accuracy", 0);
        record.addProperty("rightCount", 0);
        record.addProperty("createTime", now());
        store.table("examRecords").add(record);
        return record;
    }

    /** A new record of the same kind as an old one, over the given questions. */
    static JsonObject again(BackendServer.Store store, JsonObject user, JsonObject old, List<Integer> questionIds) {
        JsonObject record = newRecord(store, user, old.get("type").getAsInt(), old.get("mode").getAsInt(),
                old.get("examName").getAsString(), old.get("answerTime").getAsInt(), questionIds);
        for (String field : new String[]{"paperId", "pointId"}) {
            if (old.has(field)) {
                record.add(field, old.get(field));
            }
        }
        return record;
    }

    static List<JsonObject> questions(BackendServer.Store store, JsonObject record) {
        List<JsonObject> questions = new ArrayList<>();
        for (int id : ints(record.getAsJsonArray("questionIds"))) {
            JsonObject question = store.find("examQuestions", "id", id);
            if (question != null) {
                questions.add(question);
            }
        }
        return questions;
    }

    /** The record with its questions grouped by type, the saved answers filled in; graded for a report. */
    static JsonObject paper(BackendServer.Store store, JsonObject record, boolean graded) {
        JsonObject head = new JsonObject();
        for (String field : new String[]{"id", "type", "mode", "examName", "answerTime", "examTime", "questionCount",
                "userScore", "accuracy", "rightCount"}) {
            head.add(field, record.get(field));
        }
        Map<Integer, JsonObject> groups = new java.util.TreeMap<>();
        Set<String> points = new LinkedHashSet<>();
        for (JsonObject question : questions(store, record)) {
            JsonObject slots = record.getAsJsonObject("answers").getAsJsonObject(question.get("id").getAsString());
            JsonObject copy = forPaper(question, slots, graded);
            if (graded) {
                copy.addProperty("right", grade(question, slots, record.getAsJsonObject("selfScores"))[0] == 1);
            }
            JsonObject group = groups.computeIfAbsent(question.get("type").getAsInt(), type -> {
                JsonObject g = new JsonObject();
                g.add("typeName", question.get("typeName"));
                g.add("questions", new JsonArray());
                return g;
            });
            group.getAsJsonArray("questions").add(copy);
            if (question.has("pointId")) {
                JsonObject point = store.find("examPoints", "id", question.get("pointId").getAsInt());
                points.add(point == null ? "" : point.get("pointName").getAsString());
            }
        }
        head.addProperty("lorePointHtml", "<p>考点: " + (points.isEmpty() ? record.get("examName").getAsString() : String.join("、", points)) + "</p>");
        JsonArray questions = new JsonArray();
        groups.values().forEach(questions::add);
        JsonObject entity = new JsonObject();
        entity.add("record", head);
        entity.add("questions", questions);
        return entity;
    }

    /** A question as the app gets it, with the user's answer (slot 0, or slot n of sub-question n). */
    static JsonObject forPaper(JsonObject question, JsonObject slots, boolean graded) {
        JsonObject copy = new JsonObject();
        for (String field : new String[]{"id", "type", "typeName", "trunk", "answer", "analysis", "lorePointHtml", "score"}) {
            copy.add(field, question.has(field) ? question.get(field) : JsonNull.INSTANCE);
        }
        String userAnswer = slot(slots, "0");
        copy.addProperty("userAnswer", userAnswer);
        copy.add("options", options(question.getAsJsonArray("options"), userAnswer));
        if (question.has("subTrunks")) {
            JsonArray subs = new JsonArray();
            int n = 0;
            for (JsonElement element : question.getAsJsonArray("subTrunks")) {
                JsonObject sub = element.getAsJsonObject();
                String subAnswer = slot(slots, String.valueOf(++n));
                JsonObject subCopy = new JsonObject();
                for (String field : new String[]{"trunk", "type", "answer", "analysis"}) {
                    subCopy.add(field, sub.has(field) ? sub.get(field) : JsonNull.INSTANCE);
                }
                subCopy.addProperty("userAnswer", subAnswer);
                subCopy.add("options", options(sub.getAsJsonArray("options"), subAnswer));
                if (graded) {
                    subCopy.addProperty("right", sub.get("type").getAsInt() != 5 && matches(sub, subAnswer));
                }
                subs.add(subCopy);
            }
            copy.add("subTrunks", subs);
        }
        return copy;
    }

    static JsonArray options(JsonArray options, String userAnswer) {
        if (options == null) {
            return null;
        }
        Set<String> chosen = new HashSet<>(java.util.Arrays.asList(userAnswer.split("@")));
        JsonArray copies = new JsonArray();
        for (JsonElement element : options) {
            JsonObject option = element.getAsJsonObject().deepCopy();
            option.addProperty("click", chosen.contains(option.get("key").getAsString()));
            copies.add(option);
        }
        return copies;
    }

    static String slot(JsonObject slots, String key) {
        return slots == null || !slots.has(key) || slots.get(key).isJsonNull() ? "" : slots.get(key).getAsString();
    }

    // ---- marking ----

    /** Types 5 (free text) and 6 (a case with free-text parts) are scored by a person. */
    static boolean isSubjective(JsonObject question) {
        int type = question.get("type").getAsInt();
        return type == 5 || type == 6;
    }

    /** {1 if right else 0, the score got}. */
    static int[] grade(JsonObject question, JsonObject slots, JsonObject selfScores) {
        int full = question.has("score") ? question.get("score").getAsInt() : 0;
        String id = question.get("id").getAsString();
        if (isSubjective(question)) {
            int got = selfScores != null && selfScores.has(id) ? selfScores.get(id).getAsInt() : 0;
            return new int[]{got >= full && selfScores != null && selfScores.has(id) ? 1 : 0, got};
        }
        boolean right;
        if (question.get("type").getAsInt() <= 4) {
            right = matches(question, slot(slots, "0"));
        } else {
            right = true;
            int n = 0;
            for (JsonElement sub : question.getAsJsonArray("subTrunks")) {
                right &= matches(sub.getAsJsonObject(), slot(slots, String.valueOf(++n)));
            }
        }
        return new int[]{right ? 1 : 0, right ? full : 0};
    }

    /** Whether an answer is the right one: multiple choice in any order, fill-in blank by blank. */
    static boolean matches(JsonObject question, String given) {
        String answer = question.get("answer").getAsString();
        if (given == null || given.trim().isEmpty()) {
            return false;
        }
        int type = question.get("type").getAsInt();
        if (type == 2) {
            return new HashSet<>(trimmed(answer.split("@"))).equals(new HashSet<>(trimmed(given.split("@"))));
        }
        if (type == 4) {
            return trimmed(answer.split("@", -1)).equals(trimmed(given.split("@", -1)));
        }
        return answer.trim().equals(given.trim());
    }

    static List<String> trimmed(String[] parts) {
        List<String> list = new ArrayList<>();
        for (String part : parts) {
            list.add(part.trim());
        }
        return list;
    }

    /** Scores the record: userScore, rightCount and accuracy (per cent, one decimal). */
    static void mark(BackendServer.Store store, JsonObject record) {
        int score = 0;
        int right = 0;
        List<JsonObject> questions = questions(store, record);
        for (JsonObject question : questions) {
            int[] result = grade(question, record.getAsJsonObject("answers").getAsJsonObject(question.get("id").getAsString()),
                    record.getAsJsonObject("selfScores"));
            right += result[0];
            score += result[1];
        }
        record.addProperty("userScore", score);
        record.addProperty("rightCount", right);
        record.addProperty("accuracy", questions.isEmpty() ? 0 : Math.round(right * 1000.0 / questions.size()) / 10.0);
    }

    /** Answered questions marked wrong go into the user's wrong-question book, counted. */
    static void bookWrongs(BackendServer.Store store, JsonObject record) {
        String userId = record.get("userId").getAsString();
        for (JsonObject question : questions(store, record)) {
            JsonObject slots = record.getAsJsonObject("answers").getAsJsonObject(question.get("id").getAsString());
            boolean answered = false;
            for (Map.Entry<String, JsonElement> slot : slots == null ? new JsonObject().entrySet() : slots.entrySet()) {
                answered |= !slot.getValue().isJsonNull() && !slot.getValue().getAsString().trim().isEmpty();
            }
            if (isSubjective(question) || !answered || grade(question, slots, null)[0] == 1) {
                continue;
            }
            JsonObject wrong = null;
            for (JsonElement row : store.filter("examWrongs", "userId", userId)) {
                if (row.getAsJsonObject().get("questionId").getAsInt() == question.get("id").getAsInt()) {
                    wrong = row.getAsJsonObject();
                }
            }
            if (wrong == null) {
                wrong = new JsonObject();
                wrong.addProperty("userId", userId);
                wrong.addProperty("questionId", question.get("id").getAsInt());
                wrong.addProperty("count", 0);
                store.table("examWrongs").add(wrong);
            }
            wrong.addProperty("count", wrong.get("count").getAsInt() + 1);
        }
    }

    // ---- small helpers ----

    static List<Integer> ints(JsonArray array) {
        List<Integer> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsInt());
        }
        return list;
    }

    static List<Integer> ids(String text) {
        List<Integer> list = new ArrayList<>();
        for (String id : ShellRoutes.split(text)) {
            if (!id.trim().isEmpty()) {
                list.add(Integer.parseInt(id.trim()));
            }
        }
        return list;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
