/*
 * Plays a lesson on the teacher video screen as a logged-in parent and checks the more drawer and
 * the study report. The lesson opens through the router with a title, extra info and two
 * more-actions, and the test waits until the player is playing. It then opens the drawer, taps
 * both sliders at their right ends and checks the window brightness and the music volume. A volume
 * change made outside the drawer must move its slider. Last, it waits for the success popup and
 * checks that the backend counted one credit.
 */
package com.valrivel.module_video.ui.teacher;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaygoo.widget.RangeSeekBar;
import com.solrino.module_web.share.widget.CustomDrawerPopupView;
import com.valrivel.lib_base.bean.VideoExtraInfo;
import com.valrivel.lib_video.R;
import com.valrivel.module_video.widget.UbiSuccessPop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.report.UbiDataReporter;
import app.web.WebDrawerPresenter;
import server.Backend;
import server.CoreGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import testsupport.ServedMedia;
import ui.VideoLauncher;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTeacherActivityTest extends BackendTest {

    /** The web service is one for the process: its drawer must not outlive this test's screen. */
    @After
    public void reset() {
        ((WebDrawerPresenter) ARouter.getInstance().build("/router_module_web/service_web").navigation()).drawerView = null;
        UbiDataReporter.setBaseUrl(null);
    }

    /** A touch at x on the slider, let go there, as a finger does. */
    private static void touch(RangeSeekBar bar, float x) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and one point, so the bar sees a tap, not a drag. Only x
        // decides where the thumb lands; y stays at 5.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void playsWithTheMoreDrawerAndReportsTheStudyAtTheEnd() {
        // The user name must match the extra's username below, because the backend's credit key
        // joins that name with the relation system.
        CoreSession.logIn("parent34");
        // Frames come with the clock, as on a device (not run to their end inside one idle).
        ShadowChoreographer.setPaused(true);
        ServedMedia.install();
        // Clearing this key lets the last assertion expect exactly 1, whatever an earlier run left
        // behind.
        CoreGroup.get().credits.remove("parent34/7");
        // The router is set up from this test's application before any build or navigation call
        // below.
        TestRoutes.startFrom(RuntimeEnvironment.getApplication());
        ((VideoLauncher) ARouter.getInstance().build("/router_module_video/service_video").navigation())
                .openVideo(Backend.start().url());
        VideoExtraInfo extra = new VideoExtraInfo();
        extra.setAddOn(1);
        extra.setUsername("parent34");
        extra.setUtType("4");
        extra.setAreaCode("area-1");
        extra.setRelationId("res-9");
        // A relation system of 7 gives the credit key "parent34/7" that the last assertion reads.
        extra.setRelationSystem(7);
        // As a message opens it (MessageCenterAdapter), with the web page's more-actions.
        ARouter.getInstance().build("/Media/tvideo").withString("url", Backend.start().url() + "/files/lesson-audio-1.wav")
                .withString("title", "教研课").withSerializable("video_extra_info", extra)
                .withString("moreActionString", "[{\"id\":\"1\",\"title\":\"收藏\",\"url\":\"vcom://common/collect\"},"
                        + "{\"id\":\"2\",\"title\":\"复制链接\",\"url\":\"vcom://common/copy\"}]")
                .navigation();
        // Under Robolectric, navigation only records the intent. Taking it here and building the
        // activity from it brings the title, extra info and actions into the screen.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoTeacherActivity video = Robolectric.buildActivity(VideoTeacherActivity.class, started).setup().get();
        assertEquals("教研课", ((TextView) video.mPlaycontroller.findViewById(R.id.tvVideoTitle)).getText().toString());
        // await lets the main looper run with its clock moving, for up to twenty seconds.
        assertTrue(LoginScreens.await(() -> video.mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYING));

        video.mPlaycontroller.findViewById(R.id.btnVideoMore).performClick();
        // The drawer is added to the window's decor view, which is where popup looks for it.
        assertTrue(LoginScreens.await(() -> LoginScreens.popup(video, CustomDrawerPopupView.class) != null));
        CustomDrawerPopupView drawer = LoginScreens.popup(video, CustomDrawerPopupView.class);
        // Without a layout the sliders would have no width, and the taps at getWidth would land at
        // 0. Layout gives the drawer a 720 by 1280 size.
        LoginScreens.layout(drawer);
        // Two rows, one for each entry in the moreActionString JSON.
        assertEquals(2, drawer.moreRecycler.getAdapter().getItemCount());
        // Both sliders to their top: full brightness for this window, the music stream's maximum.
        touch(drawer.lightSeekBar, drawer.lightSeekBar.getWidth());
        // A tap at the full width gives brightness 1.0, within a tolerance of 0.01.
        assertEquals(1f, video.getWindow().getAttributes().screenBrightness, 0.01f);
        AudioManager audio = (AudioManager) video.getSystemService(Context.AUDIO_SERVICE);
        touch(drawer.voiceSeekBar, drawer.voiceSeekBar.getWidth());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A volume key while the drawer is open: its slider follows.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // Setting the volume alone sends no event, so the broadcast is what lets the drawer read
        // the new value.
        video.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        assertTrue(LoginScreens.await(() -> drawer.volume == 3));

        // No input comes before this: the test expects the popup to appear once playback has gone
        // on.
        assertTrue(LoginScreens.await(() -> LoginScreens.popup(video, UbiSuccessPop.class) != null));
        assertEquals("+1", ((TextView) LoginScreens.popup(video, UbiSuccessPop.class)
                .findViewById(com.valrivel.module_video.R.id.tvUbiCount)).getText().toString());
        // The count is 1 because the key was removed at the start of the test.
        assertEquals(1, (int) CoreGroup.get().credits.get("parent34/7"));
    }
}
