/*
 * Handles the app foreground/background broadcast: the "isForeground" extra, false when absent,
 * sets the shared PushSwitch and is then reported through MessageSender.
 */
package com.valrivel.lanvavan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push.MessageSender;

import lanvavan.Logger;
import lanvavan.PushSwitch;

public class AppStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isFg = intent.getBooleanExtra("isForeground", false);

        Logger.info("AppStatusReceiver: " + isFg);
        PushSwitch.getInstance().setEnabled(isFg);
        // Only a failed report is caught and logged; the PushSwitch change above has already been
        // made by then.
        try {
            MessageSender.getInstance().reportStatus(context, isFg);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }
}
