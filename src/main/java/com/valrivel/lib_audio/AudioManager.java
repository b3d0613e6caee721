/*
 * Holds one lazily created AudioManager and one process-wide AudioConfig, each created under
 * double-checked locking. setConfig takes effect only on its first call, and a null argument
 * installs the Builder defaults; later calls change nothing. getConfig calls setConfig(null)
 * first, so it returns the defaults if nothing was set before.
 */
package com.valrivel.lib_audio;

import com.valrivel.lib_audio.audio.config.AudioConfig;

public class AudioManager {
    public static AudioManager sInstance;
    public static AudioConfig sConfig;


    public static AudioManager getInstance() {
        if (sInstance == null) {
            synchronized (AudioManager.class) {
                if (sInstance == null) {
                    sInstance = new AudioManager();
                }
            }
        }

        return sInstance;
    }

    public static void setConfig(AudioConfig config) {
        if (sConfig == null) {
            synchronized (AudioConfig.class) {
                if (sConfig == null) {
                    if (config == null) {
                        config = AudioConfig.newBuilder().build();
                    }
                    sConfig = config;
                }
            }
        }
    }

    public static AudioConfig getConfig() {
        setConfig(null);
        return sConfig;
    }
}
