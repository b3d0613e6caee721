/*
 * Shows the app's status-bar notifications on two channels: chat/notice messages and an app-update
 * download with a progress bar. Both the static manager and the context are taken from
 * BaseApplication.getInstance() when the class first loads, so that instance must exist before any
 * member is used. The chat methods register their channel, build a broadcast PendingIntent and
 * hand off to showNotification. The download path runs through the singleton: its constructor
 * registers both channels, onDownloadProgress picks the tap action, and updateDownloadNotification
 * keeps one cached builder across calls.
 */
package app.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.download2.FileUtils2;
import app.log.Logger;
import com.valrivel.lib_base.base.BaseApplication;

import java.io.File;

public class NotificationHelper {
    public static final String chatChannelId = "channel_chat";
    public static final String chatChannelName = "互动消息";
    // 通知重要性级别: 超高 4 、高 3、 中 2、 低 1、 最低 0
    public static final int chatChannelImportance = NotificationManager.IMPORTANCE_HIGH;
    /**
     * Every chat, multi-chat and notice notification is posted under this one id, so each new one
     * replaces the one already shown.
     */
    public static final int notifyId = 110;
    public static final String downloadChannelId = "channel_download";
    public static final String downloadChannelName = "下载";
    // 通知重要性级别: 超高 4 、高 3、 中 2、 低 1、 最低 0
    public static final int downloadChannelImportance = NotificationManager.IMPORTANCE_LOW;
    /**
     * Kept apart from notifyId so download progress and chat messages never replace each other.
     */
    public static final int downloadNotifyId = 111;

    public static NotificationManagerCompat notificationManager =
            NotificationManagerCompat.from(BaseApplication.getInstance());

    public static Context appContext = BaseApplication.getInstance();

    public static void createChatChannel(Context context) {
        createChannel(context, chatChannelId, chatChannelName, chatChannelImportance);
    }

    /**
     * Does nothing below Android O, which has no channels. A channel that is already registered is
     * left as it is, so a changed name or importance here has no effect on devices that already
     * have it.
     */
    public static void createChannel(Context context, String channelId, String channelName, int channelImportance) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = channelImportance;

            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);

            //系统保存channel
            if (notificationManager.getNotificationChannel(channelId) == null) {
                notificationManager.createNotificationChannel(mChannel);
            }

        }
    }

    public static NotificationHelper instance = null;


    /**
     * Created lazily; the first call also registers the chat and download channels through the
     * constructor.
     */
    public static NotificationHelper getInstance(){
        if(instance == null){
            synchronized (NotificationHelper.class){
                if(instance == null){
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The action is prefixed with the app key, so only receivers for this app's prefixed action
     * get the tap broadcast.
     */
    public static String getNotifyAction() {
        return AppUtils.prefixWithAppKey("FLAG_FROM_NOTIFY");
    }

    public static void showChatNotification(String message, int smallIcon) {
        createChatChannel(appContext);
        Intent resultIntent = new Intent(getNotifyAction());
        resultIntent.putExtra("type", "chat");
        // All three chat-style methods use the same action and request code 1. Extras don't count
        // when Android matches PendingIntents, so they share one PendingIntent, and
        // FLAG_UPDATE_CURRENT makes the latest "type" extra win for every notification still
        // shown.
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(
                appContext,
                1,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        showNotification(appContext, chatChannelId, "收到一条聊天消息", message, smallIcon, resultPendingIntent);
    }

    public static void showMultiChatNotification(String title, int count,int icon) {
        createChatChannel(appContext);
        Intent resultIntent = new Intent(getNotifyAction());
        resultIntent.putExtra("type", "chat");
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(
                appContext,
                1,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        // Here the count text is the title and the title argument becomes the body; for example,
        // count 3 gives the title "收到3条聊天消息，快去看看吧~".
        showNotification(appContext, chatChannelId, "收到" + count + "条聊天消息，快去看看吧~", title, icon,resultPendingIntent);
    }

    public static void showNoticeNotification(String title, int count,int icon, String noticeType) {
        createChatChannel(appContext);
        Intent resultIntent = new Intent(getNotifyAction());
        resultIntent.putExtra("type", noticeType);
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(
                appContext,
                1,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        showNotification(appContext, chatChannelId, "收到" + count + "条通知提醒消息，快去看看吧~", title, icon,resultPendingIntent);
    }

    /**
     * Posts through the static manager rather than the given context. setAutoCancel removes the
     * notification when it is tapped.
     */
    public static void showNotification(Context context, String channelId, String title, String message, int smallIcon, PendingIntent pendingIntent) {
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(smallIcon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        notificationManager.notify(notifyId, notification);
    }

    /**
     * Kept between calls so progress updates change one notification instead of building a new
     * one; setOnlyAlertOnce stops each update from sounding again.
     */
    public NotificationCompat.Builder downloadBuilder;

    public NotificationHelper() {
        createChatChannel(appContext);
        createDownloadChannel(appContext);
    }

    private void createDownloadChannel(Context context) {
        createChannel(context, downloadChannelId, downloadChannelName, downloadChannelImportance);
    }

    /**
     * Only at 100 does the notification get an install action, pointing at the fixed file name in
     * the download directory. Any other progress passes null, which clears a tap action.
     */
    public void onDownloadProgress(String key, int progress, int icon) {
        if (progress == 100) {
            // 下载完成
            String FjPath = FileUtils2.getDownloadDir(appContext);
            File appFile = new File(FjPath, "yjxs" + ".apk");

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileUriUtils.getFileUri(appContext, appFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(appFile);
            }

            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingInstall = PendingIntent.getActivity(appContext, 0, intent, 0);

            updateDownloadNotification(progress, icon, pendingInstall);
        } else {
            updateDownloadNotification(progress, icon, null);
        }
    }

    /**
     * progress is a percentage against a maximum of 100; for example, 42 shows a bar at 42 and the
     * text "正在下载中 42%". The first call creates the builder with its title and icon. Later calls
     * change only the text, the bar and the tap action, and at 100 swap in the "tap to install"
     * text.
     */
    public void updateDownloadNotification(int progress, int icon, PendingIntent pendingIntent) {
        if (downloadBuilder == null) {
            downloadBuilder = new NotificationCompat.Builder(appContext, downloadChannelId)
                    .setContentTitle("应用更新")
                    .setContentText("正在下载中 " + progress + "%")
                    .setOnlyAlertOnce(true)
                    .setProgress(100, progress, false)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(icon)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            notificationManager.notify(downloadNotifyId, downloadBuilder.build());
        } else {
            downloadBuilder.setContentText("正在下载中 " + progress + "%")
                    .setProgress(100, progress, false)
                    .setContentIntent(pendingIntent);
            if (progress == 100) {
                downloadBuilder.setContentText("下载完成，点击安装");
            }
        }
        Logger.debug("showNotificationDownload:" + progress);
        notificationManager.notify(downloadNotifyId, downloadBuilder.build());
    }
}
