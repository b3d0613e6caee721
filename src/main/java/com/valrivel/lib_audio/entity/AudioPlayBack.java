/*
 * Holds one playback speed multiplier and whether that option is selected, as public fields with
 * plain getters and setters.
 */
package com.valrivel.lib_audio.entity;

/*
 *
 * @Description  音频播放
 */
public class AudioPlayBack {

    public float speed; //播放倍率

    public boolean isSelected;

    public float getSpeed() {
        return speed;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
