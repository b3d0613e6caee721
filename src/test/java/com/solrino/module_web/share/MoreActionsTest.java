/*
 * Checks that a more-action list sent by a page runs the tapped action against the backend. It
 * covers both the pop of a web page and the drawer of the video page. open starts a screen on a
 * path of the served backend and keeps its controller for teardown. action writes one action's
 * JSON without its closing brace, so a caller can append an extra field before closing it. The
 * single test builds one list of a like, a share and a favourite and reuses it on both screens. It
 * reads the outcomes from toasts and from the backend's like and favourite records.
 */
package com.solrino.module_web.share;

import android.content.Intent;

import com.solrino.module_web.share.widget.CustomDrawerPopupView;
import com.solrino.module_web.share.widget.CustomSharePopupViewWhite;
import com.solrino.module_web.ui.CommonWebActivity;
import com.solrino.module_web.ui.VideoWebActivity;
import com.solrino.module_web.ui.view.MoreActionPop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.share2.ShareHelper;
import server.Backend;
import server.ShareGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import testsupport.PageBridge;
import testsupport.ServedMedia;
import testsupport.ToastText;
import testsupport.WebEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.LoginScreens.popup;

/**
 * The more-actions a page lists, in the pop of a web page and in the drawer of the video page;
 * MoreActionHandler runs the tapped one against the portal.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreActionsTest extends BackendTest {
    /**
     * Every screen open returns, taken through pause, stop and destroy after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void noEarlierCalls() {
        PageBridge.noEarlierCalls();
    }

    @After
    public void closeScreens() {
        // Share panels are dismissed before the screens they were shown over are destroyed.
        ShareHelper.dismissAll();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Builds the activity with the backend url plus page as its "url" extra and returns it after
     * setup.
     */
    private <T extends android.app.Activity> T open(Class<T> type, String page) {
        ActivityController<T> screen = Robolectric.buildActivity(type,
                new Intent().putExtra("url", Backend.start().url() + page)).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * The object is left open. The like and favourite entries append "}" directly, while the share
     * entry adds its extra object first. Values are inserted unescaped, so none may contain a
     * quote.
     */
    private static String action(String id, String title, String type, String url) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"type\":\"" + type + "\",\"url\":\"" + url + "\"";
    }

    @Test
    public void thePopAndTheDrawerRunTheTappedAction() {
        CoreSession.logIn("parent93");
        // Registers the package on the shadow package manager, so the share's platform counts as
        // installed and can report success.
        SharePanelsTest.install("com.tencent.mm");
        // Base of the resource endpoints. Both action urls name resource r7, which the backend
        // records under the user.
        String res = Backend.start().url() + "/gw/rescenterapi/nrms/rms/v1/res/r7/";
        // Three actions: id 6 a GET like, id 4 a native share whose extra names platform 1, and id
        // 3 a POST favourite.
        String actions = "{\"moreAction\":[" + action("6", "点赞", "api-get", res + "like") + "},"
                + action("4", "分享", "native", "vcom://common/share/dialog")
                + ",\"extra\":{\"platform\":\"1\",\"title\":\"班级通知\",\"pageUrl\":\"" + Backend.start().url() + "/web/notice.html\"}},"
                + action("3", "收藏", "api-post", res + "favourite") + "}]}";
        CommonWebActivity page = open(CommonWebActivity.class, "/web/notice.html");
        WebEngine.load(page.webView);
        PageBridge js = new PageBridge(page);

        // The pop: a like, counted once a day.
        for (String toast : new String[]{"点赞成功", "您今天已点过赞了"}) {
            js.call("openMoreAction", actions);
            assertTrue(CoreSession.awaitMain(() -> popup(page, MoreActionPop.class) != null));
            PageBridge.tap(popup(page, MoreActionPop.class), "点赞");
            assertTrue(toast, LoginScreens.await(() -> toast.equals(ToastText.latest())));
        }
        // The backend keys the like by user and resource and stores the day it was made.
        assertEquals(LocalDate.now(), ShareGroup.get().likes.get("parent93/r7"));
        // Share: the white share panel of the action, whose platform is shared to.
        js.call("openMoreAction", actions);
        assertTrue(CoreSession.awaitMain(() -> popup(page, MoreActionPop.class) != null));
        PageBridge.tap(popup(page, MoreActionPop.class), "分享");
        assertTrue(CoreSession.awaitMain(() -> popup(page, CustomSharePopupViewWhite.class) != null));
        // The white panel lists the extra's platform. The tap ends in the success toast because
        // that platform's package was installed above.
        PageBridge.tap(popup(page, CustomSharePopupViewWhite.class), "微信");
        assertTrue(LoginScreens.await(() -> "分享成功".equals(ToastText.latest())));

        // The drawer of the video page, from the player's more button.
        ServedMedia.install();
        VideoWebActivity video = open(VideoWebActivity.class, "/web/notice.html");
        WebEngine.load(video.webView);
        // substring(1) drops the list's opening brace, so the moreAction field joins the video's
        // own JSON object.
        new PageBridge(video).call("playVideoForWindow", "{\"url\":\"" + Backend.start().url()
                + "/files/lesson-audio-1.wav\",\"title\":\"微课\"," + actions.substring(1));
        // The player's title-view more button opens the drawer with the same three actions.
        video.playWrapper.getTitleView().btnMore.performClick();
        assertTrue(CoreSession.awaitMain(() -> popup(video, CustomDrawerPopupView.class) != null));
        PageBridge.tap(popup(video, CustomDrawerPopupView.class), "收藏");
        assertTrue(LoginScreens.await(() -> "收藏成功".equals(ToastText.latest())));
        assertTrue(ShareGroup.get().favourites.get("parent93").contains("r7"));
    }
}
