package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import static server.Backend.answer;
import static server.Backend.ok;
import static server.Backend.unauthorized;

/**
 * Backend stand-in, endpoint group of the login part: on the center server the area
 * domain of an account or WeChat user and the area tree with each area's domain, the app version
 * and its APK; on the area portal the password, SMS and WeChat logins with their roles, the slider
 * captcha and SMS codes, SMS registration, token refresh, exchange and role change, the user's
 * details, sign-in state and credits, whether the password is weak, the push unbind and
 * registration clear of a logout, and the privacy list. Seed data: the top-level keys "accounts" (login accounts: password, phone, area,
 * roles, WeChat identity), "users" (each role's user record, as Backend.userinfo reads it),
 * "areas" (children of each area id, "0" the root), "domains" (area id to its portal) and
 * "loginApp" (client credentials, slider tolerance, app versions, privacy list) of seed.json.
 * Secrets the app sends AES-encrypted are decrypted with the native-key stand-in's key for the
 * signing certificates under "platform.signatureMd5s". The area portals all are this backend.
 */
public final class LoginGroup implements Backend.Group {
    private static volatile LoginGroup registered;

    /** The group of the running backend (started if needed), for tests that read its state. */
    public static LoginGroup get() {
        Backend.start();
        return registered;
    }

    /** A slider puzzle: where its piece belongs, and whether it was solved (and not used yet). */
    public static final class Captcha {
        public final int x;
        public final int y;
        volatile boolean verified;
        volatile boolean used;

        Captcha(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /** Slider puzzles by captcha id. */
    public final Map<String, Captcha> captchas = new ConcurrentHashMap<>();
    /** The SMS code last sent to each phone (until a login uses it). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Refresh tokens issued, to their user. */
    public final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** Push users unbound, registration ids cleared. */
    public final Set<String> unboundPushUsers = ConcurrentHashMap.newKeySet();
    public final Set<String> clearedRegIds = ConcurrentHashMap.newKeySet();

    private static final int BACK_WIDTH = 300;
    private static final int BACK_HEIGHT = 150;
    private static final int PIECE = 50;
    private static final Color BACK_COLOR = new Color(90, 160, 210);

    private final SecureRandom random = new SecureRandom();
    private Backend backend;

    @Override
    public void register(Backend b) {
        backend = b;
        registered = this;
        registerNational(b);
        registerCaptcha(b);
        registerLogin(b);
        registerTokens(b);
        registerUser(b);
    }

    // ---- helpers ----

    private JsonObject seed(String key) {
        return backend.seed(key);
    }

    private JsonObject account(String name) {
        JsonObject accounts = seed("accounts");
        return name != null && accounts.has(name) ? accounts.getAsJsonObject(name) : null;
    }

    /** The name of the account a login names, by its name or else by its phone (null: none). */
    private String accountNamed(String nameOrMobile) {
        return account(nameOrMobile) != null ? nameOrMobile : accountOfMobile(nameOrMobile);
    }

    /** The account a phone number belongs to (its name, or null). */
    private String accountOfMobile(String mobile) {
        for (Map.Entry<String, JsonElement> entry : seed("accounts").entrySet()) {
            JsonObject account = entry.getValue().getAsJsonObject();
            if (mobile != null && mobile.equals(str(account, "mobile"))) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** The account a role (user name) belongs to. */
    private String accountOfUser(String user) {
        for (Map.Entry<String, JsonElement> entry : seed("accounts").entrySet()) {
            for (JsonElement role : entry.getValue().getAsJsonObject().getAsJsonArray("roles")) {
                if (role.getAsString().equals(user)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /** The account whose WeChat identity has this unionId or openId. */
    private String accountOfWechat(String key, String value) {
        for (Map.Entry<String, JsonElement> entry : seed("accounts").entrySet()) {
            JsonObject account = entry.getValue().getAsJsonObject();
            if (account.has("wechat") && value != null && value.equals(str(account.getAsJsonObject("wechat"), key))) {
                return entry.getKey();
            }
        }
        return null;
    }

    private JsonObject user(String name) {
        JsonObject users = seed("users");
        return name != null && users.has(name) ? users.getAsJsonObject(name) : new JsonObject();
    }

    private static String str(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    /** A failure the app tells apart by its subCode. */
    private static JsonObject fail(String code, String subCode, String message) {
        return Backend.obj("code", code, "subCode", subCode, "message", message);
    }

    /** The app's own client credentials (HTTP Basic) on a token request. */
    private boolean clientAuthorized(Backend.Call call) {
        String auth = call.header("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            return false;
        }
        String credentials = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        return credentials.equals(backend.clientId() + ":" + str(seed("loginApp"), "clientSecret"));
    }

    // ---- center server: area domains, area tree, app version ----

    /** The domain serving an area: the one of the area or of its nearest ancestor. */
    private JsonObject domainOf(String areaId) {
        String id = areaId;
        while (id != null) {
            if (seed("domains").has(id)) {
                JsonObject domain = seed("domains").getAsJsonObject(id).deepCopy();
                domain.addProperty("portal_url", backend.url());
                domain.addProperty("code", id);
                return domain;
            }
            id = parentOf(id);
        }
        return null;
    }

    /** The area with this id in the area tree, keyed by its parent's id ("0": the root), or null. */
    private Map.Entry<String, JsonObject> areaEntry(String areaId) {
        for (Map.Entry<String, JsonElement> entry : seed("areas").entrySet()) {
            for (JsonElement child : entry.getValue().getAsJsonArray()) {
                if (areaId.equals(str(child.getAsJsonObject(), "areaId"))) {
                    return Map.entry(entry.getKey(), child.getAsJsonObject());
                }
            }
        }
        return null;
    }

    private String parentOf(String areaId) {
        Map.Entry<String, JsonObject> entry = areaEntry(areaId);
        return entry == null || "0".equals(entry.getKey()) ? null : entry.getKey();
    }

    private JsonObject area(String areaId) {
        Map.Entry<String, JsonObject> entry = areaEntry(areaId);
        return entry == null ? null : entry.getValue();
    }

    /** The national answer for an account: its area's domain, id and name. */
    private JsonObject nationalDomain(String accountName) {
        JsonObject account = account(accountName);
        JsonObject domain = domainOf(str(account, "areaId"));
        if (domain == null) {
            return fail("500", "5004", "账号所在地区暂未开通服务");
        }
        JsonObject area = area(str(account, "areaId"));
        JsonObject data = new JsonObject();
        data.add("domains", domain);
        data.addProperty("id", str(account, "areaId"));
        data.addProperty("name", area == null ? "" : str(area, "areaname"));
        return ok(data);
    }

    private void registerNational(Backend b) {
        b.post("/gw/ucsapi/ucs_proxy/api/login/account/student_parent/domain", call -> {
            String loginAccount = backend.decrypt(call.param("loginAccount"));
            if (loginAccount == null) {
                return fail("500", "5001", "账号解密失败");
            }
            String accountName = accountNamed(loginAccount);
            JsonObject account = account(accountName);
            // An account the center server does not know is looked up again by the area the
            // user picks (5003 sends the app to its area picker).
            if (account == null || (account.has("national") && !account.get("national").getAsBoolean())) {
                return fail("500", "5003", "未查询到账号所在地区，请选择地区");
            }
            return nationalDomain(accountName);
        });
        b.post("/gw/ucsapi/ucs_proxy/api/login/weixin/student_parent/domain", call -> {
            String unionId = backend.decrypt(call.param("unionId"));
            if (unionId == null) {
                return fail("500", "5001", "微信信息解密失败");
            }
            String accountName = accountOfWechat("unionId", unionId);
            if (accountName == null) {
                return fail("500", "5002", "微信尚未绑定账号");
            }
            return nationalDomain(accountName);
        });
        b.get("/gw/ucsapi/ucs_proxy/api/areaId/domain", call -> {
            String areaId = call.param("areaId");
            JsonObject domain = areaId == null || area(areaId) == null ? null : domainOf(areaId);
            if (domain == null) {
                return answer("500", "该地区暂未开通服务");
            }
            domain.addProperty("areaId", areaId);
            domain.addProperty("areaName", str(area(areaId), "areaname"));
            return ok(Backend.obj("domains", domain));
        });
        b.get("/gw/ucsapi/sso/api/v1/areas/children/{fid}", call -> {
            JsonObject areas = seed("areas");
            String fid = call.pathParams.get("fid");
            JsonObject answer = Backend.obj("code", "200");
            answer.add("areaDataBeans", areas.has(fid) ? areas.getAsJsonArray(fid) : new JsonArray());
            return answer;
        });
        b.get("/gw/appmn/appVersion/queryAppVersion", call -> {
            JsonObject versions = seed("loginApp").getAsJsonObject("appVersions");
            String code = call.param("code");
            if (code == null || !versions.has(code)) {
                return answer("404", "没有该应用的版本信息");
            }
            JsonObject version = versions.getAsJsonObject(code).deepCopy();
            version.remove("file");
            return ok(version);
        });
        b.get("/gw/appmn/appVersion/getAppFile", call -> {
            String id = call.param("id");
            for (Map.Entry<String, JsonElement> entry : seed("loginApp").getAsJsonObject("appVersions").entrySet()) {
                JsonObject version = entry.getValue().getAsJsonObject();
                if (id != null && id.equals(str(version, "id"))) {
                    return ok(backend.url() + str(version, "file"));
                }
            }
            return answer("404", "安装包不存在");
        });
        // The privacy list the app reads from its fixed address (PortalPrivacyManager).
        b.get("/A01/A01043/A01043015/list.json", call -> seed("loginApp").getAsJsonObject("privacy"));
    }

    // ---- slider captcha and SMS codes ----

    private void registerCaptcha(Backend b) {
        b.get("/gw/ucsapi/sso/captcha/slider", call -> {
            String captchaId = call.param("captchaId");
            if (captchaId == null || captchaId.isEmpty()) {
                return answer("400", "缺少captchaId");
            }
            int x = PIECE + 10 + random.nextInt(BACK_WIDTH - 2 * PIECE - 20);
            int y = 10 + random.nextInt(BACK_HEIGHT - PIECE - 20);
            captchas.put(captchaId, new Captcha(x, y));
            return ok(Backend.obj("backImage", png(background(x, y)), "slidingImage", png(piece()),
                    "yHeight", String.valueOf(y)));
        });
        b.get("/gw/ucsapi/sso/captcha/slider/verify", call -> {
            Captcha captcha = captchas.get(String.valueOf(call.param("captchaId")));
            if (captcha == null || captcha.used || captcha.verified) {
                return Backend.obj("code", "200", "subCode", "404", "data", "验证已失效，请重试");
            }
            if (!aligned(captcha, call.param("xpos"))) {
                captcha.used = true;
                return Backend.obj("code", "200", "subCode", "500", "data", "拼图未对齐，请重试");
            }
            captcha.verified = true;
            return Backend.obj("code", "200", "subCode", "200", "data", "验证成功");
        });
        b.post("/sso/sms/sendSmsCode", call -> {
            String mobile = call.param("mobile");
            Captcha captcha = captchas.get(String.valueOf(call.param("captchaId")));
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return Backend.reply(400, "400", "手机号格式不正确");
            }
            if (captcha == null || !captcha.verified || captcha.used) {
                return Backend.reply(400, "400", "请先完成图形验证");
            }
            if (!aligned(captcha, call.param("xpos"))) {
                return Backend.reply(400, "400", "图形验证参数错误");
            }
            captcha.used = true;
            smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
            return answer("200", "验证码已发送");
        });
    }

    /** Whether the slider's offset (xpos) puts the piece on the puzzle's hole, within the seed's tolerance. */
    private boolean aligned(Captcha captcha, String xpos) {
        try {
            return Math.abs(Double.parseDouble(xpos) - captcha.x) <= seed("loginApp").get("sliderTolerance").getAsInt();
        } catch (RuntimeException notANumber) {
            return false;
        }
    }

    /** Whether the code is the one last sent to the phone. */
    private boolean smsValid(String mobile, String code) {
        return mobile != null && code != null && code.equals(smsCodes.get(mobile));
    }

    /** The puzzle's background: a plain image with the hole the piece belongs in. */
    private static BufferedImage background(int holeX, int holeY) {
        BufferedImage image = new BufferedImage(BACK_WIDTH, BACK_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(BACK_COLOR);
        g.fillRect(0, 0, BACK_WIDTH, BACK_HEIGHT);
        g.setColor(new Color(0, 0, 0, 140));
        g.fillRect(holeX, holeY, PIECE, PIECE);
        g.setColor(Color.WHITE);
        g.drawRect(holeX, holeY, PIECE - 1, PIECE - 1);
        g.dispose();
        return image;
    }

    /** The puzzle's piece: a square of the background, outlined. */
    private static BufferedImage piece() {
        BufferedImage piece = new BufferedImage(PIECE, PIECE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = piece.createGraphics();
        g.setColor(BACK_COLOR);
        g.fillRect(0, 0, PIECE, PIECE);
        g.setColor(Color.WHITE);
        g.drawRect(0, 0, PIECE - 1, PIECE - 1);
        g.dispose();
        return piece;
    }

    private static String png(BufferedImage image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // ---- logins: roles, tokens, SMS registration ----

    /** The roles of an account, as UserRoleInfo lists them. */
    private JsonObject roles(String accountName) {
        JsonArray data = new JsonArray();
        for (JsonElement role : account(accountName).getAsJsonArray("roles")) {
            JsonObject user = user(role.getAsString());
            data.add(Backend.obj("username", role.getAsString(), "bizRole", str(user, "bizRole"),
                    "bizUsername", str(user, "bizUsername")));
        }
        return ok(data);
    }

    private void registerLogin(Backend b) {
        b.post("/gw/ucsapi/sso/interface/login/account/parent_app", call -> {
            String accountName = accountNamed(call.param("loginAccount"));
            JsonObject account = account(accountName);
            String password = backend.decrypt(call.param("pwd"));
            if (account == null || password == null || !password.equals(str(account, "password"))) {
                return fail("500", "115A001", "账号或密码错误");
            }
            return roles(accountName);
        });
        b.get("/gw/ucsapi/sso/interface/login/student_parents/weixin", call -> {
            String accessToken = call.param("accessToken");
            String accountName = accountOfWechat("openId", call.param("openId"));
            if (accessToken == null || accessToken.isEmpty()) {
                return fail("500", "115W001", "微信授权无效");
            }
            if (accountName == null) {
                return fail("500", "115W006", "微信尚未绑定账号");
            }
            return roles(accountName);
        });
        b.post("/gw/ucsapi/sch/nocertify/yjt/gaoshou/sms/register", call -> {
            JsonObject body = call.json();
            String mobile = str(body, "mobile");
            if (!smsValid(mobile, str(body, "smsCode"))) {
                return answer("500", "验证码错误或已失效");
            }
            if (accountOfMobile(mobile) != null) {
                return answer("500", "手机号已注册");
            }
            // A new parent account named by its phone, with one role and no password yet.
            String user = "p" + mobile;
            JsonObject account = Backend.obj("mobile", mobile, "password", UUID.randomUUID().toString(),
                    "areaId", str(seed("loginApp"), "registerAreaId"));
            JsonArray roles = new JsonArray();
            roles.add(user);
            account.add("roles", roles);
            seed("accounts").add(mobile, account);
            seed("users").add(user, Backend.obj("realname", mobile, "usertype", "0", "bizRole", "0",
                    "areaId", str(seed("loginApp"), "registerAreaId"), "phone", mobile));
            return answer("200", "注册成功");
        });
    }

    /** A refresh token: a JWT (its claims readable by the app) valid for thirty days. */
    private String issueRefreshToken(String user) {
        String token = Backend.jwt(backend.claims(user, 30L * 24 * 3600));
        refreshTokens.put(token, user);
        return token;
    }

    /** A login of the user, as LoginResultBean reads it. */
    private JsonObject login(String user) {
        JsonObject record = user(user);
        JsonObject answer = Backend.obj("access_token", backend.issueToken(user), "token_type", "Bearer",
                "refresh_token", issueRefreshToken(user), "expires_in", 7200, "scope", "all",
                "jti", UUID.randomUUID().toString(), "userName", user,
                "bizRealName", str(record, "bizRealname"), "bizUserName", str(record, "bizUsername"),
                "bizUserType", str(record, "bizUsertype"));
        answer.add("userinfo", backend.userinfo(user));
        return answer;
    }

    private void registerTokens(Backend b) {
        b.post("/gw/ucsapi/sso/oauth/token", call -> {
            if (!clientAuthorized(call)) {
                return Backend.reply(401, "401", "客户端认证失败");
            }
            String grant = call.param("grant_type");
            if ("password".equals(grant)) {
                String accountName = accountNamed(call.param("loginAccount"));
                JsonObject account = account(accountName);
                String password = backend.decrypt(call.param("password"));
                String user = call.param("username");
                if (account == null || password == null || !password.equals(str(account, "password"))) {
                    return Backend.reply(400, "OAUTH-1001", "账号或密码错误");
                }
                // Named by the account itself, by name or phone (an automatic login), it logs in
                // as its first role.
                if (accountName.equals(accountNamed(user))) {
                    user = account.getAsJsonArray("roles").get(0).getAsString();
                }
                if (user == null || !accountName.equals(accountOfUser(user))) {
                    return Backend.reply(400, "OAUTH-1002", "该账号没有此身份");
                }
                return login(user);
            }
            if ("refresh_token".equals(grant)) {
                String user = refreshTokens.remove(String.valueOf(call.param("refresh_token")));
                if (user == null) {
                    return Backend.reply(401, "OAUTH-2001", "登录已过期，请重新登录");
                }
                return login(user);
            }
            return Backend.reply(400, "OAUTH-0001", "不支持的授权方式");
        });
        b.post("/sso/oauth/service/token", call -> {
            if (!"sms_code_to_c".equals(call.param("grant_type"))) {
                return Backend.reply(400, "OAUTH-0001", "不支持的授权方式");
            }
            if (!clientAuthorized(call)) {
                return Backend.reply(401, "401", "客户端认证失败");
            }
            String mobile = call.param("mobile");
            String accountName = accountOfMobile(mobile);
            // A phone without an account is registered first, with the same code.
            if (accountName == null) {
                return Backend.reply(400, "OAUTH-3005", "该手机号尚未注册");
            }
            if (!smsValid(mobile, call.param("smsCode"))) {
                return Backend.reply(400, "OAUTH-3001", "验证码错误或已失效");
            }
            smsCodes.remove(mobile);
            return login(account(accountName).getAsJsonArray("roles").get(0).getAsString());
        });
        b.post("/gw/ucsapi/sso/oauth/service/token", call -> {
            String grant = call.param("grant_type");
            if ("weixin_student_parent".equals(grant)) {
                if (!clientAuthorized(call)) {
                    return Backend.reply(401, "401", "客户端认证失败");
                }
                JsonObject authParam;
                try {
                    authParam = JsonParser.parseString(String.valueOf(call.param("authParam"))).getAsJsonObject();
                } catch (RuntimeException e) {
                    return Backend.reply(400, "OAUTH-0002", "授权参数错误");
                }
                String accountName = accountOfWechat("openId", str(authParam, "openId"));
                String user = str(authParam, "username");
                if (accountName == null || str(authParam, "accessToken") == null) {
                    return Backend.reply(400, "115W006", "微信尚未绑定账号");
                }
                if (user == null || !accountName.equals(accountOfUser(user))) {
                    return Backend.reply(400, "OAUTH-1002", "该账号没有此身份");
                }
                return login(user);
            }
            String current = b.userOf(call);
            if (current == null) {
                return unauthorized();
            }
            if ("plain".equals(grant)) {
                if (!current.equals(call.param("username"))) {
                    return Backend.reply(400, "OAUTH-1002", "用户不一致");
                }
                return login(current);
            }
            if ("role_change".equals(grant)) {
                String target = call.param("username");
                String accountName = accountOfUser(current);
                if (target == null || accountName == null || !accountName.equals(accountOfUser(target))) {
                    return Backend.reply(400, "OAUTH-1002", "该账号没有此身份");
                }
                return login(target);
            }
            return Backend.reply(400, "OAUTH-0001", "不支持的授权方式");
        });
    }

    // ---- the user's details, sign-in state, credits, push unbind ----

    private JsonObject student(String user) {
        JsonObject record = user(user);
        return record.has("student") ? record.getAsJsonObject("student").deepCopy() : new JsonObject();
    }

    /**
     * How weak a password is: "1" (must be changed) under 8 characters or of one kind only
     * (digits, lower case, upper case, others), "2" (may be kept) of two kinds, "0" otherwise.
     */
    static String passwordWeakness(String password) {
        int kinds = (password.matches(".*[0-9].*") ? 1 : 0) + (password.matches(".*[a-z].*") ? 1 : 0)
                + (password.matches(".*[A-Z].*") ? 1 : 0) + (password.matches(".*[^0-9a-zA-Z].*") ? 1 : 0);
        return password.length() < 8 || kinds < 2 ? "1" : kinds == 2 ? "2" : "0";
    }

    private void registerUser(Backend b) {
        // Whether the password of the token's account is weak (a user without a login account of
        // its own has no password to judge: "0").
        b.get("/gw/ucsapi/sso/api/token/password/check", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonObject account = account(accountOfUser(user));
            return ok(account == null ? "0" : passwordWeakness(str(account, "password")));
        });
        b.get("/gw/ucsapi/sso/auth/token/parent_app/users", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonArray data = new JsonArray();
            for (JsonElement role : account(accountOfUser(user)).getAsJsonArray("roles")) {
                JsonObject record = user(role.getAsString());
                data.add(Backend.obj("bizRole", str(record, "bizRole"), "bizUsername", str(record, "bizUsername")));
            }
            return ok(data);
        });
        b.get("/gw/ucsapi/isch-c/v1/student/parent/info", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonObject info = Backend.obj("phone", str(user(user), "phone"));
            info.add("stuInfo", student(user));
            return ok(info);
        });
        b.get("/gw/ucsapi/isch-c/v1/student/info", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonObject info = student(user);
            info.addProperty("phone", str(user(user), "phone"));
            return ok(info);
        });
        b.get("/gw/ucsapi/isch-c/v1/teacher/classes", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonObject record = user(user);
            if (!"2".equals(str(record, "usertype")) && !"3".equals(str(record, "usertype"))) {
                return answer("403", "非教师用户");
            }
            return ok(record.has("teacher") ? record.getAsJsonObject("teacher") : new JsonObject());
        });
        b.get("/ub/interface/is_sign.jsp", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            // The app never signs a user in (it does not call user_sign.jsp): nobody has signed in.
            return Backend.obj("result", 0);
        });
        b.post("/ub/interface/credit.jsp", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonArray accounts = new JsonArray();
            accounts.add(Backend.obj("unuse", String.valueOf(user(user).has("credits") ? user(user).get("credits").getAsInt() : 0)));
            return accounts;
        });
        b.post("/gw/rescenterapi/nrms/rms/v1/clocktask/commit_task", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            if (str(call.json(), "taskCode") == null) {
                return answer("400", "缺少任务编码");
            }
            return ok("打卡成功");
        });
        b.get("/gw/sbocapi/sboc_stu_eval/v1/eval/student/score/total/{username}/{type}", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            String student = call.pathParams.get("username");
            if (!student.equals(str(user(user), "bizUsername")) && !student.equals(user)) {
                return answer("403", "无权查看该学生");
            }
            return ok(str(user(user), "qualityScore") == null ? "0" : str(user(user), "qualityScore"));
        });
        b.post("/gw/mcsapi/mcs/push/user/unbind/v1/{userName}", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            if (!user.equals(call.pathParams.get("userName"))) {
                return answer(403, "只能解绑自己的推送");
            }
            unboundPushUsers.add(user);
            CoreGroup.get().pushBindings.remove(user);
            return answer(200, "解绑成功");
        });
        b.post("/gw/mcsapi/mcs/push/regid/clear/v1", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            String regId = str(call.json(), "regId");
            if (regId != null && !regId.isEmpty()) {
                clearedRegIds.add(regId);
            }
            return answer(200, "清除成功");
        });
    }
}
