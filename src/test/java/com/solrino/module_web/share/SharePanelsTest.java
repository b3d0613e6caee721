/*
 * Checks the two share panels a page opens with webShare. The white panel is read through its
 * recycler; the float panel is held in ShareHelper's static popupWindow. Each call passes the
 * wanted platforms as a string of digits. The page is answered through onUxSharedReq with the
 * platform and a code: 0 after a share, -1 when the platform's app is absent. install is also used
 * by MoreActionsTest to make a platform count as installed.
 */
package com.solrino.module_web.share;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.solrino.module_web.share.widget.CustomSharePopupViewWhite;
import com.solrino.module_web.ui.CommonWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.share2.ShareHelper;
import server.Backend;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import testsupport.PageBridge;
import testsupport.ToastText;
import testsupport.WebEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.LoginScreens.popup;

/** The share panels a page opens (webShare), and a platform tap shared through the share SDK. */
@RunWith(RobolectricTestRunner.class)
public class SharePanelsTest extends BackendTest {
    /**
     * closeScreen destroys this, so the test assigns it before any assertion.
     */
    private ActivityController<CommonWebActivity> screen;

    @Before
    public void noEarlierCalls() {
        PageBridge.noEarlierCalls();
    }

    @After
    public void closeScreen() {
        // Dismisses any open panel before destroying the screen it was shown over.
        ShareHelper.dismissAll();
        screen.pause().stop().destroy();
    }

    /** A platform's app on the phone. */
    static void install(String packageName) {
        // Both the info and its application info carry the package name before the shadow package
        // manager registers it.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void theWhiteAndTheFloatPanelShareToTheTappedPlatform() {
        CoreSession.logIn("parent91");
        install("com.tencent.mm");
        Application app = RuntimeEnvironment.getApplication();
        String url = Backend.start().url() + "/web/notice.html";
        screen = Robolectric.buildActivity(CommonWebActivity.class, new Intent(app, CommonWebActivity.class).putExtra("url", url)).setup();
        CommonWebActivity page = screen.get();
        WebEngine.load(page.webView);
        PageBridge js = new PageBridge(page);

        // The white panel lists the platforms asked for that it offers (not 5, the class circle).
        js.call("webShare", "{\"platform\":\"12356\",\"title\":\"班级通知\",\"pageUrl\":\"" + url + "\"}");
        assertTrue(CoreSession.awaitMain(() -> popup(page, CustomSharePopupViewWhite.class) != null));
        CustomSharePopupViewWhite white = popup(page, CustomSharePopupViewWhite.class);
        assertEquals(4, white.recyclerView.getAdapter().getItemCount());
        PageBridge.tap(white, "微信");
        assertEquals("onUxSharedReq('1','0')", js.answer("onUxSharedReq"));

        // The float panel; QQ is not on the phone.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        js.call("webShare", "{\"platform\":\"3\",\"style\":\"float\",\"title\":\"班级通知\",\"pageUrl\":\"" + url + "\"}");
        // The float style shows a popup window, not the white panel; the wait polls the static
        // field until the window is showing.
        assertTrue(CoreSession.awaitMain(() -> ShareHelper.popupWindow != null && ShareHelper.popupWindow.isShowing()));
        PageBridge.tap(ShareHelper.popupWindow.getContentView(), "QQ");
        // Code -1: only one platform's package was installed, so platform 3 fails. The window
        // closes and a toast reports the missing app.
        assertEquals("onUxSharedReq('3','-1')", js.answer("onUxSharedReq"));
        assertFalse(ShareHelper.popupWindow.isShowing());
        assertTrue(LoginScreens.await(() -> "手机上没有安装QQ".equals(ToastText.latest())));

        // Only the class circle asked for: the float panel lists nothing, and its cancel closes it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // With only 5 asked for, the float panel still opens but lists no platform, leaving only
        // its cancel.
        js.call("webShare", "{\"platform\":\"5\",\"style\":\"float\",\"title\":\"班级通知\",\"pageUrl\":\"" + url + "\"}");
        assertTrue(CoreSession.awaitMain(() -> ShareHelper.popupWindow != null && ShareHelper.popupWindow.isShowing()));
        ShareHelper.popupWindow.getContentView().findViewById(com.solrino.module_web.R.id.tvCancle).performClick();
        assertFalse(ShareHelper.popupWindow.isShowing());
    }
}
