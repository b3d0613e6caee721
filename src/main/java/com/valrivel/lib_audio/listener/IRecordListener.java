package com.valrivel.lib_audio.listener;

/**
 * Events of a recorder: start, sound level, elapsed seconds, pause, the finished file with its
 * length in seconds, and errors.
 */
public interface IRecordListener {

    void onStart();

    void onDb(double db);

    void onRecordedTime(long time);

    void onPause();

    void onStop(String filePath, long time);

    void onError(String error);
}
