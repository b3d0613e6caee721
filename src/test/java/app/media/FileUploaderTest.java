/*
 * Uploads files in parts through FileUploader to the test backend and checks the outcomes. A
 * 5000-byte random file sent in 2048-byte parts is joined back byte for byte, and the extra JSON
 * fields come back in the answer. A file smaller than one part is refused through onFailure and
 * never stored, and an upload to a closed port ends in onFailure. A ProgressRequestBody written
 * twice must produce the whole file the second time and report 100 percent.
 */
package app.media;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import okio.Buffer;
import upload.ProgressRequestBody;
import upload.UploadObserver;

import server.Backend;
import server.FileGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FileUploaderTest extends BackendTest {

    /**
     * A page's chunked upload (JS uploadFile, isPartial "1"): a 5000-byte file in 2048-byte parts
     * (the last part shorter than the 1024-byte copy buffer), joined by the backend.
     */
    @Test
    public void chunkedUploadSendsThePartsThatTheBackendJoinsIntoTheFile() throws Exception {
        // A fixed seed keeps the content the same on every run; 5000 bytes in 2048-byte parts
        // gives parts of 2048, 2048 and 904 bytes.
        byte[] content = new byte[5000];
        new Random(13).nextBytes(content);
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "homework.mp4");
        Files.write(video.toPath(), content);
        // A part file of the same name, left where the parts go by an earlier split that stopped.
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Zero-filled "1.mp4" files in both the movies directory and the files directory; the
        // joined upload can only equal the content if the uploader writes its own first part
        // instead of sending these.
        for (File dir : new File[]{app.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES), app.getFilesDir()}) {
            Files.write(new File(dir, "1.mp4").toPath(), new byte[2048]);
        }
        AtomicReference<String> result = new AtomicReference<>();
        // Arguments: upload URL, source path, isPartial "1", part size 2048, extra fields sent as
        // JSON, callback.
        new FileUploader().uploadFile(Backend.start().url() + "/files/upload", video.getPath(), "1", 2048,
                new JSONObject("{\"rcode\":\"hw-7\"}"), new FileUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String json) {
                        result.set(json);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        result.set("failure " + t);
                    }
                });

        assertTrue(CoreSession.awaitMain(() -> result.get() != null));
        // The backend keys the joined bytes by the original file name, not by the part names.
        assertArrayEquals(content, FileGroup.get().uploads.get("homework.mp4"));
        JSONObject answer = new JSONObject(result.get());
        assertEquals("200", answer.getString("code"));
        JSONObject data = answer.getJSONObject("data");
        assertEquals("hw-7", data.getString("rcode"));
        // fileType is taken from the extension, and fileSize comes back as the string "5000".
        assertEquals("mp4", data.getString("fileType"));
        assertEquals("5000", data.getString("fileSize"));

        // A file smaller than one part is refused, and the caller is told.
        File note = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.mp4");
        // 100 bytes is less than one 2048-byte part, which is the refused case.
        Files.write(note.toPath(), new byte[100]);
        AtomicReference<Throwable> refused = new AtomicReference<>();
        new FileUploader().uploadFile(Backend.start().url() + "/files/upload", note.getPath(), "1", 2048,
                new JSONObject("{\"rcode\":\"hw-8\"}"), new FileUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String json) {
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        refused.set(t);
                    }
                });
        assertTrue(CoreSession.awaitMain(() -> refused.get() != null));
        // Nothing was stored under the refused file's name.
        assertFalse(FileGroup.get().uploads.containsKey("note.mp4"));
    }

    /**
     * A part that cannot be sent (nothing listens at the address) is reported as a failure after
     * its resends, and a request body written a second time, as a retried request writes it, is
     * whole again with its progress counted anew.
     */
    @Test
    public void aPartThatKeepsFailingIsReportedAndARewrittenBodyIsWhole() throws Exception {
        byte[] content = new byte[5000];
        new Random(17).nextBytes(content);
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "lesson.mp4");
        Files.write(video.toPath(), content);
        // Binds a free port and closes it again straight away, so that nothing listens there when
        // the upload connects.
        int closedPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AtomicReference<Throwable> failure = new AtomicReference<>();
        new FileUploader().uploadFile("http://127.0.0.1:" + closedPort + "/files/upload", video.getPath(), "1", 2048,
                new JSONObject("{\"rcode\":\"hw-9\"}"), new FileUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String json) {
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        failure.set(t);
                    }
                });
        // The failure is only reported after the part's resends, so the test waits for it.
        assertTrue(CoreSession.awaitMain(() -> failure.get() != null));

        AtomicInteger progress = new AtomicInteger();
        // A body over the whole 5000-byte file, whose observer keeps the last percent reported.
        ProgressRequestBody body = new ProgressRequestBody(video, new UploadObserver<ResponseBody>() {
            @Override
            public void onProgress(int percent) {
                progress.set(percent);
            }

            @Override
            public void onResult(ResponseBody response) {
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
        // The first write goes to a discarded buffer, as a failed first attempt would; the second
        // write must again start at byte 0 and end at 100 percent.
        body.writeTo(new Buffer());
        Buffer retried = new Buffer();
        body.writeTo(retried);
        assertArrayEquals(content, retried.readByteArray());
        assertEquals(100, progress.get());
    }
}
