/**
 * Stand-in for the app's backend (the real one can't be had here): a small HTTP server on 127.0.0.1 that
 * speaks the app's protocol (POST client/jyjy_android/default/{cmd} with the key-exchange envelope, the photo
 * upload, and GETs of the image, PDF and web-page URLs it hands out, which point at itself) and keeps users,
 * sessions and every record the commands create in memory. Reference data: seed.json beside this file.
 * Start from the project root: java -cp <classes>:<gson> server.StubServer [port]   (default 8080)
 */
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;

/**
 * Runs an in-memory HTTP server on the loopback address whose serve method, synchronized like the
 * test helpers, routes each request by path. POST paths under /client/ go to command, which checks
 * the envelope's cmd against the path and decodes the body: plain JSON, Base64 JSON, or AES/ECB
 * tried with the keyId's key first and then the other keys newest first. It then runs the handler
 * Commands.register put in commands and wraps the result or Fail code in a reply, with each {base}
 * mark replaced by this request's base URL. The single counter seq numbers key ids, photos and
 * records. The constructor loads seed.json, copies the seeded comments and users with passwords
 * hashed, then binds the server.
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    final HttpServer http;
    final JsonObject seed;
    final Map<String, Function<Req, JsonObject>> commands = new HashMap<>();
    // state
    final LinkedHashMap<String, byte[]> keys = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();          // sid -> uid
    final Map<String, JsonObject> sms = new HashMap<>();           // phone -> {code, time, verified}
    final Map<String, byte[]> photos = new HashMap<>();
    final Set<String> praises = new HashSet<>();                   // "uid:workId"
    final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
    int seq = 1000;

    /** A reply that is not result "0". */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** One decoded command: its parameters, session user and the base URL of this server. */
    class Req {
        JsonObject p;
        String sid, base, desc = "";

        String s(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        JsonObject userOrNull() {
            String uid = sid == null ? null : sessions.get(sid);
            return uid == null ? null : find("users", "uid", uid);
        }

        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) throw fail("请先登录");
            return u;
        }
    }

    public StubServer(int port) throws IOException {
        seed = loadSeed();
        for (String k : new String[]{"users", "orders", "answers", "comments", "tests", "feedback", "messages",
                "notifications", "integral"}) records.put(k, new ArrayList<>());
        for (JsonObject c : seed("comments")) {
            JsonObject r = c.deepCopy();
            r.addProperty("commentId", ++seq);
            records.get("comments").add(r);
        }
        for (JsonObject u : seed("users")) { // demo accounts; the seed holds their plain password
            JsonObject r = u.deepCopy();
            r.addProperty("password", Commands.hash(r, u.get("password").getAsString()));
            records.get("users").add(r);
        }
        Commands.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    // ---------- public API (tests) ----------

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last sent to this phone (no SMS can be sent here), or null. */
    public synchronized String smsCode(String phone) {
        JsonObject e = sms.get(phone);
        return e == null ? null : e.get("code").getAsString();
    }

    /** A copy of one kind of record: users, orders, answers, comments, tests, feedback, messages, notifications, integral. */
    public synchronized JsonArray records(String kind) {
        JsonArray a = new JsonArray();
        for (JsonObject o : records.get(kind)) a.add(o.deepCopy());
        return a;
    }

    /** Test only: marks an unpaid order paid, as a payment provider's notice would. */
    public synchronized boolean markPaid(int orderId) {
        JsonObject o = find("orders", "orderId", String.valueOf(orderId));
        if (o == null || o.get("payStatus").getAsInt() != 0) return false;
        o.addProperty("payStatus", 1);
        o.addProperty("paidTime", System.currentTimeMillis());
        if (o.get("orderType").getAsString().equals("examination")) {
            JsonObject x = o.getAsJsonObject("detail");
            notify(o.get("uid").getAsString(), 2, "报考成功", "考试时间：" + x.get("examTime").getAsString() + "，考场："
                    + x.get("examRoomName").getAsString() + "，准考证号：" + x.get("examNo").getAsString(), "", 0, "");
        }
        return true;
    }

    /** Test only: a teacher's message to a user, as the teacher's own client would send it. */
    public synchronized void teacherMessage(int teacher, int uid, String text) {
        records.get("messages").add(o("id", ++seq, "senderId", teacher, "receiverId", uid, "parentId", "", "text", text,
                "time", now("yyyy-MM-dd HH:mm")));
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer listening on 127.0.0.1:" + s.port());
    }

    // ---------- HTTP ----------

    synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
            byte[] in = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/client/") && ex.getRequestMethod().equals("POST")) {
                String cmd = path.substring(path.lastIndexOf('/') + 1);
                send(ex, 200, "application/json;charset=UTF-8", command(cmd, new String(in, StandardCharsets.UTF_8), base));
            } else if (path.equals("/app/upload/uploadPhoto")) {
                byte[] img = Assets.part(in, ex.getRequestHeaders().getFirst("Content-Type"), "photo");
                JsonObject body = new JsonObject();
                String result = "-1";
                if (img != null) {
                    String name = (++seq) + ".jpg";
                    photos.put(name, img);
                    body.addProperty("photo", base + "files/photo/" + name);
                    result = "0";
                }
                send(ex, 200, "application/json;charset=UTF-8", reply(result, result.equals("0") ? "" : "上传失败", body));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", Assets.png(path.substring(5)));
            } else if (path.startsWith("/files/photo/") && photos.containsKey(path.substring(13))) {
                send(ex, 200, "image/jpeg", photos.get(path.substring(13)));
            } else if (path.matches("/files/exam\\d+\\.pdf") && find(seed("classExams"), "examId", path.replaceAll("\\D", "")) != null) {
                send(ex, 200, "application/pdf", Assets.pdf(strings(find(seed("classExams"), "examId", path.replaceAll("\\D", "")).getAsJsonArray("lines"))));
            } else if (path.startsWith("/files/") && find(seed("classExams"), "paper", path.substring(7)) != null) {
                send(ex, 200, "application/msword", Assets.file(path.substring(7)));
            } else if (path.equals("/app/toApplyTrain")) {
                send(ex, 200, "text/html;charset=UTF-8", Assets.trainPage(this).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/app/protocol")) {
                send(ex, 200, "text/html;charset=UTF-8", Assets.html("用户协议", seed.get("protocol").getAsString()).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    // ---------- envelope ----------

    byte[] command(String cmd, String text, String base) {
        String code = "0", desc = "";
        JsonObject body;
        try {
            JsonObject env = new JsonParser().parse(text).getAsJsonObject();
            Req r = new Req();
            r.base = base;
            r.sid = str(env, "sid");
            String mode = str(env, "mode"), keyId = str(env, "keyId").isEmpty() ? str(env, "keyid") : str(env, "keyId");
            if (!cmd.equals(str(env, "cmd"))) throw fail("指令不一致");
            r.p = decode(mode, str(env, "body"), keyId);
            if (r.p == null) throw cmd.equals("sys1001") ? fail("请求无法解析") : new Fail("-2", "密钥无效，请重新获取");
            Function<Req, JsonObject> h = commands.get(cmd);
            if (h == null) throw fail("未知指令：" + cmd);
            body = h.apply(r);
            desc = r.desc;
        } catch (Fail f) {
            code = f.code;
            desc = f.getMessage();
            body = new JsonObject();
        } catch (RuntimeException e) {
            code = "-1";
            desc = "请求无法处理";
            body = new JsonObject();
        }
        System.out.println(cmd + " -> " + code + " " + desc);
        return new String(reply(code, desc, body), StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
    }

    static byte[] reply(String code, String desc, JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("result", code);
        o.addProperty("resultDesc", desc);
        o.addProperty("mode", "");
        o.add("body", body);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    /** Decodes the body by mode; mode "2" tries the keyId's key, then the other keys newest first. Null if none fits. */
    JsonObject decode(String mode, String body, String keyId) {
        byte[] data;
        try {
            if (mode.equals("")) return object(body);
            data = Base64.getMimeDecoder().decode(body);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (mode.equals("1")) return object(new String(data, StandardCharsets.UTF_8));
        if (!mode.equals("2")) return null;
        List<byte[]> tries = new ArrayList<>();
        if (keys.containsKey(keyId)) tries.add(keys.get(keyId));
        List<String> ids = new ArrayList<>(keys.keySet());
        Collections.reverse(ids);
        for (String id : ids) if (!id.equals(keyId)) tries.add(keys.get(id));
        for (byte[] k : tries) {
            try {
                Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"));
                JsonObject o = object(new String(c.doFinal(data), StandardCharsets.UTF_8));
                if (o != null) return o;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    static JsonObject object(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** Registers a key sent by sys1001 (Base64 of the ASCII hex of 16 bytes) and returns its new keyId. */
    String addKey(String encoded) {
        String hex = new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.US_ASCII);
        if (hex.length() != 32) throw fail("密钥无效");
        byte[] k = new byte[16];
        for (int i = 0; i < 16; i++) k[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        String id = String.valueOf(++seq);
        keys.put(id, k);
        return id;
    }

    // ---------- helpers for the command families ----------

    static Fail fail(String desc) {
        return new Fail("-1", desc);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    /** A copy of the listed fields that src has. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    static JsonArray arr(List<String> items) {
        JsonArray a = new JsonArray();
        for (String x : items) a.add(x);
        return a;
    }

    /** One page (from 1) of ten. */
    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(page - 1, 0) * 10;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + 10));
    }

    List<JsonObject> seed(String kind) {
        return list(seed.getAsJsonArray(kind));
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject find(String kind, String key, String value) {
        return find(records.get(kind), key, value);
    }

    static JsonObject find(List<JsonObject> l, String key, String value) {
        for (JsonObject o : l) if (str(o, key).equals(value)) return o;
        return null;
    }

    static List<JsonObject> where(List<JsonObject> l, Object... kv) {
        List<JsonObject> r = new ArrayList<>();
        outer:
        for (JsonObject o : l) {
            for (int i = 0; i < kv.length; i += 2) if (!str(o, (String) kv[i]).equals(String.valueOf(kv[i + 1]))) continue outer;
            r.add(o);
        }
        return r;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    static String img(String base, String name) {
        return base + "img/" + name + ".png";
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void notify(String uid, int type, String title, String content, String classId, int homeWorkId, String teacher) {
        records.get("notifications").add(o("id", ++seq, "uid", uid, "type", type, "title", title, "content", content,
                "classId", classId, "homeWorkId", homeWorkId, "teacherUserName", teacher, "time", now("yyyy-MM-dd HH:mm")));
    }

    static JsonObject loadSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/server/seed.json"));
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }
}
