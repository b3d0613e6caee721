/*
 * Starts an asynchronous GET on one shared OkHttpClient and streams the body into the given file.
 * Each download reports either onSuccess or onFailure, both from OkHttp's callback thread. The
 * failure code is the HTTP status, or -1 when no response arrived.
 */
package app.tools;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a url into a file on OkHttp's background thread; the callback runs on that thread.
 */
public class HttpDownloader {

    public interface Callback {
        void onSuccess();

        /** responseCode is the HTTP status, or -1 when no response came. */
        void onFailure(int responseCode, Exception e);
    }

    public static final OkHttpClient client = new OkHttpClient();

    public static void download(Activity activity, String url, final File file, final Callback callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors and cancellations end here with no response, hence -1.
                callback.onFailure(-1, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // For a non-2xx status or a missing body, the status is reported and any
                    // existing file is left untouched.
                    if (!response.isSuccessful() || response.body() == null) {
                        callback.onFailure(response.code(), new IOException("HTTP " + response.code()));
                        return;
                    }
                    File parent = file.getParentFile();
                    // If mkdirs fails, the failure surfaces as an IOException when the file is
                    // opened below.
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    // This overwrites the file, copying in 8 KB chunks. Both streams are closed
                    // before onSuccess runs.
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    callback.onSuccess();
                } catch (IOException e) {
                    // A partly written file is deleted before the failure is reported with the
                    // response's status code.
                    file.delete();
                    callback.onFailure(response.code(), e);
                } finally {
                    // Runs on every path, including the early return, so the response is always
                    // closed.
                    response.close();
                }
            }
        });
    }
}
