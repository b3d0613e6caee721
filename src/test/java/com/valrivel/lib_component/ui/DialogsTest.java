/*
 * Drives two dialog-style activities through clicks. BuyVipDialogActivity finishes on its close
 * button; its add button also starts a web page for the backend's VIP list in screen mode 1, with
 * routes served through TestRoutes from the application. WechatAccountDialogActivity asks for
 * confirmation in a ConfirmPopupView, then copies the account to the clipboard and finishes. With
 * activity checks on, opening WeChat fails and a toast reports it.
 */
package com.valrivel.lib_component.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.alibaba.android.arouter.core.TestRoutes;
import com.valrivel.lib_component.R;
import com.valrivel.lib_widget.dialog.ConfirmPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import testsupport.ToastText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends BackendTest {

    @Test
    public void buyVipClosesOrOpensTheVipPageOfTheArea() {
        CoreSession.logIn("parent22");
        TestRoutes.startFrom(RuntimeEnvironment.getApplication());
        TestRoutes.serve("/Web/common");
        // Built with no extras at all.
        Activity closed = Robolectric.buildActivity(BuyVipDialogActivity.class).setup().get();
        // Without the orientation extra the card is shown in landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, closed.getRequestedOrientation());
        closed.findViewById(R.id.ivClose).performClick();
        assertTrue(closed.isFinishing());

        Activity vip = Robolectric.buildActivity(BuyVipDialogActivity.class).setup().get();
        vip.findViewById(R.id.btnAddNow).performClick();
        assertTrue(vip.isFinishing());
        // The page is started from the application context, so it is read from the application's
        // shadow, not the activity's.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Backend.start().url() + "/mobparty/vipList", web.getStringExtra("url"));
        // The extra defaults to 0 here, so reading 1 shows the dialog set it.
        assertEquals(1, web.getIntExtra("screenMode", 0));
    }

    @Test
    public void wechatAccountIsCopiedAfterConfirming() {
        // As on a phone: starting an activity that is not installed (WeChat) fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity activity = Robolectric.buildActivity(WechatAccountDialogActivity.class,
                new Intent().putExtra("screenOrientation", "0")).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        activity.findViewById(R.id.tvCopyWechat).performClick();
        // The popup appears asynchronously, so the test polls for it before clicking its confirm
        // button.
        assertTrue(LoginScreens.await(() -> LoginScreens.popup(activity, ConfirmPopupView.class) != null));
        LoginScreens.popup(activity, ConfirmPopupView.class).confirmView.performClick();

        assertTrue(activity.isFinishing());
        // The toast is the not-installed message that follows the failed launch.
        assertTrue(LoginScreens.await(() -> "检查到您手机没有安装微信，请安装后使用该功能".equals(ToastText.latest())));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The account is on the clipboard even though the launch failed.
        assertEquals("wxdemoaccount", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Again without extras; the close button only finishes the activity.
        Activity closed = Robolectric.buildActivity(WechatAccountDialogActivity.class).setup().get();
        closed.findViewById(R.id.ivClose).performClick();
        assertTrue(closed.isFinishing());
    }
}
