/*
 * Callbacks for the play, pause, completion and stop events of playback.
 */
package app.bridge;

public interface PlaybackCallbacks {
    void onPlay();

    void onPause();

    void onComplete();

    void onStop();
}
