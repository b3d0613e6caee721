package app.navigation;

import android.os.Bundle;
import android.text.TextUtils;

import app.route2.RouteNavigator;
import org.json.JSONObject;

/**
 * 启动页消息路由处理器
 * <p>
 * 处理消息中心（msgCenter）消息，跳转到启动页并携带消息类型（msgType=14 时携带 url）。
 */
public class LauncherMsgHandler {

    public JSONObject msgJson;

    public LauncherMsgHandler(JSONObject msgJson) {
        this.msgJson = msgJson;
    }

    /**
     * 处理消息中心跳转。当 msgJson 中包含 msgCenter 字段且值为 "msgCenter" 时，
     * 将 msgType 和可选的 url 作为 extras，跳转到 /Launcher/launcher。
     */
    public void handleMsgCenterJump() {
        Bundle bundle = new Bundle();
        if (msgJson != null && !TextUtils.isEmpty(msgJson.optString("msgCenter")) && TextUtils.equals("msgCenter", msgJson.optString("msgCenter"))) {
            // optInt gives 0 for a missing or non-numeric msgType, so navigation still
            // happens.
            int key_msg_type = msgJson.optInt("msgType");
            String key_msg_center_url = msgJson.optString("url");

            bundle.putInt("msgType", key_msg_type);

            if (key_msg_type == 14) {
                bundle.putString("url", key_msg_center_url);
            }
        }
        // This runs for any input. A null msgJson or a non-msgCenter message opens the launcher
        // with an empty bundle.
        RouteNavigator.navigateWithBundle("/Launcher/launcher", bundle);
    }
}
