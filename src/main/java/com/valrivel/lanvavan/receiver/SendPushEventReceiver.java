/*
 * Receives app-only event broadcasts and acts only on the event "report", forwarding the
 * "isForeground" extra (false when absent) to MessageSender. Empty, missing or other event names
 * are ignored.
 */
package com.valrivel.lanvavan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.push.MessageSender;

import lanvavan.Logger;

public class SendPushEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra("event");
        if (TextUtils.isEmpty(event)) return;

        if ("report".equals(event)) {
            try {
                boolean isFg = intent.getBooleanExtra("isForeground", false);
                // Unlike AppStatusReceiver, this path reports the status without touching
                // PushSwitch.
                MessageSender.getInstance().reportStatus(context, isFg);
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
    }
}
