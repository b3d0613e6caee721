package wk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.renlavik.module_call.model.Request;
import com.valrivel.lib_base.base.BaseApplication;
import com.valrivel.lib_base.bus.LiveBus;

import java.util.List;
import java.util.Map;

import config.DeviceRom;
import util.SpUtils;
import yk.CallConstants;

/**
 * Listener of the call socket (nv-websocket-client): on connect it registers the user
 * (user_login, with the start's data kept in the statics below), every text message goes out as a
 * Request on the bus key "lb_key_receive_websocket_msg", and the service hears of the connection
 * and its loss through its SocketCallback.
 */
public class SocketListener extends WebSocketAdapter {
    public static String parentAccount;
    public static String registrationId;
    public static String startType;
    public static String roomId;

    private SocketCallback callback;

    public SocketListener(SocketCallback callback) {
        this.callback = callback;
    }

    /** The listener's socket is being dropped: the service hears nothing more from it. */
    public void release() {
        callback = null;
    }

    @Override
    public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
        Request login = new Request();
        login.setMsg_type("user_login");
        login.setTimestamp((int) (System.currentTimeMillis() / 1000));
        JSONObject data = new JSONObject();
        data.put("parent_account", parentAccount);
        data.put("registration_id", registrationId);
        data.put("app_pkg_name", BaseApplication.getInstance().getPackageName());
        data.put("rom", DeviceRom.getRomName());
        data.put("room_id", roomId);
        data.put(CallConstants.KEY_TYPE, startType);
        data.put(CallConstants.KEY_USER_INFO, SpUtils.getString(CallConstants.KEY_USER_INFO, ""));
        login.setData(data);
        websocket.sendText(login.toString());
        if (callback != null) {
            callback.onSocketReconnect();
        }
    }

    @Override
    public void onTextMessage(WebSocket websocket, String text) {
        LiveBus.get("lb_key_receive_websocket_msg", Request.class).post(JSON.parseObject(text, Request.class));
    }

    @Override
    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame,
                               boolean closedByServer) {
        if (callback != null) {
            callback.onHeartbeatAck();
        }
    }

    @Override
    public void onConnectError(WebSocket websocket, WebSocketException exception) {
        if (callback != null) {
            callback.onHeartbeatAck();
        }
    }
}
