/*
 * Keeps one lazily created PlayerManager instance and one process-wide PlayerConfig, which is
 * fixed by whichever of setConfig or getConfig runs first.
 */
package com.valrivel.lib_video;

public class PlayerManager {

    public static PlayerManager sInstance = null;
    public static PlayerConfig sConfig;

    public static PlayerManager getInstance(){
        if (sInstance == null){
            synchronized (PlayerManager.class){
                if (sInstance == null){
                    sInstance = new PlayerManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Passing null stores a default config only if none exists yet. A custom config set after the
     * first getConfig is therefore ignored.
     */
    public static PlayerConfig getConfig(){
        setConfig(null);
        return sConfig;
    }

    public static void setConfig(PlayerConfig config){
        if (sConfig == null){
            synchronized (PlayerConfig.class){
                if (sConfig == null){
                    sConfig = (config == null) ? PlayerConfig.newBuilder().build() : config;
                }
            }
        }
    }
}
