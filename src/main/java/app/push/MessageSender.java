/*
 * Builds JSON "report" and "ack" messages and sends them over ConnectionApi's current client. It
 * throws a plain Exception when the client is null, closed or not yet connected. sendRaw is
 * synchronized on the single instance, so sends through this class run one at a time.
 */
package app.push;

import android.content.Context;

import java.nio.channels.NotYetConnectedException;

import api.MessageReporter;
import contract.UserManager;
import org.java_websocket.client.WebSocketClient;
import model.UserInfo;

import lanvavan.Logger;
import util.TimeUtils;

import org.json.JSONObject;

/**
 * 消息发送工具
 */
public class MessageSender implements MessageReporter {

    /**
     * Lazily created, and the null check in getInstance is not synchronized.
     */
    public static volatile MessageSender instance;

    public static MessageSender getInstance() {
        if (instance == null) {
            instance = new MessageSender();
        }
        return instance;
    }

    /**
     * Every not-connected case becomes a plain Exception that carries the message text.
     */
    private synchronized void sendRaw(String msg) throws Exception {
        WebSocketClient socketClient = ConnectionApi.getInstance().getWebSocketClient();
        if (socketClient == null || !socketClient.isOpen()) {
            throw new Exception("push disconnect，send fail: " + msg);
        }
        try {
            socketClient.send(msg);
        } catch (NotYetConnectedException e) {
            throw new Exception("push isn't connect， send fail: " + msg);
        }
    }

    /**
     * 上报 push 上线/下线状态
     *
     * @param context 上下文
     * @param isOnlineReport true 上线,false 下线
     * @throws Exception 异常信息
     */
    @Override
    public void reportStatus(Context context, boolean isOnlineReport) throws Exception {
        UserManager userApi = UserApi.getInstance();
        UserInfo userInfo = userApi.getUser(context);
        if (userInfo == null) {
            // Nothing is sent without a user. getUser has already requested a refresh in that
            // case.
            throw new Exception("reportStatus fail, user is null");
        }
        JSONObject json = new JSONObject();
        json.put("type", "report");
        JSONObject value = new JSONObject();
        value.put("messageType", isOnlineReport ? "online" : "offline");
        value.put("appId", userInfo.getDeviceId());
        value.put("accessToken", userInfo.getToken());
        value.put("clientInfo", userInfo.getDeviceType());
        value.put("time", TimeUtils.getCurrentTime());
        json.put("value", value);
        sendRaw(json.toString());
        Logger.info("report: " + (isOnlineReport ? "online" : "offline"));
    }

    /**
     * 发送消息回执
     * @param msgID 消息回执内容(JSON字符串)
     */
    @Override
    public void sendAck(String msgID) throws Exception {
        JSONObject json = new JSONObject();
        json.put("type", "ack");
        // msgID must be JSON object text. Otherwise JSONObject throws before anything is sent.
        json.put("value", new JSONObject(msgID));
        sendRaw(json.toString());
    }
}
