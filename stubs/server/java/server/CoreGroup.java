package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in, endpoint group of the app core (issue 4): the user's study stage and grade,
 * the UI configuration, the platform code and push binding, WeChat binding, the textbook resources
 * of the sync-course preload, ad positions, statistics uploads (events, signed durations, UBI
 * reports and U-coin credits), the "more" menu's api calls and file downloads. Seed data: the
 * top-level keys "stages", "uiConfig", "platform", "resources", "ads", "moreActions" and
 * "downloads" of seed.json. Calls that belong to a user require a token the backend issued.
 */
public final class CoreGroup implements Backend.Group {
    private static volatile CoreGroup registered;

    /** The group of the running backend (started if needed), for tests that read its state. */
    public static CoreGroup get() {
        Backend.start();
        return registered;
    }

    /** The salt of the duration upload's sign, as the app's DurationStats writes it. */
    static final String DURATION_SIGN_SALT = "SIGN_SECRET_PLACEHOLDER";

    /** Uploaded statistics, per user: the event batches and the duration records. */
    public final Map<String, List<JsonObject>> events = new ConcurrentHashMap<>();
    public final Map<String, List<JsonObject>> durations = new ConcurrentHashMap<>();
    /** Push tokens bound to users, play records and UBI credits per user and system. */
    public final Map<String, JsonObject> pushBindings = new ConcurrentHashMap<>();
    public final List<JsonObject> playRecords = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Integer> credits = new ConcurrentHashMap<>();
    /** WeChat accounts bound to users (decrypted), and the users' chosen stage and grade. */
    public final Map<String, String> wechat = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> stageChoices = new ConcurrentHashMap<>();
    /** Books' reading progress (user/book to catalog id) and the "like" days per user. */
    public final Map<String, String> progress = new ConcurrentHashMap<>();
    public final Map<String, String> likes = new ConcurrentHashMap<>();

    private Backend backend;

    @Override
    public void register(Backend b) {
        backend = b;
        registered = this;
        registerStages(b);
        registerUiConfig(b);
        registerPortal(b);
        registerBind(b);
        registerResources(b);
        registerStatistics(b);
        registerMore(b);
        push = new PushSocketServer(b, java.net.URI.create(b.url()).getPort() + 1);
        push.start();
    }

    /** The push server (WebSocket) beside the backend. */
    public PushSocketServer push;

    // ---- helpers ----

    private JsonObject seed(String key) {
        return backend.data.has(key) ? backend.data.getAsJsonObject(key) : new JsonObject();
    }

    static Backend.Reply unauthorized() {
        return new Backend.Reply(401, Backend.obj("code", "401", "message", "未登录或登录已过期"));
    }

    static JsonObject ok(Object data) {
        JsonObject answer = Backend.obj("code", "200", "message", "成功");
        answer.add("data", data instanceof JsonElement ? (JsonElement) data : new com.google.gson.Gson().toJsonTree(data));
        return answer;
    }

    static JsonObject fail(String code, String message) {
        return Backend.obj("code", code, "message", message);
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    // ---- stage and grade ----

    private void registerStages(Backend b) {
        b.get("/gw/ucsapi/isch-c/v1/user/stage/grade/sch", call -> {
            if (b.userOf(call) == null) return unauthorized();
            return ok(seed("stages").getAsJsonArray("list"));
        });
        b.get("/gw/ucsapi/isch-c/v1/edu-years/stage/grade", call -> {
            if (b.userOf(call) == null) return unauthorized();
            String eduYears = call.param("eduYears");
            JsonArray grades = new JsonArray();
            for (JsonElement item : seed("stages").getAsJsonArray("grades")) {
                if (eduYears == null || eduYears.isEmpty() || eduYears.equals(item.getAsJsonObject().get("eduYears").getAsString())) {
                    grades.add(item);
                }
            }
            return ok(grades);
        });
        b.get("/gw/ucsapi/isch-c/v1/user/stage/grade/choice", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonObject choice = stageChoices.get(user);
            return ok(choice == null ? com.google.gson.JsonNull.INSTANCE : choice);
        });
        b.post("/gw/ucsapi/isch-c/v1/user/stage/grade/choice", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonObject body = call.json();
            String stageCode = body.has("studyStageCode") ? body.get("studyStageCode").getAsString() : "";
            String gradeCode = body.has("gradeCode") ? body.get("gradeCode").getAsString() : "";
            for (JsonElement item : seed("stages").getAsJsonArray("grades")) {
                JsonObject stage = item.getAsJsonObject();
                if (!stage.get("stageCode").getAsString().equals(stageCode)) continue;
                for (JsonElement g : stage.getAsJsonArray("gradeList")) {
                    JsonObject grade = g.getAsJsonObject();
                    if (grade.get("gradeCode").getAsString().equals(gradeCode)) {
                        JsonObject choice = Backend.obj("stageCode", stageCode,
                                "stageName", stage.get("stageName").getAsString(),
                                "gradeCode", gradeCode, "gradeName", grade.get("gradeName").getAsString(),
                                "eduYears", body.has("eduYears") && !body.get("eduYears").isJsonNull()
                                        ? body.get("eduYears").getAsString() : stage.get("eduYears").getAsString());
                        stageChoices.put(user, choice);
                        return ok("保存成功");
                    }
                }
            }
            return fail("400", "学段或年级不存在");
        });
    }

    // ---- UI configuration (center server) ----

    private void registerUiConfig(Backend b) {
        b.post("/app/api/v1/user/version", call -> {
            if (!"Android".equals(call.param("app_type")) || call.param("app_code") == null) {
                return fail("400", "参数错误");
            }
            return ok(Backend.obj("version", seed("uiConfig").get("version").getAsString(), "code", call.param("app_code")));
        });
        b.post("/app/api/v1/user/config", call -> {
            if (!"Android".equals(call.param("app_type")) || call.param("app_code") == null) {
                return fail("400", "参数错误");
            }
            return ok(seed("uiConfig").getAsJsonObject("config"));
        });
    }

    // ---- area portal: platform code, push binding, head/foot, ads ----

    private void registerPortal(Backend b) {
        b.get("/gw/baseapi/uconfig/cfg/PLATFORM_ABB", call -> ok(Backend.obj("host", seed("platform").get("host").getAsString())));
        b.post("/gw/mcsapi/mcs/push/user/bind/v1", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonObject body = call.json();
            if (!body.has("deviceToken") || body.get("deviceToken").getAsString().isEmpty()
                    || !user.equals(body.has("username") ? body.get("username").getAsString() : null)) {
                return fail("400", "绑定参数错误");
            }
            pushBindings.put(user, body);
            return Backend.obj("code", 200, "message", "绑定成功");
        });
        b.get("/gw/baseapi/portal/head-foot", call -> {
            JsonObject answer = ok(new JsonObject());
            answer.add("adjuction", Backend.obj("host", call.param("host")));
            answer.getAsJsonObject("adjuction").add("domainList", seed("platform").getAsJsonArray("domainList"));
            return answer;
        });
        b.get("/cms/ad/position.js", call -> {
            String key = call.param("key");
            JsonObject ads = seed("ads");
            if (key == null || !ads.has(key)) {
                return new Backend.Reply(404, fail("404", "广告位不存在"));
            }
            return "var adPositions = {};\nadPositions." + key + "=" + ads.get(key) + ";\n";
        });
    }

    // ---- WeChat binding and product info ----

    private void registerBind(Backend b) {
        b.get("/gw/ucsapi/pbs/user/prod/info", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            return ok(Backend.obj("userName", user, "prodList", new JsonArray()));
        });
        b.get("/gw/ucsapi/sso/api/v1/weixin/bind/state", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            return ok(Backend.obj("bindState", wechat.containsKey(user)));
        });
        b.post("/gw/ucsapi/sso/api/v1/weixin/unbind", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            if (wechat.remove(user) == null) return fail("400", "未绑定微信");
            return ok("解绑成功");
        });
        b.post("/gw/ucsapi/sso/api/v1/weixin/bind", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            String account = decryptAccount(call.param("account"));
            if (account == null || account.isEmpty()) return fail("400", "账号解密失败");
            wechat.put(user, account);
            return ok("绑定成功");
        });
    }

    /**
     * The app encrypts the account with AES/ECB/PKCS5 under the key the native helper stand-in
     * derives from the MD5 of the app's signing certificate; the app's certificate MD5s the
     * backend knows are listed under "platform.signatureMd5s" (an unsigned build has none: "").
     */
    String decryptAccount(String encrypted) {
        if (encrypted == null) return null;
        for (JsonElement seed : seed("platform").getAsJsonArray("signatureMd5s")) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(seed.getAsString().getBytes(StandardCharsets.UTF_8));
                StringBuilder key = new StringBuilder();
                for (int i = 0; i < 8; i++) key.append(String.format("%02x", digest[i] & 0xFF));
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                        new javax.crypto.spec.SecretKeySpec(key.toString().getBytes(StandardCharsets.UTF_8), "AES"));
                return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
            } catch (Exception wrongKey) {
                // try the next known certificate
            }
        }
        return null;
    }

    // ---- textbook resources (sync-course preload) ----

    private void registerResources(Backend b) {
        b.get("/gw/ucsapi/isch-c/user/book/last", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            String subject = call.param("subjectCode");
            String bookId = null;
            for (Map.Entry<String, String> entry : progress.entrySet()) {
                if (entry.getKey().startsWith(user + "/" + subject + "/")) {
                    bookId = entry.getKey().substring((user + "/" + subject + "/").length());
                }
            }
            return ok(Backend.obj("bookId", bookId == null ? "null" : bookId));
        });
        b.get("/gw/rescenterapi/nrms/rms/v1/course/list", call -> {
            if (b.userOf(call) == null) return unauthorized();
            // filter: "section-<stage>,grade-<grade>,volume-<term>,subject-<subject>" (stage 0003:
            // section and subject only); every given part must match the book.
            Map<String, String> filter = new java.util.HashMap<>();
            for (String part : String.valueOf(call.param("filter")).split(",")) {
                int dash = part.indexOf('-');
                if (dash > 0) filter.put(part.substring(0, dash), part.substring(dash + 1));
            }
            int pageNo = Integer.parseInt(call.param("pageNo"));
            int pageSize = Integer.parseInt(call.param("pageSize"));
            JsonArray matching = new JsonArray();
            for (JsonElement item : seed("resources").getAsJsonArray("books")) {
                JsonObject book = item.getAsJsonObject();
                boolean match = true;
                for (Map.Entry<String, String> f : filter.entrySet()) {
                    if (!book.has(f.getKey()) || !book.get(f.getKey()).getAsString().equals(f.getValue())) match = false;
                }
                if (match) matching.add(book);
            }
            JsonArray page = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(matching.size(), pageNo * pageSize); i++) {
                page.add(matching.get(i));
            }
            return ok(Backend.obj("total", matching.size(), "pageNo", pageNo, "syncList", page));
        });
        b.get("/gw/rescenterapi/nrms/rms/v1/book/{bookId}/catalog", call -> {
            if (b.userOf(call) == null) return unauthorized();
            JsonObject catalogs = seed("resources").getAsJsonObject("catalogs");
            String bookId = call.pathParams.get("bookId");
            return catalogs.has(bookId) ? ok(catalogs.get(bookId)) : fail("404", "书本不存在");
        });
        b.get("/gw/ucsapi/isch-c/user/book/progress/{bookId}", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            String bookId = call.pathParams.get("bookId");
            String catalogId = null;
            for (Map.Entry<String, String> entry : progress.entrySet()) {
                if (entry.getKey().startsWith(user + "/") && entry.getKey().endsWith("/" + bookId)) catalogId = entry.getValue();
            }
            JsonObject data = Backend.obj("bookId", bookId);
            data.add("catalogId", catalogId == null ? com.google.gson.JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(catalogId));
            return ok(data);
        });
        b.post("/gw/ucsapi/isch-c/user/book/progress/{bookId}/{catalogId}", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            String bookId = call.pathParams.get("bookId");
            JsonObject book = null;
            for (JsonElement item : seed("resources").getAsJsonArray("books")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(bookId)) book = item.getAsJsonObject();
            }
            if (book == null) return fail("404", "书本不存在");
            progress.put(user + "/" + book.get("subject").getAsString() + "/" + bookId, call.pathParams.get("catalogId"));
            return ok("保存成功");
        });
        b.get("/gw/rescenterapi/nrms/rms/v1/catalog/{catalogId}/res", call -> {
            if (b.userOf(call) == null) return unauthorized();
            JsonObject res = seed("resources").getAsJsonObject("res");
            String catalogId = call.pathParams.get("catalogId");
            return ok(res.has(catalogId) ? res.get(catalogId) : Backend.obj("catalogId", catalogId, "groups", new JsonArray()));
        });
        b.post("/gw/rescenterapi/nrms/rms/v1/play/record", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonObject record = call.json();
            record.addProperty("user", user);
            playRecords.add(record);
            return ok("记录成功");
        });
    }

    // ---- statistics ----

    private void registerStatistics(Backend b) {
        b.post("/statistics/v1/events", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonObject batch = call.json();
            if (!batch.has("events") || !batch.get("events").isJsonArray()) return fail("400", "缺少事件");
            events.computeIfAbsent(user, k -> Collections.synchronizedList(new ArrayList<>())).add(batch);
            return ok(batch.getAsJsonArray("events").size());
        });
        b.post("/statistics/v1/app/duration", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonObject request = call.json();
            String data = request.has("data") ? request.get("data").getAsString() : "";
            String sign = request.has("sign") ? request.get("sign").getAsString() : "";
            if (!md5(Backend.CLIENT_ID + data + DURATION_SIGN_SALT).equals(sign)) {
                return fail("403", "签名错误");
            }
            List<JsonObject> mine = durations.computeIfAbsent(user, k -> Collections.synchronizedList(new ArrayList<>()));
            for (JsonElement record : JsonParser.parseString(data).getAsJsonArray()) {
                mine.add(record.getAsJsonObject());
            }
            return fail("200", "上传成功");
        });
        b.post("/ub/interface/data_report.jsp", call -> {
            JsonObject p = JsonParser.parseString(call.param("p")).getAsJsonObject();
            String a = p.get("a").getAsString();
            String c = p.get("c").getAsString();
            JsonArray answer = new JsonArray();
            if (!md5(a + p.get("ac").getAsString() + c).equals(call.param("random"))) {
                answer.add(Backend.obj("result", "0", "info", "校验失败", "count", "0"));
                return answer;
            }
            String key = a + "/" + p.get("s").getAsInt();
            int total = credits.merge(key, p.get("n").getAsInt(), Integer::sum);
            answer.add(Backend.obj("result", "1", "info", "上报成功", "count", String.valueOf(total), "ad", p.get("ad").getAsString()));
            return answer;
        });
        b.post("/ub/interface/user_credit_sys.jsp", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            return Backend.obj("result", credits.getOrDefault(user + "/" + call.param("sys"), 0));
        });
    }

    // ---- "more" menu api calls and downloads ----

    private void registerMore(Backend b) {
        // A like counts once a day per user: data 1 the first time, 2 after that.
        b.get("/api/more/like", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            String today = java.time.LocalDate.now().toString();
            boolean first = !today.equals(likes.put(user, today));
            JsonObject answer = ok(first ? 1 : 2);
            answer.addProperty("message", first ? "点赞成功" : "今天已点过赞");
            return answer;
        });
        b.post("/api/more/collect", call -> {
            if (b.userOf(call) == null) return unauthorized();
            return fail("200", "收藏成功");
        });
        b.get("/files/{name}", call -> {
            JsonObject files = seed("downloads");
            String name = call.pathParams.get("name");
            return files.has(name) ? files.get(name).getAsString() : new Backend.Reply(404, fail("404", "文件不存在"));
        });
    }
}
