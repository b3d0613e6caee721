/*
 * Checks that recorded events are queued in a local table and uploaded as one batch once five are
 * queued. A key event is posted alone at once. An upload the server refuses leaves the event in
 * the table. Row counts are read through CoreSession.offMain, and uploads are seen in the
 * backend's per-user event list.
 */
package app.stats;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.api.ApiClient;
import app.db.StaticEventDao;
import cache.CacheManager;
import net.renvotor.NetErrorEvent;
import server.Backend;
import server.CoreGroup;
import testsupport.CoreSession;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EventStatsTest extends BackendTest {

    /**
     * Counts the queued rows off the main thread.
     */
    private static int rows(StaticEventDao dao) {
        return CoreSession.offMain(dao::countStaticEvents);
    }

    @Test
    public void eventsAreStoredThenUploadedInOneBatchOnceFiveAreQueued() {
        CoreSession.logIn("parent09");
        StaticEventDao dao = CacheManager.getInstance().getStaticEventDao();
        CoreSession.offMain(() -> { dao.deleteAll(); return null; });
        // Putting the list in the map before any upload lets the test hold it and watch the
        // backend append batches to it.
        List<JsonObject> uploaded = CoreGroup.get().events.computeIfAbsent("parent09", k -> new java.util.ArrayList<>());

        // Each of the first four events waits until its row is stored. The count stays below five,
        // so nothing is uploaded yet.
        for (int i = 1; i <= 4; i++) {
            EventStats.recordEvent("e_open_page", "{\"page\":" + i + "}");
            final int queued = i;
            assertTrue(CoreSession.awaitMain(() -> rows(dao) == queued));
        }

        // The fifth event, with a null extra, fills the batch and triggers the upload, which also
        // empties the table.
        EventStats.recordEvent("e_open_page", null);
        assertTrue(CoreSession.awaitMain(() -> !uploaded.isEmpty() && rows(dao) == 0));
        JsonObject batch = uploaded.get(0);
        JsonArray events = batch.getAsJsonArray("events");
        assertEquals(5, events.size());
        assertEquals("parent09", events.get(0).getAsJsonObject().get("uid").getAsString());
        assertEquals("e_open_page", events.get(0).getAsJsonObject().get("eid").getAsString());
        assertEquals("{\"page\":1}", events.get(0).getAsJsonObject().get("ex").getAsString());
        // A null extra is sent as an empty string.
        assertEquals("", events.get(4).getAsJsonObject().get("ex").getAsString());
        assertEquals("app", batch.get("ct").getAsString());
        // The batch names its channel as "app" and the host it was sent to.
        assertEquals(Backend.start().url(), batch.get("host").getAsString());

        // A key event is posted at once, alone.
        EventStats.recordEvent("e_send_notify", null);
        // The key event makes a second upload holding one event, and the table stays empty.
        assertTrue(CoreSession.awaitMain(() -> uploaded.size() == 2 && rows(dao) == 0));
        assertEquals(1, uploaded.get(1).getAsJsonArray("events").size());
    }

    @Test
    public void uploadRefusedWithoutAValidTokenKeepsTheEvents() {
        CoreSession.logIn("parent10");
        StaticEventDao dao = CacheManager.getInstance().getStaticEventDao();
        CoreSession.offMain(() -> { dao.deleteAll(); return null; });
        List<NetErrorEvent> refused = new java.util.ArrayList<>();
        // Errors are filtered by the events path, so failures of other requests are ignored.
        LiveEventBus.get(NetErrorEvent.class).observeForever(event -> {
            if (event.getRequestUrl().endsWith(ApiClient.EVENTS_PATH)) {
                refused.add(event);
            }
        });
        // With user_info emptied there is no valid token, and the server answers 401.
        util.SpUtils.putString("user_info", "");
        EventStats.recordEvent("e_login_first", null);

        assertTrue(CoreSession.awaitMain(() -> !refused.isEmpty()));
        assertEquals(401, refused.get(0).getResponseCode());
        // The refused event stays in the table.
        assertEquals(1, rows(dao));
    }
}
