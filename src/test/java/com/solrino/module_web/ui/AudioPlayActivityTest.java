/*
 * Checks AudioPlayActivity as opened through the /Web/audio route with a page's data string: its
 * title, the player's current item and what its more button does. open routes a data string
 * holding a two-item source list, the page's id a2 and, optionally, a moreAction list. It then
 * builds the activity from the intent the router started. The test covers two actions, a lone
 * share action and no actions.
 */
package com.solrino.module_web.ui;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solrino.module_web.R;
import com.solrino.module_web.share.widget.CustomSharePopupViewWhite;
import com.solrino.module_web.ui.view.MoreActionPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayActivityTest extends BackendTest {

    /** Opens the route with the page's data, as a page's full-page audio does. */
    private static AudioPlayActivity open(String moreAction) {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the router on the application before build, so the /Web/audio path resolves.
        TestRoutes.startFrom(app);
        String files = Backend.start().url() + "/files/";
        // The top-level id a2 matches the second source item, so the player is expected to show
        // that item's title.
        ARouter.getInstance().build("/Web/audio").withString("dataString", "{\"title\":\"课文朗读\",\"id\":\"a2\",\"source\":["
                + "{\"id\":\"a1\",\"title\":\"第一课\",\"url\":\"" + files + "lesson-audio-1.wav\"},"
                + "{\"id\":\"a2\",\"title\":\"第二课\",\"url\":\"" + files + "lesson-audio-2.wav\"}]"
                + (moreAction == null ? "" : ",\"moreAction\":" + moreAction) + "}").navigation(app);
        // Under Robolectric, navigation only records the started intent. The activity is built
        // from that intent so it gets the routed extras.
        return Robolectric.buildActivity(AudioPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void playerComesFromTheDataAndMoreOpensTheActionSheetOrTheShareOfItsOnlyAction() {
        CoreSession.logIn("parent76");
        // Two actions of different types, so the more button opens the action pop listing them.
        AudioPlayActivity page = open("[{\"id\":\"1\",\"title\":\"收藏\",\"type\":\"api-post\",\"url\":\"/x\"},"
                + "{\"id\":\"2\",\"title\":\"活动\",\"type\":\"web\",\"url\":\"/y\"}]");
        assertEquals("课文朗读", ((TextView) page.findViewById(R.id.title_preview)).getText().toString());
        // The player shows the page's item of the list.
        assertEquals("第二课", page.fullScreenAudioView.audioTitle.getText().toString());
        page.findViewById(R.id.image_btn_right).performClick();
        assertTrue(LoginScreens.await(() -> LoginScreens.popup(page, MoreActionPop.class) != null));

        // One share action ("4"): more opens the share panel of its platforms.
        AudioPlayActivity share = open("[{\"id\":\"4\",\"title\":\"分享\",\"type\":\"native\",\"url\":\"vcom://common/share/dialog\","
                + "\"extra\":{\"platform\":\"1,2\",\"title\":\"课文朗读\",\"pageUrl\":\"" + Backend.start().url() + "/web/notice.html\"}}]");
        share.findViewById(R.id.image_btn_right).performClick();
        assertTrue(LoginScreens.await(() -> LoginScreens.popup(share, CustomSharePopupViewWhite.class) != null));
        // The action pop must not open next to the share panel.
        assertNull(LoginScreens.popup(share, MoreActionPop.class));

        // No actions: no more button.
        AudioPlayActivity none = open(null);
        assertEquals(View.GONE, none.findViewById(R.id.image_btn_right).getVisibility());
    }
}
