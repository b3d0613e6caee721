/*
 * Checks message caching and the type-13 handling when the main screen resumes. The backend holds
 * three type-13 messages, two of them unread, and one unread type-5 message. Loading the home page
 * must post event type 0 and cache the type-5 message but not the type-13 ones. Resuming the main
 * screen must post type 13, mark all three type-13 messages read on the backend, replace the
 * access token and post the user details.
 */
package message.service;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.solrino.module_main.MainActivity;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.bus.event.MessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Vector;

import app.common.UserInfoUtils;
import cache.CacheManager;
import server.Backend;
import server.MessageGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import ui.Pausable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceImplTest extends BackendTest {

    /**
     * The read field is the string "0" or "1", as the cache and the backend list both use it.
     */
    private static JsonObject message(String id, int type, String read) {
        return Backend.obj("msg_id", id, "msg_type", type, "title", "t" + id, "content", "c" + id, "extra_data", "",
                "url", "", "send_at", "2024-05-01 10:00:00", "read", read);
    }

    @Test
    public void messagesAreCachedAndOnResumeUnreadType13IsReportedReadAndSignsTheUserInAgain() {
        // The list stays registered with the backend, so clearing it drops earlier runs while the
        // assertions below still see the backend's changes.
        List<JsonObject> mine = MessageGroup.get().messages.computeIfAbsent("p13900000002", k -> new Vector<>());
        mine.clear();
        mine.add(message("k1", 13, "0"));
        mine.add(message("k2", 13, "1"));
        // So k1 and k3 are unread type 13, k2 is already read, and k4 (type 5) is unread.
        mine.add(message("k3", 13, "0"));
        mine.add(message("k4", 5, "0"));
        String token = CoreSession.logIn("p13900000002");
        // The screen is created and started but not resumed, so the work tied to resuming waits
        // until screen.resume below.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity main = screen.get();
        Pausable service = (Pausable) ARouter.getInstance().build("/router_module_message/service_message").navigation();
        List<Integer> events = new Vector<>();
        // A started owner gets the events; they are stored as types.
        LiveBus.get(MessageEvent.class).observe(main, event -> events.add(event.getMessageType()));

        // The home page's fetch of types 2 to 12 keeps them on the device.
        service.onPageLoaded();
        assertTrue(CoreSession.awaitMain(() -> events.contains(0)));
        // Room refuses the main thread, so the lookup runs off it. k4 is cached with read still
        // "0".
        assertEquals("0", CoreSession.offMain(() -> CacheManager.getInstance().getMessageDao().getMessageById("k4")).getRead());
        // Type 13 lies outside the fetched types 2 to 12, so k1 is not cached.
        assertNull(CoreSession.offMain(() -> CacheManager.getInstance().getMessageDao().getMessageById("k1")));

        // Resumed, the main screen has unread type 13 reported read on the backend, and the user signed in again.
        List<String> details = new Vector<>();
        LiveBus.get("lb_key_user_detail_info", String.class).observe(main, details::add);
        screen.resume();
        assertTrue(CoreSession.awaitMain(() -> events.contains(13)));
        // limit(3) takes k1 to k3, the type-13 messages, and k4 is left as it was.
        assertTrue(CoreSession.awaitMain(() -> mine.stream().limit(3).allMatch(m -> "1".equals(m.get("read").getAsString()))));
        // A new token shows that the user was signed in again.
        assertTrue(CoreSession.awaitMain(() -> !token.equals(UserInfoUtils.getAccessToken())));
        assertTrue(LoginScreens.await(() -> !details.isEmpty()));
        // Tearing down the screen ends the lifecycle-bound observers with it.
        screen.pause().stop().destroy();
    }
}
