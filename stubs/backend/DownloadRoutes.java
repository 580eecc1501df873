/*
 * Part of the backend stand-in (see BackendServer): the calls of the older download screen
 * (CourseDownloadSelectModel), which the app sends unsigned. Lessons are CourseRoutes' catalogs;
 * one may be downloaded when it is a video or an audio with its file, and it is free (audition 2)
 * or the user bought its course or a package holding it (table courseBuys, not waiting to be
 * activated). The files themselves are the catalogs' playUrl, served from files/media.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.CourseRoutes.number;
import static backend.CourseRoutes.text;

class DownloadRoutes {

    static void register(BackendServer server) {
        BackendServer.Store store = server.store;
        // The downloadable lessons of a course (with the courses of a package): {id, name, fileType}.
        server.routeUnsigned("findDownloadMenue", request -> {
            JsonObject course = store.find("courses", "id", request.get("courseId"));
            if (course == null) {
                return fail("课程不存在");
            }
            JsonArray items = new JsonArray();
            for (String courseId : partIds(course)) {
                for (JsonElement element : store.filter("catalogs", "courseId", courseId)) {
                    JsonObject catalog = element.getAsJsonObject();
                    if (downloadable(catalog)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", catalog.get("id").getAsInt());
                        item.addProperty("name", text(catalog, "catalogName"));
                        item.addProperty("fileType", text(catalog, "materialTypeKey"));
                        items.add(item);
                    }
                }
            }
            return ok(items);
        });
        // May this lesson be downloaded: the app sends the user in "siteId" and the lesson in "courseId".
        server.routeUnsigned("downCheck", request -> {
            JsonObject catalog = store.find("catalogs", "id", request.get("courseId"));
            if (catalog == null || !downloadable(catalog)) {
                return fail("该视频无法下载");
            }
            if (number(catalog, "audition", 1) != 2 && !bought(store, request.get("siteId"), text(catalog, "courseId"))) {
                return fail("请购买后下载");
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("videoUrl", text(catalog, "playUrl"));
            entity.addProperty("fileType", text(catalog, "materialTypeKey"));
            return ok(entity);
        });
    }

    private static boolean downloadable(JsonObject catalog) {
        String type = text(catalog, "materialTypeKey");
        return number(catalog, "materialId", 0) > 0 && !text(catalog, "playUrl").isEmpty()
                && ("VIDEO".equals(type) || "AUDIO".equals(type));
    }

    /** The course itself, or the courses of a package. */
    private static String[] partIds(JsonObject course) {
        if (!course.has("packageCourseIds") || !course.get("packageCourseIds").isJsonArray()) {
            return new String[]{course.get("id").getAsString()};
        }
        JsonArray ids = course.getAsJsonArray("packageCourseIds");
        String[] result = new String[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            result[i] = ids.get(i).getAsString();
        }
        return result;
    }

    /** The user bought the course, or a package holding it, and the purchase is active. */
    private static boolean bought(BackendServer.Store store, String userId, String courseId) {
        for (JsonElement element : store.filter("courseBuys", "userId", userId)) {
            JsonObject buy = element.getAsJsonObject();
            JsonObject course = store.find("courses", "id", text(buy, "courseId"));
            boolean waiting = buy.has("activationCourse") && buy.get("activationCourse").getAsBoolean();
            if (course != null && !waiting) {
                for (String id : partIds(course)) {
                    if (id.equals(courseId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
