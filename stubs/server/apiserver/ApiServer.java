/*
 * Stand-in for the app's API server, written for this project: SMS codes, login, organisation
 * applications, user info and courses, cloud-storage keys and the storage upload itself, kept in
 * memory. Replies use the app's envelope {code, data, message} with HTTP 200.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiServer {

    /** The app id and secret HeaderInterceptor signs with. */
    private static final String APP_ID = "client";
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    private static final String BUCKET = "app-bucket";
    private static final String REGION = "local";

    /** A user as the app reads it (UserModel). */
    static class User {
        int id;
        String mobile;
        String nickname;
        String avatar;
        String avatar_trans;
        int age;
        int sex;
        String created_at;
        String updated_at;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<Integer, List<Map<String, String>>> courses = new HashMap<>();
    private final List<Map<String, String>> organizations = new ArrayList<>();
    private final Set<String> sessionTokens = new HashSet<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private int nextUserId = 1;

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String lastCode(String countryCode, String mobile) {
        return smsCodes.get(countryCode + " " + mobile);
    }

    public synchronized void addCourse(String token, String courseId, String hospitalId) {
        Map<String, String> course = new LinkedHashMap<>();
        course.put("course_id", courseId);
        course.put("hospital_id", hospitalId);
        courses.computeIfAbsent(usersByToken.get(token).id, k -> new ArrayList<>()).add(course);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("cos/")) {
                cos(ex, method, path.substring(4), body);
                return;
            }
            Map<String, String> p = params(ex, body);
            switch (method + " " + path) {
                case "POST api/sms/code" -> sendSms(ex, p);
                case "POST api/login" -> login(ex, p);
                case "POST api/organization" -> organization(ex, p);
                case "GET api/user/info" -> withUser(ex, user -> reply(ex, 200, user, "ok"));
                case "POST api/user/update" -> withUser(ex, user -> updateUser(ex, user, p));
                case "GET api/user/course" -> withUser(ex, user ->
                        reply(ex, 200, courses.getOrDefault(user.id, new ArrayList<>()), "ok"));
                case "GET api/cos/key" -> withUser(ex, user -> cosKey(ex, p));
                default -> reply(ex, 404, null, "未找到 " + method + " /" + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, null, String.valueOf(e));
        }
    }

    private void sendSms(HttpExchange ex, Map<String, String> p) throws IOException {
        if (!signed(ex) || missing(ex, p, "mobile", "country_code")) return;
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(p.get("country_code") + " " + p.get("mobile"), code);
        System.out.println("SMS code for +" + p.get("country_code") + " " + p.get("mobile") + ": " + code);
        reply(ex, 200, null, "验证码已发送");
    }

    private void login(HttpExchange ex, Map<String, String> p) throws IOException {
        if (!signed(ex) || missing(ex, p, "mobile", "code", "country_code")) return;
        String codeKey = p.get("country_code") + " " + p.get("mobile");
        if (!p.get("code").equals(smsCodes.get(codeKey))) {
            reply(ex, 400, null, "验证码错误");
            return;
        }
        smsCodes.remove(codeKey);
        User user = usersByMobile.get(p.get("mobile"));
        if (user == null) {
            user = new User();
            user.id = nextUserId++;
            user.mobile = p.get("mobile");
            user.nickname = "用户" + user.mobile.substring(Math.max(0, user.mobile.length() - 4));
            user.created_at = now();
            user.updated_at = user.created_at;
            usersByMobile.put(user.mobile, user);
        }
        String token = randomHex(32);
        usersByToken.put(token, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", token);
        data.put("user", user);
        reply(ex, 200, data, "登录成功");
    }

    private void organization(HttpExchange ex, Map<String, String> p) throws IOException {
        if (!signed(ex) || missing(ex, p, "name", "mobile", "contact")) return;
        Map<String, String> entry = new LinkedHashMap<>();
        for (String k : new String[]{"name", "mobile", "contact"}) entry.put(k, p.get(k));
        organizations.add(entry);
        reply(ex, 200, null, "提交成功");
    }

    private void updateUser(HttpExchange ex, User user, Map<String, String> p) throws IOException {
        if (p.containsKey("nickname")) user.nickname = p.get("nickname");
        if (p.containsKey("avatar")) {
            user.avatar = p.get("avatar");
            user.avatar_trans = objectUrl(BUCKET, user.avatar);
        }
        if (p.containsKey("sex")) user.sex = Integer.parseInt(p.get("sex"));
        if (p.containsKey("age")) user.age = Integer.parseInt(p.get("age"));
        user.updated_at = now();
        reply(ex, 200, null, "修改成功");
    }

    private void cosKey(HttpExchange ex, Map<String, String> p) throws IOException {
        if (missing(ex, p, "ext", "hash")) return;
        long start = System.currentTimeMillis() / 1000;
        String key = p.getOrDefault("scene", "avatar") + "/" + p.get("hash") + "." + p.get("ext");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tmpSecretId", randomHex(16));
        data.put("tmpSecretKey", randomHex(32));
        data.put("sessionToken", randomHex(40));
        data.put("startTime", start);
        data.put("expiredTime", start + 1800);
        data.put("Bucket", BUCKET);
        data.put("Region", REGION);
        data.put("key", key);
        data.put("Url", objectUrl(BUCKET, key));
        sessionTokens.add((String) data.get("sessionToken"));
        reply(ex, 200, data, "ok");
    }

    /** PUT stores an upload sent with an issued session token; GET serves it back. */
    private void cos(HttpExchange ex, String method, String object, byte[] body) throws IOException {
        if (method.equals("PUT")) {
            String token = ex.getRequestHeaders().getFirst("x-cos-security-token");
            // Real object storage would also check a request signature made with the temporary
            // secret key and would reject credentials past their expiry time. This stub only
            // checks that cosKey issued the session token, and it ignores tmpSecretId,
            // tmpSecretKey and expiredTime.
            if (token == null || !sessionTokens.contains(token)) {
                raw(ex, 403, "text/plain", "AccessDenied".getBytes(StandardCharsets.UTF_8));
                return;
            }
            objects.put(object, body);
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            raw(ex, 200, "text/plain", new byte[0]);
        } else if (method.equals("GET") && objects.containsKey(object)) {
            String type = URLConnection.guessContentTypeFromName(object);
            raw(ex, 200, type == null ? "application/octet-stream" : type, objects.get(object));
        } else {
            raw(ex, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
        }
    }

    private interface UserAction {
        void run(User user) throws IOException;
    }

    private void withUser(HttpExchange ex, UserAction action) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        User user = auth != null && auth.startsWith("Bearer ") ? usersByToken.get(auth.substring(7)) : null;
        if (user == null) {
            reply(ex, 401, null, "登录已失效，请重新登录");
        } else {
            action.run(user);
        }
    }

    /** Checks the signature HeaderInterceptor sends with android_header "2". */
    private boolean signed(HttpExchange ex) throws IOException {
        String time = ex.getRequestHeaders().getFirst("timestamp");
        String rand = ex.getRequestHeaders().getFirst("randStr");
        String sign = ex.getRequestHeaders().getFirst("sign");
        boolean ok = sign != null && APP_ID.equals(ex.getRequestHeaders().getFirst("appId"))
                && sign.equals(md5((APP_ID + APP_SECRET + time + rand).getBytes(StandardCharsets.UTF_8)));
        if (!ok) reply(ex, 403, null, "签名错误");
        return ok;
    }

    private boolean missing(HttpExchange ex, Map<String, String> p, String... names) throws IOException {
        for (String name : names) {
            if (p.get(name) == null || p.get(name).isEmpty()) {
                reply(ex, 400, null, "缺少参数 " + name);
                return true;
            }
        }
        return false;
    }

    /** Query string, then a form-urlencoded or JSON body. */
    private Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else {
            parseForm(text, p);
        }
        return p;
    }

    private static void parseForm(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void reply(HttpExchange ex, int code, Object data, String message) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        if (data != null) json.add("data", gson.toJsonTree(data));
        json.addProperty("message", message);
        raw(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void raw(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String objectUrl(String bucket, String key) {
        return baseUrl() + "cos/" + bucket + "/" + key;
    }

    private String randomHex(int length) {
        byte[] bytes = new byte[length / 2];
        random.nextBytes(bytes);
        return String.format("%0" + length + "x", new BigInteger(1, bytes));
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }
}
