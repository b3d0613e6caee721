package com.valrivel.lib_audio.audio.config;

import android.content.Context;
import android.media.MediaRecorder;

import com.valrivel.lib_audio.AudioManager;

import java.io.File;

/**
 * Recording settings; the formats a recording can be stored in. A new config takes the format,
 * source, sample rate, channel, encoding and max time (seconds) of AudioManager's AudioConfig.
 * Files go to the sandbox directory set by setSandBoxDir (app storage/record).
 */
public class RecordConfig {

    public enum RecordFormat {
        AMR, MP3, WAV, PCM
    }

    /** The directory recordings are written to; set by setSandBoxDir. */
    public static String sandBoxDir;

    public RecordFormat format;
    public int audioSource;
    public int outputFormat = MediaRecorder.OutputFormat.AMR_NB;
    public int audioEncode = MediaRecorder.AudioEncoder.AMR_NB;
    public int sampleRate;
    public int channelConfig;
    public int encodingConfig;
    public boolean isSupportSampleRate;
    public long maxTime;
    public boolean enablePause = false;

    public RecordConfig() {
        AudioConfig config = AudioManager.getConfig();
        this.format = config.format;
        this.audioSource = config.audioSource;
        this.sampleRate = config.sampleRate;
        this.channelConfig = config.channelConfig;
        this.encodingConfig = config.encodingConfig;
        this.isSupportSampleRate = config.isSupportSampleRate;
        this.maxTime = config.maxTime;
    }

    public RecordConfig(RecordFormat format) {
        this();
        this.format = format;
    }

    /**
     * AMR-NB at 8000 Hz, as press-to-talk records it.
     */
    public static RecordConfig getAMRRecordConfig() {
        RecordConfig config = new RecordConfig(RecordFormat.AMR);
        config.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        config.setAudioEncode(MediaRecorder.AudioEncoder.AMR_NB);
        config.setSampleRate(8000);
        return config;
    }

    /**
     * Puts recordings under the app's files directory (external when there is one), in "record".
     */
    public void setSandBoxDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        sandBoxDir = dir.getAbsolutePath();
    }

    public String getRecordDir() {
        return sandBoxDir;
    }

    /** A new AMR file path in the record directory, named by the current time. */
    public static String getAMRFilePath() {
        return sandBoxDir + File.separator + "record_" + System.currentTimeMillis() + ".amr";
    }

    /** A new AAC (MPEG-4 audio) file path in the record directory, named by the current time. */
    public static String getAACFilePath() {
        return sandBoxDir + File.separator + "record_" + System.currentTimeMillis() + ".m4a";
    }

    public RecordFormat getFormat() {
        return format;
    }

    public void setFormat(RecordFormat format) {
        this.format = format;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public int getOutputFormat() {
        return outputFormat;
    }

    public void setOutputFormat(int outputFormat) {
        this.outputFormat = outputFormat;
    }

    public int getAudioEncode() {
        return audioEncode;
    }

    public void setAudioEncode(int audioEncode) {
        this.audioEncode = audioEncode;
    }

    /** The sample rate to ask for; 0 once the device turned it down (the recorder's default). */
    public int getSampleRate() {
        return isSupportSampleRate ? sampleRate : 0;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setSupportSampleRate(boolean supportSampleRate) {
        this.isSupportSampleRate = supportSampleRate;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }

    /** The longest recording in seconds. */
    public long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public boolean isEnablePause() {
        return enablePause;
    }

    public void setEnablePause(boolean enablePause) {
        this.enablePause = enablePause;
    }
}
