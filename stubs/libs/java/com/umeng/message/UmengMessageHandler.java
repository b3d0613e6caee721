/**
 * Stand-in for Umeng push 6.4+ (com.umeng.message.UmengMessageHandler): what happens to a message
 * that arrives. A notification message is shown as a notification, with PushAgent's display number
 * and mute duration; a custom message is the app's own to handle.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.umeng.message.entity.UMessage;

import java.util.ArrayDeque;
import java.util.Deque;

public class UmengMessageHandler {
    private static final String CHANNEL_ID = "upush_default";

    // Ids of the notifications shown, oldest first.
    private final Deque<Integer> shown = new ArrayDeque<>();
    private long lastNotifyTime;

    public void dealWithCustomMessage(Context context, UMessage msg) {
        // A custom message shows nothing: only the app's override acts on it.
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        PushAgent agent = PushAgent.getInstance(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = msg.msg_id.hashCode();
        synchronized (shown) {
            shown.remove(id);
            shown.add(id);
            while (agent.displayNotificationNumber > 0 && shown.size() > agent.displayNotificationNumber) {
                manager.cancel(shown.poll());
            }
        }
        Notification notification = getNotification(context, msg);
        long now = SystemClock.elapsedRealtime();
        if (lastNotifyTime != 0 && now - lastNotifyTime < agent.muteDurationSeconds * 1000L) {
            notification.defaults = 0;
            notification.sound = null;
            notification.vibrate = null;
        }
        lastNotifyTime = now;
        manager.notify(id, notification);
    }

    public Notification getNotification(Context context, UMessage msg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Default",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
    }
}
