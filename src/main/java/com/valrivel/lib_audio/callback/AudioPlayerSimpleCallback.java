package com.valrivel.lib_audio.callback;

/**
 * The start, pause, stop and end events StandardAudioController passes on, by audio id.
 */
public interface AudioPlayerSimpleCallback {

    void onPlayStart(String resId);

    void onPlayEnd(String resId);

    void onPlayVoicePause(String resId);

    void onPlayVoiceStop(String resId);
}
