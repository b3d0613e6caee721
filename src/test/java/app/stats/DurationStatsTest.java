/*
 * Checks that a usage interval is saved in the local table, uploaded to the backend with the user
 * name and client id, and then removed locally. A zero start time records nothing. DAO calls are
 * made through CoreSession.offMain, which keeps database work off the main thread.
 */
package app.stats;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.db.StaticAppDao;
import app.util.AppStartTimeUtil;
import cache.CacheManager;
import server.Backend;
import server.CoreGroup;
import testsupport.CoreSession;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DurationStatsTest extends BackendTest {

    @Test
    public void usageRecordIsStoredThenUploadedSignedAndRemoved() {
        CoreSession.logIn("parent11");
        StaticAppDao dao = CacheManager.getInstance().getStaticAppDao();
        // The table is emptied first, so later counts only see rows from this case.
        CoreSession.offMain(() -> { dao.deleteAll(); return null; });
        AtomicBoolean done = new AtomicBoolean();
        long end = System.currentTimeMillis();

        // The interval is 61,000 ms long and ends at the captured end time.
        AppStartTimeUtil.uploadUsageRecord(end - 61_000L, end, () -> done.set(true));

        CoreGroup backend = CoreGroup.get();
        // Waits for all three results: the completion callback, the backend record and the local
        // row being deleted.
        assertTrue(CoreSession.awaitMain(() -> done.get() && backend.durations.containsKey("parent11") && CoreSession.offMain(dao::count2) == 0));
        List<JsonObject> records = backend.durations.get("parent11");
        assertEquals(1, records.size());
        JsonObject record = records.get(0);
        assertEquals("parent11", record.get("username").getAsString());
        assertEquals(Backend.start().clientId(), record.get("clientId").getAsString());
        // The 61,000 ms interval is sent as 2.
        assertEquals(2, record.get("onlineDuration").getAsInt());
        // The end time is sent unchanged.
        assertEquals(end, record.get("endTime").getAsLong());
    }

    @Test
    public void nothingIsRecordedWithoutAStartTime() {
        CoreSession.logIn("parent12");
        StaticAppDao dao = CacheManager.getInstance().getStaticAppDao();
        CoreSession.offMain(() -> { dao.deleteAll(); return null; });
        AtomicBoolean done = new AtomicBoolean();
        AppStartTimeUtil.uploadUsageRecord(0L, System.currentTimeMillis(), () -> done.set(true));
        // done is read without waiting, so the callback runs synchronously when the start time is
        // 0.
        assertTrue(done.get());
        assertEquals(0, (int) CoreSession.offMain(dao::count2));
    }
}
