/*
 * Plays a served clip in VideoParentActivity, opened the way a web page opens it, with the page's
 * event list and coin-point extras, and follows what the screen does as playback passes those
 * points. That covers the coin total in the right menu, the dialog on back, the report and
 * countdown at the end, and the menu actions. Setup installs the served media, starts routing and
 * registers a listener whose onEnterNext actions collect in next; reset clears that listener and
 * the report base URL, both static. play() moves the paused main-looper clock 20 ms at a time with
 * short real sleeps, so frame-driven UI and work on other threads both move on.
 */
package com.valrivel.module_video.ui.parent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.valrivel.lib_video.listener.OnInternalListener;
import com.valrivel.lib_video.listener.VideoInternalHold;
import com.valrivel.lib_video.ui.widget.CompleteDelayView;
import com.valrivel.module_video.R;
import com.valrivel.module_video.widget.EventCommonDilaog;
import com.valrivel.module_video.widget.NoCompleteDilaog;
import com.valrivel.module_video.widget.UbiSuccessPop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.report.UbiDataReporter;
import app.web.WebNavigator;
import server.Backend;
import server.CoreGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import testsupport.ServedMedia;
import ui.VideoLauncher;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoParentActivityTest extends BackendTest {
    /**
     * The actions passed to onEnterNext, in order; each test ends by expecting exactly one.
     */
    private final List<String> next = new ArrayList<>();

    @Before
    public void served() {
        // Frames come with the clock, as on a device (Robolectric otherwise runs each animation to
        // its end inside one idle, moving the clock on: a pop would be gone before it is seen).
        ShadowChoreographer.setPaused(true);
        // Media must be served and routing started before open(), which builds a URL to the
        // backend's files and goes through a route.
        ServedMedia.install();
        TestRoutes.startFrom(RuntimeEnvironment.getApplication());
        VideoInternalHold.setOnInternalListener(new OnInternalListener() {
            @Override
            public void onPlayComplete(long duration, int playTime, long position, boolean isCompleted) {
            }

            @Override
            public void onEnterNext(String action) {
                next.add(action);
            }
        });
    }

    @After
    public void reset() {
        VideoInternalHold.setOnInternalListener(null);
        UbiDataReporter.setBaseUrl(null);
    }

    /** Opens the player as a web page does (WebNavigator.openVideoPlayer) with the page's extras. */
    private VideoParentActivity open(String clip, String eventList, String... more) {
        // Builds the extras a page would send. more holds key-value pairs, a key at each even
        // index and its value after it, so an odd count throws out of bounds.
        Bundle page = new Bundle();
        page.putString("url", Backend.start().url() + "/files/" + clip);
        page.putString("title", "第一课");
        page.putString("eventList", eventList);
        for (int i = 0; i < more.length; i += 2) {
            page.putString(more[i], more[i + 1]);
        }
        // showHint goes in as an int, unlike the other extras.
        page.putInt("showHint", 1);
        // A throwaway activity opens the player. The intent it started is read back from the
        // application's shadow and used to build the real screen.
        WebNavigator.getInstance().openVideoPlayer(Robolectric.buildActivity(Activity.class).setup().get(), page);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(VideoParentActivity.class, started).setup().get();
    }

    /** Lets the player run (its clock going on) until the condition holds, at most 20 s. */
    private static boolean play(BooleanSupplier condition) {
        // Up to 1000 rounds, each with 5 ms of real sleep and 20 ms of looper time, so the real
        // wait stays near 5 s plus whatever the conditions cost.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, so every later sleep throws at once and the loop
                // goes on with looper time only.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more after the loop, so the result reflects the state after the last
        // advance.
        return condition.getAsBoolean();
    }

    @Test
    public void segmentsPlayedWholeEarnCoinsAndASkipEarnsNone() {
        CoreSession.logIn("parent31");
        // The area's portal takes the UBI reports (MainActivity hands it to the video service).
        ((VideoLauncher) ARouter.getInstance().build("/router_module_video/service_video").navigation())
                .openVideo(Backend.start().url());
        // The credit total under this user and resource starts at 5, the figure the right menu
        // must show first.
        CoreGroup.get().credits.put("parent31/7", 5);
        // The events ask for a coin-style right menu and a two-second countdown to the next lesson
        // at the end. ubTimePoint lists 5 and 7 as the segment ends: the segment up to 5 is
        // skipped, and the one from 6 to 7 is played whole.
        VideoParentActivity video = open("lesson-clip.wav",
                "[{\"eventType\":\"e_rtMenu\",\"viewType\":\"img_text\",\"viewStyle\":{\"style_type\":\"style_img_text_ubi\",\"img_btn\":{\"img_icon\":\"\"}}},"
                        + "{\"eventType\":\"e_complete\",\"viewType\":\"delay\",\"viewStyle\":{\"style_type\":\"style_delay_action\",\"actionType\":\"next_lesson\",\"msg\":\"即将进入下一课\",\"delay\":2}}]",
                "uberAction", "{\"u\":1,\"r\":\"res-7\",\"s\":7}", "ubTimePoint", "5/7",
                "ubTimePointParams", "{\"a\":\"parent31\",\"ut\":\"4\",\"ac\":\"area-1\",\"ad\":\"\",\"at\":\"s\","
                        + "\"c\":\"u_study_video\",\"n\":\"2\",\"r\":\"res-7-\",\"s\":\"7\",\"i\":\"\"}");
        assertEquals("第一课", ((TextView) video.titleView.findViewById(com.valrivel.lib_video.R.id.tvVideoTitle)).getText().toString());
        TextView coins = video.titleView.findViewById(R.id.tvUbiNum);
        // The credit total the backend holds shows in the right menu.
        assertTrue(play(() -> "5".equals(coins.getText().toString())));
        assertTrue(play(() -> video.mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYING));

        // Seconds 1 to 4 skipped: no coins at second 5.
        video.mVideoView.seekTo(4000);
        assertTrue(play(() -> video.reachedPoints.contains(5)));
        // Back in the middle of the video asks first; going on resumes.
        video.onBackPressed();
        assertTrue(play(() -> LoginScreens.popup(video, NoCompleteDilaog.class) != null));
        assertEquals(VideoView.STATE_PAUSED, video.mVideoView.getCurrentPlayState());
        LoginScreens.popup(video, NoCompleteDilaog.class).okButton.performClick();
        assertEquals(VideoView.STATE_PLAYING, video.mVideoView.getCurrentPlayState());

        // Seconds 6 and 7 played whole: 2 coins fly onto the total.
        assertTrue(play(() -> "7".equals(coins.getText().toString())));

        // The end: the study is reported (addOn: 7 + 1 on the backend), its pop shows, and the countdown goes on.
        assertTrue(play(() -> LoginScreens.popup(video, UbiSuccessPop.class) != null));
        UbiSuccessPop pop = LoginScreens.popup(video, UbiSuccessPop.class);
        assertEquals("+1", ((TextView) pop.findViewById(R.id.tvUbiCount)).getText().toString());
        assertEquals(8, (int) CoreGroup.get().credits.get("parent31/7"));
        CompleteDelayView countdown = null;
        // Takes the CompleteDelayView among the controller's children, the last one if there are
        // several. Without one, the next line throws.
        for (int i = 0; i < video.mPlaycontroller.getChildCount(); i++) {
            if (video.mPlaycontroller.getChildAt(i) instanceof CompleteDelayView) {
                countdown = (CompleteDelayView) video.mPlaycontroller.getChildAt(i);
            }
        }
        // The countdown text begins with the event's message and a space.
        assertTrue(countdown.tvMessage.getText().toString().startsWith("即将进入下一课 "));
        assertFalse(video.isFinishing());
        // The screen is still open right after the pop. The two-second countdown then closes it
        // and reports next_lesson through onEnterNext.
        assertTrue(play(video::isFinishing));
        assertEquals(List.of("next_lesson"), next);
    }

    @Test
    public void backEventAsksFirstAndTheRightMenuEntersTheNextPart() {
        // No credit is seeded for this user, and the events below set no coin menu.
        CoreSession.logIn("parent32");
        ((VideoLauncher) ARouter.getInstance().build("/router_module_video/service_video").navigation())
                .openVideo(Backend.start().url());
        // Back shows a common dialog whose ok button resumes and whose cancel exits. The right
        // menu is an icon with enter_beimo as its action, and one more-action entry makes the more
        // button show. The first point, x, is not a number.
        VideoParentActivity video = open("lesson-clip.wav",
                "[{\"eventType\":\"e_back\",\"viewType\":\"dialog_common\",\"viewStyle\":{\"style_type\":\"style_dialog_common\","
                        + "\"title\":\"还没看完\",\"msg\":\"看完才有奖励\",\"btn_cancel\":{\"text\":\"离开\",\"actionType\":\"exit\",\"btnBg\":\"\"},"
                        + "\"btn_ok\":{\"text\":\"继续看\",\"actionType\":\"resume\",\"btnBg\":\"\"}}},"
                        + "{\"eventType\":\"e_rtMenu\",\"viewType\":\"img_icon\",\"viewStyle\":{\"style_type\":\"style_img\","
                        + "\"img_btn\":{\"text\":\"去贝魔\",\"actionType\":\"enter_beimo\"}}}]",
                "moreActionString", "[{\"id\":\"4\",\"title\":\"分享\",\"url\":\"vcom://common/share/dialog\"}]",
                "ubTimePoint", "x/1/2", "ubTimePointParams", "{\"a\":\"parent32\",\"ut\":\"4\",\"ac\":\"area-1\",\"ad\":\"\",\"at\":\"s\","
                        + "\"c\":\"u_study_video\",\"n\":\"2\",\"r\":\"res-8-\",\"s\":\"7\",\"i\":\"\"}");
        assertTrue(play(() -> video.mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYING));
        // The page's more action shows the more button.
        assertEquals(android.view.View.VISIBLE, video.titleView.findViewById(com.valrivel.lib_video.R.id.btnVideoMore).getVisibility());
        // Second 1 follows a segment that isn't a number and earns nothing; second 2's coins fly,
        // with no U-coin menu to count them.
        assertTrue(play(() -> {
            // Looks up the view whose id is ubiIconCount - 1 in the title view, and stops once
            // that view has an animation that has ended.
            android.view.View last = video.titleView.findViewById(video.ubiIconCount - 1);
            return last.getAnimation() != null && last.getAnimation().hasEnded();
        }));
        video.onBackPressed();
        assertTrue(play(() -> LoginScreens.popup(video, EventCommonDilaog.class) != null));
        EventCommonDilaog dialog = LoginScreens.popup(video, EventCommonDilaog.class);
        assertEquals("看完才有奖励", ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        assertEquals(VideoView.STATE_PAUSED, video.mVideoView.getCurrentPlayState());
        // The ok button carries the resume action, so playback goes on at once.
        dialog.confirmButton.performClick();
        assertEquals(VideoView.STATE_PLAYING, video.mVideoView.getCurrentPlayState());

        TextView menu = video.titleView.findViewById(R.id.tvText);
        assertEquals("去贝魔", menu.getText().toString());
        ((android.view.ViewGroup) video.titleView.findViewById(R.id.viewEventMore)).getChildAt(0).performClick();
        assertTrue(video.isFinishing());
        assertEquals(List.of("enter_beimo"), next);
    }
}
