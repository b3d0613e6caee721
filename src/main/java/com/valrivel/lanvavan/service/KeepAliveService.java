/*
 * Sets up the periodic wake-up for PushService. On each start it schedules JobAliveService on API
 * 21 and up, or below that a repeating alarm with request code 1030 aimed at PushService, and it
 * goes to the foreground when NotificationHelper allows. onDestroy stops JobAliveService and
 * BackgroundService and cancels whichever mechanism the API level selected, so start and teardown
 * take the same branch.
 */
package com.valrivel.lanvavan.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;

import androidx.annotation.Nullable;

import model.AlarmConfig;

import app.push.HeartbeatApi;

import lanvavan.AlarmHelper;
import lanvavan.Logger;
import lanvavan.NotificationHelper;

public class KeepAliveService extends Service {
    /**
     * Process id reused as the foreground notification id, the same value PushService and
     * BackgroundService use.
     */
    public final int pid = Process.myPid();
    public int mode = 0;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Logger.info("KeepAliveService:onDestroy()");
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= 21) {
            stopService(new Intent(getBaseContext(), JobAliveService.class));
        }
        stopService(new Intent(getBaseContext(), BackgroundService.class));
        cancelKeepAlive();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Logger.info("KeepAliveService:onStartCommand()");

        if (Build.VERSION.SDK_INT >= 21) {
            JobAliveService.startScheduler2(this);
        } else {
            // The alarm repeats at the heartbeat interval HeartbeatApi reports at the time of this
            // start.
            startAlarmService2(this, HeartbeatApi.getInstance().getHeartbeatInterval());
        }

        if (NotificationHelper.isForegroundServiceSupported()) {
            startForeground(pid, NotificationHelper.createNotification(this));
        }
        return Service.START_STICKY;
    }

    private void cancelKeepAlive() {
        if (Build.VERSION.SDK_INT >= 21) {
            JobAliveService.cancelJob();
        } else {
            // Mirrors the request code, target class and flags used in startAlarmService2, so both
            // describe the same alarm.
            AlarmConfig alarmConfig = new AlarmConfig.Builder()
                    .setRequestCode(1030)
                    .setTargetClass(PushService.class)
                    .setFlags(PendingIntent.FLAG_UPDATE_CURRENT)
                    .build();
            AlarmHelper.cancelAlarm(getBaseContext(), alarmConfig);
        }
    }

    private void startAlarmService2(Context context, long delayMillis) {
        Logger.info("KeepAliveService:startAlarmService()");
        AlarmConfig config = new AlarmConfig.Builder()
                .setRequestCode(1030)
                .setTargetClass(PushService.class)
                .setFlags(PendingIntent.FLAG_UPDATE_CURRENT)
                .setSendType(0)
                .build();
        AlarmHelper.startRepeatingAlarm(context, 0, delayMillis, config);
    }
}
