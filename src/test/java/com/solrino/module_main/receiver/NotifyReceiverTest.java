/*
 * Checks how the app reacts to a tapped notification broadcast. While the main screen is resumed,
 * each type extra leads to a specific started screen or a tabIndex extra, and a missing type
 * starts nothing. Once the main screen is paused, no screen opens. The tap helper empties the
 * started-activity queue before it sends, then reads only the first start after it, so each
 * assertion sees only that tap's own result.
 */
package com.solrino.module_main.receiver;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.TestRoutes;
import com.solrino.module_main.MainActivity;
import com.valrivel.module_message.MessageCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.common.BroadcastUtils;
import app.common.NotificationHelper;
import testsupport.BackendTest;
import testsupport.CoreSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifyReceiverTest extends BackendTest {

    /** A notification of the type is tapped; returns the screen the app opens then (or null). */
    private static Intent tap(String type) {
        Application app = RuntimeEnvironment.getApplication();
        // Running queued main-thread work first lets any pending starts reach the queue before it
        // is emptied.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens opened before the tap
        }
        // Idling after the send lets the main thread deliver the broadcast and run the start it
        // triggers before the queue is read.
        BroadcastUtils.sendPermittedBroadcast(app, new Intent(NotificationHelper.getNotifyAction()).putExtra("type", type));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void whileTheMainScreenIsInFrontATappedNotificationOpensThePageOfItsType() {
        CoreSession.logIn("notify1");
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.startFrom(app);
        TestRoutes.serve("/NOTIFY/NotifyActivity");
        // setup() drives the activity to the resumed state, which the first taps rely on.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the main screen opened itself
        }

        assertEquals(MessageCenterActivity.class.getName(), tap("notify_10").getComponent().getClassName());
        assertEquals(android.app.Activity.class.getName(), tap("notify_11").getComponent().getClassName());
        assertEquals(2, tap("chat").getIntExtra("tabIndex", -1));
        assertEquals(2, tap("notify_1").getIntExtra("tabIndex", -1));
        assertEquals(1, tap("notify_2").getIntExtra("tabIndex", -1));
        // A broadcast without a type opens nothing.
        assertNull(tap(null));

        // Pausing takes the main screen out of the front, so the type that opened the message
        // center above now opens nothing.
        main.pause();
        assertNull(tap("notify_10"));
        main.stop().destroy();
    }
}
