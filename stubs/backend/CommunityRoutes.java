/*
 * Part of the backend stand-in (see BackendServer): the community and the questions to teachers.
 * Classes (classes: {id, className, classInfo, courseId, teacherIds, maxNum, imageMap}) have members
 * (classMembers {classId, userId}); only a member publishes topics (topics {classId, userId, title,
 * context, topicImages, lookPermission 1 = non-members may look too, replyPermission 1 = replies
 * allowed}). Comments and their replies are topicReplies {topicId, userId, mainReplyId 0 for a
 * comment / the comment a reply belongs to, targetReplyId, targetUserId, context}; likes
 * (topicLikes, one per user) and reports (topicReports) are stored. fullClass is 1 while a class
 * still has places (the lists show the "full" badge for any other value). Questions (the shared
 * table questions) are put to a teacher who answers questions (teachers.isQuestion 1) under one of
 * the teacher's types (questionTypes); a teacher with a questionFee makes the question wait for
 * payment (status 0, the orders' QA payment sets 1), others post it at once (status 1). The answer
 * of a question shows to its asker and to those who paid to watch it (questionAttends). Follow-ups
 * by the asker (questionAdds), comments and their replies (questionComments {parentId, mainId,
 * toUserId}) and likes (questionLikes; the app sends no user with a like) are stored. Lists come in
 * pages of 10; past the last page most lists answer null ("no more"), getAllComment an empty list.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.shenzhouedu.constant.Address;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

class CommunityRoutes {

    static final int PAGE_SIZE = 10;

    static void register(BackendServer server) {
        BackendServer.Store store = server.store;

        // ------------------------------------------------------------------ classes
        server.route("getAllClassList", request -> {
            String name = request.get("class.className");
            List<JsonObject> rows = rows(store, "classes", c -> empty(name) || text(c, "className").contains(name));
            return ok(pageOrNull(classRows(store, rows, request.get("userId")), request.getInt("page.currentPage", 1)));
        });
        server.route("getMyClassList", request -> {
            String userId = request.get("userId");
            List<JsonObject> rows = rows(store, "classes", c -> member(store, text(c, "id"), userId));
            return ok(pageOrNull(classRows(store, rows, userId), request.getInt("page.currentPage", 1)));
        });
        server.route("addClass", request -> {
            String userId = request.get("userId");
            JsonObject clazz = store.find("classes", "id", request.get("classId"));
            if (user(store, userId) == null) {
                return fail("请先登录");
            }
            if (clazz == null) {
                return fail("班级不存在");
            }
            if (member(store, text(clazz, "id"), userId)) {
                return fail("您已经加入该班级");
            }
            if (store.filter("classMembers", "classId", text(clazz, "id")).size() >= clazz.get("maxNum").getAsInt()) {
                return fail("班级人数已满");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", store.newId());
            row.addProperty("classId", clazz.get("id").getAsInt());
            row.addProperty("userId", Integer.parseInt(userId));
            store.table("classMembers").add(row);
            return message(ok(null), "加入班级成功");
        });
        server.route("getClassDetails", request -> {
            JsonObject clazz = store.find("classes", "id", request.get("classId"));
            if (clazz == null) {
                return fail("班级不存在");
            }
            JsonObject entity = new JsonObject();
            entity.add("id", clazz.get("id"));
            entity.add("className", clazz.get("className"));
            entity.add("classInfo", clazz.get("classInfo"));
            entity.addProperty("shareClassUrl", Address.HOST + "share/class?id=" + text(clazz, "id"));
            entity.addProperty("userNum", store.filter("classMembers", "classId", text(clazz, "id")).size());
            entity.addProperty("topicNum", store.filter("topics", "classId", text(clazz, "id")).size());
            JsonArray sysUser = new JsonArray();
            for (JsonElement id : clazz.getAsJsonArray("teacherIds")) {
                JsonObject teacher = store.find("teachers", "id", id.getAsString());
                if (teacher != null) {
                    JsonObject row = new JsonObject();
                    row.add("id", teacher.get("id"));
                    row.addProperty("avatar", teacher.getAsJsonObject("imageMap").getAsJsonObject("mobileUrlMap").get("large").getAsString());
                    row.add("userName", teacher.get("teacherName"));
                    sysUser.add(row);
                }
            }
            entity.add("sysUser", sysUser);
            return ok(entity);
        });

        // ------------------------------------------------------------------ topics
        server.route("getClassTopicList", request -> {
            List<JsonObject> rows = newestFirst(rows(store, "topics", t -> text(t, "classId").equals(request.get("classId"))));
            return ok(pageOrNull(topicRows(store, rows), request.getInt("page.currentPage", 1)));
        });
        server.route("getHotClassList", request -> {
            String userId = request.get("userId");
            List<JsonObject> rows = newestFirst(rows(store, "topics", t -> member(store, text(t, "classId"), userId)));
            return ok(pageOrNull(topicRows(store, rows), request.getInt("page.currentPage", 1)));
        });
        server.route("getMyTopic", request -> {
            String userId = request.get("userId");
            String which = request.get("which");
            Predicate<JsonObject> mine;
            if ("1".equals(which)) {          // published
                mine = t -> text(t, "userId").equals(userId);
            } else if ("2".equals(which)) {   // commented
                mine = t -> any(store, "topicReplies", r -> text(r, "topicId").equals(text(t, "id")) && text(r, "userId").equals(userId));
            } else if ("3".equals(which)) {   // liked
                mine = t -> any(store, "topicLikes", l -> text(l, "topicId").equals(text(t, "id")) && text(l, "userId").equals(userId));
            } else if ("4".equals(which)) {   // followed: the topics of the user's classes
                mine = t -> member(store, text(t, "classId"), userId);
            } else {
                return fail("参数错误");
            }
            return ok(pageOrNull(topicRows(store, newestFirst(rows(store, "topics", mine))), request.getInt("page.currentPage", 1)));
        });
        server.route("publishTopic", request -> {
            String userId = request.get("userId");
            String classId = request.get("topic.classId");
            if (user(store, userId) == null) {
                return fail("请先登录");
            }
            if (store.find("classes", "id", classId) == null) {
                return fail("班级不存在");
            }
            if (!member(store, classId, userId)) {
                return fail("请先加入班级");
            }
            if (empty(request.get("topic.title")) || empty(request.get("topic.context"))) {
                return fail("话题标题和内容不能为空");
            }
            JsonObject topic = new JsonObject();
            topic.addProperty("id", store.newId());
            topic.addProperty("classId", Integer.parseInt(classId));
            topic.addProperty("userId", Integer.parseInt(userId));
            topic.addProperty("title", request.get("topic.title"));
            topic.addProperty("context", request.get("topic.context"));
            topic.addProperty("typeName", request.get("topic.typeName"));
            topic.addProperty("topicImages", request.get("topicImages") == null ? "" : request.get("topicImages"));
            topic.addProperty("lookPermission", request.getInt("topic.lookPermission", 0));
            topic.addProperty("replyPermission", request.getInt("topic.replyPermission", 0));
            topic.addProperty("createTime", now());
            topic.addProperty("shareNum", 0);
            topic.addProperty("lookNum", 0);
            store.table("topics").add(topic);
            return message(ok(null), "发表成功");
        });
        server.route("getTopicDetails", request -> {
            JsonObject topic = store.find("topics", "id", request.get("topicId"));
            String refusal = topic == null ? "话题不存在" : lookRefusal(store, topic, request.get("userId"));
            if (refusal != null) {
                return fail(refusal);
            }
            topic.addProperty("lookNum", topic.get("lookNum").getAsInt() + 1);
            JsonObject detail = new JsonObject();
            detail.add("id", topic.get("id"));
            detail.add("title", topic.get("title"));
            detail.add("context", topic.get("context"));
            detail.add("createTime", topic.get("createTime"));
            detail.addProperty("replyNum", store.filter("topicReplies", "topicId", text(topic, "id")).size());
            detail.addProperty("likeNum", store.filter("topicLikes", "topicId", text(topic, "id")).size());
            detail.add("shareNum", topic.get("shareNum"));
            detail.add("lookNum", topic.get("lookNum"));
            JsonObject author = userMap(store, text(topic, "userId"));
            JsonObject user = new JsonObject();
            user.add("id", author.get("id"));
            user.addProperty("nickname", name(author));
            user.add("avatar", author.get("avatar"));
            detail.add("user", user);
            JsonObject entity = new JsonObject();
            entity.addProperty("shareUrl", Address.HOST + "share/topic?id=" + text(topic, "id"));
            entity.add("topic", detail);
            return ok(entity);
        });
        server.route("getTopicDetailsComment", request -> {
            String topicId = request.get("topicId");
            List<JsonObject> comments = newestFirst(rows(store, "topicReplies",
                    r -> text(r, "topicId").equals(topicId) && "0".equals(text(r, "mainReplyId"))));
            JsonArray result = new JsonArray();
            for (JsonObject comment : comments) {
                JsonObject row = new JsonObject();
                row.add("id", comment.get("id"));
                row.add("replyTime", comment.get("replyTime"));
                row.add("context", comment.get("context"));
                JsonObject author = userMap(store, text(comment, "userId"));
                author.addProperty("name", name(author));
                row.add("replyUser", author);
                JsonArray subReplyList = new JsonArray();
                for (JsonObject reply : rows(store, "topicReplies", r -> text(r, "mainReplyId").equals(text(comment, "id")))) {
                    subReplyList.add(replyRow(store, reply));
                }
                row.add("subReplyList", subReplyList);
                result.add(row);
            }
            return ok(pageOrNull(result, request.getInt("page.currentPage", 1)));
        });
        server.route("getAllComment", request -> {
            String mainReplyId = request.get("mainReplyId");
            JsonArray result = new JsonArray();
            for (JsonObject reply : rows(store, "topicReplies",
                    r -> text(r, "topicId").equals(request.get("topicId")) && text(r, "mainReplyId").equals(mainReplyId))) {
                result.add(replyRow(store, reply));
            }
            return ok(page(result, request.getInt("page.currentPage", 1), PAGE_SIZE));
        });
        server.route("commentTopic", request -> {
            String userId = request.get("userId");
            JsonObject topic = store.find("topics", "id", request.get("topicReply.topicId"));
            if (user(store, userId) == null) {
                return fail("请先登录");
            }
            String refusal = topic == null ? "话题不存在" : lookRefusal(store, topic, userId);
            if (refusal != null) {
                return fail(refusal);
            }
            if (topic.get("replyPermission").getAsInt() != 1) {
                return fail("该话题不允许回复");
            }
            if (empty(request.get("topicReply.context"))) {
                return fail("评论内容不能为空");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("id", store.newId());
            reply.add("topicId", topic.get("id"));
            reply.add("classId", topic.get("classId"));
            reply.addProperty("userId", Integer.parseInt(userId));
            String targetId = request.get("topicReply.targetReplyId");
            if (empty(targetId)) {
                reply.addProperty("mainReplyId", 0);
                reply.addProperty("targetReplyId", 0);
                reply.addProperty("targetUserId", 0);
            } else {
                JsonObject target = store.find("topicReplies", "id", targetId);
                if (target == null || !text(target, "topicId").equals(text(topic, "id"))) {
                    return fail("评论不存在");
                }
                reply.addProperty("mainReplyId", "0".equals(text(target, "mainReplyId")) ? target.get("id").getAsInt() : target.get("mainReplyId").getAsInt());
                reply.add("targetReplyId", target.get("id"));
                reply.add("targetUserId", target.get("userId"));
            }
            reply.addProperty("context", request.get("topicReply.context"));
            reply.addProperty("replyTime", now());
            store.table("topicReplies").add(reply);
            return ok(String.valueOf(store.filter("topicReplies", "topicId", text(topic, "id")).size()));
        });
        server.route("likeTopic", request -> {
            String userId = request.get("userId");
            JsonObject topic = store.find("topics", "id", request.get("topicId"));
            if (user(store, userId) == null) {
                return fail("请先登录");
            }
            if (topic == null) {
                return fail("话题不存在");
            }
            if (any(store, "topicLikes", l -> text(l, "topicId").equals(text(topic, "id")) && text(l, "userId").equals(userId))) {
                return fail("您已经点过赞了");
            }
            JsonObject like = new JsonObject();
            like.add("topicId", topic.get("id"));
            like.addProperty("userId", Integer.parseInt(userId));
            store.table("topicLikes").add(like);
            return ok(String.valueOf(store.filter("topicLikes", "topicId", text(topic, "id")).size()));
        });
        server.route("topicReport", request -> {
            String userId = request.get("userId");
            if (user(store, userId) == null) {
                return fail("请先登录");
            }
            if (store.find("topics", "id", request.get("report.topicId")) == null) {
                return fail("话题不存在");
            }
            if (empty(request.get("report.reportType"))) {
                return fail("请选择举报类型");
            }
            JsonObject report = new JsonObject();
            report.addProperty("id", store.newId());
            report.addProperty("userId", Integer.parseInt(userId));
            report.addProperty("topicId", Integer.parseInt(request.get("report.topicId")));
            report.addProperty("context", request.get("report.context"));
            report.addProperty("reportType", request.get("report.reportType"));
            store.table("topicReports").add(report);
            return message(ok(null), "举报成功,我们会尽快处理");
        });

        // ------------------------------------------------------------------ questions
        server.route("getQuestionClassification", request -> {
            JsonObject teacher = store.find("teachers", "id", request.get("teacherId"));
            if (teacher == null) {
                return fail("讲师不存在");
            }
            if (teacher.get("isQuestion").getAsInt() != 1) {
                return fail("该讲师未开通问答");
            }
            JsonObject type = store.find("questionTypes", "teacherId", text(teacher, "id"));
            return type == null ? fail("该讲师暂无提问分类") : ok(type);
        });
        server.route("putQuestion", request -> {
            String userId = request.get("userId");
            JsonObject teacher = store.find("teachers", "id", request.get("teacherId"));
            JsonObject type = store.find("questionTypes", "id", request.get("typeId"));
            if (user(store, userId) == null) {
                return fail("请先登录");
            }
            if (teacher == null || teacher.get("isQuestion").getAsInt() != 1) {
                return fail("该讲师未开通问答");
            }
            if (type == null || !text(type, "teacherId").equals(text(teacher, "id"))) {
                return fail("提问分类错误");
            }
            if (empty(request.get("context"))) {
                return fail("问题描述不能为空");
            }
            double fee = teacher.get("questionFee").getAsDouble();
            JsonObject question = new JsonObject();
            question.addProperty("id", store.newId());
            question.addProperty("teacherId", teacher.get("id").getAsInt());
            question.addProperty("userId", Integer.parseInt(userId));
            question.addProperty("typeId", type.get("id").getAsInt());
            question.addProperty("context", request.get("context"));
            question.addProperty("imageStr", request.get("imageStr") == null ? "" : request.get("imageStr"));
            question.addProperty("privacy", request.getInt("privacy", 0));
            question.addProperty("createTime", now());
            question.addProperty("isFree", fee > 0 ? 0 : 1);
            question.addProperty("price", fee);
            question.addProperty("status", fee > 0 ? 0 : 1);
            question.addProperty("attendNum", 0);
            question.addProperty("likeNum", 0);
            question.add("userMap", userMap(store, userId));
            store.table("questions").add(question);
            JsonObject entity = new JsonObject();
            for (String field : new String[]{"id", "status", "userId", "teacherId", "typeId", "context", "isFree", "price", "privacy", "createTime", "imageStr"}) {
                entity.add(field, question.get(field));
            }
            return ok(entity);
        });
        server.route("getMyQuestionList", request -> {
            String userId = request.get("userId");
            String type = request.get("queryType");
            Predicate<JsonObject> mine;
            if ("1".equals(type)) {           // asked
                mine = q -> text(q, "userId").equals(userId);
            } else if ("2".equals(type)) {    // followed up
                mine = q -> any(store, "questionAdds", a -> text(a, "questionId").equals(text(q, "id")) && text(a, "userId").equals(userId));
            } else if ("3".equals(type)) {    // watched (paid to see the answer)
                mine = q -> attended(store, q, userId);
            } else if ("4".equals(type)) {    // answered in its comments
                mine = q -> any(store, "questionComments", c -> text(c, "questionId").equals(text(q, "id")) && text(c, "userId").equals(userId));
            } else {
                return fail("参数错误");
            }
            JsonArray list = new JsonArray();
            for (JsonObject question : newestFirst(rows(store, "questions", q -> !"0".equals(text(q, "status")) && mine.test(q)))) {
                JsonObject row = new JsonObject();
                row.add("id", question.get("id"));
                row.add("createTime", question.get("createTime"));
                row.add("context", question.get("context"));
                row.addProperty("isFree", free(store, question) ? 1 : 0);
                row.addProperty("price", price(store, question));
                row.addProperty("thumbNum", number(question, "likeNum"));
                row.addProperty("attendNum", store.filter("questionAttends", "questionId", text(question, "id")).size());
                row.add("userMap", userMap(store, text(question, "userId")));
                list.add(row);
            }
            JsonObject entity = new JsonObject();
            entity.add("questionList", pageOrNull(list, request.getInt("currentPage", 1)));
            return ok(entity);
        });
        server.route("getQuestionDetailData", request -> {
            String userId = request.get("userId");
            JsonObject question = store.find("questions", "id", request.get("questionId"));
            if (question == null || "0".equals(text(question, "status"))) {
                return fail("问题不存在");
            }
            boolean asker = text(question, "userId").equals(userId);
            if (!asker && "1".equals(text(question, "privacy"))) {
                return fail("该问题为私密提问");
            }
            JsonObject entity = new JsonObject();
            for (String field : new String[]{"id", "context", "createTime", "imageStr", "answerTime"}) {
                entity.add(field, question.get(field));
            }
            // The answer shows to the asker and to those who paid to watch it.
            entity.addProperty("answer", asker || attended(store, question, userId) ? text(question, "answer") : null);
            entity.addProperty("isFree", free(store, question) ? 1 : 0);
            entity.addProperty("price", price(store, question));
            entity.addProperty("likeNum", number(question, "likeNum"));
            entity.addProperty("commentNum", store.filter("questionComments", "questionId", text(question, "id")).size());
            entity.addProperty("attendNum", store.filter("questionAttends", "questionId", text(question, "id")).size());
            entity.addProperty("liked", false);
            entity.addProperty("asker", asker);
            entity.add("userMap", userMap(store, text(question, "userId")));
            JsonObject teacher = store.find("teachers", "id", text(question, "teacherId"));
            JsonObject teacherMap = new JsonObject();
            if (teacher != null) {
                teacherMap.add("id", teacher.get("id"));
                teacherMap.add("name", teacher.get("teacherName"));
                teacherMap.add("avatar", teacher.getAsJsonObject("imageMap").getAsJsonObject("mobileUrlMap").get("large"));
            }
            entity.add("teacherMap", teacherMap);
            JsonArray addList = new JsonArray();
            for (JsonObject add : rows(store, "questionAdds", a -> text(a, "questionId").equals(text(question, "id")))) {
                JsonObject row = new JsonObject();
                row.add("addContext", add.get("addContext"));
                row.addProperty("addAnswer", text(add, "addAnswer"));
                addList.add(row);
            }
            entity.add("addList", addList);
            return ok(entity);
        });
        server.route("getCommentListByQuestionId", request -> {
            String questionId = request.get("questionId");
            JsonArray list = new JsonArray();
            for (JsonObject comment : newestFirst(rows(store, "questionComments",
                    c -> text(c, "questionId").equals(questionId) && "0".equals(text(c, "mainId"))))) {
                JsonObject row = new JsonObject();
                row.add("id", comment.get("id"));
                row.add("createTime", comment.get("createTime"));
                row.add("context", comment.get("context"));
                row.add("userMap", userMap(store, text(comment, "userId")));
                JsonArray childList = new JsonArray();
                for (JsonObject child : rows(store, "questionComments", c -> text(c, "mainId").equals(text(comment, "id")))) {
                    childList.add(childRow(store, child));
                }
                row.add("childList", childList);
                list.add(row);
            }
            JsonObject entity = new JsonObject();
            entity.add("replyList", pageOrNull(list, request.getInt("currentPage", 1)));
            return ok(entity);
        });
        server.route("getChildReplyListByReplyId", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject child : rows(store, "questionComments", c -> text(c, "mainId").equals(request.get("replyId")))) {
                JsonObject row = childRow(store, child);
                row.add("createTime", child.get("createTime"));
                row.getAsJsonObject("userMap").add("avatar", userMap(store, text(child, "userId")).get("avatar"));
                row.getAsJsonObject("toUserMap").add("avatar", userMap(store, text(child, "toUserId")).get("avatar"));
                list.add(row);
            }
            return ok(pageOrNull(list, request.getInt("currentPage", 1)));
        });
        server.route("getLookListByQuestionId", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement attend : store.filter("questionAttends", "questionId", request.get("questionId"))) {
                JsonObject avatar = new JsonObject();
                avatar.add("avatar", userMap(store, text(attend.getAsJsonObject(), "userId")).get("avatar"));
                JsonObject row = new JsonObject();
                row.add("userMap", avatar);
                list.add(row);
            }
            return ok(list);
        });
        server.route("againAsk", request -> {
            String userId = request.get("uId");
            JsonObject question = store.find("questions", "id", request.get("qaId"));
            if (user(store, userId) == null) {
                return fail("请先登录");
            }
            if (question == null) {
                return fail("问题不存在");
            }
            if (!text(question, "userId").equals(userId)) {
                return fail("只有提问者可以追问");
            }
            if (empty(request.get("addContext"))) {
                return fail("追问内容不能为空");
            }
            JsonObject add = new JsonObject();
            add.addProperty("id", store.newId());
            add.add("questionId", question.get("id"));
            add.addProperty("userId", Integer.parseInt(userId));
            add.addProperty("addContext", request.get("addContext"));
            add.addProperty("addAnswer", "");
            store.table("questionAdds").add(add);
            return message(ok(null), "追问成功");
        });
        server.route("comment", request -> {
            String userId = request.get("userId");
            JsonObject question = store.find("questions", "id", request.get("qaId"));
            if (user(store, userId) == null) {
                return fail("请先登录");
            }
            if (question == null) {
                return fail("问题不存在");
            }
            if (empty(request.get("context"))) {
                return fail("评论内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", store.newId());
            comment.add("questionId", question.get("id"));
            comment.addProperty("userId", Integer.parseInt(userId));
            String parentId = request.get("parentId");
            if (empty(parentId)) {
                comment.addProperty("parentId", 0);
                comment.addProperty("mainId", 0);
                comment.addProperty("toUserId", 0);
            } else {
                JsonObject parent = store.find("questionComments", "id", parentId);
                if (parent == null || !text(parent, "questionId").equals(text(question, "id"))) {
                    return fail("评论不存在");
                }
                comment.add("parentId", parent.get("id"));
                comment.addProperty("mainId", "0".equals(text(parent, "mainId")) ? parent.get("id").getAsInt() : parent.get("mainId").getAsInt());
                comment.addProperty("toUserId", request.getInt("toUserId", parent.get("userId").getAsInt()));
            }
            comment.addProperty("context", request.get("context"));
            comment.addProperty("createTime", now());
            store.table("questionComments").add(comment);
            return message(ok(null), "评论成功");
        });
        server.route("questionLike", request -> {
            JsonObject question = store.find("questions", "id", request.get("questionId"));
            if (question == null) {
                return fail("问题不存在");
            }
            question.addProperty("likeNum", number(question, "likeNum") + 1);
            JsonObject like = new JsonObject();
            like.add("questionId", question.get("id"));
            store.table("questionLikes").add(like);
            return message(ok(null), "点赞成功");
        });
    }

    // ---------------------------------------------------------------------- rows as the app reads them

    private static JsonArray classRows(BackendServer.Store store, List<JsonObject> classes, String userId) {
        JsonArray result = new JsonArray();
        for (JsonObject clazz : classes) {
            String id = text(clazz, "id");
            JsonObject row = new JsonObject();
            row.add("id", clazz.get("id"));
            row.add("className", clazz.get("className"));
            row.add("classInfo", clazz.get("classInfo"));
            int members = store.filter("classMembers", "classId", id).size();
            row.addProperty("userNum", members);
            row.addProperty("topicNum", store.filter("topics", "classId", id).size());
            row.addProperty("fullClass", members < clazz.get("maxNum").getAsInt() ? 1 : 0);
            row.addProperty("joined", member(store, id, userId));
            row.add("imageMap", clazz.get("imageMap"));
            JsonObject course = empty(text(clazz, "courseId")) ? null : store.find("courses", "id", text(clazz, "courseId"));
            if (course != null) {
                JsonObject part = new JsonObject();
                part.add("id", course.get("id"));
                part.add("courseName", course.get("courseName"));
                row.add("course", part);
            } else {
                row.add("course", null);
            }
            result.add(row);
        }
        return result;
    }

    private static JsonArray topicRows(BackendServer.Store store, List<JsonObject> topics) {
        JsonArray result = new JsonArray();
        for (JsonObject topic : topics) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "title", "context", "createTime", "topicImages", "lookPermission", "replyPermission"}) {
                row.add(field, topic.get(field));
            }
            JsonObject author = userMap(store, text(topic, "userId"));
            JsonObject user = new JsonObject();
            user.add("id", author.get("id"));
            user.add("avatar", author.get("avatar"));
            user.addProperty("name", name(author));
            row.add("user", user);
            JsonObject clazz = store.find("classes", "id", text(topic, "classId"));
            JsonObject part = new JsonObject();
            part.add("id", topic.get("classId"));
            part.add("className", clazz == null ? null : clazz.get("className"));
            row.add("clazz", part);
            result.add(row);
        }
        return result;
    }

    /** A reply to a topic comment: who wrote it, to whom (no one for a reply without a target user). */
    private static JsonObject replyRow(BackendServer.Store store, JsonObject reply) {
        JsonObject row = new JsonObject();
        row.add("id", reply.get("id"));
        row.add("context", reply.get("context"));
        row.add("replyTime", reply.get("replyTime"));
        row.add("replyUser", shortUser(store, text(reply, "userId")));
        if (user(store, text(reply, "targetUserId")) != null) {
            row.add("targetReplyUser", shortUser(store, text(reply, "targetUserId")));
        }
        return row;
    }

    /** A reply to a question comment. */
    private static JsonObject childRow(BackendServer.Store store, JsonObject child) {
        JsonObject row = new JsonObject();
        row.add("id", child.get("id"));
        row.add("context", child.get("context"));
        row.add("userMap", shortUser(store, text(child, "userId")));
        row.add("toUserMap", shortUser(store, text(child, "toUserId")));
        return row;
    }

    private static JsonObject shortUser(BackendServer.Store store, String userId) {
        JsonObject full = userMap(store, userId);
        full.remove("avatar");
        return full;
    }

    /** {id, avatar, nickname, mobile, email} of a user ("" for what is missing). */
    static JsonObject userMap(BackendServer.Store store, String userId) {
        JsonObject user = store.find("users", "id", userId);
        JsonObject map = new JsonObject();
        map.addProperty("id", empty(userId) ? 0 : Integer.parseInt(userId));
        for (String field : new String[]{"avatar", "nickname", "mobile", "email"}) {
            map.addProperty(field, user == null ? "" : text(user, field));
        }
        return map;
    }

    private static String name(JsonObject userMap) {
        return !empty(text(userMap, "nickname")) ? text(userMap, "nickname") : text(userMap, "mobile");
    }

    // ---------------------------------------------------------------------- rules

    private static JsonObject user(BackendServer.Store store, String userId) {
        return empty(userId) ? null : store.find("users", "id", userId);
    }

    static boolean member(BackendServer.Store store, String classId, String userId) {
        return any(store, "classMembers", m -> text(m, "classId").equals(classId) && text(m, "userId").equals(userId));
    }

    /** Why the user may not see the topic (null = may): a members-only topic needs a member or its author. */
    private static String lookRefusal(BackendServer.Store store, JsonObject topic, String userId) {
        if (topic.get("lookPermission").getAsInt() == 1 || text(topic, "userId").equals(userId)
                || member(store, text(topic, "classId"), userId)) {
            return null;
        }
        return "该话题仅班级成员可查看";
    }

    private static boolean attended(BackendServer.Store store, JsonObject question, String userId) {
        return any(store, "questionAttends", a -> text(a, "questionId").equals(text(question, "id")) && text(a, "userId").equals(userId));
    }

    private static double price(BackendServer.Store store, JsonObject question) {
        JsonObject teacher = store.find("teachers", "id", text(question, "teacherId"));
        return question.has("price") ? question.get("price").getAsDouble() : teacher == null ? 0 : teacher.get("questionFee").getAsDouble();
    }

    private static boolean free(BackendServer.Store store, JsonObject question) {
        return price(store, question) <= 0;
    }

    // ---------------------------------------------------------------------- helpers

    /** One page; null for an empty page past the first ("no more"). */
    private static JsonArray pageOrNull(JsonArray all, int page) {
        JsonArray rows = page(all, page, PAGE_SIZE);
        return rows.size() == 0 && page > 1 ? null : rows;
    }

    private static List<JsonObject> rows(BackendServer.Store store, String table, Predicate<JsonObject> keep) {
        List<JsonObject> result = new ArrayList<>();
        synchronized (store) {
            for (JsonElement row : store.table(table)) {
                if (keep.test(row.getAsJsonObject())) {
                    result.add(row.getAsJsonObject());
                }
            }
        }
        return result;
    }

    private static boolean any(BackendServer.Store store, String table, Predicate<JsonObject> test) {
        return !rows(store, table, test).isEmpty();
    }

    /** Newest first (ids grow with time). */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        return rows;
    }

    static String text(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(JsonObject row, String field) {
        return empty(text(row, field)) ? 0 : row.get(field).getAsInt();
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static Map<String, Object> message(Map<String, Object> reply, String message) {
        reply.put("message", message);
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
