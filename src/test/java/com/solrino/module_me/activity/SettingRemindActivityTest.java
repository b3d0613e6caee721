/*
 * Checks that the remind screen and the settings screen share one ring setting. The remind screen
 * is started from the intent ARouter produces for /Me/RemindActivity and shows the stored ring
 * value. A tap turns the value off in SpUtils, and a settings screen opened afterwards shows it
 * off; the @After method removes the key.
 */
package com.solrino.module_me.activity;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solrino.module_me.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.alibaba.android.arouter.core.TestRoutes;

import util.SpUtils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingRemindActivityTest {

    @After
    public void forgetRing() {
        SpUtils.remove("push_ring_swith");
    }

    @Test
    public void ringSwitchIsTheSettingsScreensRing() {
        TestRoutes.startFrom(RuntimeEnvironment.getApplication());
        // Navigating through ARouter and building the activity from the captured intent gives the
        // screen the extras the route adds.
        ARouter.getInstance().build("/Me/RemindActivity").navigation();
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The ring is stored as on after navigation but before setup, so the switch's first state
        // comes from this value.
        SpUtils.putBoolean("push_ring_swith", true);
        ActivityController<SettingRemindActivity> remind = Robolectric.buildActivity(SettingRemindActivity.class, intent).setup();
        SwitchCompat ring = remind.get().findViewById(R.id.switchRing);
        assertTrue(ring.isChecked());
        ring.performClick();
        // Reading with a default of true makes the check fail if the key were removed rather than
        // stored as false.
        assertFalse(SpUtils.getBoolean("push_ring_swith", true));
        remind.pause().stop().destroy();

        // The settings screen shows the ring as the remind screen left it.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        assertFalse(settings.get().binding.switchRing.isChecked());
        settings.pause().stop().destroy();
    }
}
