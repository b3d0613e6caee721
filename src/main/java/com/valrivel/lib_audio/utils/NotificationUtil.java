package com.valrivel.lib_audio.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.valrivel.lib_audio.entity.AudioPlayItem;

/**
 * The notification that keeps the audio play service in the foreground.
 */
public class NotificationUtil {
    private static final String CHANNEL_ID = "audio_play";

    /**
     * Names the item being played; the channel is created on first use.
     */
    public static Notification buildNotification(Context context, AudioPlayItem playItem) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "音频播放", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(playItem.getTitle())
                .setOngoing(true)
                .build();
    }
}
