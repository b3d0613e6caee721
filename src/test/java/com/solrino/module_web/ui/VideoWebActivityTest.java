package com.solrino.module_web.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solrino.module_web.R;
import com.solrino.module_web.share.widget.CustomDrawerPopupView;
import com.valrivel.lib_video.listener.VideoInternalHold;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import testsupport.ServedMedia;
import testsupport.WebEngine;
import util.SpStore;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoWebActivityTest extends BackendTest {

    /** The page installs the process-wide play and share listeners; no later test gets them. */
    @After
    public void noListeners() {
        VideoInternalHold.setOnInternalListener(null);
        app.share3.ShareListenerHolder.setOnShareListener(null);
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** A tap on the slider at the fraction of its width. */
    private static void tap(View slider, float fraction) {
        long now = SystemClock.uptimeMillis();
        float x = slider.getWidth() * fraction;
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void pagePlaysItsVideoAboveGoesFullScreenAndTheDrawerSetsVolumeBrightnessAndRunsActions() {
        CoreSession.logIn("parent75");
        ServedMedia.install();
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.startFrom(app);
        ARouter.getInstance().build("/Web/video").withString("url", Backend.start().url() + "/web/notice.html")
                .withString("title", "第一课").navigation(app);
        VideoWebActivity page = Robolectric.buildActivity(VideoWebActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // The player area is shown over the page; the web title bar is not.
        assertTrue(shown(page.findViewById(R.id.fl_media_View)));
        assertFalse(shown(page.findViewById(R.id.title_tool_bar)));
        assertEquals("班级通知", WebEngine.load(page.webView));

        // The page asks for its video: it plays above the page, with its title and actions.
        String tab = Backend.start().url() + "/web/tab.html";
        page.jsCore.postMessage("{\"method\":\"playVideoForWindow\",\"params\":{\"url\":\"" + Backend.start().url()
                + "/files/lesson-audio-1.wav\",\"title\":\"第一课 视频\",\"moreAction\":[{\"id\":\"1\",\"title\":\"活动\",\"type\":\"web\",\"url\":\"" + tab + "\"}]}}");
        VideoView player = page.playWrapper.playerView;
        assertTrue(LoginScreens.await(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING));
        assertTrue(shown(page.findViewById(R.id.llVideoView)));
        assertEquals("第一课 视频", ((TextView) page.findViewById(R.id.videoTitle)).getText().toString());

        // Full screen, whose title bar's more opens the drawer.
        page.playWrapper.getVodControlView().findViewById(com.valrivel.lib_video.R.id.fullscreen).performClick();
        assertTrue(player.isFullScreen());
        page.playWrapper.getTitleView().findViewById(com.valrivel.lib_video.R.id.btnVideoMore).performClick();
        assertTrue(LoginScreens.await(() -> LoginScreens.popup(page, CustomDrawerPopupView.class) != null));
        CustomDrawerPopupView drawer = LoginScreens.popup(page, CustomDrawerPopupView.class);
        LoginScreens.layout(drawer);

        // Brightness: this window's, kept under its key for the next drawer.
        tap(drawer.lightSeekBar, 0.5f);
        float brightness = SpStore.getDefault().getFloat("default_video_light", -1);
        assertTrue(brightness > 100 && brightness < 155);
        assertEquals(Math.round(brightness) / 255f, page.getWindow().getAttributes().screenBrightness, 0.001);
        // Volume: the music stream's; a change by the volume keys shows in the open drawer.
        AudioManager audio = (AudioManager) page.getSystemService(Context.AUDIO_SERVICE);
        tap(drawer.voiceSeekBar, 1f);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        page.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        assertTrue(CoreSession.awaitMain(() -> drawer.volume == 3));

        // An action: the drawer closes and the action runs (a web action opens its page).
        RecyclerView actions = drawer.findViewById(R.id.rvMore);
        LoginScreens.layout(drawer);
        actions.getChildAt(0).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(tab, web.getStringExtra("url"));
        assertEquals("活动", web.getStringExtra("title"));

        // Played to its end (3 s): the page hears the length, the time played and that it ended.
        LoginScreens.await(() -> String.valueOf(WebEngine.lastScript(page.webView)).startsWith("onUxVideoPlayEnd("));
        String end = WebEngine.lastScript(page.webView);
        assertTrue(end, end.startsWith("onUxVideoPlayEnd(3,") && end.endsWith(",3,true)"));

        // The page hides the player: the video's, as it is the one playing.
        page.jsCore.postMessage("{\"method\":\"setVideoDisplay\",\"params\":{\"status\":\"hide\"}}");
        assertTrue(CoreSession.awaitMain(() -> player.getVisibility() == android.view.View.GONE));

        // A video without actions still plays, with no more button.
        page.jsCore.postMessage("{\"method\":\"playVideoForWindow\",\"params\":{\"url\":\"" + Backend.start().url()
                + "/files/lesson-audio-1.wav\",\"title\":\"第二课\"}}");
        assertTrue(CoreSession.awaitMain(() -> shown(player)));
        assertFalse(shown(page.findViewById(R.id.igvWebMore)));
    }
}
