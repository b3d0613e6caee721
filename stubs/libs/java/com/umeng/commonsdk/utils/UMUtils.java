/**
 * Stand-in for Umeng common (com.umeng.commonsdk.utils.UMUtils). The served 9.5.6 cannot load on
 * the JVM (version 51 classes without stack map frames); this class comes first on the class path
 * and shadows it.
 */
package com.umeng.commonsdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class UMUtils {

    /**
     * True when the calling process is the app's main process, the one named after its package.
     */
    public static boolean isMainProgress(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
