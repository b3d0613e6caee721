/*
 * Runs the push client against the test push socket server and checks each step from the server's
 * side. The test logs in for a real token and saves a user carrying the server's address. It then
 * opens the connection and waits, on the main looper, for the server's recorded session, ping,
 * status report and message acknowledgement. A second case checks that a user whose address is not
 * a WebSocket one is not kept, and that a refresh broadcast is sent.
 */
package app.push;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import model.UserInfo;
import server.Backend;
import server.CoreGroup;
import server.PushSocketServer;
import testsupport.BackendTest;
import testsupport.CoreSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConnectionApiTest extends BackendTest {

    /**
     * ConnectionApi is a singleton, so closing after every test stops an open connection from
     * leaking into the next case.
     */
    @After
    public void close() {
        ConnectionApi.getInstance().closeConnection2(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a stored user whose deviceId is derived from the account; for example, "parent16"
     * gets "device-parent16". The other fields are fixed values.
     */
    private static UserInfo user(String url, String account, String token) {
        UserInfo user = new UserInfo();
        user.url = url;
        user.account = account;
        user.token = token;
        user.deviceId = "device-" + account;
        user.deviceType = "2";
        user.loginTime = "2024-05-01 08:00:00";
        return user;
    }

    @Test
    public void clientLogsInAnswersHeartbeatsReportsAndAcknowledgesPushedMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = CoreSession.logIn("parent16");
        PushSocketServer push = CoreGroup.get().push;
        UserApi.getInstance().saveUser(app, user(push.url(), "parent16", token));

        ConnectionApi.getInstance().startConnect(app);
        // The server keys sessions by account, so this shows the handshake used the saved account.
        assertTrue(CoreSession.awaitMain(() -> push.sessions.containsKey("parent16")));

        HeartbeatApi.getInstance().sendHeartbeat2(app);
        // A positive last-pong time shows the client processed the server's reply to the
        // heartbeat.
        assertTrue(CoreSession.awaitMain(() -> ConnectionApi.getInstance().getLastPongTime() > 0));
        assertEquals("parent16", push.pings.get(push.pings.size() - 1));

        MessageSender.getInstance().reportStatus(app, true);
        assertTrue(CoreSession.awaitMain(() -> push.reports.containsKey("parent16")));
        // reportStatus with true reaches the server as "online".
        assertEquals("online", push.reports.get("parent16").get(0));

        push.send("parent16", Backend.obj("type", "notice", "msgId", "m-1", "title", "明天春游"));
        assertTrue(CoreSession.awaitMain(() -> push.acks.containsKey("parent16")));
        // The acknowledgement carries the msgId of the pushed notice.
        assertEquals("m-1", push.acks.get("parent16").get(0));
    }

    @Test
    public void userWithoutAWebSocketAddressIsAskedForAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // The address uses the http scheme, not a WebSocket one.
        UserApi.getInstance().saveUser(app, user("http://127.0.0.1/push", "parent17", "t"));
        // The save is refused, so no user can be read back.
        assertNull(UserApi.getInstance().getUser(app));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the newest broadcast is checked, because others may already have been sent.
        assertEquals("com.valrivel.sdk.android.push.REFRESH", sent.get(sent.size() - 1).getAction());
    }
}
