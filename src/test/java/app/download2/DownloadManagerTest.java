/*
 * Drives downloads through ImageSaver against the local test backend. One test stalls the served
 * file after 1000 bytes, pauses it, starts it again, and checks that the file is completed by
 * appending the rest; it also checks the listener events and the manager's state. The other test
 * checks that the manager's cookie carries the login token only for the backend's own host. The
 * @After hook resets the shared singleton and stall state between tests.
 */
package app.download2;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.media.ImageSaver;
import server.Backend;
import server.FileGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest extends BackendTest {

    @After
    public void noDownloads() {
        // DownloadManager is a singleton, so its entries and cookie would otherwise carry into the
        // next test; -1 turns the backend's stall off.
        DownloadManager.getInstance().downloadInfos.clear();
        DownloadManager.getInstance().setCookie("");
        FileGroup.get().stallNextDownloadAt = -1;
    }

    /** A page's download (JS startDownload / pauseDownload / startDownload) through ImageSaver. */
    @Test
    public void cutDownloadContinuesFromWhereItStopped() throws Exception {
        CoreSession.logIn("p13800000001");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        String url = Backend.start().url() + "/files/lesson-audio-1.wav";
        // The bytes the backend serves, read from the same resource, so the finished file can be
        // compared with them byte for byte.
        byte[] served;
        try (InputStream in = Backend.class.getResourceAsStream("files/lesson-audio-1.wav")) {
            served = in.readAllBytes();
        }
        // Synchronized because the listener callbacks add to it while the await lambdas read it.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        ImageSaver.DownloadListener listener = new ImageSaver.DownloadListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onProgress(long read, long total) {
                events.add(read + "/" + total);
            }

            @Override
            public void onSuccess(String path) {
                events.add("done " + path);
            }

            @Override
            public void onFail(String message) {
                events.add("fail " + message);
            }

            @Override
            public void onPause() {
                events.add("pause");
            }
        };
        File saved = new File(ImageSaver.getSaveDir(page), "lesson.wav");

        // The network stalls after 1000 bytes; the page pauses the download there.
        FileGroup.get().stallNextDownloadAt = 1000;
        ImageSaver.downloadImage(page, url, "lesson.wav", 1, listener);
        // Progress reports read/total with total the full file length, while only 1000 bytes sit
        // on disk at the stall.
        assertTrue(CoreSession.awaitMain(() -> events.contains("1000/" + served.length) && saved.length() == 1000));
        // cancelDownload acts as a pause: the state becomes PAUSE, the listener gets "pause", and
        // the partial 1000-byte file is kept.
        ImageSaver.cancelDownload(url);
        assertEquals(DownloadState.PAUSE, DownloadManager.getInstance().getState(url));
        assertTrue(LoginScreens.await(() -> events.contains("pause")));
        assertEquals(1000, saved.length());

        // Started again, it asks for the rest (Range) and appends it.
        ImageSaver.downloadImage(page, url, "lesson.wav", 1, listener);
        // Completion is reported with the saved file's path; the content must equal the served
        // bytes, so the second request resumed at byte 1000 instead of writing the file again.
        assertTrue(CoreSession.awaitMain(() -> events.contains("done " + saved.getPath())));
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
        assertTrue(events.toString(), events.contains(served.length + "/" + served.length));
        // Without the progress and done entries, the events show one start for each downloadImage
        // call, with the pause between them.
        assertEquals("[start, pause, start]", events.stream().filter(e -> !e.contains("/") && !e.startsWith("done")).toList().toString());
        // After success the state goes back to DEFAULT rather than staying in a finished state.
        assertEquals(DownloadState.DEFAULT, DownloadManager.getInstance().getState(url));
    }

    @Test
    public void onlyADownloadFromTheAppsOwnServerCarriesTheTokenCookie() {
        // logIn returns the token that the manager's cookie must carry as "ut=" + token.
        String token = CoreSession.logIn("p13800000001");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSaver.downloadImage(page, Backend.start().url() + "/files/notice-photo.png", "own.png", 1, null);
        assertEquals("ut=" + token, DownloadManager.getInstance().cookie);
        // A URL on another host resets the cookie to "", so a token set by an earlier download is
        // not sent there.
        ImageSaver.downloadImage(page, "https://pictures.other.example/photo.png", "other.png", 1, null);
        assertEquals("", DownloadManager.getInstance().cookie);
    }
}
