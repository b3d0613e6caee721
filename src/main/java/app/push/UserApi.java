/*
 * Stores the connection's user info as Gson JSON in MMKV and serves it to the other push classes.
 * getUser returns null when nothing is stored or the URL does not start with "ws", and in both
 * cases broadcasts a type-0 refresh request first. getAuthInfo turns the stored user into a
 * "login" JSON string. handleMissingUser cancels the reply and heartbeat alarms.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import contract.UserManager;
import model.UserInfo;

import lanvavan.BroadcastHelper;
import lanvavan.DeviceIdHelper;
import lanvavan.Logger;
import lanvavan.MmkvStore;

import org.json.JSONObject;

/**
 * 用户信息的API
 */
public class UserApi implements UserManager {
    public static final String userKey = "push_user_key";
    public static UserApi instance;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * 保存用户信息
     *
     * @param context 上下文
     * @param info    用户信息
     */
    @Override
    public void saveUser(Context context, UserInfo info) {
        try {
            // A null info is ignored, and any earlier stored user stays in place.
            if (info != null) {
                //记录连接信息，建立连接时从这里读取连接信息
                String json = new Gson().toJson(info);
                MmkvStore.putString(userKey, json);
                // A failed commit is only logged. Callers get no signal.
                boolean success = MmkvStore.commit();
                if(!success){
                    Logger.error("UserApi:saveUser cache user info error.");
                }
            }
        } catch (Exception ex) {
            Logger.error("crash in UserApi:saveUser" + ex.getMessage());
        }
    }

    /**
     * 获取认证(授权)信息
     *
     * @param context 上下文
     * @return 认证信息
     */
    @Override
    public String getAuthInfo(Context context) {
        // Returns "" when there is no user or building the JSON fails.
        StringBuilder authInfo = new StringBuilder();
        try {
            UserInfo userInfo = getUser(context);
            if (userInfo != null) {
                JSONObject authJsonObject = new JSONObject();
                authJsonObject.put("type", "login");
                JSONObject valueJsonObject = new JSONObject();
                valueJsonObject.put("user_account", userInfo.getAccount());
                // An empty stored device id falls back to the id from DeviceIdHelper.
                if (!TextUtils.isEmpty(userInfo.getDeviceId())) {
                    valueJsonObject.put("device_id", userInfo.getDeviceId());
                } else {
                    valueJsonObject.put("device_id", DeviceIdHelper.getDeviceId(context));
                }
                valueJsonObject.put("device_jwt", userInfo.getToken());
                valueJsonObject.put("device_type", userInfo.getDeviceType());
                valueJsonObject.put("client_login_time", userInfo.getLoginTime());
                authJsonObject.put("value", valueJsonObject);
                authInfo.append(authJsonObject.toString());
                Logger.info("authInfo content created");
            }
        } catch (Exception ex) {
            Logger.error("crash in getAuthInfo:" + ex.getMessage());
        }
        return authInfo.toString();
    }

    /**
     * 处理用户信息为Null
     */
    @Override
    public void handleMissingUser(Context context) {
        try {
            //取消回复广播
            ReplyApi.getInstance().cancelReplyBroadcast(context);
            // 取消心跳发送
            HeartbeatApi.getInstance().cancelHeartbeatBroadcast(context);
        } catch (Exception ex) {
            Logger.error("crash in UserApi:handleUserNull" + ex.getMessage());
        }
    }

    /**
     * 获取用户信息
     *
     * @param context 上下文
     * @return 用户信息
     */
    @Override
    public UserInfo getUser(Context context) {
        try {
            String json = MmkvStore.getString(userKey, "");
            UserInfo user;
            if (!TextUtils.isEmpty(json)) {
                user = new Gson().fromJson(json, UserInfo.class);
                // A null URL throws here. The catch logs it and returns null without a refresh
                // request.
                if (user != null && !user.getUrl().startsWith("ws")) {
                    Logger.info("url is error, retry to get info from main process.");
                    //请求主进程刷新用户信息
                    requestUserRefresh(context, 0);
                    return null;
                }
                return user;
            } else {
                Logger.info("user is null, retry to get info from main process.");
                //请求主进程刷新用户信息
                requestUserRefresh(context, 0);
                return null;
            }
        } catch (Exception ex) {
            Logger.error("crash in UserApi:getUser" + ex.getMessage());
        }
        return null;
    }

    /**
     * 清除用户信息
     *
     * @param context 上下文
     */
    @Override
    public void clearUser(Context context) {
        // Once removed, the next getUser returns null and broadcasts a refresh request.
        MmkvStore.remove(userKey);
        MmkvStore.commit();
    }

    /**
     * 请求刷新用户信息
     *
     * @param context 上下文
     * @param type    刷新类型
     */
    @Override
    public void requestUserRefresh(Context context, int type) {
        //发送广播到主进程处理
        Intent intent = new Intent();
        intent.setAction("com.valrivel.sdk.android.push.REFRESH");
        // getUser passes type 0.
        intent.putExtra("type", type);
        BroadcastHelper.sendPackageBroadcast(context, intent);
    }
}
