package com.valrivel.lib_video.callback;

/**
 * Player events a VideoView reports to the page: prepared, completed, error, and the switch to
 * full screen and back.
 */
public interface StateChangeCallback {

    void playPrepared();

    void playCompleted();

    void playError(String message);

    void playerFullScreen();

    void playerNormal();
}
