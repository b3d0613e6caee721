/**
 * Stand-in for TRTC / LiteAV (com.tencent.liteav.beauty.TXBeautyManager; the served SDK is native
 * only): the beauty filter settings of the local camera. There is no camera image here to filter,
 * so the settings do nothing.
 */
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    public static final int BEAUTY_STYLE_NATURE = 1;

    public void setBeautyStyle(int beautyStyle) {
    }

    /**
     * @param beautyLevel 0 to 9; 0 turns it off
     */
    public void setBeautyLevel(float beautyLevel) {
    }

    /**
     * @param whitenessLevel 0 to 9; 0 turns it off
     */
    public void setWhitenessLevel(float whitenessLevel) {
    }
}
