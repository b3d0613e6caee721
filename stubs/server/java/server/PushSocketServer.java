package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in, the push server (app core): a WebSocket server on 127.0.0.1, at the
 * backend's port + 1, as the app's push client (app/push, socket.ListenerClient) talks to it. A
 * client logs in with {"type":"login","value":{user_account, device_id, device_jwt, ...}}; the
 * token must be one the backend issued to that account, else the connection is closed. "ping" is
 * answered with "pong"; "report" (online/offline) and "ack" (a pushed message's id) are kept;
 * send() pushes a message to a logged-in account.
 */
public final class PushSocketServer extends WebSocketServer {
    private final Backend backend;
    /** The logged-in connections by account, and what each account reported and acknowledged. */
    public final Map<String, WebSocket> sessions = new ConcurrentHashMap<>();
    public final Map<String, List<String>> reports = new ConcurrentHashMap<>();
    public final Map<String, List<String>> acks = new ConcurrentHashMap<>();
    public final List<String> pings = Collections.synchronizedList(new ArrayList<>());

    PushSocketServer(Backend backend, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.backend = backend;
        setReuseAddr(true);
    }

    /** The address the push client connects to. */
    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/push";
    }

    /** Pushes a message to the account's connection; false when it has none. */
    public boolean send(String account, JsonObject message) {
        WebSocket socket = sessions.get(account);
        if (socket == null || !socket.isOpen()) {
            return false;
        }
        socket.send(message.toString());
        return true;
    }

    private static String accountOf(WebSocket socket) {
        Object account = socket.getAttachment();
        return account == null ? null : account.toString();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        String type = message.has("type") ? message.get("type").getAsString() : "";
        String account = accountOf(socket);
        if ("login".equals(type)) {
            JsonObject value = message.getAsJsonObject("value");
            String user = value.get("user_account").getAsString();
            if (!user.equals(backend.tokens.get(value.get("device_jwt").getAsString()))) {
                socket.close(4001, "login refused");
                return;
            }
            socket.setAttachment(user);
            sessions.put(user, socket);
            socket.send(Backend.obj("type", "login", "value", Backend.answer(200, "ok")).toString());
        } else if (account == null) {
            socket.close(4001, "not logged in");
        } else if ("ping".equals(type)) {
            pings.add(account);
            socket.send(Backend.obj("type", "pong", "value", message.get("value")).toString());
        } else if ("report".equals(type)) {
            reports.computeIfAbsent(account, k -> Collections.synchronizedList(new ArrayList<>()))
                    .add(message.getAsJsonObject("value").get("messageType").getAsString());
        } else if ("ack".equals(type)) {
            acks.computeIfAbsent(account, k -> Collections.synchronizedList(new ArrayList<>()))
                    .add(message.getAsJsonObject("value").get("msgId").getAsString());
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        String account = accountOf(socket);
        if (account != null) {
            sessions.remove(account, socket);
        }
    }

    @Override
    public void onError(WebSocket socket, Exception ex) {
    }

    @Override
    public void onStart() {
    }
}
