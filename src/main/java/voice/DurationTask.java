package voice;

import android.media.MediaMetadataRetriever;

import java.util.HashMap;

import app.log.Logger;

/**
 * Reads the duration of an audio file or URL (run on a worker thread) and reports it in seconds
 * with the page's id of the audio; 0 when it cannot be read.
 */
public class DurationTask implements Runnable {
    public final String url;
    public final String id;
    public final DurationCallback callback;

    public DurationTask(String url, String id, DurationCallback callback) {
        this.url = url;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void run() {
        long seconds = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<>());
            } else {
                retriever.setDataSource(url);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                seconds = Math.round(Long.parseLong(duration) / 1000.0);
            }
        } catch (RuntimeException e) {
            Logger.warn("getVoiceDuration: " + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // already released
            }
        }
        if (callback != null) {
            callback.onDuration(id, seconds);
        }
    }

    public interface DurationCallback {
        void onDuration(String id, long duration);
    }
}
