package com.valrivel.lib_audio.audio.record;

import android.media.MediaRecorder;

import com.valrivel.lib_audio.audio.config.RecordConfig;

/**
 * The config AudioRecordManager records a format with, and the type name a result reports.
 */
public class RecordConfigHelp {

    /**
     * AMR: AMR-NB at 8000 Hz; MP3: AAC in MPEG-4 at 44100 Hz; WAV and PCM: 16-bit PCM. AMR and
     * MP3 may pause (the segments are merged on stop).
     */
    public static RecordConfig getRecordConfig(RecordConfig.RecordFormat format) {
        RecordConfig config;
        if (format == RecordConfig.RecordFormat.AMR) {
            config = RecordConfig.getAMRRecordConfig();
        } else {
            config = new RecordConfig(format);
            if (format == RecordConfig.RecordFormat.MP3) {
                config.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                config.setAudioEncode(MediaRecorder.AudioEncoder.AAC);
                config.setSampleRate(44100);
            }
        }
        config.setEnablePause(format == RecordConfig.RecordFormat.AMR || format == RecordConfig.RecordFormat.MP3);
        return config;
    }

    /** "amr", "mp3", "wav" or "pcm". */
    public static String getRecordType(RecordConfig.RecordFormat format) {
        return format == null ? "" : format.name().toLowerCase();
    }
}
