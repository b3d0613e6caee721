/*
 * Builds the Notification a service can show, and reports whether foreground-service mode is used.
 * On Android 8 and later it first registers a minimum-importance channel with lights, badge, sound
 * and lock-screen display turned off. It then builds a notification on that channel that alerts
 * only once. Older systems get a bare Notification. isForegroundServiceSupported always returns
 * false, and ServiceStarter reads it to choose startService.
 */
package lanvavan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationHelper {

    public static boolean isForegroundServiceSupported() {
        return false;
    }

    public static Notification createNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, "vcom_push_channel_id");
            // Re-creating a channel that already exists keeps that channel's existing lights,
            // sound and visibility settings, so changes made here do not reach a channel that is
            // already registered.
            NotificationChannel channel =
                    new NotificationChannel(
                            "vcom_push_channel_id",
                            "demo_channel_name",
                            NotificationManager.IMPORTANCE_MIN);
            // 关闭通知闪灯
            channel.enableLights(false);
            // 桌面launcher消息角标
            channel.setShowBadge(false);
            // 锁屏时不显示
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            // 设置通知出现时的声音，一般不需要
            channel.setSound(null, null);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            // The builder was already given this channel ID. The result must match the channel
            // registered above, or the notification has no valid channel on Android 8 and later.
            builder.setChannelId("vcom_push_channel_id");
            builder.setOnlyAlertOnce(true);
            return builder.build();
        } else {
            // A default Notification with no channel, text or icon.
            Notification notification = new Notification();
            return notification;
        }
    }
}
