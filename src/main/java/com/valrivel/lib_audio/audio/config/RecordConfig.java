package com.valrivel.lib_audio.audio.config;

/**
 * Recording settings; the formats a recording can be stored in.
 */
public class RecordConfig {

    public enum RecordFormat {
        AMR, MP3, WAV, PCM
    }
}
