/*
 * Stand-in for the app's API server and its Qiniu upload host, which can't be had here: a plain
 * HTTP server on loopback (JDK com.sun.net.httpserver) that answers the paths of ApiService from a
 * JSON data file, keeps what is posted in memory, serves files, and takes Qiniu form uploads.
 */
package standin.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * API under /api/ (answers {"status", "msg", "result"}), files under /files/, Qiniu form upload
 * POST /qiniu (fields token, key, file) with the stored files served back under /files/ and
 * /qiniu/. "{host}" in the data file becomes 127.0.0.1:port.
 */
public class ApiStandIn {
    private static final int PAGE = 10;
    private static final int ERROR = -1;
    private final int port;
    private final File dataFile;
    private final Gson gson = new Gson();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private HttpServer server;
    private JsonObject data;
    private volatile boolean refuseUploads;
    private volatile int fileDelay;
    private final java.util.concurrent.atomic.AtomicInteger refuseApks = new java.util.concurrent.atomic.AtomicInteger();

    public ApiStandIn(int port, File dataFile) {
        this.port = port;
        this.dataFile = dataFile;
    }

    public static void main(String[] args) throws IOException {
        File file = new File(args.length > 0 ? args[0] : "src/test/resources/api-data.json");
        ApiStandIn s = new ApiStandIn(args.length > 1 ? Integer.parseInt(args[1]) : 18080, file).start();
        System.out.println("API stand-in at " + s.baseUrl() + " from " + file);
    }

    public ApiStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text.replace("{host}", "127.0.0.1:" + getPort())).getAsJsonObject();
        server.createContext("/api/", this::api);
        server.createContext("/files/", ex -> file(ex, "/files/"));
        server.createContext("/qiniu", this::qiniu);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool()); // a slow download must not hold up the API
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The app's base URL for this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    /** Host and path for the Qiniu SDK's fixed zone. */
    public String uploadHost() {
        return "127.0.0.1:" + getPort() + "/qiniu";
    }

    public void setRefuseUploads(boolean refuse) {
        refuseUploads = refuse;
    }

    /** The next so many requests for an APK file are answered 503. */
    public void setRefuseApks(int count) {
        refuseApks.set(count);
    }

    /** Milliseconds to wait after each 4 KB of a served file, so a download takes a while. */
    public void setFileDelay(int ms) {
        fileDelay = ms;
    }

    public synchronized byte[] uploaded(String key) {
        return uploads.get(key);
    }

    // ---- API ----

    private synchronized void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(5).replaceAll("/$", "");
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement body = text.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(text);
        JsonObject envelope = new JsonObject();
        if (data.has("errors") && data.getAsJsonObject("errors").has(path)) {
            envelope = data.getAsJsonObject("errors").getAsJsonObject(path);
        } else {
            try {
                JsonElement result = answer(path, q, body);
                if (result == null) {
                    send(ex, 404, "text/plain", ("no API path " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                envelope.addProperty("status", data.get("success_status").getAsInt());
                envelope.addProperty("msg", "ok");
                envelope.add("result", result);
            } catch (IllegalArgumentException e) {
                envelope.addProperty("status", ERROR);
                envelope.addProperty("msg", e.getMessage());
            }
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String path, Map<String, String> q, JsonElement body) {
        JsonObject b = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        int start = num(q.get("start")), size = num(q.get("size"));
        switch (path) {
            case "start": {
                JsonObject s = data.getAsJsonObject("start").deepCopy();
                s.add("user", data.get("account"));
                return s;
            }
            case "game/details": {
                JsonObject game = find("game", "id", q.get("game_id"));
                JsonObject resp = new JsonObject();
                resp.add("game", game);
                resp.add("activitys", filter("game/activity", o -> same(o, "game_id", q.get("game_id"))));
                resp.add("news", filter("game/news", o -> same(o, "game_id", q.get("game_id"))));
                resp.add("likes", filter("game", o -> o != game && shareType(o, game)));
                return resp;
            }
            case "game/giftpackage":
                return page(outAll(filter("giftpackage", o -> same(o, "game_id", q.get("game_id")))), start, 0);
            case "block/content": {
                JsonArray games = new JsonArray();
                for (JsonElement id : find("block", "id", q.get("block_id")).getAsJsonArray("games")) {
                    games.add(find("game", "id", id.getAsString()));
                }
                return page(games, start, size);
            }
            case "game/star": {
                JsonObject score = new JsonObject();
                score.add("final_score", find("game", "id", q.get("game_id")).get("final_score"));
                JsonArray stars = new JsonArray();
                for (int i = 1; i <= 5; i++) {
                    String star = String.valueOf(i);
                    JsonObject s = new JsonObject();
                    s.addProperty("star", i);
                    s.addProperty("num", filter("comment", o -> same(o, "game_id", q.get("game_id")) && same(o, "score", star)).size());
                    stars.add(s);
                }
                score.add("stars", stars);
                return score;
            }
            case "comment":
                return page(sorted(filter("comment", o -> same(o, "game_id", q.get("game_id"))),
                        "Hot".equals(q.get("sort")) ? "fabulous_num" : "create_time"), start, 0);
            case "game": {
                JsonObject sizeRange = num(q.get("size_id")) == 0 ? null
                        : find(data.getAsJsonObject("start").getAsJsonArray("size"), "id", q.get("size_id"));
                return page(sorted(filter("game", o -> (num(q.get("version_id")) == 0 || same(o.getAsJsonObject("version"), "id", q.get("version_id")))
                        && (num(q.get("type_id")) == 0 || hasType(o, q.get("type_id")))
                        && (sizeRange == null || o.get("size").getAsLong() >= sizeRange.get("min").getAsLong()
                        && o.get("size").getAsLong() < sizeRange.get("max").getAsLong())),
                        "New".equals(q.get("sort")) ? "update_time" : "hot"), start, 0);
            }
            case "ad":
                return filter("ad", o -> same(o, "type", q.get("type")));
            case "game/rank":
                return page(sorted(filter("game", o -> true), "New".equals(q.get("type")) ? "create_time" : "downloaded_num"), start, 0);
            case "search": {
                String k = q.getOrDefault("keyword", "").toLowerCase();
                JsonObject r = new JsonObject();
                r.add("games", filter("game", o -> o.get("name").getAsString().toLowerCase().contains(k)));
                r.add("giftpackages", filter("giftpackage", o -> (o.get("name").getAsString() + " " + find("game", "id",
                        str(o, "game_id")).get("name").getAsString()).toLowerCase().contains(k)));
                return r;
            }
            case "game/bi":
            case "feedback/submit":
                list(path).add(body);
                return new JsonPrimitive(true);
            case "account/game": {
                Set<String> names = new HashSet<>();
                for (JsonElement n : body.isJsonArray() ? body.getAsJsonArray() : new JsonArray()) names.add(n.getAsString());
                // and the games the account has downloaded (reported to game/bi)
                for (JsonElement e : list("game/bi")) names.add(find("game", "id", str(e.getAsJsonObject(), "game_id")).get("package_name").getAsString());
                return filter("game", o -> names.contains(o.get("package_name").getAsString()));
            }
            case "block":
            case "giftpackage/type":
            case "hot":
            case "aboutme":
                return list(path);
            case "account/comment":
                return page(sorted(filter("comment", o -> same(o.getAsJsonObject("user"), "id",
                        data.getAsJsonObject("account").get("id").getAsString())), "create_time"), start, 0);
            case "giftpackage":
                return page(outAll(filter("giftpackage", o -> num(q.get("giftpackage_type_id")) == 0
                        || same(o, "giftpackage_type_id", q.get("giftpackage_type_id")))), start, 0);
            case "game/news":
            case "game/activity":
                return page(sorted(filter(path, o -> same(o, "game_id", q.get("game_id"))), "create_time"), start, size);
            case "game/news/details":
                return out(find("game/news", "id", q.get("news_id")));
            case "game/activity/details":
                return out(find("game/activity", "id", q.get("activity_id")));
            case "giftpackage/details":
                return out(find("giftpackage", "id", q.get("giftpackage_id")));
            case "qiniu_token": {
                JsonObject policy = new JsonObject();
                policy.addProperty("scope", "standin:" + q.get("key"));
                policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
                // Has the three colon-joined parts of a Qiniu upload token, with the put policy in
                // URL-safe Base64 last, but the first part is a fixed name and the middle a random
                // UUID, not the HMAC-SHA1 signature of the policy that Qiniu checks.
                String token = "standin:" + UUID.randomUUID() + ":" + Base64.getUrlEncoder()
                        .encodeToString(gson.toJson(policy).getBytes(StandardCharsets.UTF_8));
                tokens.add(token);
                JsonObject item = new JsonObject();
                item.addProperty("key", q.get("key"));
                item.addProperty("token", token);
                return item;
            }
            case "comment/fabulous": {
                JsonObject c = find("comment", "id", str(b, "comment_id"));
                int liked = c.has("fabulous") ? c.get("fabulous").getAsInt() : 0;
                c.addProperty("fabulous", 1 - liked);
                c.addProperty("fabulous_num", c.get("fabulous_num").getAsLong() + (liked == 0 ? 1 : -1));
                return new JsonPrimitive(true);
            }
            case "comment/publish": {
                JsonObject game = find("game", "id", str(b, "game_id"));
                JsonObject c = new JsonObject();
                c.addProperty("id", nextId("comment"));
                c.addProperty("game_id", game.get("id").getAsInt());
                c.addProperty("content", str(b, "content"));
                c.addProperty("score", num(str(b, "score")));
                c.addProperty("create_time", System.currentTimeMillis());
                c.addProperty("fabulous", 0);
                c.addProperty("fabulous_num", 0);
                c.add("user", data.get("account"));
                list("comment").add(c);
                game.addProperty("comment_num", game.get("comment_num").getAsInt() + 1);
                return new JsonPrimitive(true);
            }
            case "giftpackage/receive": {
                JsonObject g = find("giftpackage", "id", str(b, "giftpackage_id"));
                if (!g.has("code")) {
                    JsonArray codes = g.getAsJsonArray("codes");
                    if (codes == null || codes.size() == 0) throw new IllegalArgumentException("礼包已领完");
                    g.add("code", codes.remove(0));
                    g.addProperty("receive_code_num", g.get("receive_code_num").getAsInt() + 1);
                }
                return out(g);
            }
            case "account/giftpackage":
                return page(outAll(filter("giftpackage", o -> o.has("code"))), start, 0);
            case "account":
                return data.get("account");
            case "account/update": {
                JsonObject user = data.getAsJsonObject("account");
                for (String k : new String[]{"nickname", "avatar"}) if (b.has(k)) user.add(k, b.get(k));
                return user;
            }
            case "giftpackage/hot": {
                Set<String> ids = new HashSet<>();
                for (JsonElement g : filter("giftpackage", o -> same(o, "giftpackage_type_id", q.get("giftpackage_type_id")))) {
                    ids.add(str(g.getAsJsonObject(), "game_id"));
                }
                return sorted(filter("game", o -> ids.contains(str(o, "id"))), "hot");
            }
            case "rebate/apply": {
                JsonObject r = new JsonObject();
                r.addProperty("id", nextId("rebate"));
                r.addProperty("game_name", find("game", "id", str(b, "game_id")).get("name").getAsString());
                r.add("recharge_money", b.get("recharge_money"));
                r.addProperty("create_time", System.currentTimeMillis());
                r.addProperty("progress", "审核中");
                for (String k : new String[]{"game_id", "game_account", "contact", "recharge_date"}) r.add(k, b.get(k));
                list("rebate").add(r);
                return new JsonPrimitive(true);
            }
            case "rebate":
                return page(sorted(list("rebate"), "create_time"), start, 0);
            case "check":
                return data.get("check");
            case "collection/todo": {
                JsonObject game = find("game", "id", str(b, "game_id"));
                game.addProperty("collection", 1 - game.get("collection").getAsInt());
                JsonObject r = new JsonObject();
                r.add("collection", game.get("collection"));
                return r;
            }
            case "collection":
                return filter("game", o -> o.get("collection").getAsInt() == 1);
            case "vest": {
                JsonObject v = data.getAsJsonObject("vest").deepCopy();
                if (v.has("game")) v.add("game", find("game", "id", v.get("game").getAsString()));
                if (v.has("subject")) {
                    JsonArray games = new JsonArray();
                    for (JsonElement id : v.getAsJsonObject("subject").getAsJsonArray("games")) {
                        games.add(find("game", "id", id.getAsString()));
                    }
                    v.getAsJsonObject("subject").add("games", games);
                }
                return v;
            }
            default:
                return null;
        }
    }

    private JsonArray list(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** The items of the list that pass, each as served. */
    private JsonArray filter(String key, Predicate<JsonObject> test) {
        JsonArray r = new JsonArray();
        for (JsonElement e : list(key)) if (test.test(e.getAsJsonObject())) r.add(out(e.getAsJsonObject()));
        return r;
    }

    /** An item as served: one with a game_id carries its game and game name, and no code list. */
    private JsonObject out(JsonObject o) {
        if (!o.has("game_id") || "0".equals(str(o, "game_id"))) return o;
        JsonObject c = o.deepCopy();
        c.remove("codes");
        c.add("game", find("game", "id", str(o, "game_id")));
        c.add("game_name", c.getAsJsonObject("game").get("name"));
        return c;
    }

    /** A gift list as the server gives it: each gift with its game and without the code pool. */
    private JsonArray outAll(JsonArray items) {
        JsonArray r = new JsonArray();
        for (JsonElement e : items) r.add(out(e.getAsJsonObject()));
        return r;
    }

    private JsonObject find(String key, String field, String value) {
        return find(list(key), field, value);
    }

    private JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement e : items) if (same(e.getAsJsonObject(), field, value)) return e.getAsJsonObject();
        throw new IllegalArgumentException("没有找到 " + field + "=" + value);
    }

    private static boolean same(JsonObject o, String field, String value) {
        return o != null && o.has(field) && o.get(field).getAsString().equals(value);
    }

    private static boolean hasType(JsonObject game, String typeId) {
        for (JsonElement t : game.getAsJsonArray("types")) if (same(t.getAsJsonObject(), "id", typeId)) return true;
        return false;
    }

    private static boolean shareType(JsonObject game, JsonObject other) {
        for (JsonElement t : other.getAsJsonArray("types")) if (hasType(game, str(t.getAsJsonObject(), "id"))) return true;
        return false;
    }

    /** Largest value of the field first. */
    private static JsonArray sorted(JsonArray items, String field) {
        List<JsonElement> l = new ArrayList<>();
        items.forEach(l::add);
        l.sort(Comparator.comparingDouble((JsonElement e) -> e.getAsJsonObject().get(field).getAsDouble()).reversed());
        JsonArray r = new JsonArray();
        l.forEach(r::add);
        return r;
    }

    /** "start" is an offset; a missing or zero size gives the default page. */
    private static JsonArray page(JsonArray items, int start, int size) {
        JsonArray r = new JsonArray();
        for (int i = Math.max(start, 0); i < items.size() && r.size() < (size > 0 ? size : PAGE); i++) r.add(items.get(i));
        return r;
    }

    private int nextId(String key) {
        int max = 0;
        for (JsonElement e : list(key)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static int num(String s) {
        return s == null || s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    // ---- files and Qiniu uploads ----

    private void file(HttpExchange ex, String prefix) throws IOException {
        String key = URLDecoder.decode(ex.getRequestURI().getPath().substring(prefix.length()), "UTF-8");
        if (key.endsWith(".apk") && refuseApks.getAndUpdate(n -> Math.max(n - 1, 0)) > 0) {
            send(ex, 503, "text/plain", "refused".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File f = new File(dataFile.getAbsoluteFile().getParentFile(),
                (data.has("files_dir") ? data.get("files_dir").getAsString() + "/" : "") + key);
        byte[] bytes;
        synchronized (this) {
            bytes = uploads.get(key);
        }
        if (bytes == null && f.isFile()) bytes = Files.readAllBytes(f.toPath());
        if (bytes == null && prefix.equals("/files/")) bytes = generated(key);
        if (bytes == null) {
            send(ex, 404, "text/plain", ("no file " + key).getBytes(StandardCharsets.UTF_8));
        } else {
            String type = Files.probeContentType(new File(key).toPath());
            String range = ex.getRequestHeaders().getFirst("Range");
            int code = 200;
            if (range != null && range.matches("bytes=\\d+-\\d*")) {
                String[] ends = range.substring(6).split("-", -1);
                int from = Integer.parseInt(ends[0]);
                int to = ends[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(ends[1]), bytes.length - 1);
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
                bytes = Arrays.copyOfRange(bytes, from, to + 1);
                code = 206;
            }
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            send(ex, code, type == null ? "application/octet-stream" : type, bytes);
        }
    }

    /** A small solid PNG for images, a few kilobytes of text otherwise. */
    private static byte[] generated(String key) throws IOException {
        if (key.endsWith(".png") || key.endsWith(".jpg")) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
            for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        }
        return ("stand-in file " + key + "\n").repeat(key.endsWith(".apk") ? 10000 : 100).getBytes(StandardCharsets.UTF_8);
    }

    private void qiniu(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) {
            file(ex, "/qiniu/");
            return;
        }
        Map<String, byte[]> form = multipart(ex);
        String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
        String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : null;
        JsonObject r = new JsonObject();
        int code = 200;
        synchronized (this) {
            // A token counts if this server issued it; neither its deadline nor its scope is
            // checked against the key, both of which Qiniu enforces. A form without a key gets 401
            // here, while Qiniu accepts one and names the file by its hash.
            if (refuseUploads || !tokens.contains(token) || key == null || !form.containsKey("file")) {
                code = refuseUploads ? 403 : 401;
                r.addProperty("error", refuseUploads ? "upload refused" : "bad token or form");
            } else {
                uploads.put(key, form.get("file"));
                r.addProperty("key", key);
                r.addProperty("hash", hash(form.get("file")));
                r.addProperty("uri", key);
            }
        }
        ex.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString());
        send(ex, code, "application/json", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    /** Qiniu's hash of a file under 4 MB: 0x16 then its SHA-1, URL-safe Base64. */
    private static String hash(byte[] bytes) {
        try {
            // One SHA-1 of the whole body at every size: for a file larger than 4 MB Qiniu instead
            // prefixes 0x96 and hashes the joined SHA-1s of its 4 MB blocks, so big uploads get a
            // different hash here than on Qiniu.
            byte[] sha = MessageDigest.getInstance("SHA-1").digest(bytes);
            byte[] h = new byte[21];
            h[0] = 0x16;
            System.arraycopy(sha, 0, h, 1, 20);
            return Base64.getUrlEncoder().encodeToString(h);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, byte[]> parts = new HashMap<>();
        if (type == null || !type.contains("boundary=")) return parts;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (int at = text.indexOf(boundary); at >= 0; ) {
            int next = text.indexOf(boundary, at + boundary.length());
            if (next < 0) break;
            int head = text.indexOf("\r\n\r\n", at);
            String headers = text.substring(at, head);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                String field = headers.substring(name + 6, headers.indexOf('"', name + 6));
                byte[] value = new byte[next - 2 - (head + 4)];
                System.arraycopy(body, head + 4, value, 0, value.length);
                parts.put(field, value);
            }
            at = next;
        }
        return parts;
    }

    private void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(code, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            for (int at = 0; at < bytes.length; at += 4096) {
                out.write(bytes, at, Math.min(4096, bytes.length - at));
                if (fileDelay > 0 && !type.startsWith("application/json")) {
                    try {
                        Thread.sleep(fileDelay);
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                }
            }
        }
    }
}
