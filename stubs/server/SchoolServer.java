// Part of the stand-in replacement of the school's server (the real one can't be had), used by the
// start command and the tests: a plain JDK HttpServer on 127.0.0.1 with in-memory state loaded
// from data.json. This file holds the HTTP side (routing, JSON/multipart parsing, token check,
// response envelope), the state and the helpers the handler classes share.
//
// Paths that no first-commit file gives (their Retrofit interfaces app/network/api/ApiService and
// app/message/api/MessageService were written later) were chosen in the style of the existing ones;
// the server answers them under these names:
//   api/member/checkResetMobile, api/member/resetMobile      (AccountHandlers, phone change)
//   user/checkFamilyToCustodian                              (BindingHandlers, SN check by SN only)
//   user/switchPort, user/updateUserInfo                     (AccountHandlers, role switch / profile)
//   api/pupi/checkSn                                         (HomeHandlers)
//   api/sysclassmessage/addSchoolMessage, api/sysclassmessage/addSchoolClassMessage,
//   api/homework/addHomework                                 (SchoolHandlers, teacher publishing)
//   api/family/deleteFamilyMobile, api/feedback/selectPublishList (FamilyHandlers)
//   user/getStuList, user/unbindStuByCustodian, api/pupi/updatePupil,
//   api/family/addFamilyMobile                               (MineHandlers, children and family members)
//   api/sysclassmessage/getTeacherpublishList, api/sysclassmessage/deleteTeacherpublishAll,
//   api/sysclassmessage/getClassMessageList, api/homework/getTeacherHomeWork,
//   api/homework/deleteAllClassHomeWork                      (SchoolHandlers, the Mine tab's notice lists)
//   api/message/getMessageList, api/message/deleteMessage,
//   api/message/readAllMessage                               (MessageHandlers, the Messages tab)
// device/getSwitchTime, device/setSwitchStatus, device/setSwitchTime and api/message/sendVoiceTime
// come from the app's own log list (app/http/logging/LogInterceptor).
// OSS uploads: PUT /<bucket>/<key> stores the object, GET /<bucket>/<key> or /files/<name> serves it.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

public class SchoolServer {

    /** A failed request: answered as {"code":code,"message":message}. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;
        public Fail(int code, String message) { super(message); this.code = code; }
    }

    /** A success with its own message. */
    public record Reply(String message, Object data) {}

    /** One uploaded file. */
    public record Upload(String name, String contentType, byte[] bytes) {}

    public interface Handler { Object handle(Req r) throws Exception; }

    /** One request: its path, its fields (JSON body or multipart text parts) and its files. */
    public static class Req {
        final SchoolServer srv;
        public final String path;
        public final JsonObject body;
        public final Map<String, Upload> files;
        final String headerToken;

        Req(SchoolServer srv, String path, JsonObject body, Map<String, Upload> files, String headerToken) {
            this.srv = srv; this.path = path; this.body = body; this.files = files; this.headerToken = headerToken;
        }

        public boolean has(String k) { return body.has(k) && !body.get(k).isJsonNull(); }

        public String str(String k) {
            if (!has(k)) return "";
            JsonElement e = body.get(k);
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        /** A required text field; missing or empty fails with "参数错误". */
        public String need(String k, String what) {
            String v = str(k);
            if (v.isEmpty()) throw new Fail(0, "请输入" + what);
            return v;
        }

        public int num(String k, int def) {
            try { return has(k) ? (int) Double.parseDouble(str(k)) : def; } catch (NumberFormatException e) { return def; }
        }

        public String token() {
            String t = str("token");
            return t.isEmpty() && headerToken != null ? headerToken : t;
        }

        /** The logged-in account; 402 when the token is missing or unknown. */
        public JsonObject user() {
            Integer id = srv.sessions.get(token());
            JsonObject u = id == null ? null : srv.byId("accounts", id);
            if (u == null) throw new Fail(402, "token无效，请重新登录");
            return u;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, Handler> routes = new HashMap<>();
    /** The whole state: one JSON object of tables (arrays of rows) and a few objects. */
    final JsonObject db;
    /** token -> account id */
    final Map<String, Integer> sessions = new HashMap<>();
    /** "mobile|usage" -> code */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    /** stored files by key ("files/<name>" or "<bucket>/<key>") */
    final Map<String, Upload> files = new HashMap<>();
    final List<String> requests = new ArrayList<>();
    final Map<String, JsonObject> lastBodies = new HashMap<>();
    private HttpServer http;

    public SchoolServer() {
        try (InputStream in = SchoolServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("server/data.json not on the classpath");
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        resolveDates(db);
        for (JsonElement a : table("accounts")) {
            JsonObject o = a.getAsJsonObject();
            if (o.has("password")) o.addProperty("password", hash(o.remove("password").getAsString()));
        }
        for (JsonElement f : table("images")) storeImage(f.getAsJsonObject());
        for (JsonElement f : table("sounds")) storeSound(f.getAsJsonObject());
        AccountHandlers.register(this);
        BindingHandlers.register(this);
        HomeHandlers.register(this);
        SchoolHandlers.register(this);
        FamilyHandlers.register(this);
        MineHandlers.register(this);
        MessageHandlers.register(this);
    }

    // ---------------------------------------------------------------- life cycle

    /** Binds 127.0.0.1 on a free port and starts answering; returns this. */
    public synchronized SchoolServer start() {
        if (http != null) return this;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public int port() { return http.getAddress().getPort(); }

    /** The base URL, with its trailing slash, e.g. http://127.0.0.1:41234/ */
    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    // ---------------------------------------------------------------- what tests read

    /** The last SMS code sent to this phone (any usage), or null. */
    public synchronized String lastSmsCode(String phone) { return lastSms.get(phone); }

    /** Paths hit so far, in order (e.g. "user_login"). */
    public List<String> requests() { synchronized (requests) { return new ArrayList<>(requests); } }

    /** The fields of the last request to this path (a copy), or null. */
    public synchronized JsonObject lastRequest(String path) {
        JsonObject b = lastBodies.get(path);
        return b == null ? null : b.deepCopy();
    }

    /** A copy of the stored account with this mobile or login name (password kept as a hash), or null. */
    public synchronized JsonObject account(String mobileOrLogin) {
        JsonObject a = findAccount(mobileOrLogin);
        return a == null ? null : a.deepCopy();
    }

    /** Whether the account with this mobile or login name has this password. */
    public synchronized boolean passwordIs(String mobileOrLogin, String password) {
        JsonObject a = findAccount(mobileOrLogin);
        return a != null && hash(password).equals(s(a, "password"));
    }

    /** Reads or changes the live state (tables of data.json) under the server's lock. */
    public synchronized <T> T state(Function<JsonObject, T> f) { return f.apply(db); }

    /** A stored upload by key ("files/<name>" or "<bucket>/<object key>"), or null. */
    // ---------------------------------------------------------------------------------- push ----

    /** Pushes sent, newest last: {tag, title, content, extras} as the push service carries them. */
    public final List<JsonObject> pushes = new ArrayList<>();
    /** The push service's side: hands each push on to the devices (set by the start command and tests). */
    public volatile java.util.function.Consumer<JsonObject> pushListener;

    /**
     * Pushes a message to the devices tagged with tag (e.g. "custodian_1", "classroom_1001"): the
     * extras carry msg_type and, as text, the push body {msg_type, title, content, extras:{id, ...}}
     * that the app reads when the notification is opened.
     */
    public void push(String tag, int msgType, String title, String content, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("msg_type", msgType);
        body.addProperty("title", title);
        body.addProperty("content", content);
        body.addProperty("extras", data == null ? "{}" : data.toString());
        JsonObject extras = new JsonObject();
        extras.addProperty("msg_type", String.valueOf(msgType));
        extras.addProperty("json", body.toString());
        JsonObject push = new JsonObject();
        push.addProperty("tag", tag);
        push.addProperty("title", title);
        push.addProperty("content", content);
        push.addProperty("extras", extras.toString());
        synchronized (pushes) { pushes.add(push); }
        java.util.function.Consumer<JsonObject> listener = pushListener;
        if (listener != null) listener.accept(push);
    }

    public synchronized byte[] file(String key) {
        Upload u = files.get(key);
        return u == null ? null : u.bytes();
    }

    /** Offers a newer app version: the version check answers name, its apk (assets/version.txt names it) is served at files/school-<name>.apk. */
    public synchronized void offerVersion(String name) {
        String file = "school-" + name + ".apk";
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(apk)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/version.txt"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        files.put("files/" + file, new Upload(file, "application/vnd.android.package-archive", apk.toByteArray()));
        db.getAsJsonObject("version").addProperty("version_name", name);
        db.getAsJsonObject("version").addProperty("apkurl", "files/" + file);
    }

    // ---------------------------------------------------------------- HTTP

    void on(String path, Handler h) { routes.put(path, h); }

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            synchronized (requests) { requests.add(path); }
            byte[] raw = ex.getRequestBody().readAllBytes();
            if ("PUT".equals(method)) { // object storage upload
                synchronized (this) {
                    String ct = ex.getRequestHeaders().getFirst("Content-Type");
                    files.put(path, new Upload(path.substring(path.lastIndexOf('/') + 1), ct, raw));
                }
                ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(raw)) + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", Long.toHexString(RANDOM.nextLong()));
                send(ex, 200, new byte[0], null);
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                Upload u;
                synchronized (this) {
                    u = files.get(path);
                    if (u == null && !path.isEmpty()) { // an object asked for without its bucket, e.g. <key> for <bucket>/<key>
                        for (Map.Entry<String, Upload> f : files.entrySet()) if (f.getKey().endsWith("/" + path)) u = f.getValue();
                    }
                }
                if (u != null && ("GET".equals(method) || "HEAD".equals(method))) {
                    send(ex, 200, u.bytes(), u.contentType() == null ? "application/octet-stream" : u.contentType());
                } else {
                    send(ex, 404, "{\"code\":404,\"message\":\"资源不存在\"}".getBytes(StandardCharsets.UTF_8), "application/json");
                }
                return;
            }
            JsonObject out = new JsonObject();
            try {
                Map<String, Upload> parts = new LinkedHashMap<>();
                JsonObject body = parseBody(ex.getRequestHeaders().getFirst("Content-Type"), raw, parts);
                Object result;
                synchronized (this) {
                    lastBodies.put(path, body.deepCopy());
                    result = h.handle(new Req(this, path, body, parts, ex.getRequestHeaders().getFirst("token")));
                }
                String message = "成功";
                if (result instanceof Reply rep) { message = rep.message(); result = rep.data(); }
                out.addProperty("code", 1);
                out.addProperty("message", message);
                out.add("data", result == null ? JsonNull.INSTANCE : result instanceof JsonElement je ? je : GSON.toJsonTree(result));
            } catch (Fail f) {
                out.addProperty("code", f.code);
                out.addProperty("message", f.getMessage());
                out.add("data", JsonNull.INSTANCE);
            } catch (Exception e) {
                e.printStackTrace();
                out.addProperty("code", 500);
                out.addProperty("message", "服务器内部错误：" + e);
                out.add("data", JsonNull.INSTANCE);
            }
            out.addProperty("now_is", System.currentTimeMillis() / 1000);
            send(ex, 200, GSON.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        if (type != null) ex.getResponseHeaders().add("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    /** JSON, urlencoded or multipart/form-data; multipart files go to parts, text fields to the result. */
    static JsonObject parseBody(String contentType, byte[] raw, Map<String, Upload> parts) {
        String ct = contentType == null ? "" : contentType.toLowerCase();
        JsonObject body = new JsonObject();
        if (ct.startsWith("multipart/")) {
            int b = contentType.toLowerCase().indexOf("boundary=");
            if (b < 0) throw new Fail(0, "参数错误");
            String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
            parseMultipart(raw, boundary, body, parts);
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            for (String kv : new String(raw, StandardCharsets.UTF_8).split("&")) {
                if (kv.isEmpty()) continue;
                String[] p = kv.split("=", 2);
                body.addProperty(URLDecoder.decode(p[0], StandardCharsets.UTF_8),
                        p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
        } else {
            String s = new String(raw, StandardCharsets.UTF_8).trim();
            if (!s.isEmpty()) {
                JsonElement e;
                try { e = JsonParser.parseString(s); } catch (RuntimeException x) { throw new Fail(0, "参数格式错误"); }
                if (!e.isJsonObject()) throw new Fail(0, "参数格式错误");
                body = e.getAsJsonObject();
            }
        }
        return body;
    }

    private static void parseMultipart(byte[] raw, String boundary, JsonObject body, Map<String, Upload> parts) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF
            int next = indexOf(raw, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4, contentEnd = next - 2; // CRLF before the delimiter
            byte[] content = java.util.Arrays.copyOfRange(raw, contentStart, Math.max(contentStart, contentEnd));
            String name = null, filename = null, type = null;
            for (String line : headers.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    filename = headerParam(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) parts.put(name, new Upload(filename, type, content));
                else body.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String line, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i);\\s*" + key + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- state helpers (call under the lock)

    JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    List<JsonObject> rows(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject first(String table, Predicate<JsonObject> p) {
        List<JsonObject> r = rows(table, p);
        return r.isEmpty() ? null : r.get(0);
    }

    JsonObject byId(String table, int id) { return first(table, o -> i(o, "id") == id); }

    JsonObject where(String table, String key, String value) { return first(table, o -> value.equals(s(o, key))); }

    /** Adds a row with the next free id; returns it. */
    JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonElement e : table(table)) max = Math.max(max, i(e.getAsJsonObject(), "id"));
        row.addProperty("id", max + 1);
        table(table).add(row);
        return row;
    }

    boolean remove(String table, Predicate<JsonObject> p) {
        boolean any = false;
        for (java.util.Iterator<JsonElement> it = table(table).iterator(); it.hasNext(); ) {
            if (p.test(it.next().getAsJsonObject())) { it.remove(); any = true; }
        }
        return any;
    }

    JsonObject findAccount(String mobileOrLogin) {
        JsonObject a = where("accounts", "mobile", mobileOrLogin);
        return a != null ? a : where("accounts", "login", mobileOrLogin);
    }

    static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static int i(JsonObject o, String k) {
        try { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0; } catch (RuntimeException e) { return 0; }
    }

    static boolean b(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    static boolean contains(JsonObject o, String arrayKey, int value) {
        if (o == null || !o.has(arrayKey)) return false;
        for (JsonElement e : o.getAsJsonArray(arrayKey)) if (e.getAsInt() == value) return true;
        return false;
    }

    static JsonArray ints(JsonObject o, String k) {
        if (!o.has(k)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    /** Builds a JsonObject from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) {
            Object v = kv[n + 1];
            o.add((String) kv[n], v == null ? JsonNull.INSTANCE : v instanceof JsonElement je ? je
                    : v instanceof Number num ? new JsonPrimitive(num) : v instanceof Boolean bo ? new JsonPrimitive(bo)
                    : v instanceof String str ? new JsonPrimitive(str) : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** A page of a list: {list, total, pageNum, pageSize, hasNextPage}. pageNum counts from 1. */
    static JsonObject page(List<JsonObject> all, Req r) {
        int size = Math.max(1, r.num("pageSize", 10)), num = Math.max(1, r.num("pageNum", 1));
        int from = Math.min(all.size(), (num - 1) * size), to = Math.min(all.size(), from + size);
        return obj("list", arr(all.subList(from, to)), "total", all.size(), "pageNum", num, "pageSize", size,
                "pages", (all.size() + size - 1) / size, "hasNextPage", to < all.size(), "isLastPage", to >= all.size());
    }

    static String now() { return LocalDateTime.now().format(TIME); }

    static String today() { return LocalDate.now().format(DAY); }

    /** The weekday of a "yyyy-MM-dd..." text as the app shows it ("星期一"), or "" when it is no date. */
    static String week(String date) {
        try {
            return "星期" + "一二三四五六日".charAt(LocalDate.parse(date.substring(0, 10)).getDayOfWeek().getValue() - 1);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Sorts newest first by a date-time text field. */
    static List<JsonObject> newestFirst(List<JsonObject> l, String key) {
        l.sort((x, y) -> s(y, key).compareTo(s(x, key)));
        return l;
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("school:" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < n; k++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    String newToken(int accountId) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        sessions.put(sb.toString(), accountId);
        return sb.toString();
    }

    /** Ends every session of the accounts with this mobile. */
    void dropSessions(String mobile) {
        sessions.values().removeIf(id -> mobile.equals(s(byId("accounts", id), "mobile")));
    }

    /** Turns a stored relative link ("files/x.png") into a full URL on this server. */
    String link(String v) {
        if (v == null || v.isEmpty() || v.startsWith("http://") || v.startsWith("https://") || http == null) return v == null ? "" : v;
        return url() + v;
    }

    /**
     * Data-file dates: a text "@day-N rest" becomes the date N days ago followed by rest, "@day0 08:00:00"
     * today at eight; so the seeded records stay recent whatever day it is.
     */
    private static void resolveDates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int n = 0; n < a.size(); n++) {
                JsonElement x = a.get(n);
                if (x.isJsonPrimitive() && x.getAsString().startsWith("@day")) a.set(n, new JsonPrimitive(day(x.getAsString())));
                else resolveDates(x);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement x = m.getValue();
                if (x.isJsonPrimitive() && x.getAsJsonPrimitive().isString() && x.getAsString().startsWith("@day")) {
                    m.setValue(new JsonPrimitive(day(x.getAsString())));
                } else resolveDates(x);
            }
        }
    }

    private static String day(String v) {
        String[] p = v.substring(4).split(" ", 2);
        String d = LocalDate.now().plusDays(Integer.parseInt(p[0])).format(DAY);
        return p.length > 1 ? d + " " + p[1] : d;
    }

    // ---------------------------------------------------------------- views shared by the handlers

    /** The school/campus/grade/class chain of a class id: {class, grade, campus, school} (entries may be null). */
    Map<String, JsonObject> placeOf(int classroomId) {
        Map<String, JsonObject> m = new HashMap<>();
        JsonObject c = byId("classes", classroomId);
        JsonObject g = c == null ? null : byId("grades", i(c, "classgradeid"));
        JsonObject campus = g == null ? null : byId("campuses", i(g, "schoolid"));
        JsonObject school = campus == null ? null : byId("schools", i(campus, "schoolid"));
        m.put("class", c); m.put("grade", g); m.put("campus", campus); m.put("school", school);
        return m;
    }

    /** The head teacher (position type >= 4) of a class, or null. */
    JsonObject headTeacher(int classroomId) {
        JsonObject p = first("positions", o -> i(o, "classroomid") == classroomId && i(o, "type") >= 4);
        return p == null ? null : byId("accounts", i(p, "teacherid"));
    }

    /** A student as the app's StuBean reads it. */
    JsonObject stuView(JsonObject st) {
        Map<String, JsonObject> pl = placeOf(i(st, "classroomid"));
        JsonObject c = pl.get("class"), g = pl.get("grade"), campus = pl.get("campus"), school = pl.get("school");
        JsonObject t = headTeacher(i(st, "classroomid"));
        JsonObject badge = where("badges", "sn", s(st, "badgesn"));
        JsonObject sim = badge == null ? null : where("sims", "iccid", s(badge, "iccid"));
        JsonObject fence = first("fences", f -> i(f, "stuid") == i(st, "id"));
        return obj("id", i(st, "id"), "name", s(st, "name"), "sex", i(st, "sex"), "xuehao", s(st, "xuehao"),
                "avatarBase64", link(s(st, "avatar")), "head", link(s(st, "avatar")),
                "classroomid", i(st, "classroomid"), "classroomname", s(c, "classroomName"),
                "classgradeid", i(c, "classgradeid"), "classgradename", s(g, "classgradeName"),
                "schoolid", i(campus, "id"), "school", i(school, "id"),
                "schoolname", s(school, "schoolName"), "schooltitle", s(campus, "schoolTitle"),
                "teachername", s(t, "name"), "teacherphone", s(t, "mobile"),
                "badgesn", s(st, "badgesn"), "phonenumber", s(sim, "msisdn"),
                "familyid", i(st, "familyid"), "fenceRadius", i(fence, "fenceRadius"),
                "dormid", i(st, "dormid"), "dormRoom", s(st, "dormRoom"), "dormBed", s(st, "dormBed"),
                "attrJson", s(st, "attrJson"));
    }

    /** The students whose custodians include this account, in binding order. */
    List<JsonObject> studentsOf(JsonObject account) {
        int id = i(account, "id");
        return rows("students", st -> contains(st, "custodians", id));
    }

    /** A teacher position as the app's ClassBean reads it. */
    JsonObject positionView(JsonObject p) {
        Map<String, JsonObject> pl = placeOf(i(p, "classroomid"));
        JsonObject c = pl.get("class"), g = pl.get("grade"), campus = pl.get("campus");
        String grade = s(g, "classgradeName"), room = s(c, "classroomName");
        return obj("id", i(p, "id"), "teacherid", i(p, "teacherid"), "type", i(p, "type"), "status", 1,
                "schoolid", i(campus, "id"), "classgradeid", i(g, "id"), "classgradeName", grade,
                "classroomid", i(c, "id"), "classroomName", room, "courseName", s(p, "courseName"),
                "positionName", s(p, "positionName"),
                "showpositionName", grade + room + " " + s(p, "positionName") + (s(p, "courseName").isEmpty() ? "" : "(" + s(p, "courseName") + ")"),
                "scheduleImageurl", link(s(c, "scheduleImageurl")), "createtime", s(p, "createtime"));
    }

    List<JsonObject> positionsOf(int teacherId) { return rows("positions", p -> i(p, "teacherid") == teacherId); }

    /** A grade as GradeBean.Data.ClassClassroomList reads it. */
    JsonObject gradeView(JsonObject g) {
        return obj("id", i(g, "id"), "classgradeid", i(g, "id"), "classgradeName", s(g, "classgradeName"),
                "schoolid", i(g, "schoolid"), "status", 1, "createtime", s(g, "createtime"), "scheduleImageurl", "");
    }

    /** A class as ClassBean / ClassClassroomList reads it. */
    JsonObject classView(JsonObject c) {
        JsonObject g = byId("grades", i(c, "classgradeid"));
        return obj("id", i(c, "id"), "classroomid", i(c, "id"), "classroomName", s(c, "classroomName"),
                "classgradeid", i(c, "classgradeid"), "classgradeName", s(g, "classgradeName"),
                "schoolid", i(g, "schoolid"), "status", 1, "type", 0, "createtime", s(c, "createtime"),
                "scheduleImageurl", link(s(c, "scheduleImageurl")));
    }

    /** The accounts sharing this account's mobile (its "ports"), as PortBean reads them. */
    JsonArray portList(JsonObject account) {
        JsonArray a = new JsonArray();
        for (JsonObject p : rows("accounts", o -> s(o, "mobile").equals(s(account, "mobile")))) {
            a.add(obj("id", i(p, "id"), "state", 1, "roletag", s(p, "roletag"),
                    "portName", "teacher".equals(s(p, "roletag")) ? "教师" : "家长"));
        }
        return a;
    }

    /** The user object of user/userInfo and the login answers (UserBean). */
    JsonObject userView(JsonObject a) {
        return obj("id", i(a, "id"), "login", s(a, "login"), "wxid", "", "name", s(a, "name"), "mobile", s(a, "mobile"),
                "roletag", s(a, "roletag"), "avatarBase64", link(s(a, "avatar")), "attrJson", "",
                "schoolid", i(a, "schoolid"), "desktop_list", new JsonArray());
    }

    /** Draws a plain one-colour PNG for an "images" row {name, color, width, height} and serves it as files/<name>. */
    void storeImage(JsonObject spec) {
        int w = Math.max(1, i(spec, "width")), h = Math.max(1, i(spec, "height"));
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(s(spec, "color").replace("#", ""), 16);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try { javax.imageio.ImageIO.write(img, "png", bo); } catch (IOException e) { throw new IllegalStateException(e); }
        files.put("files/" + s(spec, "name"), new Upload(s(spec, "name"), "image/png", bo.toByteArray()));
    }

    /** Makes a short tone for a "sounds" row {name, seconds, hz} (8 kHz 8-bit mono WAV) and serves it as files/<name>. */
    void storeSound(JsonObject spec) {
        int rate = 8000, n = rate * Math.max(1, i(spec, "seconds")), hz = Math.max(1, i(spec, "hz"));
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int k = 0; k < n; k++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * k / rate)));
        files.put("files/" + s(spec, "name"), new Upload(s(spec, "name"), "audio/wav", b.array()));
    }
}
