package com.valrivel.lanvavan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push.ConnectionApi;
import lanvavan.Logger;

/**
 * Screen events for the push service: when the screen comes on or the user unlocks, the
 * connection is checked (and started again if it dropped while the screen was off).
 */
public class ScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.info("ScreenReceiver:onReceive() " + action);
        if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            ConnectionApi.getInstance().checkAndStartConnect2(context);
        }
    }
}
