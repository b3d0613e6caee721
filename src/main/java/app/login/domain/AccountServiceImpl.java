package app.login.domain;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.solrino.login.bean.LoginResultBean;
import com.solrino.login.bean.QualityCreditsBean;
import com.solrino.login.bean.SmsRegisterResponse;
import com.solrino.login.bean.UberInfo;
import com.solrino.login.bean.UserRoleInfo;
import com.valrivel.common.network.error.CostomBizException;
import com.valrivel.lib_base.base.BaseApplication;
import com.valrivel.lib_base.bean.BaseUserResponse;
import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bean.ChooseRoleBean;
import com.valrivel.lib_base.bean.CoinResult;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.ParentDetailInfo;
import com.valrivel.lib_base.bean.StudentDetailInfo;
import com.valrivel.lib_base.bean.TeacherDetailInfo;
import com.valrivel.lib_base.util.NativeHelper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import api.AuthApi;
import api.UserApi;
import app.common.DeviceIdHelper;
import app.common.SignatureUtils;
import app.network3.NetworkManager;
import app.route2.RouteNavigator;
import app.route2.ServicePaths;
import app.session.SignRepository;
import crypto.AesCipher;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import push.PushHelper;
import ui.UserSessionView;
import util.AppEnv;
import util.JsonUtils;
import util.SpUtils;
import util.TimeUtils;

/**
 * The login facade of the app: finds the area portal of an account, logs in by password, SMS code
 * or WeChat, keeps the login (SP "user_info") and the account typed last, refreshes and exchanges
 * tokens, and reads the user's details from the area portal (AuthApi, UserApi).
 */
public class AccountServiceImpl extends SignRepository {
    private static final String KEY_ACCOUNT = "sp_login_account";
    private static final String KEY_USER_INFO = "user_info";

    public static volatile AccountServiceImpl instance;

    public AuthApi authApi = NetworkManager.create(AuthApi.class);
    public UserApi userApi = NetworkManager.create(UserApi.class);

    public static AccountServiceImpl getInstance() {
        if (instance == null) {
            synchronized (AccountServiceImpl.class) {
                if (instance == null) {
                    instance = new AccountServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * The account (phone) typed at the last successful login, "" before any.
     */
    public String getAccount() {
        return SpUtils.getString(KEY_ACCOUNT, "");
    }

    public void setAccount(String account) {
        SpUtils.putString(KEY_ACCOUNT, account);
    }

    /**
     * The area of the domain in use (the one picked on the device first), "" without one.
     */
    public String getAreaName() {
        Domain domain = currentDomain();
        if (domain == null) {
            return "";
        }
        if (!TextUtils.isEmpty(domain.selectedAreaName)) {
            return domain.selectedAreaName;
        }
        return domain.getAreaName() == null ? "" : domain.getAreaName();
    }

    /**
     * Opens the area picker when the device knows no area portal yet, neither a saved one nor one
     * picked for this login.
     */
    public void openAreaSelector() {
        if (currentDomain() == null) {
            RouteNavigator.getService("/Area/select_area");
        }
    }

    /**
     * Points "portal_url" at the portal of the area picked for this login, else of the saved one.
     */
    public void initDomain() {
        Domain domain = currentDomain();
        if (domain != null) {
            setPortalUrl(domain.getPortal_url());
        }
    }

    public void setPortalUrl(String portalUrl) {
        NetworkManager.setDomain("portal_url", portalUrl);
    }

    /**
     * Step one of a password login: the account's area portal (the area picked for it, if any),
     * then the roles the account may log in as, for its password.
     */
    public Observable<UserRoleInfo> getUserRole(final String account, final String password) {
        boolean isTemp = NationalDomainManager.getInstance().getTemporaryDomain() != null;
        return NationalDomainManager.getInstance().getDomainsByName(account, isTemp)
                .flatMap(domain -> {
                    if (TextUtils.isEmpty(domain.getPortal_url())) {
                        throw new CostomBizException("域名获取失败!");
                    }
                    setPortalUrl(domain.getPortal_url());
                    HashMap<String, String> params = new HashMap<>();
                    params.put("loginAccount", account);
                    params.put("pwd", encrypt(password));
                    params.put("appId", DeviceIdHelper.getInstance().getDeviceId());
                    return authApi.loginParentApp(params);
                });
    }

    /**
     * The roles of the WeChat user (its access token and openId) on the area portal.
     */
    public Observable<UserRoleInfo> getUserRoleByWeixin(String accessToken, String openId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", accessToken);
        params.put("openId", openId);
        params.put("appId", DeviceIdHelper.getInstance().getDeviceId());
        return authApi.loginStudentParentWeixin(params);
    }

    /**
     * Step two of a password login: the token of the chosen role (roleId is its username); the
     * login is kept before it is emitted.
     */
    public Observable<LoginResultBean> loginWithPassword(String userName, String roleId, String password,
                                                         String authorization) {
        HashMap<String, String> params = new HashMap<>();
        params.put("grant_type", "password");
        params.put("loginAccount", userName);
        params.put("username", roleId);
        params.put("password", encrypt(password));
        return authApi.oauthToken(clientAuthorization(), params)
                .doOnNext(bean -> saveLoginAndSync(bean, ""));
    }

    /**
     * Logs in with the SMS code sent to the phone; the login is kept before it is emitted.
     */
    public Observable<LoginResultBean> loginWithSms(String mobile, String smsCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("smsCode", smsCode);
        params.put("appId", DeviceIdHelper.getInstance().getDeviceId());
        return authApi.tokenSmsCode(clientAuthorization(), params)
                .doOnNext(bean -> saveLoginAndSync(bean, ""));
    }

    /**
     * Logs the WeChat user (access token, openId) in as the chosen role (its username).
     */
    public Observable<LoginResultBean> loginWithWeixin(String accessToken, String openId, String roleId) {
        JsonObject authParam = new JsonObject();
        authParam.addProperty("accessToken", accessToken);
        authParam.addProperty("openId", openId);
        authParam.addProperty("username", roleId);
        return authApi.tokenWeixinStudentParent(clientAuthorization(), authParam.toString())
                .doOnNext(bean -> saveLoginAndSync(bean, ""));
    }

    /**
     * Registers the phone with the SMS code sent to it (a phone the portal does not know yet).
     */
    public Observable<SmsRegisterResponse> sendSmsRegister(String mobile, String smsCode) {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("smsCode", smsCode);
        body.addProperty("appId", DeviceIdHelper.getInstance().getDeviceId());
        return authApi.registerSms(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                body.toString()));
    }

    /**
     * Keeps the login, hands its user to the push client (which then connects), then has the login
     * service load the user's details for its user type.
     */
    public void saveLoginAndSync(LoginResultBean bean, String account) {
        saveLoginResult(bean);
        PushHelper.getInstance().register(BaseApplication.getInstance(), bean.getUserName(), bean.getAccess_token(),
                bean.getLoginTime(), currentDomain());
        UserSessionView session = (UserSessionView) RouteNavigator.getService(ServicePaths.LOGIN_SERVICE);
        if (session != null && session.getCachedUser() != null) {
            session.onLoginRequired();
        }
    }

    /**
     * Stores the login under "user_info", stamped with the time it was received (loginTime for the
     * refresh token's age, cacheTime for the access token's).
     */
    public void saveLoginResult(LoginResultBean bean) {
        bean.setLoginTime(TimeUtils.getCurrentTime());
        bean.setCacheTime(System.currentTimeMillis());
        SpUtils.putString(KEY_USER_INFO, JsonUtils.toJson(bean));
    }

    /**
     * New tokens for the refresh token of the login kept.
     */
    public Observable<LoginResultBean> refreshToken() {
        CacheUserInfo user = getCacheUserInfo();
        if (user == null || TextUtils.isEmpty(user.getRefreshToken())) {
            return Observable.error(new CostomBizException("用户未登录"));
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", user.getRefreshToken());
        return authApi.oauthToken(clientAuthorization(), params);
    }

    /**
     * Authenticates the user again: the access token kept is exchanged for a new login.
     */
    public Observable<LoginResultBean> reauthorize() {
        CacheUserInfo user = getCacheUserInfo();
        if (user == null) {
            return Observable.error(new CostomBizException("用户未登录"));
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("grant_type", "plain");
        params.put("username", user.getUserName());
        return authApi.exchangeToken(getAuthorization(), params);
    }

    /**
     * Switches the login to another role (username) of the same user; an empty authorization uses
     * the login kept. The new login is kept before it is emitted.
     */
    public Observable<LoginResultBean> changeUserName(String userName, String authorization, String userType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", userName);
        if (!TextUtils.isEmpty(userType)) {
            params.put("usertype", userType);
        }
        return authApi.tokenRoleChange(TextUtils.isEmpty(authorization) ? getAuthorization() : authorization, params)
                .doOnNext(bean -> saveLoginAndSync(bean, ""));
    }

    /**
     * The roles (children) of the parent logged in.
     */
    public Observable<ChooseRoleBean> chooseRole() {
        return authApi.getParentAppUsers(getAuthorization());
    }

    public Observable<BaseUserResponse<StudentDetailInfo>> getStudentDetailInfo() {
        return authApi.getStudentInfo(getAuthorization());
    }

    public Observable<BaseUserResponse<ParentDetailInfo>> getParentDetailInfo() {
        return authApi.getStudentParentInfo(getAuthorization());
    }

    public Observable<TeacherDetailInfo> getTeacherDetailInfo() {
        return authApi.getTeacherClasses(getAuthorization());
    }

    /**
     * Today's sign-in state of the user (result 1: signed).
     */
    public Observable<CoinResult> getCoinSummary() {
        return userApi.getSignStatus(getAuthorization());
    }

    /**
     * The total quality-evaluation score of the student the login belongs to.
     */
    public Observable<QualityCreditsBean> getQualityCredits() {
        CacheUserInfo user = getCacheUserInfo();
        if (user == null) {
            return Observable.error(new CostomBizException("用户未登录"));
        }
        String student = TextUtils.isEmpty(user.getBizUserName()) ? user.getUserName() : user.getBizUserName();
        return userApi.getCreditScore(getAuthorization(), student, "0");
    }

    /**
     * The user's credit accounts (unused credits first).
     */
    public Observable<List<UberInfo>> getUberInfo() {
        return userApi.getCredits(getAuthorization());
    }

    /**
     * Reports the clock-in task (its code and type) as done for the user.
     */
    public Observable<ResponseBody> getUserInfoByCode(String taskCode, String taskType) {
        JsonObject body = new JsonObject();
        body.addProperty("taskCode", taskCode);
        body.addProperty("taskType", taskType);
        return userApi.commitTask(getAuthorization(), RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), body.toString()));
    }

    /**
     * Forgets the login and what was loaded for it; the account typed last stays.
     */
    public void clearUserCache() {
        SpUtils.remove(KEY_USER_INFO);
        SpUtils.remove("user_detail_info");
        SpUtils.remove("user_vip_info");
    }

    private Domain currentDomain() {
        Domain domain = NationalDomainManager.getInstance().getTemporaryDomain();
        return domain != null ? domain : getDomain();
    }

    /**
     * The app's own client credentials (HTTP Basic), for the token requests.
     */
    private static String clientAuthorization() {
        String credentials = AppEnv.getAppIdValue() + ":" + AppEnv.getAppSecretValue();
        return "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * AES with the key of the native helper (seeded with the app signature), as the portal expects
     * secrets.
     */
    private static String encrypt(String text) throws RuntimeException {
        String key = NativeHelper.getInstance().stringFromJNI(
                SignatureUtils.getAppSignatureMd5(BaseApplication.getInstance()));
        try {
            return AesCipher.encrypt(key, text == null ? "" : text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
