package app.common;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import analytics.UsageReporter;
import server.Backend;
import server.CoreGroup;
import testsupport.CoreSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForegroundTrackerTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void goingToTheBackgroundUploadsTheUsageSinceTheAppCameToTheFront() throws Exception {
        CoreSession.logIn("usage1");
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        long start = UsageReporter.getAppStartTime();
        assertTrue(start > 0);

        screen.pause().stop();
        assertTrue(ForegroundTracker.lastBackgroundTime >= start);

        List<JsonObject> uploaded = null;
        long until = System.currentTimeMillis() + 15_000;
        while (uploaded == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            uploaded = CoreGroup.get().durations.get("usage1");
            Thread.sleep(100);
        }
        assertNotNull(uploaded);
        JsonObject record = uploaded.get(0);
        assertEquals(start, record.get("startTime").getAsLong());
        assertEquals(ForegroundTracker.lastBackgroundTime, record.get("endTime").getAsLong());
        assertEquals(1, record.get("onlineDuration").getAsInt());
    }
}
