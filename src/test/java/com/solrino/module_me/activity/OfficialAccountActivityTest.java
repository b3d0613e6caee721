/*
 * Checks the follow-account screen: its go button raises a confirm popup. Confirming starts the
 * launcher activity named below and puts the account name on the clipboard.
 */
package com.solrino.module_me.activity;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.solrino.module_me.R;
import com.valrivel.lib_widget.dialog.ConfirmPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.BackendTest;
import testsupport.LoginScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfficialAccountActivityTest extends BackendTest {

    @Test
    public void confirmingOpensWechatWithTheAccountNameCopied() {
        Application app = RuntimeEnvironment.getApplication();
        OfficialAccountActivity screen = Robolectric.buildActivity(OfficialAccountActivity.class).setup().get();
        assertEquals("关注公众号", ((TextView) screen.findViewById(R.id.title_preview)).getText().toString());

        screen.findViewById(R.id.goWechatView).performClick();
        // The popup is awaited after the click, then fetched again so its views can be read.
        assertTrue(LoginScreens.await(() -> LoginScreens.popup(screen, ConfirmPopupView.class) != null));
        ConfirmPopupView confirm = LoginScreens.popup(screen, ConfirmPopupView.class);
        assertEquals("去微信", confirm.confirmView.getText().toString());
        // This single click both starts the activity and writes the clipboard, so both are read
        // afterwards.
        confirm.confirmView.performClick();

        Intent wechat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", wechat.getComponent().getClassName());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Uxin Parent", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
