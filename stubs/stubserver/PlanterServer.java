// Stand-in for the app's own REST server (Constant.SERVICEPATH, reached through http/api/ApiService): a small
// working replacement on this machine, on JDK's com.sun.net.httpserver, serving the six ApiService endpoints
// from the data files in stubs/stubserver/data/ and the media files in stubs/stubserver/files/.
// Written from the app's ApiService, request and response beans and their callers only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app's REST server, in process, on 127.0.0.1 and a free port.
 * <p>
 * Start one with {@link #start()}, which returns its base URL ("http://127.0.0.1:PORT/"), set the
 * system property {@code planter.api.url} to it, and stop it with {@link #stop()}. Every start
 * reads the data files afresh: deletes change only that server's copy in memory.
 * <p>
 * Every reply of the six endpoints is HTTP 200 with {@code {"code", "msg", "obj"}}: code 200 on
 * success; 400 for a missing or bad field, 404 for an unknown id, 405 for a wrong HTTP method, each
 * with a msg the app shows. Media URLs in the data ("/files/NAME") are answered with this server's
 * own address, and the files are served under /files/. Sizes (fileSize) are those of the served
 * files; a photo album's photoTotal is the number of its device's photos taken between its start
 * and end dates.
 */
public class PlanterServer {

    private static final String DATA = "stubserver/data/";
    private static final String FILES = "stubserver/files/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static PlanterServer current;

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;

    // the data, this instance's own copy
    private final List<JsonObject> attachments;
    private final List<JsonObject> albums;
    private final List<JsonObject> versions;
    private final List<JsonObject> introduces;
    private final Map<String, Long> fileSizes = new HashMap<>();

    /**
     * Starts a server with fresh data on 127.0.0.1 and a free port, stopping the one started
     * before (if any), and returns its base URL, ending with a slash.
     */
    public static synchronized String start() throws IOException {
        stop();
        current = new PlanterServer();
        return current.baseUrl;
    }

    /**
     * Stops the server started last; does nothing when none runs.
     */
    public static synchronized void stop() {
        if (current != null) {
            current.server.stop(0);
            current.executor.shutdownNow();
            current = null;
        }
    }

    /**
     * The base URL of the running server, or null when none runs.
     */
    public static synchronized String getBaseUrl() {
        return current == null ? null : current.baseUrl;
    }

    private PlanterServer() throws IOException {
        attachments = readArray("attachments.json");
        albums = readArray("albums.json");
        versions = readArray("versions.json");
        introduces = readArray("introduce.json");

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "planter-rest-stand-in");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.createContext("/app/version/getVersion", new Api("GET", (query, body) -> getVersion(query)));
        server.createContext("/app/attachment/findAttachmentList", new Api("POST", (query, body) -> findAttachmentList(body)));
        server.createContext("/app/attachment/deleteAttachment", new Api("DELETE", (query, body) -> deleteAttachment(query)));
        server.createContext("/app/photoAlbum/findPhotoAlbumList", new Api("POST", (query, body) -> findPhotoAlbumList(body)));
        server.createContext("/app/photoAlbum/deletePhotoAlbumById", new Api("DELETE", (query, body) -> deletePhotoAlbumById(query)));
        server.createContext("/app/introduce/findIntroduce", new Api("POST", (query, body) -> findIntroduce(query)));
        server.createContext("/files/", this::serveFile);
        server.createContext("/", exchange ->
                reply(exchange, 404, result(404, "接口不存在：" + exchange.getRequestURI().getPath(), null)));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---------------------------------------------------------------- the endpoints

    /**
     * GET app/version/getVersion?platform=P: the entry of platform P with the highest versionCode;
     * obj is null when the platform has none.
     */
    private JsonElement getVersion(Map<String, String> query) throws Failure {
        String platform = required(query, "platform");
        JsonObject newest = null;
        for (JsonObject version : versions) {
            if (platform.equals(text(version, "platform"))
                    && (newest == null || versionCode(version) > versionCode(newest))) {
                newest = version;
            }
        }
        return newest == null ? null : newest.deepCopy();
    }

    /**
     * POST app/attachment/findAttachmentList {userId, devId, type, nowPage, pageSize}: the user's
     * photos (type 1) or videos (type 2) of the device, newest first, one page of them, with the
     * total count.
     */
    private JsonElement findAttachmentList(JsonObject body) throws Failure {
        String userId = required(body, "userId");
        String devId = required(body, "devId");
        int type = requiredInt(body, "type");
        if (type != 1 && type != 2) {
            throw new Failure(400, "type只能是1（照片）或2（视频）：" + type);
        }
        int nowPage = positiveInt(body, "nowPage");
        int pageSize = positiveInt(body, "pageSize");
        final String dateKey = type == 1 ? "createDate" : "startDate";
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject attachment : attachments) {
            if (userId.equals(text(attachment, "userId")) && devId.equals(text(attachment, "devId"))
                    && type == attachment.get("type").getAsInt()) {
                found.add(attachment);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byDate = String.valueOf(text(b, dateKey)).compareTo(String.valueOf(text(a, dateKey)));
                return byDate != 0 ? byDate : Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt());
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject attachment : page(found, nowPage, pageSize)) {
            JsonObject item = new JsonObject();
            item.add("id", attachment.get("id"));
            if (type == 1) {
                item.add("fileName", attachment.get("fileName"));
                item.addProperty("fileSize", fileSize(text(attachment, "url")));
                item.addProperty("url", absolute(text(attachment, "url")));
                item.addProperty("smallUrl", absolute(text(attachment, "smallUrl")));
                item.add("createDate", attachment.get("createDate"));
            } else {
                item.add("time", attachment.get("time"));
                item.add("startDate", attachment.get("startDate"));
                item.add("endDate", attachment.get("endDate"));
                item.addProperty("fileSize", fileSize(text(attachment, "url")));
                item.addProperty("url", absolute(text(attachment, "url")));
                item.addProperty("smallUrl", absolute(text(attachment, "smallUrl")));
            }
            list.add(item);
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("total", found.size());
        obj.add("list", list);
        return obj;
    }

    /**
     * DELETE app/attachment/deleteAttachment?ids=1,2: deletes the photos or videos with these ids,
     * all of them or, when one is unknown, none.
     */
    private JsonElement deleteAttachment(Map<String, String> query) throws Failure {
        Set<Integer> ids = new LinkedHashSet<>();
        for (String id : required(query, "ids").split(",")) {
            ids.add(parseId(id.trim(), "ids"));
        }
        for (Integer id : ids) {
            if (find(attachments, id) == null) {
                throw new Failure(404, "资源不存在：" + id);
            }
        }
        for (Integer id : ids) {
            attachments.remove(find(attachments, id));
        }
        return null;
    }

    /**
     * POST app/photoAlbum/findPhotoAlbumList {userId, nowPage, pageSize}: the user's growth albums,
     * newest first, one page of them, with the total count.
     */
    private JsonElement findPhotoAlbumList(JsonObject body) throws Failure {
        String userId = required(body, "userId");
        int nowPage = positiveInt(body, "nowPage");
        int pageSize = positiveInt(body, "pageSize");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject album : albums) {
            if (userId.equals(text(album, "userId"))) {
                found.add(album);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byDate = text(b, "startDate").compareTo(text(a, "startDate"));
                return byDate != 0 ? byDate : Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt());
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject album : page(found, nowPage, pageSize)) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "startDate", "endDate", "devId", "productKey", "state"}) {
                item.add(key, album.get(key));
            }
            item.addProperty("photoTotal", photoTotal(album));
            list.add(item);
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("total", found.size());
        obj.add("list", list);
        return obj;
    }

    /**
     * DELETE app/photoAlbum/deletePhotoAlbumById?id=1: deletes the album (its device's photos stay).
     */
    private JsonElement deletePhotoAlbumById(Map<String, String> query) throws Failure {
        int id = parseId(required(query, "id"), "id");
        JsonObject album = find(albums, id);
        if (album == null) {
            throw new Failure(404, "相册不存在：" + id);
        }
        albums.remove(album);
        return null;
    }

    /**
     * POST app/introduce/findIntroduce?lang=zh_CN|en: the planting videos in that language.
     */
    private JsonElement findIntroduce(Map<String, String> query) throws Failure {
        String lang = required(query, "lang");
        if (!"zh_CN".equals(lang) && !"en".equals(lang)) {
            throw new Failure(400, "不支持的语言：" + lang);
        }
        JsonArray list = new JsonArray();
        for (JsonObject introduce : introduces) {
            if (lang.equals(text(introduce, "lang"))) {
                JsonObject item = introduce.deepCopy();
                item.addProperty("picture", absolute(text(introduce, "picture")));
                item.addProperty("video", absolute(text(introduce, "video")));
                list.add(item);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- helpers

    /**
     * One endpoint: checks the method, reads the query and the JSON body, and turns the result or
     * the failure into the reply. Requests are handled one at a time.
     */
    private interface Endpoint {
        JsonElement handle(Map<String, String> query, JsonObject body) throws Failure;
    }

    private class Api implements HttpHandler {
        private final String method;
        private final Endpoint endpoint;

        Api(String method, Endpoint endpoint) {
            this.method = method;
            this.endpoint = endpoint;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            JsonObject reply;
            try {
                if (!method.equals(exchange.getRequestMethod())) {
                    throw new Failure(405, "请求方式应为" + method);
                }
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                JsonObject body = "POST".equals(method) ? parseBody(exchange) : null;
                JsonElement obj;
                synchronized (PlanterServer.this) {
                    obj = endpoint.handle(query, body);
                }
                reply = result(200, "成功", obj);
            } catch (Failure failure) {
                reply = result(failure.code, failure.getMessage(), null);
            } catch (RuntimeException e) {
                reply = result(500, "服务器错误：" + e, null);
            }
            reply(exchange, 200, reply);
        }

        /**
         * The body of a list request must be a JSON object; lang-only POSTs send no body and get
         * an empty one.
         */
        private JsonObject parseBody(HttpExchange exchange) throws IOException, Failure {
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            try {
                JsonElement element = JsonParser.parseString(text);
                if (!element.isJsonObject()) {
                    throw new Failure(400, "请求体应为JSON对象");
                }
                return element.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Failure(400, "请求体不是合法的JSON");
            }
        }
    }

    /**
     * A request the server refuses, with the code and msg of the reply.
     */
    private static class Failure extends Exception {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static JsonObject result(int code, String msg, JsonElement obj) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("obj", obj);
        return result;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject result) throws IOException {
        byte[] bytes = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * GET /files/NAME: the media file of that name from stubs/stubserver/files/.
     */
    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = name.matches("[A-Za-z0-9_.-]+") && !name.startsWith(".") ? readResource(FILES + name) : null;
        if (bytes == null) {
            byte[] missing = ("no such file: " + name).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, missing.length);
            exchange.getResponseBody().write(missing);
            exchange.close();
            return;
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        exchange.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws Failure {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                query.put(key, value);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                throw new Failure(400, "查询参数有误：" + pair);
            }
        }
        return query;
    }

    private static String required(Map<String, String> query, String key) throws Failure {
        String value = query.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Failure(400, "缺少参数：" + key);
        }
        return value.trim();
    }

    private static String required(JsonObject body, String key) throws Failure {
        JsonElement value = body.get(key);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive() || value.getAsString().trim().isEmpty()) {
            throw new Failure(400, "缺少参数：" + key);
        }
        return value.getAsString().trim();
    }

    private static int requiredInt(JsonObject body, String key) throws Failure {
        String value = required(body, key);
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Failure(400, "参数" + key + "应为整数：" + value);
        }
    }

    private static int positiveInt(JsonObject body, String key) throws Failure {
        int value = requiredInt(body, key);
        if (value < 1) {
            throw new Failure(400, "参数" + key + "应大于0：" + value);
        }
        return value;
    }

    private static int parseId(String id, String key) throws Failure {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            throw new Failure(400, "参数" + key + "应为整数：" + id);
        }
    }

    private static JsonObject find(List<JsonObject> items, int id) {
        for (JsonObject item : items) {
            if (item.get("id").getAsInt() == id) {
                return item;
            }
        }
        return null;
    }

    private static List<JsonObject> page(List<JsonObject> items, int nowPage, int pageSize) {
        long from = (long) (nowPage - 1) * pageSize;
        if (from >= items.size()) {
            return Collections.emptyList();
        }
        return items.subList((int) from, (int) Math.min(items.size(), from + pageSize));
    }

    private static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static long versionCode(JsonObject version) {
        return Long.parseLong(text(version, "versionCode").trim());
    }

    /**
     * The album device's photos of the album's user, taken from its start to its end date.
     */
    private int photoTotal(JsonObject album) {
        String start = text(album, "startDate");
        String end = text(album, "endDate");
        int count = 0;
        for (JsonObject attachment : attachments) {
            String taken = text(attachment, "createDate");
            if (attachment.get("type").getAsInt() == 1
                    && text(album, "userId").equals(text(attachment, "userId"))
                    && text(album, "devId").equals(text(attachment, "devId"))
                    && taken != null && (start == null || taken.compareTo(start) >= 0)
                    && (end == null || end.isEmpty() || taken.compareTo(end) <= 0)) {
                count++;
            }
        }
        return count;
    }

    /**
     * "/files/x.png" becomes "http://127.0.0.1:PORT/files/x.png"; empty stays empty.
     */
    private String absolute(String path) {
        if (path == null || path.isEmpty()) {
            return path;
        }
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    private long fileSize(String path) {
        if (path == null || !path.startsWith("/files/")) {
            return 0;
        }
        String name = path.substring("/files/".length());
        Long size = fileSizes.get(name);
        if (size == null) {
            byte[] bytes = readResource(FILES + name);
            size = bytes == null ? 0L : bytes.length;
            fileSizes.put(name, size);
        }
        return size;
    }

    private static List<JsonObject> readArray(String file) throws IOException {
        byte[] bytes = readResource(DATA + file);
        if (bytes == null) {
            throw new IOException("data file missing from the class path: " + DATA + file);
        }
        List<JsonObject> items = new ArrayList<>();
        Iterator<JsonElement> it = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8))
                .getAsJsonArray().iterator();
        while (it.hasNext()) {
            items.add(it.next().getAsJsonObject());
        }
        return items;
    }

    private static byte[] readResource(String name) {
        ClassLoader loader = PlanterServer.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(name)) {
            return in == null ? null : readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
