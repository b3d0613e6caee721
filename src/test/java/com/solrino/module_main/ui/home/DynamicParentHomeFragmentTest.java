/*
 * Checks that a business popup posted on the lb_key_bizpop LiveBus channel appears on
 * DynamicParentHomeFragment only while the fragment is shown. Its button must start the web page
 * carrying the payload's httpUrl and then dismiss the popup. The fragment comes from an ARouter
 * path and is added to a bare AppCompatActivity. Hide and show transactions play the part of
 * switching tabs.
 */
package com.solrino.module_main.ui.home;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_widget.dialog.bizdialog.BusinessPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DynamicParentHomeFragmentTest extends BackendTest {
    /**
     * Payload posted to the bus; its title, content and button text are read back from the popup,
     * and its httpUrl from the started page.
     */
    private static final String POPUP = "{\"templateType\":2,\"templateTitle\":\"暑期活动\",\"templateContent\":\"报名开始了\","
            + "\"templateBtnText\":\"去看看\",\"templateBtnColor\":\"#FF8800\",\"httpUrl\":\"http://127.0.0.1/mobparty/summer\"}";

    @Test
    public void theBusinessPopupShowsOnlyWhileTheHomeTabIsVisibleAndItsButtonOpensThePage() {
        CoreSession.logIn("parent53");
        TestRoutes.startFrom(RuntimeEnvironment.getApplication());
        TestRoutes.serve("/Web/common");
        TestRoutes.serveFragmentIfMissing("/home/main/web/fragment");
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() because AppCompat views need an AppCompat theme when the
        // activity is created.
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = screen.setup().get();
        DynamicParentHomeFragment home = (DynamicParentHomeFragment) ARouter.getInstance()
                .build("/home/main/parent/webFragment").withString("url", "home.json?type=home&alias=home").navigation();
        // commitNow applies each transaction at once, so the fragment's hidden or shown state is
        // settled before the next post.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        // Another tab shown: the popup waits.
        activity.getSupportFragmentManager().beginTransaction().hide(home).commitNow();
        LiveBus.get("lb_key_bizpop", String.class).post(POPUP);
        // Idling lets the posted value reach its observers before the null check, so the check
        // does not pass merely by running too early.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(LoginScreens.popup(activity, BusinessPopupView.class));

        activity.getSupportFragmentManager().beginTransaction().show(home).commitNow();
        LiveBus.get("lb_key_bizpop", String.class).post(POPUP);
        assertTrue(CoreSession.awaitMain(() -> LoginScreens.popup(activity, BusinessPopupView.class) != null));
        BusinessPopupView popup = LoginScreens.popup(activity, BusinessPopupView.class);
        assertEquals("暑期活动", popup.titleView.getText().toString());
        assertEquals("报名开始了", popup.contentView.getText().toString());
        assertEquals("去看看", popup.confirmButton.getText().toString());

        popup.confirmButton.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1/mobparty/summer", web.getStringExtra("url"));
        // The popup's removal is awaited rather than checked at once after the click.
        assertTrue(CoreSession.awaitMain(() -> LoginScreens.popup(activity, BusinessPopupView.class) == null));
        screen.pause().stop().destroy();
    }
}
