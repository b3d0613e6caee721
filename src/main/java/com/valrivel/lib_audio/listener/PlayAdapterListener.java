package com.valrivel.lib_audio.listener;

/**
 * The commands a play service carries out. Times are in seconds.
 */
public interface PlayAdapterListener {

    void play(int currentTime);

    void seekTo(int time);

    void pause();

    void continuePlay();

    void pauseOrContinue();

    void stop();
}
