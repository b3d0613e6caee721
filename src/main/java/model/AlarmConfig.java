package model;

import android.app.AlarmManager;

/**
 * One alarm of the push client (lanvavan.AlarmHelper): the receiver or service it fires, its
 * request code (1030 keep-alive, 1031 reconnect, 1032 reply timeout, 1034 heartbeat), the
 * PendingIntent flags and the alarm type (elapsed real time, waking the device).
 */
public class AlarmConfig {
    public final Class<?> targetClass;
    public final int requestCode;
    public final int flags;
    public final int alarmType;

    private AlarmConfig(Builder builder) {
        targetClass = builder.targetClass;
        requestCode = builder.requestCode;
        flags = builder.flags;
        alarmType = builder.alarmType;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getFlags() {
        return flags;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public static class Builder {
        private Class<?> targetClass;
        private int requestCode;
        private int flags;
        private int alarmType = AlarmManager.ELAPSED_REALTIME_WAKEUP;

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /** A broadcast receiver to fire. */
        public Builder setReceiver(Class<?> receiver) {
            this.targetClass = receiver;
            return this;
        }

        /** A service to start. */
        public Builder setTargetClass(Class<?> targetClass) {
            this.targetClass = targetClass;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        /** The target's class already says how it is sent (service or broadcast). */
        public Builder setSendType(int sendType) {
            return this;
        }

        public AlarmConfig build() {
            return new AlarmConfig(this);
        }
    }
}
