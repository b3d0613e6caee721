/*
 * Answers from ActivityManager's list of running processes, using the context held by AppHolder.
 */
package appstate;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import util.AppHolder;

/**
 * Whether the app's main process is in the foreground (a visible activity), as the system reports
 * it.
 */
public final class AppForegroundChecker {
    private static final AppForegroundChecker INSTANCE = new AppForegroundChecker();

    public static AppForegroundChecker getInstance() {
        return INSTANCE;
    }

    /**
     * Returns false when there is no context, no ActivityManager or no process list. Otherwise
     * only the entry whose process name equals the package name decides, and other processes of
     * the app are ignored. Only IMPORTANCE_FOREGROUND counts as true, and an unlisted main process
     * gives false.
     */
    public boolean isForeground() {
        Context context = AppHolder.getContext();
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (context.getPackageName().equals(process.processName)) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
