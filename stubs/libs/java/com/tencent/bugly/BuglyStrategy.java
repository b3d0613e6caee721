package com.tencent.bugly;

/** Stand-in for Bugly's BuglyStrategy (crash-report service, not run here): keeps the device id. */
public class BuglyStrategy {
    private String deviceId;

    public synchronized BuglyStrategy setDeviceID(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public synchronized String getDeviceID() {
        return deviceId;
    }
}
