/*
 * On a connectivity change (the filter PushService registers it with), asks ConnectionApi to check
 * the connection and start one if needed; no user check is made here.
 */
package com.valrivel.lanvavan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push.ConnectionApi;

import lanvavan.Logger;

public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("NetworkReceiver:onReceive()");
        ConnectionApi.getInstance().checkAndStartConnect2(context);
    }
}
