/**
 * Stand-in for Umeng common (com.umeng.commonsdk.UMConfigure). The served 9.5.6 is on the class
 * path but cannot load on the JVM: its classes (version 51) carry no stack map frames, so the
 * verifier rejects them. This class comes first on the class path and shadows it. There is no
 * analytics server here: preInit and init only write to logcat when the log is enabled.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static boolean processEvent;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * Counts events of every process of the app, not only the main one.
     */
    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        log("preInit appkey: " + appKey + ", channel: " + channel);
    }

    /**
     * pushSecret goes to the push SDK, which takes it through PushAgent.setup.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        log("init appkey: " + appKey + ", channel: " + channel + ", deviceType: " + deviceType
                + ", processEvent: " + processEvent);
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.i("UMConfigure", message);
        }
    }
}
