package com.valrivel.lib_base.helper;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Executors;

import cache.CacheManager;
import server.Backend;
import server.CoreGroup;
import testsupport.CoreSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StaticSubjectDurationHelperTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Rows still stored (Room refuses the main thread). */
    private static int storedRows() throws Exception {
        return Executors.newSingleThreadExecutor().submit(
                () -> CacheManager.getInstance().getStaticSubjectProductDao().countStaticSubjectProducts()).get();
    }

    @Test
    public void timesAnH5SubjectPageStoresTheRowAndUploadsIt() throws Exception {
        CoreSession.logIn("timer1");
        StaticSubjectDurationHelper helper = new StaticSubjectDurationHelper(
                Backend.start().url() + "/res/h5_release_1/math/index.html");
        assertEquals("math", helper.subjectId);

        helper.onResume();
        helper.startMillis -= 5_000;
        helper.onPause();

        List<JsonObject> uploaded = null;
        long until = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            uploaded = CoreGroup.get().subjectDurations.get("timer1");
            if (uploaded != null && storedRows() == 0) {
                break;
            }
            Thread.sleep(100);
        }
        assertNotNull(uploaded);
        JsonObject record = uploaded.get(0);
        assertEquals("app_xkcp_statistical_duration", record.get("event_id").getAsString());
        assertEquals("math", record.get("code").getAsString());
        assertEquals(5, record.get("play_duration").getAsLong());
        assertEquals("127.0.0.1", record.get("plat_id").getAsString());
        assertEquals(0, storedRows());
    }
}
