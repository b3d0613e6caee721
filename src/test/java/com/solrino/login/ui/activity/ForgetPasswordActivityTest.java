/*
 * Checks the password-reset flow in two steps. First, the login screen's forget link starts this
 * screen. Second, the screen walks through phone checks, the slider, the SMS code and the new
 * password before closing. Started screens are read from the application's shadow, and sent codes
 * from the backend's smsCodes map, which the second test clears for its phone first.
 */
package com.solrino.login.ui.activity;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.solrino.login.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import server.LoginGroup;
import testsupport.BackendTest;
import testsupport.LoginScreens;
import testsupport.ToastText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.LoginScreens.areaKnown;
import static testsupport.LoginScreens.slide;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest extends BackendTest {

    private ActivityController<ForgetPasswordActivity> screen;

    /** The screen is closed after the test: it answers the app-wide bus while it lives. */
    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theLoginScreensForgetLinkOpensThisScreen() {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.startFrom(app);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.tvForgetPassword).performClick();
        // The login screen is destroyed before the check; the started intent stays queued on the
        // application's shadow, so the assertion below still reads it.
        login.pause().stop().destroy();

        assertEquals(ForgetPasswordActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhoneSliderAndSmsCodeLetTheNewPasswordBeSubmitted() {
        // Clears any code left for this phone, so the wait below sees only the one this test
        // requests.
        LoginGroup.get().smsCodes.remove("13900000002");
        areaKnown();
        screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        ForgetPasswordActivity activity = screen.get();
        TextView getCode = activity.findViewById(R.id.tvGetVerificationCode);

        ((EditText) activity.findViewById(R.id.etPhone)).setText("1390000");
        getCode.performClick();
        assertEquals("请输入正确的手机号码", ToastText.latest());

        ((EditText) activity.findViewById(R.id.etPhone)).setText("13900000002");
        getCode.performClick();
        slide(activity, -1);
        assertTrue(LoginScreens.await(() -> LoginGroup.get().smsCodes.containsKey("13900000002")));
        assertEquals("验证码发送成功", ToastText.latest());
        // On this screen the button with id btnGetCode submits the new password; it stays disabled
        // while the code field is empty.
        assertFalse(activity.findViewById(R.id.btnGetCode).isEnabled());

        ((EditText) activity.findViewById(R.id.etCode)).setText(LoginGroup.get().smsCodes.get("13900000002"));
        // Typing the code alone enables it, even with the password field still empty.
        assertTrue(activity.findViewById(R.id.btnGetCode).isEnabled());
        activity.findViewById(R.id.btnGetCode).performClick();
        // The empty password is then caught on click, before anything is submitted.
        assertEquals("请输入密码", ToastText.latest());

        ((EditText) activity.findViewById(R.id.etPassword)).setText("New12345");
        activity.findViewById(R.id.btnGetCode).performClick();
        assertEquals("密码修改成功", ToastText.latest());
        // The success toast and the finishing screen are checked right after the click, without
        // the await used for the code.
        assertTrue(activity.isFinishing());
    }
}
