/*
 * Drives the two system-WebView pages in Robolectric through the app's URL navigator. After each
 * navigator call it takes the intent that was started, builds that activity, and checks what the
 * page shows and how its back and close buttons act. The first half logs in and opens a notice
 * natively with an explicit title. The second half turns the network off before opening the same
 * URL as H5, so that load fails. Each navigator call must come before started(), which reads the
 * next started intent and fails if there is none.
 */
package com.solrino.module_web.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.solrino.module_web.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.UrlNavigator;
import server.Backend;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.WebEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pages on the system WebView: the native page (/Web/native) and the full-screen H5 page (/Web/h5). */
@RunWith(RobolectricTestRunner.class)
public class NativeWebActivityTest extends BackendTest {

    /**
     * Checks that the queued intent targets the expected class, then runs the activity through
     * setup with that same intent so it sees the extras the navigator put on it.
     */
    private static <T extends Activity> T started(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as hidden; an id missing from the
     * layout throws instead of returning false.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void nativePageKeepsItsTitleBarAndGoesBackInThePageAndH5PageIsBare() {
        CoreSession.logIn("parent74");
        // Set up before the navigator calls below, which start their activities by route.
        TestRoutes.startFrom(RuntimeEnvironment.getApplication());
        String notice = Backend.start().url() + "/web/notice.html";

        UrlNavigator.getInstance().openNativeWeb(notice, "家校通知");
        NativeWebActivity page = started(NativeWebActivity.class);
        assertEquals(notice, WebEngine.url(page.webView));
        // The title given wins over the page's; the status bar is coloured (white) over the title bar.
        assertEquals("班级通知", WebEngine.load(page.webView));
        assertEquals("家校通知", ((TextView) page.findViewById(R.id.tv_menu_title)).getText().toString());
        assertNotNull(page.findViewById(android.R.id.content).findViewWithTag("TAG_STATUS_BAR"));
        assertFalse(shown(page, R.id.center_progress));
        // Following a link gives the WebView history, so the first back press goes back inside the
        // page (one goBack call) and only the second one finishes the activity.
        WebEngine.follow(page.webView, Backend.start().url() + "/web/tab.html");
        page.findViewById(R.id.rl_menu_back).performClick();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        page.findViewById(R.id.rl_menu_back).performClick();
        assertTrue(page.isFinishing());

        // The H5 page: no title bar, no status bar styling; a failed load shows the error page
        // with its own back and close.
        WebEngine.network(false);
        UrlNavigator.getInstance().openH5(notice);
        H5WebActivity h5 = started(H5WebActivity.class);
        assertFalse(shown(h5, R.id.title_tool_bar));
        assertNull(h5.findViewById(android.R.id.content).findViewWithTag("TAG_STATUS_BAR"));
        assertNull(WebEngine.load(h5.webView));
        assertTrue(shown(h5, R.id.webview_error_layout));
        assertTrue(shown(h5, R.id.rl_error_menu_back));
        assertTrue(shown(h5, R.id.rl_error_menu_close));
        // Close finishes the page straight from the error layout, without going back first.
        h5.findViewById(R.id.rl_error_menu_close).performClick();
        assertTrue(h5.isFinishing());
    }
}
