package com.valrivel.lib_component.ui;

import android.view.Menu;

import com.valrivel.lib_component.cache.VcmStorage;
import com.valrivel.lib_component.ui.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.Backend;
import testsupport.BackendTest;
import testsupport.CoreSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest extends BackendTest {
    private ActivityController<MainTabActivity> screen;

    /** The template store is a process-wide object: each test starts and ends without templates. */
    @Before
    @After
    public void noTemplates() {
        VcmStorage.INSTANCE.memory.clear();
        VcmStorage.INSTANCE.liveData.clear();
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private static String titles(Menu menu) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            titles.append(menu.getItem(i).getTitle()).append(' ');
        }
        return titles.toString().trim();
    }

    @Test
    public void servedTabBarGivesTabsWhoseTapSelectsTheirPageAndShowsTheDot() {
        CoreSession.logIn("parent31");
        screen = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity activity = screen.get();
        Menu menu = activity.binding.mainBottomMenu.getMenu();

        // The bundled tab bar (one tab) renders first; the version check then posts the served
        // templates on "version.json", and the bar renders again from them.
        assertTrue(CoreSession.awaitMain(() -> titles(menu).equals("首页 消息 我的")));
        assertEquals(Backend.start().url() + "/files/tab-message-on.png", activity.getIcons().get(1).getIconPic());
        assertTrue(activity.fragments.get(0) instanceof HomeFragment);
        assertTrue(activity.fragments.get(1).getArguments().getString("path").startsWith("message_"));
        // The pager shows the new tabs' own pages, not those of the bar before them.
        assertTrue(CoreSession.awaitMain(() -> activity.fragments.get(0).isAdded()));

        activity.binding.mainBottomMenu.findViewById(1).performClick();
        assertEquals(1, activity.binding.mainViewPager.getCurrentItem());
        assertEquals(1, activity.binding.mainBottomMenu.getSelectedItemId());

        activity.updateDotBadge(true);
        assertSame(activity.binding.mainBottomMenu.findViewById(1), activity.binding.mainBottomMenu.redDotView.getParent());
    }
}
