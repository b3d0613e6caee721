/*
 * Logs a parent in by password against the test backend before each test, then gets the login
 * service by its ARouter path and checks what its calls produce. These cover the cached user and
 * token JSON, token refresh and re-auth, the children list and role switch, student and parent
 * details, sign status, credits and score, and logout. Most calls answer asynchronously by posting
 * a string on a LiveBus key, so each test registers an observer first and then awaits the first
 * post.
 */
package app.login;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrino.login.bean.LoginResultBean;
import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bean.ChooseRoleBean;
import com.valrivel.lib_base.bean.StudentDetailInfo;
import com.valrivel.lib_base.bus.LiveBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.login.domain.AccountServiceImpl;
import server.Backend;
import server.LoginGroup;
import testsupport.BackendTest;
import ui.DomainView;
import ui.UserSessionView;
import util.JsonUtils;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.LoginScreens.areaKnown;
import static testsupport.LoginScreens.await;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceImplTest extends BackendTest {

    /**
     * Set in loggedIn; the tests identify each call by the LiveBus key it posts to, since the
     * method names alone don't say which post follows.
     */
    private UserSessionView service;

    /** A parent logged in through the app's own login (password, chosen role). */
    @Before
    public void loggedIn() {
        areaKnown();
        // The account service must point at the local backend before the login request is sent.
        AccountServiceImpl.getInstance().setPortalUrl(Backend.start().url());
        // blockingFirst waits for the login to finish, so every test starts with a stored user.
        AccountServiceImpl.getInstance().loginWithPassword("13800000001", "p13800000001", "Abc12345", "").blockingFirst();
        service = (UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation();
    }

    /**
     * Adds a forever observer on a String LiveBus key and returns the list that collects its
     * posts; each test calls it before the call that posts.
     */
    private static List<String> observe(String key) {
        List<String> posted = new ArrayList<>();
        LiveBus.get(key, String.class).observeForever(posted::add);
        return posted;
    }

    @Test
    public void theCachedUserAndTheTokenWithTheVipOverlayComeFromTheStoredLogin() {
        CacheUserInfo user = service.getCachedUser();
        assertEquals("p13800000001", user.getUserName());
        assertEquals("s20230001", user.getBizUserName());
        assertEquals("110105", user.getAreaId());
        assertFalse(user.isExpired());

        // VIP info stored under "user_vip_info" is merged into the token JSON next to
        // access_token: permitsell as is, memberLevels renamed to currentMemberLevel, and the
        // courseIds array.
        SpUtils.putString("user_vip_info", "{\"permitsell\":1,\"memberLevels\":\"gold\",\"courseIds\":[\"c-1\"]}");
        JsonObject token = JsonParser.parseString(service.getToken()).getAsJsonObject();
        assertEquals(user.getAccessToken(), token.get("access_token").getAsString());
        assertEquals(1, token.get("permitsell").getAsInt());
        assertEquals("gold", token.get("currentMemberLevel").getAsString());
        assertEquals("c-1", token.getAsJsonArray("courseIds").get(0).getAsString());
    }

    @Test
    public void refreshingAndReauthorisingReplaceTheTokens() {
        String before = service.getCachedUser().getAccessToken();
        String refresh = service.getCachedUser().getRefreshToken();
        List<String> refreshed = observe("lb_key_refresh_token");

        service.clearSession();

        assertTrue(await(() -> !refreshed.isEmpty()));
        String after = service.getCachedUser().getAccessToken();
        // The post has the form "0|" followed by the new access token, which differs from the one
        // before the call.
        assertEquals("0|" + after, refreshed.get(0));
        assertNotEquals(before, after);
        // A refresh token is taken once.
        assertFalse(LoginGroup.get().refreshTokens.containsKey(refresh));

        List<String> reauth = observe("lb_key_re_auth");
        // refreshUserInfo posts "0|" + token on the re-auth key and replaces the access token once
        // more.
        service.refreshUserInfo();
        assertTrue(await(() -> !reauth.isEmpty()));
        assertEquals("0|" + service.getCachedUser().getAccessToken(), reauth.get(0));
        assertNotEquals(after, service.getCachedUser().getAccessToken());
    }

    @Test
    public void theChildrenAreListedAndSwitchingRoleLogsInTheOtherChild() {
        List<String> children = observe("lb_key_user_children_info");
        // onTokenExpired posts the children as ChooseRoleBean JSON: two entries, the second with
        // business user name s20230002.
        service.onTokenExpired();
        assertTrue(await(() -> !children.isEmpty()));
        ChooseRoleBean roles = JsonUtils.fromJson(children.get(0), ChooseRoleBean.class);
        assertEquals(2, roles.getData().size());
        assertEquals("s20230002", roles.getData().get(1).getBizUsername());

        List<String> switched = observe("lb_key_user_switch_role");
        // Saving the second child's user name posts its LoginResultBean on the switch-role key and
        // makes it the cached user.
        service.saveUser("p13800000001b", "", "0");
        assertTrue(await(() -> !switched.isEmpty()));
        assertEquals("p13800000001b", JsonUtils.fromJson(switched.get(0), LoginResultBean.class).getUserName());
        assertEquals("p13800000001b", service.getCachedUser().getUserName());
    }

    @Test
    public void theParentsDetailsAreStoredAndReadBack() {
        List<String> updated = observe("lb_key_user_detail_info");
        // onLoginRequired posts on the detail key; after that, the student's class, the cached
        // user's grade and the parent's phone are all readable.
        service.onLoginRequired();

        assertTrue(await(() -> !updated.isEmpty()));
        StudentDetailInfo student = service.getStudentInfo();
        assertEquals("三年级(1)班", student.getClassName());
        assertEquals("三年级", service.getCachedUser().getGradeName());
        assertEquals("13800000001", service.getParentInfo().getPhone());
    }

    @Test
    public void signStatusCreditsAndScoreArePosted() {
        List<Object> signed = new ArrayList<>();
        // Sign status is posted as a Boolean, so this observer is added directly instead of
        // through the String-only helper.
        LiveBus.get("lb_key_uber_status_get", Boolean.class).observeForever(signed::add);
        List<String> credits = observe("lb_key_uber_get");
        List<String> score = observe("lb_key_score_get");

        // Each of these three calls posts on one of the three keys; the test waits until all three
        // have arrived.
        service.isLoggedIn();
        service.onProfileLoaded();
        service.onSessionReady();

        assertTrue(await(() -> !signed.isEmpty() && !credits.isEmpty() && !score.isEmpty()));
        assertEquals(false, signed.get(0));
        // Credits and score arrive as strings, e.g. "86.5" rather than a number.
        assertEquals("120", credits.get(0));
        assertEquals("86.5", score.get(0));
    }

    @Test
    public void loggingOutForgetsTheUserAndItsPushAndOpensTheLoginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.startFrom(app);
        android.app.Activity screen = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The stored push registration id that logout is expected to send to the backend for
        // clearing.
        SpUtils.putString("push_reg_id", "reg-p5-1");

        // startSession(app) logs out: the cached user becomes null, the open screen finishes, the
        // area domain is cleared, and the next started activity is LoginActivity.
        service.startSession(app);

        assertNull(service.getCachedUser());
        assertTrue(screen.isFinishing());
        DomainView area = (DomainView) ARouter.getInstance().build("/router_module_area/service_area").navigation();
        assertNull(area.getDomain());
        // Only the push unbinding and reg-id clearing are awaited; the other effects are checked
        // as soon as the call returns.
        assertTrue(await(() -> LoginGroup.get().unboundPushUsers.contains("p13800000001")
                && LoginGroup.get().clearedRegIds.contains("reg-p5-1")));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertNotNull(login);
        assertEquals("com.solrino.login.ui.activity.LoginActivity", login.getComponent().getClassName());
    }
}
