/*
 * Exercises the login screen end to end against the test backend. It covers password, SMS and
 * WeChat logins, registration of an unknown phone, the slider refusal, the area picker for
 * accounts unknown nationally and auto login posted on the bus. Each test opens screens through
 * open, which records them for closeScreens. Outcomes are read from shared preferences (the stored
 * user_info and areas) and from intents the application or activity shadow recorded. routes resets
 * preferences and routes before each test, and waits go through LoginScreens.await because backend
 * answers arrive later.
 */
package com.solrino.login.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.solrino.login.R;
import com.solrino.login.bean.LoginResultBean;
import com.solrino.login.ui.view.ChooseCountDialog;
import com.solrino.login.ui.view.SliderJigsawDialog;
import com.umeng.socialize.UMShareAPI;
import com.valrivel.lib_base.bean.Domain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import server.Backend;
import server.LoginGroup;
import testsupport.BackendTest;
import testsupport.LoginScreens;
import static testsupport.LoginScreens.areaKnown;
import static testsupport.LoginScreens.latestCaptchaId;
import static testsupport.LoginScreens.layout;
import static testsupport.LoginScreens.popup;
import static testsupport.LoginScreens.slide;
import testsupport.ToastText;
import util.JsonUtils;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTest {
    /**
     * Stage stored per user name below; with it the chosen role goes straight to the main page,
     * while the user without one is sent to the grade picker.
     */
    private static final String STAGE = "{\"gradeCode\":\"0003\",\"stageCode\":\"0001\"}";

    @Before
    public void routes() {
        TestRoutes.startFrom(RuntimeEnvironment.getApplication());
        TestRoutes.serve("/Web/common");
        for (String key : new String[]{"user_info", "sp_domain_detail", "sp_domain_detail_temporary"}) {
            SpUtils.remove(key);
        }
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Screens are closed after the test: they answer the app-wide bus while they live. */
    @After
    public void closeScreens() {
        // Clears the identity that wechatInstalled hands to the share API, so the next test starts
        // without one.
        UMShareAPI.setAuthIdentity(null, null, null);
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    private LoginActivity open() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        screens.add(screen);
        return screen.get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static LoginResultBean storedLogin() {
        // An empty string, the default when nothing is stored, maps to null, which tests use to
        // assert that no login happened.
        String json = SpUtils.getString("user_info", "");
        return json.isEmpty() ? null : JsonUtils.fromJson(json, LoginResultBean.class);
    }

    /**
     * The screen the app opened, told by the extra it was given (isFromLoginActivity: the main
     * page, url: the web page).
     */
    private static Intent openedWith(String extra) {
        // Each call drains the application's queue of started intents, so intents before a match,
        // or all of them when none matches, are gone for later calls.
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null;
             intent = shadowOf(app).getNextStartedActivity()) {
            if (intent.hasExtra(extra)) {
                return intent;
            }
        }
        return null;
    }

    /** Picks the role in the chooser's row at the position. */
    private static void chooseRole(Activity activity, int position) {
        // The chooser appears only after the login answer, so it is awaited; its rows appear only
        // once the dialog is laid out, so layout runs inside the wait until the row at position
        // exists.
        assertTrue(LoginScreens.await(() -> popup(activity, ChooseCountDialog.class) != null));
        ChooseCountDialog dialog = popup(activity, ChooseCountDialog.class);
        RecyclerView roles = dialog.findViewById(R.id.rv_me_remind_time);
        assertTrue(LoginScreens.await(() -> {
            layout(dialog);
            return roles.getChildCount() > position;
        }));
        roles.getChildAt(position).performClick();
    }

    private static void passwordLogin(LoginActivity activity, String account, String password) {
        // The tv_message_login click switches to the account and password form; the agreement box
        // is ticked so the privacy check passes.
        activity.findViewById(R.id.tv_message_login).performClick();
        type(activity, R.id.etAccount, account);
        type(activity, R.id.etPassword, password);
        ((CheckBox) activity.findViewById(R.id.cb_pricate_agree)).setChecked(true);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void passwordLoginOfAnAccountWithTwoRolesOpensTheMainPageForTheChosenRole() {
        // Key for the user name of the role in row 1, which chooseRole picks below.
        SpUtils.putString("sp_user_stage_selected" + "p13800000001b", STAGE);
        LoginActivity activity = open();
        passwordLogin(activity, "13800000001", "Abc12345");

        chooseRole(activity, 1);

        assertTrue(LoginScreens.await(activity::isFinishing));
        // Row 1 of the chooser is the role named p13800000001b, whose stored stage led to the main
        // page.
        assertEquals("p13800000001b", storedLogin().getUserName());
        Intent main = openedWith("isFromLoginActivity");
        assertEquals(com.solrino.module_main.MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isFromLoginActivity", false));
        // The account's area became the area of the app.
        Domain domain = JsonUtils.fromJson(SpUtils.getString("sp_domain_detail", ""), Domain.class);
        assertEquals("110105", domain.getAreaId());
    }

    @Test
    public void aUserWithoutStageIsSentToPickTheGrade() {
        LoginActivity activity = open();
        passwordLogin(activity, "13900000002", "Abc12345");

        assertTrue(LoginScreens.await(activity::isFinishing));
        assertEquals("p13900000002", storedLogin().getUserName());
        // On a fresh install the grade picker is the only screen started (no area picker before it).
        Application app = RuntimeEnvironment.getApplication();
        Intent grade = shadowOf(app).getNextStartedActivity();
        assertEquals(com.solrino.module_main.ui.activity.SelectGradeActivity.class.getName(), grade.getComponent().getClassName());
        assertTrue(grade.getBooleanExtra("isLogin", false));
        // Nothing else was started after the grade picker.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsShowTheirMessages() {
        LoginActivity activity = open();
        activity.findViewById(R.id.tv_message_login).performClick();
        // Calling the view model's login directly shows the order of checks: first the empty
        // account, then, with both fields filled, the unticked privacy box, each stopping with its
        // own toast.
        activity.viewModel.login(false);
        assertEquals("请输入账号", ToastText.latest());

        type(activity, R.id.etAccount, "13900000002");
        type(activity, R.id.etPassword, "wrong-password");
        activity.viewModel.login(false);
        assertEquals("请先阅读并同意隐私政策", ToastText.latest());
        ((CheckBox) activity.findViewById(R.id.cb_pricate_agree)).setChecked(true);
        activity.findViewById(R.id.btnLogin).performClick();
        // Only with the box ticked does the request reach the backend, whose refusal arrives
        // later, hence the wait.
        assertTrue(LoginScreens.await(() -> "账号或密码错误".equals(ToastText.latest())));
        assertNull(storedLogin());
    }

    @Test
    public void smsLoginWithTheCodeTheBackendSent() {
        // Removes any code left for this phone, so the wait below passes only on the code this
        // test asks for.
        LoginGroup.get().smsCodes.remove("13900000002");
        areaKnown();
        LoginActivity activity = open();
        type(activity, R.id.etPhone, "13900000002");
        ((CheckBox) activity.findViewById(R.id.cb_pricate_agree)).setChecked(true);
        activity.findViewById(R.id.tvGetVerificationCode).performClick();
        slide(activity, -1);

        assertTrue(LoginScreens.await(() -> LoginGroup.get().smsCodes.containsKey("13900000002")));
        // Once the code is sent, the button shows a 60-second countdown.
        assertEquals("60s", ((android.widget.TextView) activity.findViewById(R.id.tvGetVerificationCode)).getText().toString());
        type(activity, R.id.etVerificationCode, LoginGroup.get().smsCodes.get("13900000002"));
        activity.findViewById(R.id.btnLogin).performClick();

        assertTrue(LoginScreens.await(() -> storedLogin() != null));
        assertEquals("p13900000002", storedLogin().getUserName());
        // The code is taken once.
        assertNull(LoginGroup.get().smsCodes.get("13900000002"));
    }

    @Test
    public void anUnknownPhoneIsRegisteredWithItsCodeAndLoggedIn() {
        areaKnown();
        LoginActivity activity = open();
        type(activity, R.id.etPhone, "13600000009");
        ((CheckBox) activity.findViewById(R.id.cb_pricate_agree)).setChecked(true);
        activity.findViewById(R.id.tvGetVerificationCode).performClick();
        slide(activity, -1);
        assertTrue(LoginScreens.await(() -> LoginGroup.get().smsCodes.containsKey("13600000009")));
        type(activity, R.id.etVerificationCode, LoginGroup.get().smsCodes.get("13600000009"));
        activity.findViewById(R.id.btnLogin).performClick();

        assertTrue(LoginScreens.await(() -> storedLogin() != null));
        assertEquals("p13600000009", storedLogin().getUserName());
        // The unknown phone gets a new user with the p prefix, and sp_register_success records
        // that a registration took place.
        assertTrue(SpUtils.getBoolean("sp_register_success", false));
    }

    @Test
    public void aSliderLeftShortIsRefusedAndANewPuzzleComes() {
        areaKnown();
        LoginActivity activity = open();
        type(activity, R.id.etPhone, "13900000077");
        activity.findViewById(R.id.tvGetVerificationCode).performClick();
        assertTrue(LoginScreens.await(() -> popup(activity, SliderJigsawDialog.class) != null));
        // Id of the first puzzle, used to tell when a new one replaces it.
        String first = latestCaptchaId();
        // Position 0 is refused; the screen fetches a new puzzle, so the latest captcha id changes
        // and no code is sent.
        slide(activity, 0);

        assertTrue(LoginScreens.await(() -> !first.equals(latestCaptchaId())));
        assertEquals("拼图未对齐，请重试", ToastText.latest());
        assertNull(LoginGroup.get().smsCodes.get("13900000077"));
    }

    @Test
    public void wechatLoginOnAPhoneWithoutWechatSaysSo() {
        // No wechat package is installed in this test, so the login stops at the toast saying so
        // and nothing is stored.
        LoginActivity activity = open();
        ((CheckBox) activity.findViewById(R.id.cb_pricate_agree)).setChecked(true);
        activity.findViewById(R.id.ll_phone_register).performClick();

        assertTrue(LoginScreens.await(() -> "手机上没有安装微信".equals(ToastText.latest())));
        assertNull(storedLogin());
    }

    private static void wechatInstalled(String unionId, String openId) {
        // Installs a package named com.tencent.mm in the shadow package manager so the app finds
        // WeChat, and gives the share API the union id, open id and name for the authorization.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new android.content.pm.ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        UMShareAPI.setAuthIdentity(unionId, openId, "微信用户");
    }

    @Test
    public void wechatLoginFindsTheAreaByUnionIdAndLogsInTheChosenRole() {
        wechatInstalled("wx-union-1001", "wx-open-1001");
        LoginActivity activity = open();
        ((CheckBox) activity.findViewById(R.id.cb_pricate_agree)).setChecked(true);
        activity.findViewById(R.id.ll_phone_register).performClick();

        // The account found by the union id has roles to choose from; row 0 is the one named
        // p13800000001.
        chooseRole(activity, 0);

        assertTrue(LoginScreens.await(() -> storedLogin() != null));
        assertEquals("p13800000001", storedLogin().getUserName());
        Domain domain = JsonUtils.fromJson(SpUtils.getString("sp_domain_detail", ""), Domain.class);
        // The stored area records the union id as its login account.
        assertEquals("wx-union-1001", domain.getLoginAccount());
    }

    @Test
    public void anUnboundWechatIsSentToBindIt() {
        wechatInstalled("wx-union-9999", "wx-open-9999");
        LoginActivity activity = open();
        ((CheckBox) activity.findViewById(R.id.cb_pricate_agree)).setChecked(true);
        activity.findViewById(R.id.ll_phone_register).performClick();

        // A lambda cannot assign a local, so a one-element array keeps the intent; once found it
        // is kept, because openedWith drains the queue and a later call would not see it again.
        Intent[] web = new Intent[1];
        assertTrue(LoginScreens.await(() -> (web[0] = web[0] != null ? web[0] : openedWith("url")) != null));
        // The bind page is a web page on the test backend, opened with the WeChat access token as
        // a query parameter.
        assertTrue(web[0].getStringExtra("url").startsWith(Backend.start().url()
                + "/ucsui/usercentermobilecn/weChatBind/parent?accessTokenWeixin="));
        assertNull(storedLogin());
    }

    @Test
    public void anAccountUnknownNationallyLogsInThroughThePickedArea() {
        LoginActivity activity = open();
        passwordLogin(activity, "liming", "Lm123456");

        // Holds the started-for-result intent found inside the wait, for the same reason as web
        // above.
        org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        assertTrue(LoginScreens.await(() -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
                 next != null && started[0] == null; next = shadowOf(activity).getNextStartedActivityForResult()) {
                // Only a start with request code 100 is kept; others are drained and dropped, and
                // the loop ends at the first match.
                started[0] = next.requestCode == 100 ? next : null;
            }
            return started[0] != null;
        }));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = started[0];
        assertEquals("liming", pick.intent.getStringExtra("account"));
        assertEquals("account", pick.intent.getStringExtra("type"));
        // The picked area is stored under the temporary key before the result is delivered, and
        // the screen reads it from there on RESULT_OK.
        SpUtils.putString("sp_domain_detail_temporary", JsonUtils.toJson(pickedArea("liming")));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("type", "account"));

        assertTrue(LoginScreens.await(() -> storedLogin() != null));
        assertEquals("pliming", storedLogin().getUserName());
        Domain domain = JsonUtils.fromJson(SpUtils.getString("sp_domain_detail", ""), Domain.class);
        assertEquals("440106", domain.getAreaId());
        // After the login the temporary entry is gone, so reading it gives the empty default.
        assertEquals("", SpUtils.getString("sp_domain_detail_temporary", ""));
    }

    @Test
    public void autoLoginLoadsTheAreaAndLogsTheAccountIn() {
        LoginActivity activity = open();
        // Auto login arrives as JSON on the lb_key_auto_login channel with user name, password and
        // area id; the screen loads that area and logs in.
        com.valrivel.lib_base.bus.LiveBus.get("lb_key_auto_login", String.class)
                .post("{\"userName\":\"13900000002\",\"pwd\":\"Abc12345\",\"areaId\":\"110105\"}");

        assertTrue(LoginScreens.await(() -> storedLogin() != null));
        assertEquals("p13900000002", storedLogin().getUserName());
        Domain domain = JsonUtils.fromJson(SpUtils.getString("sp_domain_detail", ""), Domain.class);
        assertEquals("110105", domain.getAreaId());
        // The loaded area points its portal url at the test backend.
        assertEquals(Backend.start().url(), domain.getPortal_url());
    }

    /** The area the picker stores for an account (SelectAreaActivityTest shows the picking). */
    private static Domain pickedArea(String account) {
        // The portal url is the test backend's, so the login through this area reaches it; area id
        // and code are both 440106, which the test checks after login.
        Domain domain = new Domain();
        domain.portal_url = Backend.start().url();
        domain.areaId = "440106";
        domain.areaCode = "440106";
        domain.loginAccount = account;
        return domain;
    }

}
