/*
 * Runs the settings screen against the test backend as a logged-in user. The test flips switches,
 * picks eye-care reminder periods from the list popup, and reopens the screen to see the choices
 * kept. It then follows each row to the screen it starts and logs out. Values are read back
 * through a fresh activity, so they come from SpUtils preferences, and the @After method removes
 * every key the test may write. The helpers open a fully set-up screen, read the class of the next
 * started activity, and drive the reminder popup to one position.
 */
package com.solrino.module_me.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.solrino.module_me.databinding.MeActivitySettingBinding;
import com.valrivel.lib_base.receiver.RemindService;
import com.valrivel.lib_widget.dialog.ListPopupView;
import com.valrivel.tools.help.ui.RepairToolsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import testsupport.ToastText;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends BackendTest {

    /** The settings are app-wide preferences: each test starts and ends with none stored. */
    @After
    public void forgetSettings() {
        // The list must name every key the test changes; a key left out would make the next test
        // start from this test's value.
        for (String key : new String[]{"push_notify_swith", "push_ring_swith", "push_vibration_swith",
                "setting_mobile_play_switch", "time_remind_lenth"}) {
            SpUtils.remove(key);
        }
    }

    private static ActivityController<SettingActivity> open() {
        // setup() runs create, start, resume and visible, so the stored settings are already shown
        // when it returns.
        return Robolectric.buildActivity(SettingActivity.class).setup();
    }

    private static String nextScreen() {
        // Consumes the next started activity intent; with none started, getNextStartedActivity
        // returns null and this throws.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** Picks the reminder item of the list popup the reminder row opens. */
    private static void remindIn(SettingActivity activity, int position) {
        // Every screen starts the reminder service (without a period) as it opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        activity.binding.rlRemindTime.performClick();
        assertTrue(LoginScreens.await(() -> LoginScreens.popup(activity, ListPopupView.class) != null));
        RecyclerView items = LoginScreens.popup(activity, ListPopupView.class).recyclerView;
        // Laying out the popup's RecyclerView creates its view holders; without it,
        // findViewHolderForAdapterPosition finds none to click.
        LoginScreens.layout(items);
        // Positions follow the popup's order: this test uses 2 for 30 minutes and 0 for never.
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Waiting for the popup to close makes the pick fully handled before the caller reads the
        // started service and the toast.
        assertTrue(LoginScreens.await(() -> LoginScreens.popup(activity, ListPopupView.class) == null));
    }

    @Test
    public void switchesAndReminderAreKeptAndTheRowsOpenTheirScreens() {
        // Logging in first gives the logout at the end stored user info to clear, checked as an
        // empty user_info string.
        CoreSession.logIn("p13900000002");
        TestRoutes.startFrom(RuntimeEnvironment.getApplication());
        ActivityController<SettingActivity> first = open();
        MeActivitySettingBinding screen = first.get().binding;
        // Notify, ring and vibrate start on, video over mobile data off.
        assertTrue(screen.switchNotify.isChecked() && screen.switchRing.isChecked() && screen.switchVibrate.isChecked());
        assertFalse(screen.switchMobilePlay.isChecked());
        // Notify and vibrate go off and mobile play goes on, while ring is left untouched, so the
        // reopened screen shows kept values both for changed and unchanged switches.
        screen.switchNotify.performClick();
        screen.switchVibrate.performClick();
        screen.switchMobilePlay.performClick();

        // The eye-care reminder: 30 minutes starts the service's period, "never" stops it.
        remindIn(first.get(), 2);
        // Because remindIn cleared the started services, this is the intent the pick started,
        // carrying the period in seconds: 30 * 60 = 1800.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RemindService.class.getName(), service.getComponent().getClassName());
        assertEquals(30 * 60, service.getIntExtra(RemindService.EXTRA_TIME_LENGTH, 0));
        assertEquals("30分钟后提醒！", ToastText.latest());
        assertEquals("30分钟", screen.tvRemindTime.getText().toString());
        // Destroying the first screen before opening another means the second can only show what
        // was stored.
        first.pause().stop().destroy();

        ActivityController<SettingActivity> again = open();
        screen = again.get().binding;
        assertFalse(screen.switchNotify.isChecked());
        assertTrue(screen.switchRing.isChecked());
        assertFalse(screen.switchVibrate.isChecked());
        assertTrue(screen.switchMobilePlay.isChecked());
        assertEquals("30分钟", screen.tvRemindTime.getText().toString());
        remindIn(again.get(), 0);
        // The never pick is sent through the same extra as a period of -1.
        assertEquals(-1, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
                .getIntExtra(RemindService.EXTRA_TIME_LENGTH, 0));
        assertEquals("关闭护眼模式", ToastText.latest());

        // The rows open their screens; account security opens with the reminder stored.
        screen.tvAccountSecurity.performClick();
        Intent security = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountSecurityActivity.class.getName(), security.getComponent().getClassName());
        // Building that screen from the captured intent and closing it again shows the intent the
        // row starts is enough for it to set up.
        Robolectric.buildActivity(AccountSecurityActivity.class, security).setup().pause().stop().destroy();
        screen.tvRemind.performClick();
        assertEquals(SettingRemindActivity.class.getName(), nextScreen());
        screen.tvRepair.performClick();
        assertEquals(RepairToolsActivity.class.getName(), nextScreen());
        screen.tvAbout.performClick();
        assertEquals(SettingAboutActivity.class.getName(), nextScreen());

        // Logout forgets the user and opens the login screen.
        screen.tvLogout.performClick();
        // Logout leaves user_info empty, finishes this screen and starts the login activity, named
        // here by its class string.
        assertEquals("", SpUtils.getString("user_info", ""));
        assertTrue(again.get().isFinishing());
        assertEquals("com.solrino.login.ui.activity.LoginActivity", nextScreen());
        again.pause().stop().destroy();
    }
}
