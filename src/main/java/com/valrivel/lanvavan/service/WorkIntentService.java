/*
 * IntentService that runs connection work off the main thread, chosen by the int extra "type":
 * 1031 starts a connection, 1032 reconnects and 1033 handles a pong, while other values do
 * nothing. sendWakefulWork2 simply calls startService with the given intent, which ReplyReceiver
 * fills with type 1032.
 */
package com.valrivel.lanvavan.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.annotation.Nullable;

import contract.ConnectionState;

import app.push.ConnectionApi;

import lanvavan.Logger;

public class WorkIntentService extends IntentService {
    public static final String WAKEFUL_TAG = "com.commonsware.cwac.wakeful.WakefulIntentService";
    /**
     * getWakeLock returns this field as stored, which is null unless something sets it.
     */
    public static volatile PowerManager.WakeLock wakeLock = null;

    @SuppressLint("InvalidWakeLockTag")
    public static synchronized PowerManager.WakeLock getWakeLock(Context context) {
        return wakeLock;
    }

    public static void initWakeLock(Context context) {
    }

    @SuppressLint("Wakelock")
    public static void sendWakefulWork2(Context context, Intent intent) {
        Logger.info("WorkIntentService:sendWakefulWork()");
        context.startService(intent);
    }

    public WorkIntentService() {
        super("WorkIntentService");
    }

    public WorkIntentService(String name) {
        super(name);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        Logger.info("WorkIntentService:onHandleIntent()");
        try {
            ConnectionState connection = ConnectionApi.getInstance();
            // A missing intent or extras throws here and is logged by the catch; a missing "type"
            // reads as 0, which matches no branch.
            int type = intent.getExtras().getInt("type");
            if (type == 1031) {
                connection.startConnect(this);
            } else if (type == 1032) {
                connection.reconnect(this);
            } else if (type == 1033) {
                connection.receivePong(this);
            }
        } catch (Exception e) {
            Logger.error("crash in WorkIntentService:onHandleIntent" + e.getMessage());
        }
    }
}
