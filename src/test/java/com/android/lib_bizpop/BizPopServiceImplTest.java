/*
 * Opens the real main screen for a logged-in account and checks that the backend's seeded business
 * popup appears over it with its title. It then checks that the popup's confirm button starts the
 * web page route, passing the page URL as the url extra.
 */
package com.android.lib_bizpop;

import android.content.Intent;

import com.alibaba.android.arouter.core.TestRoutes;
import com.solrino.module_main.MainActivity;
import com.valrivel.lib_widget.dialog.bizdialog.BusinessPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Backend;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BizPopServiceImplTest extends BackendTest {

    @Test
    public void theSeededPopupShowsOverTheHomeTabAndItsButtonOpensItsPage() {
        CoreSession.logIn("p13800000001");
        TestRoutes.startFrom(RuntimeEnvironment.getApplication());
        // The web route is served by a plain activity, so the test checks the started intent
        // rather than a real web screen.
        TestRoutes.serve("/Web/common");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // The popup arrives only after the main screen has loaded, so the test polls for it
        // instead of checking once.
        assertTrue(CoreSession.awaitMain(() -> LoginScreens.popup(main, BusinessPopupView.class) != null));
        BusinessPopupView popup = LoginScreens.popup(main, BusinessPopupView.class);
        assertEquals("暑期阅读打卡", popup.titleView.getText().toString());

        popup.confirmButton.performClick();
        // The intent is read from the test application, which is where startFrom pointed ARouter
        // above.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Backend.start().url() + "/web/notice.html", web.getStringExtra("url"));
        screen.pause().stop().destroy();
    }
}
