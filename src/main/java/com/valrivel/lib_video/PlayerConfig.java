/*
 * Holds the player's settings as public final fields that are filled only through Builder.
 * newBuilder gives a Builder whose public fields start at the defaults. Each setter overwrites one
 * field and returns the same Builder for chaining, and build copies the current values into a new
 * PlayerConfig. Changing the Builder afterwards does not affect configs already built.
 */
package com.valrivel.lib_video;

public class PlayerConfig {

    public final String playerKernel;
    public final String playerScreenOrientation;
    public final boolean playerAudioMode;
    public final int playerScreenScaleType;
    public final boolean playerCacheEnable;
    public final float playerLeftVolume;
    public final float playerRightVolume;
    public final long cacheMaxSize;
    public final int cacheCount;

    /**
     * Copies each Builder field once. Several names differ between the two: playerkernel,
     * audioMode, cacheEnable, screenScaleType, leftVolume and rightVolume become playerKernel,
     * playerAudioMode, playerCacheEnable, playerScreenScaleType, playerLeftVolume and
     * playerRightVolume.
     */
    private PlayerConfig(Builder builder) {
        this.playerKernel = builder.playerkernel;
        this.playerScreenOrientation = builder.playerScreenOrientation;
        this.playerAudioMode = builder.audioMode;
        this.playerCacheEnable = builder.cacheEnable;
        this.playerScreenScaleType = builder.screenScaleType;
        this.playerLeftVolume = builder.leftVolume;
        this.playerRightVolume = builder.rightVolume;
        this.cacheMaxSize = builder.cacheMaxSize;
        this.cacheCount = builder.cacheCount;
    }

    /**
     * 构造一个Builder对象
     * @return Builder
     */
    public static Builder newBuilder(){
        return new Builder();
    }

    public final static class Builder{
        //----默认参数设置
        public String playerkernel = "IjkPlayer";
        public String playerScreenOrientation = "screen_landscape";
        public boolean audioMode = false;
        public boolean cacheEnable = false;
        public int screenScaleType = 0;
        public float leftVolume = 1f;
        public float rightVolume = 1f;
        /**
         * Computed in int arithmetic before widening: 1024*1024*512 = 536,870,912 bytes, which is
         * below Integer.MAX_VALUE, so nothing overflows.
         */
        public long cacheMaxSize = 1024*1024*512;//512M
        public int cacheCount = 100;

        /**
         * Each call makes a new PlayerConfig, so one Builder can produce several configs that
         * differ only in the fields changed between calls.
         */
        public PlayerConfig build() {
            return new PlayerConfig(this);
        }

        public Builder setPlayerKernel(String playerKernel) {
            this.playerkernel = playerKernel;
            return this;
        }

        public Builder setScreenOrientation(String playerScreenOrientation) {
            this.playerScreenOrientation = playerScreenOrientation;
            return this;
        }

        public Builder setAudioModeEnable(boolean audioModeEnable) {
            this.audioMode = audioModeEnable;
            return this;
        }

        public Builder setCacheEnable(boolean cacheEnable) {
            this.cacheEnable = cacheEnable;
            return this;
        }

        public Builder setScreenScaleType(int screenScaleType) {
            this.screenScaleType = screenScaleType;
            return this;
        }

        public Builder setLeftVolume(float leftVolume) {
            this.leftVolume = leftVolume;
            return this;
        }

        public Builder setRightVolume(float rightVolume) {
            this.rightVolume = rightVolume;
            return this;
        }

        public Builder setCacheMaxSize(long cacheMaxSize) {
            this.cacheMaxSize = cacheMaxSize;
            return this;
        }

        public Builder setCacheMaxCount(int cacheMaxCount) {
            this.cacheCount = cacheMaxCount;
            return this;
        }
    }
}
