/*
 * Checks that a configuration change leaves the app counted as in front. It also checks that
 * stopping its only screen stamps the background time and uploads one usage record for the
 * logged-in user, running from the app's start time to that stamp.
 */
package app.common;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import analytics.UsageReporter;
import server.CoreGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForegroundTrackerTest extends BackendTest {

    @Test
    public void goingToTheBackgroundUploadsTheUsageSinceTheAppCameToTheFront() {
        CoreSession.logIn("usage1");
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        long start = UsageReporter.getAppStartTime();
        assertTrue(start > 0);

        // A rotation recreates the screen while the app stays in front.
        ForegroundTracker.lastBackgroundTime = 0;
        Configuration landscape = new Configuration(screen.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.configurationChange(landscape);
        // The stamp stays zero and the start time is unchanged, so the recreate was not taken as
        // leaving and returning.
        assertEquals(0, ForegroundTracker.lastBackgroundTime);
        assertEquals(start, UsageReporter.getAppStartTime());

        screen.pause().stop();
        // Stopping the only activity puts the app in the background, with a stamp no earlier than
        // the start.
        assertTrue(ForegroundTracker.lastBackgroundTime >= start);

        // The upload arrives asynchronously, so the test waits until the backend holds a record
        // for this user before reading it.
        assertTrue(CoreSession.awaitMain(() -> CoreGroup.get().durations.get("usage1") != null));
        List<JsonObject> uploaded = CoreGroup.get().durations.get("usage1");
        JsonObject record = uploaded.get(0);
        assertEquals(start, record.get("startTime").getAsLong());
        assertEquals(ForegroundTracker.lastBackgroundTime, record.get("endTime").getAsLong());
        // The record's endTime equals the background stamp, and this short session is expected to
        // report an online duration of 1.
        assertEquals(1, record.get("onlineDuration").getAsInt());
    }
}
