package com.tencent.bugly;

/**
 * Stand-in for Bugly's BuglyStrategy (the crash-report settings; the service is not run here), so
 * the device id is not kept.
 */
public class BuglyStrategy {

    public BuglyStrategy setDeviceID(String deviceId) {
        return this;
    }
}
