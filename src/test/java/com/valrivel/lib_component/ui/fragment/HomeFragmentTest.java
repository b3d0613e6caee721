/*
 * Hosts HomeFragment and SuyangFragment in a plain AppCompatActivity against templates served by
 * the test backend. Before each test a parent is logged in with a saved stage, the marquee's
 * dismissal record is removed, and routes are registered. syncTemplates runs the version check and
 * waits until the home template is in VcmStorage. The home test covers the header, the grade's
 * three tabs, how the activity tab and a cross-tab link move the pager, and showing and dismissing
 * the marquee for the day. The suyang test builds its fragment before any templates exist and
 * waits for its tabs to appear.
 */
package com.valrivel.lib_component.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.core.TestRoutes;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.cache.VcmStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.template.TemplateRepository;
import server.Backend;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends BackendTest {
    /**
     * Tip payload for the suites-state bus key, with needTip true and a tip text that the marquee
     * shows.
     */
    private static final String TIP = "[{\"needTip\":true,\"tip\":\"会员还有3天到期\",\"suitesState\":\"1\"}]";

    @Before
    public void servedTemplates() {
        CoreSession.logIn("parent23");
        SpUtils.putString("sp_user_stage_selected" + "parent23",
                "{\"stageCode\":\"0001\",\"gradeCode\":\"0001\",\"termCode\":\"0001\"}");
        // Cleared so a dismissal from earlier cannot keep the marquee hidden.
        SpUtils.remove("sp_today_marquee_time");
        TestRoutes.startFrom(RuntimeEnvironment.getApplication());
        TestRoutes.serve("/Web/common");
        // Registers a fragment route for this path only when none exists yet.
        TestRoutes.serveFragmentIfMissing("/home/main/web/fragment");
    }

    /** The app's template sync (MainTabActivity starts it): the served pages are stored, then "version.json" posted. */
    private static void syncTemplates() {
        TemplateRepository.fetchVersionTask();
        // The cache key is "home_" plus the backend URL with its http or https scheme removed.
        String home = "home_" + Backend.start().url().replaceAll("^http[s]?://", "");
        // Completion is detected by the home template appearing in the store, not by waiting for
        // the bus post.
        assertTrue(CoreSession.awaitMain(() -> VcmStorage.INSTANCE.getCache(home) != null));
    }

    /** The stored templates and the sync database (the sync tab's) outlive the test in the app's static stores. */
    @After
    public void forgetStores() {
        VcmStorage.INSTANCE.memory.clear();
        // Drops the sync database singleton so the next test opens a new one.
        com.valrivel.lib_component.cache.SyncDatabase.Companion.setDatabaseNull();
        SpUtils.remove("sp_today_marquee_time");
    }

    private static <T extends Fragment> T host(T fragment) {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so the activity's views inflate under an AppCompat theme.
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = screen.setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsHeaderMarqueeAndTheGradesTabs() {
        syncTemplates();
        HomeFragment home = host(HomeFragment.newInstance("home.json?type=home&alias=home"));
        // The pager adapter appears only after the templates have been read.
        assertTrue(LoginScreens.await(() -> home.pagerAdapter != null));
        View root = home.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.widgetHead).getVisibility());
        assertEquals("陪孩子一起学习成长", text(root, R.id.tvDesc));
        // Grade 0001 of stage 0001 has all three tabs; the first is the sync channel.
        assertEquals(3, home.pagerAdapter.getCount());
        assertEquals("同步学习", home.options.get(0).getName());
        assertTrue(home.pagerAdapter.getItem(0) instanceof ChannelFragment);

        // The activity tab opens its page and the pager snaps back to the tab shown before.
        home.getChildPager().setCurrentItem(2);
        // Selecting tab 2 starts a web page rather than showing a page in the pager.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(web);
        assertEquals(Backend.start().url() + "/mobparty/activity", web.getStringExtra("url"));
        // The pager then returns to tab 0, which was showing before.
        assertTrue(LoginScreens.await(() -> home.getChildPager().getCurrentItem() == 0));
        // A link to another tab's page (a subject entry's) switches to that tab.
        app.route.UrlRouter.INSTANCE.openUrl(home.getContext(), "channel_featured.json?type=channel&alias=featured");
        // The link names the featured channel, which is tab 1.
        assertTrue(LoginScreens.await(() -> home.getChildPager().getCurrentItem() == 1));

        // Marquee: shown for a product that needs a tip, hidden for the day by its x.
        LiveBus.get("lb_key_prod_suites_state_user", String.class).post(TIP);
        View marquee = root.findViewById(R.id.widgetMarquee);
        assertTrue(LoginScreens.await(() -> marquee.getVisibility() == View.VISIBLE));
        assertTrue(text(marquee, R.id.tvTip).startsWith("会员还有3天到期"));
        marquee.findViewById(R.id.ivClose).performClick();
        assertEquals(View.GONE, marquee.getVisibility());
        // The stored dismissal includes the user id, so it applies to this parent.
        assertTrue(SpUtils.getString("sp_today_marquee_time", "").contains("parent23"));
        LiveBus.get("lb_key_prod_suites_state_user", String.class).post(TIP);
        // The same tip is posted again, and the main looper is drained so the marquee would have
        // had its chance to reappear.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, marquee.getVisibility());
    }

    @Test
    public void suyangShowsTheGradesTabsOnceTheTemplatesArrive() {
        // Built through ARouter before syncTemplates, so the fragment starts with no templates and
        // must update when they arrive.
        SuyangFragment suyang = host((SuyangFragment) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/suyang/main/fragment").withString("url", "home.json?type=suyang&alias=home").navigation());
        syncTemplates();
        assertTrue(LoginScreens.await(() -> suyang.pagerAdapter != null));
        // Same grade as the home test, so the same three tabs; the second is named by the suyang
        // template.
        assertEquals(3, suyang.pagerAdapter.getCount());
        assertEquals("精选", suyang.options.get(1).getName());
    }
}
