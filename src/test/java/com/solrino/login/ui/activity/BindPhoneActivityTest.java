/*
 * Drives the phone-binding screen under Robolectric against the test backend from BackendTest. The
 * flow runs from an empty-phone toast, through the slider and the SMS code, to a finished screen.
 * The backend's LoginGroup keeps sent codes in its smsCodes map. The test clears the phone's entry
 * beforehand and reads it back to type the real code.
 */
package com.solrino.login.ui.activity;

import android.widget.EditText;

import com.solrino.login.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.LoginGroup;
import testsupport.BackendTest;
import testsupport.LoginScreens;
import testsupport.ToastText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.LoginScreens.areaKnown;
import static testsupport.LoginScreens.slide;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest extends BackendTest {

    private ActivityController<BindPhoneActivity> screen;

    /** The screen is closed after the test: it answers the app-wide bus while it lives. */
    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aPhoneWithItsSmsCodeIsTakenAndTheScreenCloses() {
        // The code map outlives a single test, so this phone's entry is removed first; otherwise
        // the wait below could pass on a code sent by an earlier test.
        LoginGroup.get().smsCodes.remove("13800000001");
        areaKnown();
        screen = Robolectric.buildActivity(BindPhoneActivity.class).setup();
        BindPhoneActivity activity = screen.get();
        // With the phone field still empty, asking for a code stops at the toast asking for a
        // phone number.
        activity.findViewById(R.id.tvGetVerificationCode).performClick();
        assertEquals("请输入手机号码", ToastText.latest());

        ((EditText) activity.findViewById(R.id.etPhone)).setText("13800000001");
        activity.findViewById(R.id.tvGetVerificationCode).performClick();
        slide(activity, -1);
        assertTrue(LoginScreens.await(() -> LoginGroup.get().smsCodes.containsKey("13800000001")));
        // Next is still disabled here because the code field is empty.
        assertFalse(activity.findViewById(R.id.btnNext).isEnabled());

        ((EditText) activity.findViewById(R.id.etCode)).setText(LoginGroup.get().smsCodes.get("13800000001"));
        activity.findViewById(R.id.btnNext).performClick();
        // Typing the stored code and clicking Next is enough for the screen to finish.
        assertTrue(activity.isFinishing());
    }
}
