package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import static server.Backend.obj;
import static server.Backend.ok;
import static server.Backend.unauthorized;

/**
 * Backend stand-in, endpoint group of the video calls. Beside the backend, at its port
 * + 2, the call socket (a WebSocket at /board/live/ws; the setting uxin.call_socket_url points the
 * app at it): a parent registers with user_login (a seeded user), sends heartbeats, answers
 * (called_action accept) or rejects and ends (hangup) the calls that call() rings. Each call is
 * kept with its state and, once ended, its seconds, which come off the school's call minutes
 * (seed "callMinutes"). HTTP: the RTC parameters (seed "rtc", the sig signed per user) and the
 * minutes left of a school, both for a token the backend issued.
 */
public final class CallGroup implements Backend.Group {
    public static final String URL_PROPERTY = "uxin.call_socket_url";
    private static volatile CallGroup registered;

    /** A call rung to a parent: ringing, then accepted, rejected or ended. */
    public static final class Call {
        public final String groupId = UUID.randomUUID().toString();
        public final String roomId = "room-" + groupId.substring(0, 8);
        public final String callee;
        public volatile String state = "ringing";
        public volatile long acceptedAt;
        public volatile long seconds;

        Call(String callee) {
            this.callee = callee;
        }
    }

    /** The registered connections by account, what each registered with, the heartbeats, the calls by group id. */
    public final Map<String, WebSocket> sessions = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> logins = new ConcurrentHashMap<>();
    public final List<String> heartbeats = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Call> calls = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private Backend backend;

    /** The group of the running backend (started if needed), for tests that read its state. */
    public static CallGroup get() {
        Backend.start();
        return registered;
    }

    @Override
    public void register(Backend b) {
        backend = b;
        registered = this;
        Socket socket = new Socket(URI.create(b.url()).getPort() + 2);
        socket.start();
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.setProperty(URL_PROPERTY, "ws://127.0.0.1:" + socket.getPort());
        b.get("/board/live/rtc/params", call -> {
            String user = b.userOf(call);
            if (user == null) return unauthorized();
            JsonObject rtc = b.seed("rtc");
            return obj("code", 0, "message", "success", "data", obj("sdkappid", rtc.get("sdkappid").getAsInt(),
                    "secretkey", rtc.get("secretkey").getAsString(), "sig", Backend.md5(rtc.get("secretkey").getAsString() + user)));
        });
        b.get("/board/live/duration/school", call -> {
            if (b.userOf(call) == null) return unauthorized();
            JsonObject minutes = b.seed("callMinutes");
            String school = call.param("school_id");
            return ok(school != null && minutes.has(school) ? minutes.get(school).getAsString() : "0");
        });
    }

    /** Rings the account with a call from the caller; null when the account has no connection. */
    public Call call(String account, String callerName, int mode) {
        WebSocket socket = sessions.get(account);
        if (socket == null || !socket.isOpen()) {
            return null;
        }
        Call call = new Call(account);
        calls.put(call.groupId, call);
        socket.send(message("new_calling", obj("account", account, "group_id", call.groupId, "caller_id", "board-1",
                "room_id", call.roomId, "name", callerName, "caller_avatar", "", "call_mode", mode)));
        return call;
    }

    /** The caller hangs up: the call ends and the callee hears so. */
    public void hangup(Call call) {
        end(call);
        WebSocket socket = sessions.get(call.callee);
        if (socket != null && socket.isOpen()) {
            socket.send(message("hangup", obj("group_id", call.groupId, "message", "对方已挂断")));
        }
    }

    private static String message(String type, JsonObject data) {
        JsonObject message = obj("msg_type", type, "timestamp", System.currentTimeMillis() / 1000, "signature", "");
        message.add("data", data);
        return message.toString();
    }

    /** A ringing call is rejected; an answered one ends, its minutes taken from the callee's school. */
    private void end(Call call) {
        synchronized (call) {
            if ("ringing".equals(call.state)) {
                call.state = "rejected";
            } else if ("accepted".equals(call.state)) {
                call.seconds = (System.currentTimeMillis() - call.acceptedAt) / 1000;
                call.state = "ended";
                JsonObject student = backend.seed("users").getAsJsonObject(call.callee).getAsJsonObject("student");
                String school = student == null ? "" : student.get("schoolId").getAsString();
                JsonObject minutes = backend.seed("callMinutes");
                if (minutes.has(school)) {
                    minutes.addProperty(school, Math.max(0, minutes.get(school).getAsLong() - (call.seconds + 59) / 60));
                }
            }
        }
    }

    /** The call socket. */
    private final class Socket extends WebSocketServer {
        Socket(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket socket, ClientHandshake handshake) {
            if (!"/board/live/ws".equals(handshake.getResourceDescriptor())) {
                socket.close(1008, "no such socket");
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            String type = message.get("msg_type").getAsString();
            JsonObject data = message.has("data") ? message.getAsJsonObject("data") : new JsonObject();
            String account = socket.getAttachment();
            if ("user_login".equals(type)) {
                account = data.has("parent_account") ? data.get("parent_account").getAsString() : "";
                boolean known = backend.seed("users").has(account);
                if (known) {
                    socket.setAttachment(account);
                    sessions.put(account, socket);
                    logins.put(account, data);
                }
                socket.send(message("response", obj("type", data.has("type") ? data.get("type").getAsString() : type,
                        "status", known ? 0 : 1, "message", known ? "" : "账号不存在")));
            } else if (account == null) {
                socket.close(1008, "not logged in");
            } else if ("heartbeat".equals(type)) {
                heartbeats.add(account);
            } else if (data.has("group_id")) {
                Call call = calls.get(data.get("group_id").getAsString());
                if (call == null || !call.callee.equals(account)) {
                    socket.send(message("response", obj("type", type, "status", 1, "message", "通话不存在")));
                } else if ("hangup".equals(type)) {
                    end(call);
                } else if ("called_action".equals(type) && "ringing".equals(call.state)) {
                    if ("accept".equals(data.get("action").getAsString())) {
                        call.acceptedAt = System.currentTimeMillis();
                        call.state = "accepted";
                    } else {
                        end(call);
                    }
                    socket.send(message("response", obj("type", type, "status", 0)));
                }
            }
        }

        @Override
        public void onClose(WebSocket socket, int code, String reason, boolean remote) {
            String account = socket.getAttachment();
            if (account != null) {
                sessions.remove(account, socket);
            }
        }

        @Override
        public void onError(WebSocket socket, Exception ex) {
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}
