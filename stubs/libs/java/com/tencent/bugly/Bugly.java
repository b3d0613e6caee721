package com.tencent.bugly;

import android.content.Context;

/**
 * Stand-in for Bugly (Tencent's crash-report and upgrade service): the served SDK installs a crash
 * handler that ends the process and calls its own servers, which a JVM test run cannot have. This
 * one starts nothing, keeps nothing and reports nothing.
 */
public class Bugly {

    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }
}
