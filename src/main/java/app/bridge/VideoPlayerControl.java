/*
 * Operations for controlling a video player: release, seeking, readiness, URI support checks, a
 * title, and a progress percentage limited to 0–100.
 */
package app.bridge;

import android.net.Uri;

import androidx.annotation.IntRange;

public interface VideoPlayerControl {
    void release();

    void seekTo(int position);

    boolean isReady();

    boolean canPlayUri(Uri uri);

    void setTitle(String title);

    void setProgressPercent(@IntRange(from = 0, to = 100) int percent);
}
