/*
 * Checks that a streamed download through the shared Retrofit client writes the served text file
 * into the app's cache directory. The callback fails on error and raises a flag on completion. The
 * test waits on the main looper for that flag, then reads the file back and compares it as UTF-8
 * text.
 */
package app.network3;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import app.download.DownloadCallback;
import okhttp3.ResponseBody;
import server.Backend;
import testsupport.BackendTest;
import testsupport.CoreSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest extends BackendTest {

    @Test
    public void streamedDownloadWritesTheFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "downloads");
        // The flag is set inside the callback and read by awaitMain's polling, so an AtomicBoolean
        // keeps the write visible to the reader.
        AtomicBoolean complete = new AtomicBoolean();
        RetrofitClient.getInstance().fetchStream(Backend.start().url() + "/files/lesson-notes.txt",
                new DownloadCallback<ResponseBody>(dir.getPath(), "notes.txt") {
                    @Override
                    public void onError(Throwable e) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                    }

                    @Override
                    public void onComplete() {
                        complete.set(true);
                    }

                    @Override
                    public void onProgress(long bytesLoaded, long length) {
                    }
                });
        // awaitMain returns false if the flag never turns true, which fails the assert before the
        // file is read.
        assertTrue(CoreSession.awaitMain(complete::get));
        // The expected bytes are decoded again, so the comparison is of text and a mismatch prints
        // readable characters instead of byte arrays.
        byte[] expected = "第一课 笔记\n数一数：1 2 3 4 5\n".getBytes(StandardCharsets.UTF_8);
        assertEquals(new String(expected, StandardCharsets.UTF_8),
                new String(Files.readAllBytes(new File(dir, "notes.txt").toPath()), StandardCharsets.UTF_8));
    }
}
