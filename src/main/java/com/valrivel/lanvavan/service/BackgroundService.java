/*
 * Short-lived helper that PushService starts after entering the foreground. It goes to the
 * foreground itself, using the process id as notification id (the same id PushService uses), then
 * stops at once, and onDestroy removes its foreground notification.
 */
package com.valrivel.lanvavan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import lanvavan.Logger;
import lanvavan.NotificationHelper;

public class BackgroundService extends Service {
    public final int pid = Process.myPid();

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        Logger.info("BackgroundService:onDestroy()");
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("BackgroundService:onStartCommand()");
        super.onStartCommand(intent, flags, startId);
        startForeground(pid, NotificationHelper.createNotification(this));
        stopSelf();
        return START_STICKY;
    }
}
