/*
 * Part of the backend stand-in (see BackendServer): the calls of the older download screen
 * (CourseDownloadSelectModel), which the app sends unsigned. Lessons are CourseRoutes' catalogs;
 * one may be downloaded when it is a video or an audio with its file, and it is free (audition 2)
 * or the user bought its course (table courseBuys, not waiting to be activated). The files
 * themselves are the catalogs' playUrl, served from files/media.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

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
            for (String courseId : partIds(store, course)) {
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

    /** The course itself, or the courses of a package (table packageCourses {packageId, courseId}). */
    private static List<String> partIds(BackendServer.Store store, JsonObject course) {
        List<String> ids = new ArrayList<>();
        for (JsonElement row : store.filter("packageCourses", "packageId", course.get("id").getAsString())) {
            ids.add(text(row.getAsJsonObject(), "courseId"));
        }
        if (ids.isEmpty()) {
            ids.add(course.get("id").getAsString());
        }
        return ids;
    }

    /** The user bought the course (a package's chosen courses are bought rows of their own) and it is active. */
    private static boolean bought(BackendServer.Store store, String userId, String courseId) {
        for (JsonElement element : store.filter("courseBuys", "userId", userId)) {
            JsonObject buy = element.getAsJsonObject();
            boolean waiting = buy.has("activated") && !buy.get("activated").getAsBoolean();
            if (text(buy, "courseId").equals(courseId) && !waiting) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject row, String field) {
        JsonElement cell = row.get(field);
        return cell == null || cell.isJsonNull() ? "" : cell.getAsString();
    }

    private static int number(JsonObject row, String field, int defaultValue) {
        JsonElement cell = row.get(field);
        return cell == null || cell.isJsonNull() ? defaultValue : cell.getAsInt();
    }
}
