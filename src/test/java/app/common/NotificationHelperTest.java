/*
 * Checks notifications through Robolectric's shadow of the system NotificationManager. Chat
 * notifications share one id on the chat channel, so a later one replaces an earlier one. The
 * download notification is updated in place and gains a tap-to-install intent only when progress
 * reaches 100.
 */
package app.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    /**
     * Both tests read what was posted from the application's NotificationManager, through its
     * shadow.
     */
    private static NotificationManager manager() {
        Context context = RuntimeEnvironment.getApplication();
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void chatNotificationsReplaceEachOtherOnTheChatChannel() {
        NotificationHelper.showChatNotification("你好", android.R.drawable.stat_notify_chat);
        NotificationHelper.showMultiChatNotification("三年级二班", 3, android.R.drawable.stat_notify_chat);
        // Both calls post under notifyId, so only the group notification is left.
        assertEquals(1, shadowOf(manager()).getAllNotifications().size());
        Notification shown = shadowOf(manager()).getNotification(NotificationHelper.notifyId);
        // The title carries the count passed in (3), and the text is the group name.
        assertEquals("收到3条聊天消息，快去看看吧~", shadowOf(shown).getContentTitle().toString());
        assertEquals("三年级二班", shadowOf(shown).getContentText().toString());
        assertEquals("channel_chat", shown.getChannelId());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationHelper.getNotifyAction(), tap.getAction());
        assertEquals("chat", tap.getStringExtra("type"));
    }

    @Test
    public void finishedApkDownloadOffersTheInstaller() throws ReflectiveOperationException {
        // FileProvider keeps the roots it read per authority, across tests (each has new directories).
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, hence reflection; clearing it makes FileProvider read
        // its roots again for this test's directories.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        NotificationHelper helper = new NotificationHelper();
        helper.onDownloadProgress("apk", 40, android.R.drawable.stat_sys_download);
        Notification progress = shadowOf(manager()).getNotification(NotificationHelper.downloadNotifyId);
        assertEquals("正在下载中 40%", shadowOf(progress).getContentText().toString());
        // While the download runs, the notification has nothing to open on tap.
        assertNull(progress.contentIntent);

        // Progress 100 reuses downloadNotifyId, so the finished notification replaces the progress
        // one.
        helper.onDownloadProgress("apk", 100, android.R.drawable.stat_sys_download);
        Notification done = shadowOf(manager()).getNotification(NotificationHelper.downloadNotifyId);
        assertEquals("下载完成，点击安装", shadowOf(done).getContentText().toString());
        PendingIntent install = done.contentIntent;
        Intent intent = shadowOf(install).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The apk is offered through a content URI with the package-archive type set, so the
        // installer can open it.
        assertEquals("content", intent.getData().getScheme());
        assertTrue(intent.getData().getPath().endsWith("/yjxs.apk"));
    }
}
