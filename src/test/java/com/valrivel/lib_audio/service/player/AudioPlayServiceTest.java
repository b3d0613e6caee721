/*
 * Exercises the audio play services as the app drives them, once through the full-page player
 * activity and once through AudioPlayManager and AudioPlayUtil, against media served by the test
 * backend. Robolectric queues the service intents the app starts instead of running them. deliver
 * therefore hands each one to a single ServiceController per class, and the test calls it after
 * every action that sends a command. The main looper's clock stands in for playback time: play
 * moves it on, and the positions and totals checked follow from it. Play-time records live on the
 * service classes, so they are reset around each test, and every created service is destroyed
 * afterwards.
 */
package com.valrivel.lib_audio.service.player;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.solrino.module_web.ui.AudioPlayActivity;
import com.valrivel.lib_audio.audio.player.AudioPlayManager;
import com.valrivel.lib_audio.audio.player.AudioPlayUtil;
import com.valrivel.lib_audio.callback.AudioPlayerCallback;
import com.valrivel.lib_audio.entity.AudioPlayTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Backend;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.ServedMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The audio play services as their callers drive them: the intents the app starts are handed to
 * the service as the system would, and the players play what the backend serves.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayServiceTest extends BackendTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One controller per service class, created on that class's first intent and destroyed in
     * teardown.
     */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Rises across the whole test, so each delivered command gets its own start id.
     */
    private int startId;

    @Before
    public void served() {
        ServedMedia.install();
        AudioPlayService.resetPlayTimes();
    }

    @After
    public void noPlayTimes() {
        AudioPlayService.resetPlayTimes();
        AudioBGMPlayService.resetPlayTimes();
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
    }

    /** Hands every intent the app started to its service (created on the first), as the system does. */
    @SuppressWarnings("unchecked")
    private <S extends Service> S deliver(Class<S> type) {
        // Fails if any queued intent targets another class. It returns the service even when
        // nothing was queued, which needs at least one earlier delivery for that class.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
            ServiceController<? extends Service> service = services.get(type);
            if (service == null) {
                service = Robolectric.buildService(type, intent).create();
                services.put(type, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
        return (S) services.get(type).get();
    }

    private static void play(long millis) {
        // Moves the main looper's clock on by the given milliseconds and runs what falls due; the
        // players' positions advance with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void fullPagePlayerPlaysTheServedListWithItsControlsAndRecordsPlayTimes() {
        CoreSession.logIn("p13800000001");
        String files = Backend.start().url() + "/files/";
        // The list's id a2 picks its second item, and lastPlayTime 1 starts it at one second;
        // below, that shows as position index 1 and 1 s.
        String data = "{\"title\":\"课文朗读\",\"id\":\"a2\",\"lastPlayTime\":\"1\",\"source\":["
                + "{\"id\":\"a1\",\"title\":\"第一课\",\"url\":\"" + files + "lesson-audio-1.wav\"},"
                + "{\"id\":\"a2\",\"title\":\"第二课\",\"url\":\"" + files + "lesson-audio-2.wav\"}]}";
        ActivityController<AudioPlayActivity> screen = Robolectric.buildActivity(AudioPlayActivity.class,
                new Intent(app, AudioPlayActivity.class).putExtra("dataString", data)).setup();
        AudioPlayActivity page = screen.get();
        // The cover's endless turn would drive Robolectric's clock (each frame moves it on), and
        // with it the tracks: the test stops the turn, and the clock goes on only when it says.
        page.fullScreenAudioView.releaseAnimation();

        // The page's item plays from its last time on (network list, the token sent along).
        AudioPlayService player = deliver(AudioPlayService.class);
        assertTrue(CoreSession.awaitMain(player::isPlaying));
        assertEquals(1, player.currentPlayPosition);
        assertEquals(1, player.getCurrentPosition() / 1000);
        assertEquals("第二课", page.fullScreenAudioView.audioTitle.getText().toString());
        // 00:02 is the second file's length; the first file shows 00:03 once the list wraps to it.
        assertEquals("00:02", page.fullScreenAudioView.totalTime.getText().toString());

        // Play button: pause, then go on (toggle); the seek bar seeks.
        page.fullScreenAudioView.igvPlay.performClick();
        // Each click only sends a command intent, which takes effect once it is delivered.
        deliver(AudioPlayService.class);
        assertFalse(player.isPlaying());
        page.fullScreenAudioView.igvPlay.performClick();
        deliver(AudioPlayService.class);
        assertTrue(player.isPlaying());
        // After progress 500 is set, the listener's stop-tracking callback is invoked by hand as a
        // touch would; the position afterwards reads under one second.
        page.fullScreenAudioView.seekBar.setProgress(500);
        shadowOf(page.fullScreenAudioView.seekBar).getOnSeekBarChangeListener()
                .onStopTrackingTouch(page.fullScreenAudioView.seekBar);
        deliver(AudioPlayService.class);
        assertEquals(0, player.getCurrentPosition() / 1000);

        // Played to the end: its play time is recorded as ended, and the list goes on from the top.
        play(2000);
        deliver(AudioPlayService.class);
        assertTrue(CoreSession.awaitMain(player::isPlaying));
        assertEquals("第一课", page.fullScreenAudioView.audioTitle.getText().toString());
        assertEquals("00:03", page.fullScreenAudioView.totalTime.getText().toString());
        // Index 1 is the record for a2, stored as ended, with a total of 2000 ms and a play time
        // of at least 1.
        AudioPlayTime second = AudioPlayService.getPlayTimes().get(1);
        assertEquals("a2", second.getId());
        assertEquals(1, second.getPlayEnd());
        assertEquals(2000, second.getTotalTime());
        assertTrue(second.getPlayTime() >= 1);

        // Leaving the page stops the player.
        screen.pause().stop().destroy();
        deliver(AudioPlayService.class);
        assertFalse(player.isPlaying());
        assertTrue(shadowOf(app).getNextStoppedService() != null);
    }

    @Test
    public void voiceAndBackgroundMusicTakeEachCommand() throws Exception {
        // The served file is copied into app storage so the manager is given a local path.
        File local = new File(app.getFilesDir(), "voice.wav");
        try (InputStream in = new URL(Backend.start().url() + "/files/lesson-audio-1.wav").openStream()) {
            Files.write(local.toPath(), in.readAllBytes());
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same steps run on the voice service, then on the background-music one; events is
        // cleared each round, while the controller map keeps both services.
        for (boolean bgm : new boolean[]{false, true}) {
            Class<? extends BaseService> type = bgm ? AudioBGMPlayService.class : AudioPlayService.class;
            events.clear();
            AudioPlayManager manager = new AudioPlayManager(activity, bgm);
            manager.setAudioPlayListener(new Recorder());
            manager.play(false, null, "v1", local.getAbsolutePath(), -1);
            deliver(type);
            assertTrue(CoreSession.awaitMain(() -> events.contains("start v1")));
            // 3000 is the copied file's length in milliseconds.
            assertTrue(events.toString(), events.contains("duration v1 3000"));

            manager.pauseAudio();
            deliver(type);
            // Seeks to 2 s while paused, so the time query reports 2000; after continuing and 500
            // ms of clock it reports 2500.
            AudioPlayUtil.seekTo(activity, 2, bgm);
            deliver(type);
            manager.getCurrentTime("v1");
            deliver(type);
            assertTrue(events.toString(), events.contains("pause v1") && events.contains("current v1 2000"));
            AudioPlayUtil.continuePlay(activity, bgm);
            deliver(type);
            play(500);
            manager.getCurrentTime("v1");
            deliver(type);
            assertTrue(events.toString(), events.contains("current v1 2500"));
            manager.stop();
            deliver(type);
            assertTrue(events.toString(), events.contains("stop v1"));
        }
    }

    /** The callbacks as the app's callers receive them. */
    private class Recorder implements AudioPlayerCallback {
        @Override
        public void onPlayStart(String id) {
            events.add("start " + id);
        }

        @Override
        public void onPlayVoicePause(String id) {
            events.add("pause " + id);
        }

        @Override
        public void onPlayVoiceStop(String id) {
            events.add("stop " + id);
        }

        @Override
        public void onPlayEnd(String id) {
            events.add("end " + id);
        }

        @Override
        public void onPlayError(String id, String error) {
            events.add("error " + id + " " + error);
        }

        /**
         * Periodic time updates are not recorded, so events holds only the discrete callbacks the
         * assertions look for.
         */
        @Override
        public void onVoiceTimeUpdate(String id, int time) {
        }

        @Override
        public void onVoiceDuration(String id, int time) {
            events.add("duration " + id + " " + time);
        }

        @Override
        public void onVoiceCurrentTime(String id, int time) {
            events.add("current " + id + " " + time);
        }
    }
}
