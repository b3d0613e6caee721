package com.valrivel.lib_audio.audio.player;

/**
 * What the play service reports about the audio it plays. Times are in milliseconds.
 */
public interface IAudioPlayState {

    void onVoiceDuration(int time);

    void onVoiceCurrentTime(int time);

    void onTimeUpdate(int position);

    void onStarted();

    void onPause();

    void onStop();

    void onComplete();

    void onError(String error);
}
