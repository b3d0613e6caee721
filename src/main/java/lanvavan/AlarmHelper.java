/*
 * Schedules and cancels AlarmManager alarms that fire a PendingIntent aimed at the class named in
 * an AlarmConfig. Every method builds the same PendingIntent: a service intent when the target
 * class is a Service, otherwise a broadcast, using the config's request code and flags ORed with
 * FLAG_IMMUTABLE. AlarmManager matches on that PendingIntent, so cancelAlarm removes what either
 * start method set when it is given an equal config. Trigger times are counted on the
 * elapsed-realtime clock, so the config's alarm type needs to be an ELAPSED_REALTIME type for them
 * to mean a delay from now.
 */
package lanvavan;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import model.AlarmConfig;

public class AlarmHelper {
    public static void cancelAlarm(Context mContext, AlarmConfig alarmConfig) {
        PendingIntent sender;
        // isAssignableFrom is true for Service itself and for any subclass, so only those targets
        // use getService. Every other class is reached by broadcast.
        if (Service.class.isAssignableFrom(alarmConfig.getTargetClass())) {
            // 即为 Service
            sender = PendingIntent.getService(mContext, alarmConfig.getRequestCode(),new Intent(mContext, alarmConfig.getTargetClass()), PendingIntent.FLAG_IMMUTABLE | alarmConfig.getFlags());
        } else {
            sender = PendingIntent.getBroadcast(
                    mContext,
                    alarmConfig.getRequestCode(),
                    new Intent(mContext, alarmConfig.getTargetClass()),
                    PendingIntent.FLAG_IMMUTABLE | alarmConfig.getFlags());
        }
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // When the AlarmManager service is unavailable, nothing is cancelled and nothing is
        // logged.
        if (am != null) {
            am.cancel(sender);
        }
    }

    public static void startRepeatingAlarm(
            Context mContext, long positiveRepeatTime, long timeInterval, AlarmConfig alarmConfig) {

        PendingIntent sender;
        if (Service.class.isAssignableFrom(alarmConfig.getTargetClass())) {
            // 即为 Service
            sender = PendingIntent.getService(mContext, alarmConfig.getRequestCode(),new Intent(mContext, alarmConfig.getTargetClass()), PendingIntent.FLAG_IMMUTABLE | alarmConfig.getFlags());
        } else {
            sender = PendingIntent.getBroadcast(
                    mContext,
                    alarmConfig.getRequestCode(),
                    new Intent(mContext, alarmConfig.getTargetClass()),
                    PendingIntent.FLAG_IMMUTABLE | alarmConfig.getFlags());
        }
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // Worked example: at an uptime of 100000 ms, a delay of 5000 gives a first trigger at
        // 105000 ms, and a delay of 0 fires right away.
        long startInterval =
                positiveRepeatTime == 0
                        ? SystemClock.elapsedRealtime()
                        : SystemClock.elapsedRealtime() + positiveRepeatTime;
        if (am != null) {
            // timeInterval is the period in milliseconds between repeats after the first trigger.
            am.setRepeating(alarmConfig.getAlarmType(), startInterval, timeInterval, sender);
        } else {
            Logger.error("startAlarmTask fail!");
        }
    }

    public static void startExactAlarm(
            Context mContext, long positiveRepeatTime, AlarmConfig alarmConfig) {
        PendingIntent sender;
        if (Service.class.isAssignableFrom(alarmConfig.getTargetClass())) {
            // 即为 Service
            sender = PendingIntent.getService(
                    mContext, alarmConfig.getRequestCode(),new Intent(mContext, alarmConfig.getTargetClass()), PendingIntent.FLAG_IMMUTABLE | alarmConfig.getFlags());
        } else {
            sender = PendingIntent.getBroadcast(
                    mContext,
                    alarmConfig.getRequestCode(),
                    new Intent(mContext, alarmConfig.getTargetClass()),
                    PendingIntent.FLAG_IMMUTABLE | alarmConfig.getFlags());
        }
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // The delay is added to the current elapsed time, so a delay of 0 schedules the alarm for
        // now.
        long startInterval = SystemClock.elapsedRealtime() + positiveRepeatTime;
        if (am != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 on, exact alarms need the user-granted permission. Without it
                // the method returns here, scheduling nothing and logging nothing.
                if (!am.canScheduleExactAlarms()) {
                    return;
                }
            }
            // Clears any earlier alarm with the same PendingIntent, so only the new trigger time
            // stays pending.
            am.cancel(sender);
            // Android 6+ uses setExactAndAllowWhileIdle so the alarm can fire during Doze. Android
            // 4.4 to 5.x uses setExact. Older systems use set, which was exact before 4.4.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(alarmConfig.getAlarmType(), startInterval, sender);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(alarmConfig.getAlarmType(), startInterval, sender);
            } else {
                am.set(alarmConfig.getAlarmType(), startInterval, sender);
            }
        } else {
            Logger.error("startAlarmTask fail!");
        }
    }
}
