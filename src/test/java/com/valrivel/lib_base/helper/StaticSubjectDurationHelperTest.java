/*
 * Times an H5 subject page with StaticSubjectDurationHelper against the local test backend and
 * checks what is uploaded. The helper takes the subject id from the page URL. onResume records a
 * start time and onPause stores a row and uploads it. The test waits until the backend holds a
 * record for the user and the local table is empty again.
 */
package com.valrivel.lib_base.helper;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cache.CacheManager;
import server.Backend;
import server.CoreGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StaticSubjectDurationHelperTest extends BackendTest {

    /** Rows still stored. */
    private static int storedRows() {
        // The DAO count runs through offMain, away from the main thread.
        return CoreSession.offMain(() -> CacheManager.getInstance().getStaticSubjectProductDao().countStaticSubjectProducts());
    }

    @Test
    public void timesAnH5SubjectPageStoresTheRowAndUploadsIt() {
        CoreSession.logIn("timer1");
        StaticSubjectDurationHelper helper = new StaticSubjectDurationHelper(
                Backend.start().url() + "/res/h5_release_1/math/index.html");
        // Matches the path segment just before index.html in the URL.
        assertEquals("math", helper.subjectId);

        helper.onResume();
        // Moving the start back 5000 ms makes the measured span 5 seconds, which shows up as
        // play_duration 5 in the upload.
        helper.startMillis -= 5_000;
        helper.onPause();

        // Both conditions are needed: the backend received a list for the user, and the local row
        // was removed after the upload.
        assertTrue(CoreSession.awaitMain(() -> CoreGroup.get().subjectDurations.get("timer1") != null && storedRows() == 0));
        List<JsonObject> uploaded = CoreGroup.get().subjectDurations.get("timer1");
        JsonObject record = uploaded.get(0);
        assertEquals("app_xkcp_statistical_duration", record.get("event_id").getAsString());
        assertEquals("math", record.get("code").getAsString());
        assertEquals(5, record.get("play_duration").getAsLong());
        assertEquals("127.0.0.1", record.get("plat_id").getAsString());
    }
}
