/*
 * Keeps PushService running and, when a user exists, asks ConnectionApi to build a connection.
 * Without a user, the user manager's missing-user handling runs instead.
 */
package com.valrivel.lanvavan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrivel.lanvavan.service.PushService;

import contract.UserManager;

import app.push.ConnectionApi;
import app.push.UserApi;

import lanvavan.Logger;
import lanvavan.ServiceStarter;

public class ConnectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("ConnectionReceiver:onReceive()");
        Intent keepAlive = new Intent(context, PushService.class);
        // The service start sits outside the try block, so it happens even without a user and even
        // if the connection step below throws.
        ServiceStarter.startServiceCompat(context, keepAlive);
        try {
            UserManager manager = UserApi.getInstance();
            if (manager.getUser(context) != null) {
                ConnectionApi.getInstance().createConnectionByIntent2(context);
            } else {
                manager.handleMissingUser(context);
            }
        } catch (Exception e) {
            Logger.error("crash in ConnectionReceiver:onReceive" + e.getMessage());
        }
    }
}
