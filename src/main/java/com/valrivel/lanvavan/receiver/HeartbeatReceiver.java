/*
 * Runs each time the heartbeat timer fires. It restarts PushService, then, for a known user, sends
 * a heartbeat through HeartbeatApi and records the send time. PushService.onStartCommand compares
 * that time with the heartbeat interval to throttle its own heartbeats. A socket that opened less
 * than 10 seconds ago suppresses the heartbeat, while a missing or closed socket triggers a
 * connect check first.
 */
package com.valrivel.lanvavan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrivel.lanvavan.service.PushService;

import contract.ConnectionState;
import contract.UserManager;

import app.push.ConnectionApi;
import app.push.HeartbeatApi;
import app.push.UserApi;

import lanvavan.Logger;
import lanvavan.ServiceStarter;

public class HeartbeatReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("HeartbeatReceiver:onReceive()");
        try {
            Logger.info("心跳定时器被触发");
            Intent keepAliveIntent = new Intent(context, PushService.class);
            ServiceStarter.startServiceCompat(context, keepAliveIntent);

            UserManager manager = UserApi.getInstance();
            if (manager.getUser(context) != null) {
                // 检测之前是否建立连接成功
                ConnectionState conn = ConnectionApi.getInstance();
                if (conn.getWebSocketClient() != null && conn.getWebSocketClient().isOpen()) {
                    long diff = System.currentTimeMillis() - conn.getWebSocketClient().getConnectTime();
                    // Example: a socket connected at t=1000 and a timer firing at t=8000 give diff
                    // 7000 < 10000, so it returns without sending or updating the receive time.
                    if (diff < 10000) {
                        Logger.info("发送心跳数据离连接成功时间太短");
                        return;
                    }
                } else {
                    ConnectionApi.getInstance().checkAndStartConnect2(context);
                }

                HeartbeatApi.getInstance().sendHeartbeat2(context);

                HeartbeatApi.getInstance().setLastReceiveTime(System.currentTimeMillis());
            } else {
                manager.handleMissingUser(context);
            }
        } catch (Exception e) {
            Logger.error("crash in HeartbeatReceiver:onReceive" + e.getMessage());
        }
    }
}
