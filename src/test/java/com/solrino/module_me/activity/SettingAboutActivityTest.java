/*
 * Drives the about screen through Robolectric against the test backend. It checks the version line
 * before and after the version service answers, and that tapping the update line opens an
 * UpdateDialog. It also checks that the two document rows and the phone row start the expected
 * intents, that confirming the copy popup fills the clipboard, and that five quick taps on the
 * version view set the stored debug-tools flag. All steps share one activity and binding, so they
 * run in order in a single test, and the @After method removes the flag again.
 */
package com.solrino.module_me.activity;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.TestRoutes;
import com.solrino.module_me.databinding.MeActivityAboutBinding;
import com.solrino.module_me.databinding.MeActivityAboutBindingImpl;
import com.solrino.module_me.view.UpdateDialog;
import com.valrivel.lib_widget.dialog.ConfirmPopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import testsupport.BackendTest;
import testsupport.LoginScreens;
import testsupport.ToastText;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingAboutActivityTest extends BackendTest {

    @After
    public void apmToolsAsBefore() {
        // The five-tap step below sets this key; removing it keeps the flag from carrying into
        // other tests that read the same preferences.
        SpUtils.remove("sp_apm_tools_opened");
    }

    @Test
    public void aboutShowsTheVersionOffersTheNewerOneAndOpensItsPages() {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.startFrom(app);
        // Serving the /Web/common route lets the document rows below start an activity whose url
        // extra can be read.
        TestRoutes.serve("/Web/common");
        // Only create() runs here, leaving the activity unresumed, which gives the window in which
        // the first assertion reads the binding.
        ActivityController<SettingAboutActivity> screen = Robolectric.buildActivity(SettingAboutActivity.class).create();
        SettingAboutActivity about = screen.get();
        MeActivityAboutBinding binding = about.binding;
        // Before the version service answers (its answer waits for the main looper): this version
        // (and "/" with the template version, if an earlier screen stored one).
        binding.executePendingBindings();
        // The pattern accepts the bare 1.0.0 line or that line followed by '/' and any non-empty
        // text, e.g. '版本号：1.0.0/2.3' matches.
        assertTrue(binding.tvUpdate.getText().toString().matches("版本号：1\\.0\\.0(/.+)?"));

        // Moving through start, resume and visible lets the main looper run, so the version
        // service's answer reaches the update line and the await can see the 9.9.0 offer.
        screen.start().resume().visible();
        assertTrue(LoginScreens.await(() -> "更新到9.9.0".equals(binding.tvUpdate.getText().toString())));
        binding.tvUpdate.performClick();
        assertTrue(LoginScreens.await(() -> LoginScreens.popup(about, UpdateDialog.class) != null));

        // getNextStartedActivity hands back and drops the oldest recorded intent, so each tap must
        // be read right after it, in tap order.
        binding.tvItemOne.performClick();
        assertEquals("https://vfs.privacy-docs.example/A01/protect/new/yxgsservice.html",
                shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        binding.tvItemTwo.performClick();
        assertEquals("https://vfs.privacy-docs.example/A01/protect/new/yxgspravite.html",
                shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        // This row starts no screen of the app; it hands the system a dial intent with a tel: URI.
        binding.tvItemFive.performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        binding.tvCopyWechat.performClick();
        assertTrue(LoginScreens.await(() -> LoginScreens.popup(about, ConfirmPopupView.class) != null));
        // The clipboard only changes after the popup's confirm view is clicked.
        LoginScreens.popup(about, ConfirmPopupView.class).confirmView.performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Uxin Parent", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A phone has been up for more than the second the taps must fall in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        android.view.View version = ((MeActivityAboutBindingImpl) binding).tvVersion;
        // Four taps with no clock advance between them leave the flag unset; the fifth sets it.
        for (int i = 0; i < 4; i++) {
            version.performClick();
        }
        assertFalse(SpUtils.getBoolean("sp_apm_tools_opened", false));
        version.performClick();
        assertTrue(SpUtils.getBoolean("sp_apm_tools_opened", false));
        // The confirming toast is read through ToastText and polled until it appears.
        assertTrue(LoginScreens.await(() -> "调试模式打开".equals(ToastText.latest())));
    }
}
