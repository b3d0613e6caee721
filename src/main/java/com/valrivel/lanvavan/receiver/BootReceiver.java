/*
 * On boot completion, starts PushService if UserApi has a user for this context; otherwise the
 * user manager's missing-user handling runs. Broadcasts with any other action do nothing.
 */
package com.valrivel.lanvavan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrivel.lanvavan.service.PushService;

import contract.UserManager;

import app.push.UserApi;

import lanvavan.Logger;
import lanvavan.ServiceStarter;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("BootReceiver:onReceive()");
        UserManager manager = UserApi.getInstance();
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            // No start happens without a user, since PushService.onCreate would then skip
            // connecting and registering its listeners anyway.
            if (manager.getUser(context) != null) {
                Intent serviceIntent = new Intent(context, PushService.class);
                ServiceStarter.startServiceCompat(context, serviceIntent);
            } else {
                manager.handleMissingUser(context);
            }
        }
    }
}
