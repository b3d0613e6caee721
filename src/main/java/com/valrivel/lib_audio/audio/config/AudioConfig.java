/*
 * Immutable settings for audio playback, background-music playback and recording, made only
 * through Builder. The defaults are volume 1 and no looping for playback, volume 0.5 and no
 * looping for background music, microphone input, AMR format, mono 16-bit PCM, sample rates 16000
 * and 44100, maxTime 180 and sample-rate support on. Each Builder setter returns the builder for
 * chaining. build copies every value into final fields, so changing the builder afterwards does
 * not alter a config that was already built. AudioManager.setConfig installs one instance, and
 * AudioManager.getConfig falls back to newBuilder().build() when none was set.
 */
package com.valrivel.lib_audio.audio.config;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import com.valrivel.lib_audio.audio.config.RecordConfig.RecordFormat;

public class AudioConfig {
    public final int encodingConfig;
    public final int audioSource;
    public final int channelConfig;
    public final int sampleRate;
    public final int sampleRateHigh;
    public final long maxTime;

    public final float defaultLeftVolume;
    public final float defaultRightVolume;
    public final boolean defaultPlayLooping;

    public final float bgmDefaultLeftVolume;
    public final float bgmDefaultRightVolume;
    public final boolean bgmDefaultPlayLooping;
    public final RecordConfig.RecordFormat format;
    public final boolean isSupportSampleRate;

    /**
     * Private, so a config can only come from Builder.build and is always complete.
     */
    private AudioConfig(Builder builder) {
        this.defaultLeftVolume = builder.defaultLeftVolume;
        this.defaultRightVolume = builder.defaultRightVolume;
        this.defaultPlayLooping = builder.defaultPlayLooping;

        this.bgmDefaultLeftVolume = builder.bgmDefaultLeftVolume;
        this.bgmDefaultRightVolume = builder.bgmDefaultRightVolume;
        this.bgmDefaultPlayLooping = builder.bgmDefaultPlayLooping;

        this.audioSource = builder.audioSource;
        this.format = builder.format;
        this.channelConfig = builder.channelConfig;
        this.encodingConfig = builder.encodingConfig;
        this.sampleRate = builder.sampleRate;
        this.sampleRateHigh = builder.sampleRateHigh;
        this.maxTime = builder.maxTime;
        this.isSupportSampleRate = builder.isSupportSampleRate;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final static class Builder {
        public float defaultLeftVolume = 1F;
        /**
         * Copied from the left volume's initial value when the builder is created, so it starts at
         * 1F; setDefaultLeftVolume later does not change it.
         */
        public float defaultRightVolume = defaultLeftVolume;
        public boolean defaultPlayLooping = false;

        public float bgmDefaultLeftVolume = 0.5F;
        /**
         * Starts at 0.5F in the same way and does not follow later calls to
         * setBgmDefaultLeftVolume.
         */
        public float bgmDefaultRightVolume = bgmDefaultLeftVolume;
        public boolean bgmDefaultPlayLooping = false;

        public int audioSource = MediaRecorder.AudioSource.MIC;
        public RecordFormat format = RecordFormat.AMR;
        public int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        public int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;
        /**
         * The lower of two recording rates; it is stored apart from sampleRateHigh, and either can
         * be changed alone.
         */
        public int sampleRate = 16000;
        public int sampleRateHigh = 44100;
        public long maxTime = 180;
        public boolean isSupportSampleRate = true;

        public Builder() {
        }

        /**
         * Sets only the left channel; to change both channels, call setDefaultRightVolume as well.
         */
        public Builder setDefaultLeftVolume(float volume) {
            this.defaultLeftVolume = volume;
            return this;
        }

        public Builder setDefaultRightVolume(float volume) {
            this.defaultRightVolume = volume;
            return this;
        }

        public Builder setDefaultPlayLooping(boolean playLooping) {
            this.defaultPlayLooping = playLooping;
            return this;
        }

        /**
         * Sets only the left channel, as with the playback volumes.
         */
        public Builder setBgmDefaultLeftVolume(float bgmDefaultLeftVolume) {
            this.bgmDefaultLeftVolume = bgmDefaultLeftVolume;
            return this;
        }

        public Builder setBgmDefaultRightVolume(float bgmDefaultRightVolume) {
            this.bgmDefaultRightVolume = bgmDefaultRightVolume;
            return this;
        }

        public Builder setBgmDefaultPlayLooping(boolean bgmDefaultPlayLooping) {
            this.bgmDefaultPlayLooping = bgmDefaultPlayLooping;
            return this;
        }

        public Builder setRecordAudioSource(int audioSource) {
            return this;
        }

        public Builder setRecordFormat(RecordFormat format) {
            this.format = format;
            return this;
        }

        public Builder setRecordChannelConfig(int channelConfig) {
            this.channelConfig = channelConfig;
            return this;
        }

        public Builder setRecordEncodingConfig(int encodingConfig) {
            this.encodingConfig = encodingConfig;
            return this;
        }

        public Builder setRecordSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setRecordSampleRateHigh(int sampleRate) {
            this.sampleRateHigh = sampleRate;
            return this;
        }

        public Builder setRecordMaxTime(long maxTime) {
            this.maxTime = maxTime;
            return this;
        }

        /**
         * Stored as given and copied unchanged into isSupportSampleRate.
         */
        public Builder setRecordSupportSampleRateEnable(boolean isSupport) {
            this.isSupportSampleRate = isSupport;
            return this;
        }

        /**
         * Each call makes a new instance, so one builder can produce several separate configs.
         */
        public AudioConfig build() {
            return new AudioConfig(this);
        }
    }
}
