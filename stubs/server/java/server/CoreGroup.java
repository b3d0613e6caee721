package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.Backend.answer;
import static server.Backend.md5;
import static server.Backend.ok;
import static server.Backend.unauthorized;

/**
 * Backend stand-in, endpoint group of the app core (issues 3 and 4): the user's study stage and
 * grade, the UI configuration, the platform code and push binding, WeChat binding, the textbook
 * resources of the sync-course preload, ad positions, statistics uploads (events, signed durations,
 * timed H5 subject pages, UBI reports and U-coin credits), file downloads and the user's products
 * (member suites, coupons, orders). Seed data: the top-level keys "stages", "uiConfig", "platform",
 * "resources", "ads" and "downloads" of seed.json, and the products under "users". Calls that
 * belong to a user require a token the backend issued.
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

    /** Uploaded statistics, per user: the event batches, the duration records and the subject durations. */
    public final Map<String, List<JsonObject>> events = new ConcurrentHashMap<>();
    public final Map<String, List<JsonObject>> durations = new ConcurrentHashMap<>();
    public final Map<String, List<JsonObject>> subjectDurations = new ConcurrentHashMap<>();
    /** Push tokens bound to users, and UBI credits per user and system. */
    public final Map<String, JsonObject> pushBindings = new ConcurrentHashMap<>();
    public final Map<String, Integer> credits = new ConcurrentHashMap<>();
    /** WeChat accounts bound to users (decrypted), and the users' chosen stage and grade. */
    public final Map<String, String> wechat = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> stageChoices = new ConcurrentHashMap<>();
    /** Books' reading progress (user/book to catalog id) and the book read last (user/subject to book id). */
    public final Map<String, String> progress = new ConcurrentHashMap<>();
    public final Map<String, String> lastBooks = new ConcurrentHashMap<>();
    /** Uploaded play records (resId, catId, purpose, durations), in order. */
    public final List<JsonObject> playRecords = Collections.synchronizedList(new ArrayList<>());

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
        registerDownloads(b);
        push = new PushSocketServer(b, java.net.URI.create(b.url()).getPort() + 1);
        push.start();
    }

    /** The push server (WebSocket) beside the backend. */
    public PushSocketServer push;

    // ---- helpers ----

    private JsonObject seed(String key) {
        return backend.seed(key);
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
            // The grade is looked up in the school system sent (6-3 "63" or 5-4 "54"), if any.
            String eduYears = body.has("eduYears") && !body.get("eduYears").isJsonNull() ? body.get("eduYears").getAsString() : null;
            for (JsonElement item : seed("stages").getAsJsonArray("grades")) {
                JsonObject stage = item.getAsJsonObject();
                if (!stage.get("stageCode").getAsString().equals(stageCode)) continue;
                if (eduYears != null && !eduYears.equals(stage.get("eduYears").getAsString())) continue;
                for (JsonElement g : stage.getAsJsonArray("gradeList")) {
                    JsonObject grade = g.getAsJsonObject();
                    if (grade.get("gradeCode").getAsString().equals(gradeCode)) {
                        JsonObject choice = Backend.obj("stageCode", stageCode,
                                "stageName", stage.get("stageName").getAsString(),
                                "gradeCode", gradeCode, "gradeName", grade.get("gradeName").getAsString(),
                                "eduYears", stage.get("eduYears").getAsString());
                        stageChoices.put(user, choice);
                        return ok("保存成功");
                    }
                }
            }
            return answer("400", "学段或年级不存在");
        });
    }

    // ---- UI configuration (center server) ----

    private void registerUiConfig(Backend b) {
        b.post("/app/api/v1/user/version", call -> {
            if (!"Android".equals(call.param("app_type")) || call.param("app_code") == null) {
                return answer("400", "参数错误");
            }
            return ok(Backend.obj("version", seed("uiConfig").get("version").getAsString(), "code", call.param("app_code")));
        });
        b.post("/app/api/v1/user/config", call -> {
            if (!"Android".equals(call.param("app_type")) || call.param("app_code") == null) {
                return answer("400", "参数错误");
            }
            return ok(seed("uiConfig").getAsJsonObject("config"));
        });
    }

    // ---- area portal: platform code, push binding, head/foot, ads ----

    private void registerPortal(Backend b) {
        b.get("/gw/baseapi/uconfig/cfg/PLATFORM_ABB", call -> ok(Backend.obj("host", seed("platform").get("host").getAsString())));
        // The platform's business popups (seed "platform.bizpops"), their pages made absolute.
        b.get("/app/api/v1/bizpop/list", call -> {
            JsonArray popups = seed("platform").getAsJsonArray("bizpops").deepCopy();
            for (JsonElement popup : popups) {
                String url = popup.getAsJsonObject().get("httpUrl").getAsString();
                popup.getAsJsonObject().addProperty("httpUrl", url.startsWith("/") ? b.url() + url : url);
            }
            return ok(Backend.obj("host", seed("platform").get("host").getAsString(), "popups", popups));
        });
        b.post("/gw/mcsapi/mcs/push/user/bind/v1", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonObject body = call.json();
            if (!body.has("deviceToken") || body.get("deviceToken").getAsString().isEmpty()
                    || !user.equals(body.has("username") ? body.get("username").getAsString() : null)) {
                return answer("400", "绑定参数错误");
            }
            pushBindings.put(user, body);
            return answer(200, "绑定成功");
        });
        b.get("/gw/baseapi/portal/head-foot", call -> {
            JsonObject adjuction = new JsonObject();
            adjuction.add("domainList", seed("platform").getAsJsonArray("domainList"));
            JsonObject answer = answer("200", "成功");
            answer.add("adjuction", adjuction);
            return answer;
        });
        b.get("/cms/ad/position.js", call -> {
            String key = call.param("key");
            JsonObject ads = seed("ads");
            if (key == null || !ads.has(key)) {
                return Backend.reply(404, "404", "广告位不存在");
            }
            return "var adPositions = {};\nadPositions." + key + "=" + ads.get(key) + ";\n";
        });
    }

    // ---- WeChat binding and product info ----

    private void registerBind(Backend b) {
        // The user's products as the "me" tab reads them (seed "users.<user>": "memberSuites"
        // {name, start, end}, "coupons" {expires, used}, "orders"): coupons still usable, orders,
        // the member suite's state ("1" in force, "3" lapsed, "0" never bought) with the days left
        // or lost, and how many seeded users ever bought one.
        b.get("/gw/ucsapi/pbs/user/prod/info", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonObject me = seed("users").has(user) ? seed("users").getAsJsonObject(user) : new JsonObject();
            java.time.LocalDate today = java.time.LocalDate.now();
            int coupons = 0;
            for (JsonElement c : me.has("coupons") ? me.getAsJsonArray("coupons") : new JsonArray()) {
                JsonObject coupon = c.getAsJsonObject();
                if (!coupon.get("used").getAsBoolean()
                        && !java.time.LocalDate.parse(coupon.get("expires").getAsString()).isBefore(today)) coupons++;
            }
            JsonArray suites = me.has("memberSuites") ? me.getAsJsonArray("memberSuites") : new JsonArray();
            String state = "0";
            String name = null;
            long enableDay = 0;
            long disableDay = 0;
            for (JsonElement s : suites) {
                JsonObject suite = s.getAsJsonObject();
                java.time.LocalDate start = java.time.LocalDate.parse(suite.get("start").getAsString());
                java.time.LocalDate end = java.time.LocalDate.parse(suite.get("end").getAsString());
                if (!today.isBefore(start) && !today.isAfter(end)) {
                    state = "1";
                    name = suite.get("name").getAsString();
                    enableDay = java.time.temporal.ChronoUnit.DAYS.between(today, end);
                } else if (today.isAfter(end) && !"1".equals(state)) {
                    state = "3";
                    name = suite.get("name").getAsString();
                    disableDay = java.time.temporal.ChronoUnit.DAYS.between(end, today);
                }
            }
            int buyers = 0;
            for (Map.Entry<String, JsonElement> u : seed("users").entrySet()) {
                JsonObject other = u.getValue().getAsJsonObject();
                if (other.has("memberSuites") && other.getAsJsonArray("memberSuites").size() > 0) buyers++;
            }
            JsonObject data = Backend.obj("userName", user, "couponCount", coupons,
                    "orderCount", me.has("orders") ? me.getAsJsonArray("orders").size() : 0,
                    "suitesState", state, "enableDay", enableDay, "disableDay", disableDay,
                    "chargeCount", buyers, "memberSuitesName", name);
            data.add("prodList", suites);
            return ok(data);
        });
        b.get("/gw/ucsapi/sso/api/v1/weixin/bind/state", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            return ok(Backend.obj("bindState", wechat.containsKey(user)));
        });
        b.post("/gw/ucsapi/sso/api/v1/weixin/unbind", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            if (wechat.remove(user) == null) return answer("400", "未绑定微信");
            return ok("解绑成功");
        });
        b.post("/gw/ucsapi/sso/api/v1/weixin/bind", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            String account = b.decrypt(call.param("account"));
            if (account == null || account.isEmpty()) return answer("400", "账号解密失败");
            wechat.put(user, account);
            return ok("绑定成功");
        });
    }

    // ---- textbook resources (sync-course preload) ----

    private void registerResources(Backend b) {
        b.get("/gw/ucsapi/isch-c/user/book/last", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            String bookId = lastBooks.get(user + "/" + call.param("subjectCode"));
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
            return catalogs.has(bookId) ? ok(catalogs.get(bookId)) : answer("404", "书本不存在");
        });
        b.get("/gw/ucsapi/isch-c/user/book/progress/{bookId}", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            String bookId = call.pathParams.get("bookId");
            String catalogId = progress.get(user + "/" + bookId);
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
            if (book == null) return answer("404", "书本不存在");
            progress.put(user + "/" + bookId, call.pathParams.get("catalogId"));
            lastBooks.put(user + "/" + book.get("subject").getAsString(), bookId);
            return ok("保存成功");
        });
        b.get("/gw/rescenterapi/nrms/rms/v1/catalog/{catalogId}/res", call -> {
            if (b.userOf(call) == null) return unauthorized();
            JsonObject res = seed("resources").getAsJsonObject("res");
            String catalogId = call.pathParams.get("catalogId");
            return ok(res.has(catalogId) ? res.get(catalogId) : Backend.obj("catalogId", catalogId, "tagCourseContentVoList", new JsonArray()));
        });
        b.post("/gw/rescenterapi/nrms/rms/v1/play/record", call -> {
            if (b.userOf(call) == null) return unauthorized();
            JsonObject record = call.json();
            if (!record.has("resId") || record.get("resId").isJsonNull()) return answer("400", "缺少资源");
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
            if (!batch.has("events") || !batch.get("events").isJsonArray()) return answer("400", "缺少事件");
            events.computeIfAbsent(user, k -> Collections.synchronizedList(new ArrayList<>())).add(batch);
            return ok(batch.getAsJsonArray("events").size());
        });
        b.post("/statistics/v1/app/duration", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonObject request = call.json();
            String data = request.has("data") ? request.get("data").getAsString() : "";
            String sign = request.has("sign") ? request.get("sign").getAsString() : "";
            if (!md5(b.clientId() + data + DURATION_SIGN_SALT).equals(sign)) {
                return answer("403", "签名错误");
            }
            List<JsonObject> mine = durations.computeIfAbsent(user, k -> Collections.synchronizedList(new ArrayList<>()));
            for (JsonElement record : JsonParser.parseString(data).getAsJsonArray()) {
                mine.add(record.getAsJsonObject());
            }
            return answer("200", "上传成功");
        });
        // One timed H5 subject page (StaticSubjectDurationHelper): a record naming its event,
        // subject code and a duration of zero or more seconds, with the device fields.
        b.post("/statistics/v1/subject/duration", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonObject record = call.json();
            if (!record.has("event_id") || !record.has("code") || !record.has("play_duration")
                    || record.get("play_duration").getAsLong() < 0) {
                return answer("400", "记录不完整");
            }
            subjectDurations.computeIfAbsent(user, k -> Collections.synchronizedList(new ArrayList<>())).add(record);
            return answer("200", "上传成功");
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
            int added = p.get("n").getAsInt();
            credits.merge(key, added, Integer::sum);
            // "count": the credits this report added (the app shows "+count" and adds it to the
            // total it read from user_credit_sys).
            answer.add(Backend.obj("result", "1", "info", "上报成功", "count", String.valueOf(added), "ad", p.get("ad").getAsString()));
            return answer;
        });
        b.post("/ub/interface/user_credit_sys.jsp", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            return Backend.obj("result", credits.getOrDefault(user + "/" + call.param("sys"), 0));
        });
    }

    // ---- file downloads ----

    private void registerDownloads(Backend b) {
        // Seed texts, media files and uploads, with Range: FileGroup.
        b.get("/files/{name}", call -> FileGroup.get().download(call, call.pathParams.get("name")));
    }
}
