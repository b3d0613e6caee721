/*
 * Sends ping heartbeats over ConnectionApi's socket and manages the heartbeat alarm (code 1034,
 * HeartbeatReceiver). The interval is foregroundIntervalMs (default 10 s) while PushSwitch is
 * enabled, and backgroundIntervalMs (default 5 min) otherwise. scheduleHeartbeat arms the alarm
 * for one interval. sendHeartbeat2 sends a ping only when the socket is open and a user exists,
 * then asks ReplyApi to arm its 10 s reply alarm. lastReceiveTime is shared state, which
 * ConnectionApi.startConnect resets on every call.
 */
package app.push;

import android.app.PendingIntent;
import android.content.Context;

import com.valrivel.lanvavan.receiver.HeartbeatReceiver;

import contract.ConnectionState;
import contract.HeartbeatState;
import contract.UserManager;
import org.java_websocket.client.WebSocketClient;
import model.AlarmConfig;
import model.UserInfo;

import lanvavan.AlarmHelper;
import lanvavan.Logger;
import lanvavan.PushSwitch;

import org.json.JSONObject;

/**
 * 心跳API
 */
public class HeartbeatApi implements HeartbeatState {
    /**
     * 前台模式下的发送间隔
     */
    public long foregroundIntervalMs = 10000;
    /**
     * 后台模式下的发送间隔
     */
    public long backgroundIntervalMs = 300000;
    /**
     * 最后接收心跳包的时间
     */
    public long lastReceiveTime = System.currentTimeMillis();
    /**
     * Created lazily without synchronization by getInstance.
     */
    public static HeartbeatApi instance;

    /**
     * 单例
     */
    public static HeartbeatState getInstance() {
        if (instance == null) {
            instance = new HeartbeatApi();
        }
        return instance;
    }

    /**
     * 设置发送心跳包的间隔
     *
     * @param foregroundIntervalSec 前台心跳时长(秒)
     * @param backgroundIntervalSec 后台心跳时长(秒)
     */
    @Override
    public void setIntervals(long foregroundIntervalSec, long backgroundIntervalSec) {
        // Values of zero or less leave the current interval unchanged. Example: 30 gives 30000 ms.
        if (foregroundIntervalSec > 0) {
            this.foregroundIntervalMs = foregroundIntervalSec * 1000L;
        }
        if (backgroundIntervalSec > 0) {
            this.backgroundIntervalMs = backgroundIntervalSec * 1000L;
        }
    }

    /**
     * 获取最后接收的时间
     */
    @Override
    public long getLastReceiveTime() {
        return lastReceiveTime;
    }

    /**
     * 取消心跳广播
     *
     * @param context 上下文
     */
    @Override
    public void cancelHeartbeatBroadcast(Context context) {
        Logger.info("HeartbeatApi:cancelHeartbeatBroadcast()");
        AlarmConfig alarmConfig = new AlarmConfig.Builder()
                .setRequestCode(1034)
                .setReceiver(HeartbeatReceiver.class)
                .setFlags(PendingIntent.FLAG_UPDATE_CURRENT)
                .build();
        // The config matches scheduleHeartbeat's code and receiver, so the armed heartbeat alarm
        // is the one cancelled.
        AlarmHelper.cancelAlarm(context, alarmConfig);
    }

    /**
     * 设置最后接收心跳包的时间
     *
     * @param lastReceiveTime 时间戳
     */
    @Override
    public void setLastReceiveTime(long lastReceiveTime) {
        this.lastReceiveTime = lastReceiveTime;
    }

    /**
     * 发送心跳广播
     *
     * @param context 上下文
     */
    @Override
    public void scheduleHeartbeat(Context context) {
        long interval = getHeartbeatInterval();
        Logger.info("HeartbeatApi:sendHeartbeatBroadcast()->" + interval);
        AlarmConfig alarmConfig = new AlarmConfig.Builder()
                .setRequestCode(1034)
                .setReceiver(HeartbeatReceiver.class)
                .setFlags(PendingIntent.FLAG_UPDATE_CURRENT)
                .build();
        // Only the next beat is armed, for one interval from now.
        AlarmHelper.startExactAlarm(context, interval, alarmConfig);
    }

    /**
     * 获取心跳包发送间隔(ms)
     */
    @Override
    public long getHeartbeatInterval() {
        //前台和后台的心跳间隔不一样
        return PushSwitch.getInstance().isEnabled() ? foregroundIntervalMs : backgroundIntervalMs;
    }

    /**
     * 发送心跳包
     *
     * @param context 上下文
     */
    @Override
    public void sendHeartbeat2(Context context) {
        Logger.info("HeartbeatApi:sendHeartbeat()");
        try {
            ConnectionState connectionApi = ConnectionApi.getInstance();
            WebSocketClient socketClient = connectionApi.getWebSocketClient();
            // With no socket or a closed one, nothing is sent and no reply alarm is armed.
            if (socketClient == null || !socketClient.isOpen()) {
                return;
            }
            UserManager userApi = UserApi.getInstance();
            UserInfo userInfo = userApi.getUser(context);
            if (userInfo == null) {
                Logger.info("user is null");
                return;
            }
            JSONObject authJsonObject = new JSONObject();
            authJsonObject.put("type", "ping");
            HeartbeatState heartbeatState = HeartbeatApi.getInstance();
            // The value is in seconds: a background interval of 300000 ms sends 300.
            authJsonObject.put("value", heartbeatState.getHeartbeatInterval() / 1000);
            socketClient.send(authJsonObject.toString());
            Logger.info("start send heartbeat, value:" + authJsonObject.toString());
            // Armed after every ping sent, and it clears ReplyApi's cancelled flag.
            ReplyApi.getInstance().sendReplyBroadcast(context, 10000L);
        } catch (Exception ex) {
            Logger.error("crash in HeartbeatApi:sendHeartbeat" + ex.toString());
        }
    }

    /**
     * 发送心跳广播
     *
     * @param context 上下文
     * @param delay   延迟时间(ms)
     */
    @Override
    public void sendHeartbeatBroadcastWithDelay(Context context, long delay) {
        Logger.info("HeartbeatApi:sendHeartbeatBroadcast()->" + delay);
        AlarmConfig alarmConfig = new AlarmConfig.Builder()
                .setRequestCode(1034)
                .setReceiver(HeartbeatReceiver.class)
                .setFlags(PendingIntent.FLAG_UPDATE_CURRENT)
                .build();
        // Uses the same code and receiver as scheduleHeartbeat, so cancelHeartbeatBroadcast
        // cancels this alarm too.
        AlarmHelper.startExactAlarm(context, delay, alarmConfig);
    }
}
