/*
 * Runs the repair-tools screen through uploading logs, the upload limit, clearing the cache and
 * switching the web kernel. A log file in the logger's folder and a file in the cache folder are
 * written first. The test then checks what the backend received for the upload and that the device
 * deleted the log. A second upload right after must show the two-minute refusal. After that, the
 * cache file must be gone once the clear is confirmed. The kernel switch must set its preference,
 * show a toast and schedule an alarm. The after-hook removes the upload preferences and turns the
 * kernel switch off again.
 */
package com.valrivel.tools.help.ui;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.valrivel.lib_widget.dialog.ConfirmPopupView;
import com.valrivel.tools.help.databinding.HelpActivityRepairToolsBindingImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.log.Logger;
import server.MessageGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import testsupport.ToastText;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepairToolsActivityTest extends BackendTest {

    /** The upload's token, time and rcode and the kernel choice outlive the test in static stores. */
    @After
    public void forgetUploadsAndKernel() {
        // If the last upload time stayed stored, the next test's first upload would meet the
        // two-minute refusal.
        for (String key : new String[]{"sp_log_file_token", "sp_last_upload_log_time", "sp_last_upload_log_rcode"}) {
            SPUtils.getInstance().remove(key);
        }
        SpUtils.putBoolean("sp_web_kernel_switch_system", false);
    }

    /**
     * Returns null when no confirm popup is shown, so the awaitMain conditions keep polling
     * instead of throwing.
     */
    private static String popupText(RepairToolsActivity screen) {
        ConfirmPopupView popup = LoginScreens.popup(screen, ConfirmPopupView.class);
        return popup == null ? null : popup.contentView.getText().toString();
    }

    @Test
    public void logsGoUpOnceInTwoMinutesTheCacheIsClearedAndTheKernelSwitchRestarts() throws Exception {
        CoreSession.logIn("repair1");
        // Only this user's uploads are dropped, so get(0) below is this test's upload.
        MessageGroup.get().uploads.remove("repair1");
        Application app = RuntimeEnvironment.getApplication();
        File log = new File(Logger.getConfig().getDir(), "2024-05-20.log");
        // The logger's folder may not exist yet in a fresh test application.
        log.getParentFile().mkdirs();
        Files.writeString(log.toPath(), "I/app: 启动\n");
        File cached = new File(app.getCacheDir(), "page.tmp");
        Files.writeString(cached.toPath(), "x");
        RepairToolsActivity screen = Robolectric.buildActivity(RepairToolsActivity.class).setup().get();
        HelpActivityRepairToolsBindingImpl binding = (HelpActivityRepairToolsBindingImpl) screen.binding;

        // Upload: a log token first, then the file; the backend keeps it, the device drops it.
        binding.mboundView2.performClick();
        // The upload first gets a log token and then sends the file, so the success text appears
        // only after both requests.
        assertTrue(CoreSession.awaitMain(() -> "日志上传成功".equals(popupText(screen))));
        JsonObject upload = MessageGroup.get().uploads.get("repair1").get(0);
        assertEquals("2024-05-20.log", upload.get("fileName").getAsString());
        assertEquals("I/app: 启动\n", upload.get("file").getAsString());
        // The rcode is "log_", then today's date as yyyyMMdd, then "1_" and the user name. The
        // expected value is built from the clock when the assertion runs.
        assertEquals("log_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "1_repair1", upload.get("rcode").getAsString());
        // The device deletes the log only after the backend has taken it.
        assertTrue(CoreSession.awaitMain(() -> !log.exists()));
        LoginScreens.popup(screen, ConfirmPopupView.class).confirmView.performClick();
        // This second click comes well within two minutes of the first, so the screen refuses it.
        binding.mboundView2.performClick();
        assertTrue(CoreSession.awaitMain(() -> "日志上传过于频繁，请2分钟后再试".equals(popupText(screen))));
        LoginScreens.popup(screen, ConfirmPopupView.class).confirmView.performClick();

        // Clearing asks first. The file goes only after the confirm click.
        binding.clearCacheButton.performClick();
        assertTrue(CoreSession.awaitMain(() -> "确定清除缓存吗？".equals(popupText(screen))));
        LoginScreens.popup(screen, ConfirmPopupView.class).confirmView.performClick();
        // There is no wait here: the test expects the delete to be done when the confirm click
        // returns.
        assertFalse(cached.exists());

        binding.mboundView1.performClick();
        // Before the click this preference was false, since the after-hook resets it.
        assertTrue(SpUtils.getBoolean("sp_web_kernel_switch_system", false));
        assertEquals("内核已切换，应用即将重启", ToastText.latest());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The restart is checked through the alarm it schedules, which may be posted with a delay,
        // so await moves the looper clock.
        assertTrue(LoginScreens.await(() -> shadowOf(alarms).peekNextScheduledAlarm() != null));
    }
}
