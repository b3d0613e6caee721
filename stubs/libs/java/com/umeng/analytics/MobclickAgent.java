/**
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent, from common 9.5.6). The served
 * class cannot load on the JVM (version 51 without stack map frames); this class comes first on the
 * class path and shadows it. There is no analytics server here: events and errors are written to
 * logcat, with the signed-in user.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private static String userId;

    public enum PageMode {
        AUTO
    }

    /**
     * AUTO: the SDK would count each activity as a page by itself; no pages are counted here.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void reportError(Context context, String error) {
        Log.e(TAG, "reportError user: " + userId + ", " + error);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.d(TAG, "event " + eventId + " user: " + userId + ", " + map);
    }

    public static void onProfileSignIn(String id) {
        userId = id;
    }

    public static void onProfileSignOff() {
        userId = null;
    }
}
