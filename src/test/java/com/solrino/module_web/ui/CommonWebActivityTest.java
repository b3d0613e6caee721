package com.solrino.module_web.ui;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solrino.module_web.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import base.CookieUtils;
import server.Backend;
import server.CoreGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.WebEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest extends BackendTest {

    /** Opens the route as the app does (ARouter), with the extras given, and starts the screen. */
    static ActivityController<CommonWebActivity> open(String page, Object... extras) {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.startFrom(app);
        com.alibaba.android.arouter.facade.Postcard card = ARouter.getInstance().build("/Web/common")
                .withString("url", page.startsWith("http") ? page : Backend.start().url() + page);
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Boolean) card.withBoolean((String) extras[i], (Boolean) value);
            else if (value instanceof Integer) card.withInt((String) extras[i], (Integer) value);
            else card.withString((String) extras[i], (String) value);
        }
        card.navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(CommonWebActivity.class, intent).setup();
    }

    private static String text(CommonWebActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(CommonWebActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pageLoadsWithTheTokenCookieTakesItsTitleAndRecordsTheStudyTime() {
        String token = CoreSession.logIn("parent71");
        // A phone with no cookies yet: the page's cookie is set only when its domain has none.
        com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie();
        // A page of another host gets no token.
        assertEquals(null, CookieUtils.getCookie(open("https://pages.other.example/notice.html").get(), ".other.example"));
        ActivityController<CommonWebActivity> screen = open("/web/h5_release_1/math/index.html");
        CommonWebActivity activity = screen.get();

        assertEquals(Backend.start().url() + "/web/h5_release_1/math/index.html", WebEngine.url(activity.webView));
        // The cookie goes on the parent domain of the page's host (for 127.0.0.1: ".0.0.1").
        assertEquals("ut=" + token, CookieUtils.getCookie(activity, ".0.0.1"));
        // Screen mode 0: the title bar under a white status bar; the loading animation until the page is in.
        assertTrue(shown(activity, R.id.title_tool_bar));
        View statusBar = activity.findViewById(android.R.id.content).findViewWithTag("TAG_STATUS_BAR");
        assertEquals(Color.WHITE, ((android.graphics.drawable.ColorDrawable) statusBar.getBackground()).getColor());
        assertTrue(shown(activity, R.id.center_progress));
        assertEquals("数学同步练习", WebEngine.load(activity.webView));
        assertEquals("数学同步练习", text(activity, R.id.tv_menu_title));
        assertFalse(shown(activity, R.id.center_progress));

        // The page sets its more button; a tap hands it to the page.
        activity.jsCore.postMessage("{\"method\":\"showMoreView\",\"params\":{\"title\":\"分享\"}}");
        assertTrue(CoreSession.awaitMain(() -> shown(activity, R.id.tv_menu_more)));
        assertEquals("分享", text(activity, R.id.tv_menu_more));
        activity.findViewById(R.id.tv_menu_more).performClick();
        assertTrue(CoreSession.awaitMain(() -> "onUxMoreAction()".equals(WebEngine.lastScript(activity.webView))));

        // A link followed: back goes back in the page, then leaves it.
        assertEquals("素养活动", WebEngine.follow(activity.webView, Backend.start().url() + "/web/tab.html"));
        assertEquals("素养活动", text(activity, R.id.tv_menu_title));
        activity.findViewById(R.id.rl_menu_back).performClick();
        assertEquals(1, shadowOf(WebEngine.of(activity.webView)).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Three seconds on the subject page are recorded and uploaded when the page pauses.
        activity.durationHelper.startMillis -= 3_000;
        screen.pause();
        assertTrue(CoreSession.awaitMain(() -> CoreGroup.get().subjectDurations.get("parent71") != null));
        assertEquals("math", CoreGroup.get().subjectDurations.get("parent71").get(0).get("code").getAsString());
        screen.resume();
        activity.findViewById(R.id.rl_menu_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadShowsTheErrorPageWhoseTapRetriesOncePullToRefreshAndCloseWork() {
        CoreSession.logIn("parent72");
        WebEngine.network(false);
        CommonWebActivity activity = open("/web/notice.html").get();
        View web = WebEngine.of(activity.webView);

        assertEquals(null, WebEngine.load(activity.webView));
        assertTrue(shown(activity, R.id.webview_error_layout));
        assertFalse(shown(activity, R.id.swipeRefreshLayout));
        assertTrue(shown(activity, R.id.rl_menu_close));
        // Offline, a tap leaves the error page; online, it retries.
        activity.findViewById(R.id.webview_error_layout).performClick();
        assertTrue(shown(activity, R.id.webview_error_layout));
        WebEngine.network(true);
        activity.findViewById(R.id.webview_error_layout).performClick();
        assertFalse(shown(activity, R.id.webview_error_layout));
        assertEquals(1, shadowOf(WebEngine.of(activity.webView)).getReloadInvocations());
        assertEquals("班级通知", WebEngine.load(activity.webView));
        assertEquals("班级通知", text(activity, R.id.tv_menu_title));
        assertFalse(shown(activity, R.id.rl_menu_close));

        // Pull to refresh works only at the top of the page.
        web.scrollTo(0, 300);
        assertFalse(activity.refreshLayout.isEnabled());
        web.scrollTo(0, 0);
        assertTrue(activity.refreshLayout.isEnabled());
        refresh(activity.refreshLayout);
        assertEquals(2, shadowOf(WebEngine.of(activity.webView)).getReloadInvocations());

        // After a failed load the close button shows; it closes the page.
        WebEngine.network(false);
        WebEngine.load(activity.webView);
        activity.findViewById(R.id.rl_menu_close).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * A pull on the refresh layout ends in its listener (after the spinner's animation, which
     * Robolectric's undrawn screen doesn't run).
     */
    static void refresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field listener = layout.getClass().getDeclaredField("mListener");
            listener.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void extrasChangeWhatShowsAndThePageMayTakeTheBackKey() {
        CoreSession.logIn("parent73");
        CommonWebActivity activity = open("/web/notice.html", "showHeader", false, "screenMode", 1,
                "loadingMode", "1", "showXKCPCloseView", "1").get();

        assertFalse(shown(activity, R.id.title_tool_bar));
        assertEquals(null, activity.findViewById(android.R.id.content).findViewWithTag("TAG_STATUS_BAR"));
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        // Loading mode 1: the animation stays through the page's complete progress; the page ends it.
        WebEngine.progress(activity.webView, 100);
        assertTrue(shown(activity, R.id.center_progress));
        activity.jsCore.postMessage("{\"method\":\"setProgressBarStatus\",\"params\":{\"status\":\"0\"}}");
        assertTrue(CoreSession.awaitMain(() -> !shown(activity, R.id.center_progress)));
        // When the page takes the back key, back goes to the page and the page stays.
        activity.jsCore.postMessage("{\"method\":\"setPhysicalReturnStatus\",\"params\":{\"enable\":0}}");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(CoreSession.awaitMain(() -> "onUxBackAction()".equals(WebEngine.lastScript(activity.webView))));
        assertFalse(activity.isFinishing());
        assertTrue(shown(activity, R.id.iv_xkcp_close));
        activity.findViewById(R.id.iv_xkcp_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
