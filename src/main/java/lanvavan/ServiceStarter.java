/*
 * Starts a service with plain startService on every API level, because
 * NotificationHelper.isForegroundServiceSupported returns false and the startForegroundService
 * branch is never taken. Only on Android 8 and later are exceptions from startService caught and
 * printed, such as the one thrown when the app is in the background. Below Android 8 they reach
 * the caller.
 */
package lanvavan;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 服务启动类
 */
public class ServiceStarter {
    /**
     * 启动服务，兼容不同版本的Android系统
     *
     * @param context 上下文对象，用于访问系统服务
     * @param intent  意图对象，指定要启动的服务
     */
    public static void startServiceCompat(Context context, Intent intent) {
        // 如果API级别大于等于26 (Android O+)，且服务支持前台服务，则启动前台服务；
        // 否则尝试普通服务启动，但捕获可能的异常以避免应用崩溃
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (NotificationHelper.isForegroundServiceSupported()) {
                context.startForegroundService(intent);
            } else {
                try {
                    context.startService(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // 对于低于API级别26的版本，直接使用startService启动服务
            context.startService(intent);
        }
    }
}
