/*
 * Receives the push server's WebSocket traffic and drives the client's timers through shared
 * singletons: opening records the connect time, cancels the reconnect broadcast, sends the saved
 * auth text when there is one and schedules the heartbeat; each pong refreshes the last receive
 * time and reschedules it. setContext is needed before the connection opens, since onOpen and
 * onMessage pass the context to those singletons.
 */
package socket;

import android.content.Context;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import java.net.URI;

import app.push.ConnectionApi;
import app.push.HeartbeatApi;
import app.push.MessageSender;
import app.push.ReplyApi;
import app.push.UserApi;
import lanvavan.Logger;

/**
 * The push client's WebSocket (created by ConnectionApi). On open it logs in with the user's auth
 * info, stops the reconnect alarm and starts the heartbeat; the server's "pong" ends the wait for
 * a heartbeat answer, its "ping" is answered with a pong; any other message is acknowledged.
 */
public class ListenerClient extends WebSocketClient {
    private Context context;
    private volatile boolean managed;
    /**
     * Volatile because it is written in onOpen on the socket's thread and read from whichever
     * thread calls getConnectTime.
     */
    private volatile long connectTime;

    public ListenerClient(URI serverUri, Draft draft, int connectTimeout) {
        // The null argument passes no extra HTTP headers with the handshake.
        super(serverUri, draft, null, connectTimeout);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** True: the client's owner closes it. */
    public void setManaged(boolean managed) {
        this.managed = managed;
    }

    /** When the connection opened (ms), 0 before. */
    public long getConnectTime() {
        return connectTime;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        connectTime = System.currentTimeMillis();
        Logger.info("ListenerClient:onOpen() " + handshake.getHttpStatus());
        ConnectionApi.getInstance().cancelConnectionBroadcast(context);
        ConnectionApi.getInstance().setStatus(0);
        String auth = UserApi.getInstance().getAuthInfo(context);
        // When the user store returns an empty string no login frame is sent, but the heartbeat
        // still starts.
        if (!auth.isEmpty()) {
            send(auth);
        }
        // The open itself counts as the last receive, so receive timing starts from the moment of
        // connection.
        HeartbeatApi.getInstance().setLastReceiveTime(connectTime);
        HeartbeatApi.getInstance().scheduleHeartbeat(context);
    }

    @Override
    public void onMessage(String message) {
        Logger.info("ListenerClient:onMessage() " + message);
        try {
            JSONObject json = new JSONObject(message);
            String type = json.optString("type");
            if ("pong".equals(type)) {
                long now = System.currentTimeMillis();
                ConnectionApi.getInstance().setLastPongTime(now);
                // A pong shows the link works: the pending reply broadcast is cancelled and the
                // next heartbeat scheduled.
                HeartbeatApi.getInstance().setLastReceiveTime(now);
                ReplyApi.getInstance().cancelReplyBroadcast(context);
                HeartbeatApi.getInstance().scheduleHeartbeat(context);
            } else if ("ping".equals(type)) {
                ConnectionApi.getInstance().receivePong(context);
            } else if ("login".equals(type)) {
                Logger.info("push login answer: " + json.opt("value"));
            } else {
                // Any other message is acknowledged by sending its msgId back; one without msgId
                // gets no ack.
                Object id = json.opt("msgId");
                if (id != null) {
                    MessageSender.getInstance().sendAck(new JSONObject().put("msgId", id).toString());
                }
            }
        } catch (Exception e) {
            // Anything thrown while parsing or acknowledging is only logged, so one bad frame does
            // not break later ones.
            Logger.error("ListenerClient:onMessage " + e.getMessage());
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // Nothing is reset on close; getConnectTime keeps returning the last open time.
        Logger.info("ListenerClient:onClose() " + code + " " + reason + " remote:" + remote);
    }

    @Override
    public void onError(Exception ex) {
        Logger.error("ListenerClient:onError() " + ex.getMessage());
    }
}
