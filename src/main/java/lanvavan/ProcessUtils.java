/*
 * Finds the name of the current process and compares it with the package name to tell the main
 * process apart from other processes. resolveProcessName caches its answer in the static
 * processName field and tries three sources in order. First Application.getProcessName on API 28
 * and later, then reflection on the application's loaded-APK object, then the ActivityManager list
 * of running processes. It moves on whenever a source yields null or an empty string.
 * getProcessNameByPid is a separate ActivityManager lookup that resolveProcessName does not call.
 */
package lanvavan;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 进程工具类，用于获取当前进程名，并提供判断当前进程是否为主进程的方法。
 */
public class ProcessUtils {
    /**
     * Cache for resolveProcessName. A null or empty value counts as not found, so a failed lookup
     * is retried on the next call.
     */
    public static String processName = null;

    public static String getProcessNameByPid(Application application) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            // Any exception, including a null process list, is swallowed and the method returns
            // null.
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 获取当前进程名，如果已获取过则直接返回缓存的进程名。
     *
     * @param application 应用上下文对象
     * @return 当前进程名
     */
    public static String resolveProcessName(Application application) {
        // 如果已获取过进程名，则直接返回
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // Android P以上使用系统方法获取进程名
        if (!TextUtils.isEmpty(processName = getProcessNameFromSystem())) {
            return processName;
        }

        // 尝试通过反射获取进程名
        if (!TextUtils.isEmpty(processName = getProcessNameByReflection(application))) {
            return processName;
        }

        // 通过ActivityManager辅助获取进程名
        return processName = getProcessNameFromActivityManager(application);
    }

    /**
     * 通过ActivityManager获取当前进程名。
     *
     * @param context 应用上下文对象
     * @return 当前进程名，如果未能成功获取，则返回空
     */
    public static String getProcessNameFromActivityManager(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return "";
        }

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        // A null or empty list gives an empty string, whereas getProcessNameByPid gives null.
        if (null == runningAppProcesses || runningAppProcesses.size() == 0) {
            return "";
        }

        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            // Matches on the pid from android.os.Process.myPid and skips entries whose name is
            // null.
            if (processInfo.pid == pid && null != processInfo.processName) {
                return processInfo.processName;
            }
        }
        return "";
    }

    /**
     * 从系统中获取当前进程名（仅在Android Pie及以上版本有效）。
     *
     * @return 当前进程名，如果获取失败则返回null
     */
    public static String getProcessNameFromSystem() {
        if (Build.VERSION.SDK_INT >= 28) {
            // 在Android 9.0及更高版本中，可以使用Application.getProcessName()直接获取
            return Application.getProcessName();
        }
        return null;
    }

    /**
     * 通过反射获取当前进程名。
     *
     * @param application 应用上下文对象
     * @return 当前进程名，如果未能成功获取，则返回空
     */
    public static String getProcessNameByReflection(Application application) {
        String processName = "";
        try {
            // 反射获取Application的成员变量mLoadedApk，再经其mActivityThread获取进程名
            Field loadedApkField = application.getClass().getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(application);
            Field activityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
            activityThreadField.setAccessible(true);
            Object activityThread = activityThreadField.get(loadedApk);
            Method getProcessNameMethod = activityThread.getClass().getDeclaredMethod("getProcessName");
            // A null from the invoked method is returned as null, which resolveProcessName treats
            // as a failure.
            processName = (String) getProcessNameMethod.invoke(activityThread);
        } catch (Exception e) {
            // 发生异常则返回空字符串
            e.printStackTrace();
        }

        return processName;
    }

    /**
     * 判断当前进程是否为主进程。
     *
     * @param application 应用上下文对象
     * @return 如果当前进程为主进程，则返回true；否则返回false
     */
    public static boolean isMainProcess(Application application) {
        // 获取当前进程名
        String processName = resolveProcessName(application);

        // 比较当前进程名与应用包名是否相同
        boolean isMainProcess = processName != null && processName.equals(application.getPackageName());

        return isMainProcess;
    }

}
