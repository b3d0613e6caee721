/*
 * Handles a missing reply. After restarting PushService, and only for a known user while
 * ReplyApi's cancelled flag is false, it reconnects, sets the connection status to 1 and queues
 * work of type 1032 for WorkIntentService, which reconnects again on its own worker thread.
 * PushService.onCreate sets the flag to true, which turns this path off.
 */
package com.valrivel.lanvavan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrivel.lanvavan.service.PushService;
import com.valrivel.lanvavan.service.WorkIntentService;

import contract.ConnectionState;
import contract.UserManager;

import app.push.ConnectionApi;
import app.push.ReplyApi;
import app.push.UserApi;

import lanvavan.Logger;
import lanvavan.ServiceStarter;

public class ReplyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("ReplyReceiver:onReceive()");
        Intent keepAlive = new Intent(context, PushService.class);
        ServiceStarter.startServiceCompat(context, keepAlive);
        try {
            UserManager manager = UserApi.getInstance();
            if (manager.getUser(context) != null) {
                if (!ReplyApi.getInstance().isCancelled()) {
                    // 重连
                    ConnectionState connection = ConnectionApi.getInstance();
                    connection.reconnect(context);

                    connection.setStatus(1);

                    Intent work = new Intent(context, WorkIntentService.class);
                    Bundle bundle = new Bundle();
                    // WorkIntentService.onHandleIntent maps 1032 to reconnect; 1031 and 1033 map
                    // to startConnect and receivePong.
                    bundle.putInt("type", 1032);
                    work.putExtras(bundle);
                    WorkIntentService.sendWakefulWork2(context, work);

                    Logger.info("无应答重连");
                }
            } else {
                manager.handleMissingUser(context);
            }
        } catch (Exception e) {
            Logger.error("crash in ReplyReceiver:onReceive" + e.getMessage());
        }
    }
}
