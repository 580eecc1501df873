/*
 * Stand-in for the app's own server, which cannot be had. A small HTTP server on 127.0.0.1 that
 * answers the DemoApi calls: each call is a form POST named after the DemoApi method; the server
 * checks the authorization code and the signature over the fields it receives, then a route
 * computes the answer from the request and its store (seed data in stubs/backend/data, changed by
 * what the app does). GET /files/<name> serves the files in stubs/backend/files, GET /uploads/<name>
 * what the app uploaded.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.ParameterUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BackendServer {

    public static final int DEFAULT_PORT = 8866;

    /** One DemoApi call: computes the reply (an entity envelope) from the request. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** The fields (and uploaded files) of a call. */
    public static class Request {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, List<byte[]>> files = new LinkedHashMap<>();

        public String get(String key) {
            return fields.get(key);
        }

        public int getInt(String key, int defaultValue) {
            try {
                return Integer.parseInt(fields.get(key));
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }
    }

    private static BackendServer running;

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final java.util.Set<String> unsigned = new java.util.HashSet<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final File root;
    /** Where uploaded files go (a fresh temporary folder), served at /uploads/<name>. */
    public final File uploads;
    private HttpServer server;

    public BackendServer(File root) throws IOException {
        this.root = root;
        this.uploads = Files.createTempDirectory("shenzhouedu-uploads").toFile();
        this.store = new Store(new File(root, "data"));
        ShellRoutes.register(this);
        CourseRoutes.register(this);
        ExamRoutes.register(this);
        OrderRoutes.register(this);
        PromotionRoutes.register(this);
        DownloadRoutes.register(this);
        AccountRoutes.register(this);
        CommunityRoutes.register(this);
    }

    /** Starts one server for this process (tests, the start command) on the configured port. */
    public static synchronized BackendServer ensureStarted() throws IOException {
        if (running == null) {
            BackendServer backend = new BackendServer(new File(System.getProperty("shenzhouedu.backend.root", "stubs/backend")));
            backend.start(Integer.getInteger("shenzhouedu.port", DEFAULT_PORT));
            running = backend;
        }
        return running;
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /** A call the app sends without privateKey and signature (the older download screen's). */
    public void routeUnsigned(String name, Route route) {
        routes.put(name, route);
        unsigned.add(name);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/") || path.startsWith("/uploads/")) {
                File folder = path.startsWith("/files/") ? new File(root, "files") : uploads;
                File file = new File(folder, path.substring(path.indexOf('/', 1) + 1));
                if (!file.isFile() || !file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                return;
            }
            Route route = routes.get(path.substring(1));
            if (route == null) {
                send(exchange, 404, "text/plain", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = parse(exchange);
            Object reply = unsigned.contains(path.substring(1)) || checkSignature(request) ? route.handle(request) : fail("签名错误");
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The app signs every field but the authorization code and the signature itself. */
    private static boolean checkSignature(Request request) {
        if (!Address.AUTHORIZATION_CODE.equals(request.get("privateKey")) || request.get(Constant.TIME_STAMP) == null) {
            return false;
        }
        TreeMap<String, String> signed = new TreeMap<>(request.fields);
        signed.remove("privateKey");
        String sign = signed.remove("sign");
        return ParameterUtils.getSign(signed).equals(sign);
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return request;
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            int nameAt = headers.indexOf("name=\"");
            if (nameAt < 0) {
                continue;
            }
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=\"")) {
                request.files.computeIfAbsent(name, k -> new ArrayList<>()).add(bytes);
            } else {
                request.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The address of a file this server serves. */
    public static String fileUrl(String name) {
        return Address.HOST + "files/" + name;
    }

    public static Map<String, Object> ok(Object entity) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        reply.put("message", "成功");
        reply.put("entity", entity);
        return reply;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", false);
        reply.put("message", message);
        reply.put("entity", null);
        return reply;
    }

    /** Items of one page (pages start at 1). */
    public static JsonArray page(JsonArray all, int page, int size) {
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
            result.add(all.get(i));
        }
        return result;
    }

    /**
     * The server's data: named tables of JSON objects, seeded from every data/*.json file (each a
     * JSON object of tables; "{HOST}" in it stands for the server's address) and changed by the routes.
     */
    public static class Store {
        private final Map<String, JsonArray> tables = new HashMap<>();
        private int nextId = 10000;

        Store(File dataDir) throws IOException {
            File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
            if (files == null) {
                return;
            }
            for (File file : files) {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{HOST}", Address.HOST);
                JsonObject seed = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                    table(table.getKey()).addAll(table.getValue().getAsJsonArray());
                }
            }
        }

        public synchronized JsonArray table(String name) {
            return tables.computeIfAbsent(name, k -> new JsonArray());
        }

        /** The first row whose field equals the value, or null. */
        public synchronized JsonObject find(String table, String field, Object value) {
            for (JsonElement row : table(table)) {
                JsonElement cell = row.getAsJsonObject().get(field);
                if (cell != null && !cell.isJsonNull() && cell.getAsString().equals(String.valueOf(value))) {
                    return row.getAsJsonObject();
                }
            }
            return null;
        }

        /** Every row whose field equals the value. */
        public synchronized JsonArray filter(String table, String field, Object value) {
            JsonArray result = new JsonArray();
            for (JsonElement row : table(table)) {
                JsonElement cell = row.getAsJsonObject().get(field);
                if (cell != null && !cell.isJsonNull() && cell.getAsString().equals(String.valueOf(value))) {
                    result.add(row);
                }
            }
            return result;
        }

        public synchronized int newId() {
            return nextId++;
        }
    }
}
