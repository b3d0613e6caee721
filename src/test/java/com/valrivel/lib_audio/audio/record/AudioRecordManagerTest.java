/*
 * Runs AudioRecordManager in Robolectric through both of its recorders and turns every success or
 * error callback into one text line in results, so that each recording's format, duration, size
 * and path can be checked. The AMR run goes through MediaRecordFunc's MediaRecorder and is ended
 * by its time limit once the main looper's clock is moved on. The WAV runs go through AudioRecord
 * fed by a fake source, which writes a .pcm file, and they are stopped by the caller. The recorder
 * singletons are cleared before and after the test so no recorder passes between tests.
 */
package com.valrivel.lib_audio.audio.record;

import android.Manifest;
import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Looper;

import com.valrivel.lib_audio.audio.config.RecordConfig;
import com.valrivel.lib_audio.callback.RecordCallBack;
import com.valrivel.lib_audio.entity.AudioRecordResult;
import com.valrivel.lib_audio.utils.RecordUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import testsupport.CoreSession;
import testsupport.ServedMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page's recordings (JS startRecord / stopRecord) through AudioRecordManager, as UxinJsCore makes them. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordManagerTest {
    /**
     * Synchronized so callbacks and the test's reads can touch it from different threads. Each
     * entry is type, duration, size and path joined by spaces, or "error" and the message.
     */
    private final List<String> results = Collections.synchronizedList(new ArrayList<>());

    @Before
    @After
    public void noRecorders() {
        // Dropping the static instances and the audio source means no recorder or fake microphone
        // outlives a test; the same method runs before and after.
        MediaRecordFunc.INSTANCE = null;
        RecordUtil.INSTANCE = null;
        RecordManager.INSTANCE = null;
        ShadowAudioRecord.clearSource();
    }

    private AudioRecordManager recorder(Activity page, RecordConfig.RecordFormat format) {
        AudioRecordManager manager = new AudioRecordManager(page, format);
        manager.addRecordListener(new RecordCallBack() {
            @Override
            public void onSuccess(AudioRecordResult result) {
                // Space-joined so the test can split an entry back into its four fields, e.g. "amr
                // 2 0 " followed by the path.
                results.add(result.getType() + " " + result.getDuration() + " " + result.getSize() + " " + result.getPath());
            }

            @Override
            public void onError(String error) {
                results.add("error " + error);
            }
        });
        return manager;
    }

    @Test
    public void recordingsEndWithTheirFiles() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // AMR (the default) on MediaRecorder; the page's maxTime of 2 s ends it.
        AudioRecordManager amr = recorder(page, RecordConfig.RecordFormat.AMR);
        amr.start(2);
        ShadowMediaRecorder mic = shadowOf(MediaRecordFunc.getInstance().mMediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, mic.getState());
        assertEquals(MediaRecorder.OutputFormat.AMR_NB, mic.getOutputFormat());
        assertEquals(MediaRecorder.AudioEncoder.AMR_NB, mic.getAudioEncoder());
        assertEquals(8000, mic.getAudioSamplingRate());
        String path = mic.getOutputPath();
        // Files go under the app's external files dir in a record folder, named record_ plus a
        // suffix ending in the format's extension.
        assertTrue(path, path.startsWith(page.getExternalFilesDir(null) + "/record/record_") && path.endsWith(".amr"));
        // Moving the clock 3 s, past the 2 s limit, runs the timed stop; the expected line reports
        // 2 s and size 0, and the recorder ends released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[amr 2 0 " + path + "]", results.toString());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, mic.getState());

        // WAV on AudioRecord (a microphone giving a second of sound in 100 ms pieces), stopped by the page.
        results.clear();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return Math.min(size, 3200);
            }
        });
        AudioRecordManager wav = recorder(page, RecordConfig.RecordFormat.WAV);
        wav.start(0);
        File dir = new File(page.getExternalFilesDir(null), "record");
        // Waits until the single .pcm file holds at least 32000 bytes, ten reads of 3200, so the
        // stopped WAV carries a second or more of sound.
        assertTrue(CoreSession.awaitMain(() -> {
            File[] pcm = dir.listFiles((d, name) -> name.endsWith(".pcm"));
            return pcm != null && pcm.length == 1 && pcm[0].length() >= 32000;
        }));
        wav.stop(false);
        assertTrue(CoreSession.awaitMain(() -> !results.isEmpty()));
        String[] result = results.get(0).split(" ");
        byte[] file = Files.readAllBytes(new File(result[3]).toPath());
        assertEquals("wav", result[0]);
        // The reported duration is the file's own WAV length divided by 1000, and the size is its
        // bytes on disk, which must cover the 44-byte WAV header plus the 32000 bytes awaited.
        assertEquals(ServedMedia.wavMillis(file) / 1000, Long.parseLong(result[1]));
        assertEquals(file.length, Long.parseLong(result[2]));
        assertTrue(file.length >= 44 + 32000);
        assertEquals(1, wav.getStopStatus());

        // A new recording started while one runs: the running one ends with its file, the new one records.
        results.clear();
        // The second start comes without a stop, so the first start's recording must end with a
        // result on its own before the stop; the stop then yields a second result.
        wav.start(0);
        wav.start(0);
        assertTrue(CoreSession.awaitMain(() -> results.size() == 1));
        wav.stop(false);
        assertTrue(CoreSession.awaitMain(() -> results.size() == 2));
        assertTrue(results.toString(), results.get(0).startsWith("wav ") && results.get(1).startsWith("wav "));
    }
}
