/*
 * Checks what MyApplication's start leaves in place. The app is registered in the static holders,
 * the backend URL is set as both the center server and the stats host, the default audio volume is
 * set and the launcher route resolves. After the background runner's queue drains, the widget
 * inflater is registered with the skin manager.
 */
package com.renlavik.uxinexpert;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.valrivel.lib_audio.AudioManager;
import com.valrivel.lib_base.base.BaseApplication;
import com.valrivel.lib_base.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.stats.EventStats;
import app.task.AsyncTaskRunner;
import lib.widget.WidgetViewFactory;
import server.Backend;
import skin.support.SkinCompatManager;
import util.AppHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startPointsTheAppAtTheBackendFindsTheRoutesAndRunsItsBackgroundSetup() throws Exception {
        // Robolectric creates the manifest's application before the test, so its onCreate has
        // already run.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        String backend = Backend.start().url();
        assertSame(app, BaseApplication.getInstance());
        assertSame(app, AppHolder.getApp());
        assertEquals(backend, AppConfig.getInstance().getConfig().getCenterServerUrl());
        assertEquals(backend, EventStats.host);
        assertEquals(0.1f, AudioManager.getConfig().bgmDefaultLeftVolume, 0f);

        Postcard launcher = ARouter.getInstance().build("/Launcher/launcher");
        // completion looks the path up in the route table without starting anything, and fills in
        // the postcard's destination.
        LogisticsCenter.completion(launcher);
        assertEquals(LauncherActivity.class, launcher.getDestination());

        // The background task (web view, SDKs, toast style, session) has run once the runner's
        // single thread takes the next task.
        AsyncTaskRunner.getInstance().executor.submit(() -> { }).get(20, TimeUnit.SECONDS);
        // The flag ORs together the check for each inflater, so it is true if any registered
        // inflater is a WidgetViewFactory.
        boolean widgetInflater = false;
        for (Object inflater : SkinCompatManager.getInstance().getInflaters()) {
            widgetInflater |= inflater instanceof WidgetViewFactory;
        }
        assertTrue(widgetInflater);
    }
}
