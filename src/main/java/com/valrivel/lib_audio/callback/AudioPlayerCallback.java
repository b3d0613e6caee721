package com.valrivel.lib_audio.callback;

/**
 * Playback events of AudioPlayManager, each reported under the id of the audio played. Times are
 * in milliseconds.
 */
public interface AudioPlayerCallback {

    void onPlayStart(String resId);

    void onPlayVoicePause(String resId);

    void onPlayVoiceStop(String resId);

    void onPlayEnd(String resId);

    void onPlayError(String resId, String message);

    void onVoiceCurrentTime(String resId, int currentPosition);

    void onVoiceDuration(String resId, int totalDuration);

    void onVoiceTimeUpdate(String resId, int currentPosition);
}
