/*
 * Exposes whether AppForegroundChecker currently sees the app in the foreground, through a binder
 * that BinderHelper builds around an Availability object. PushService binds to it and copies the
 * answer into PushSwitch when connected.
 */
package com.valrivel.lanvavan.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import appstate.AppForegroundChecker;

import availability.Availability;
import availability.BinderHelper;

public class AppStatusService extends Service {
    public Binder statusBinder = BinderHelper.createBinder(new Availability() {
        @Override
        public boolean isAvailable() {
            return AppForegroundChecker.getInstance().isForeground();
        }
    });

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return statusBinder;
    }
}
