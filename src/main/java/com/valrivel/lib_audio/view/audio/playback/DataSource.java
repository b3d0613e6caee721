package com.valrivel.lib_audio.view.audio.playback;

import com.valrivel.lib_audio.entity.AudioPlayBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback speeds offered in the speed list.
 */
public class DataSource {
    public static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    /**
     * A new list each call, none selected; PlayBackPop marks the speed in use.
     */
    public static List<AudioPlayBack> getPlayBackData() {
        List<AudioPlayBack> list = new ArrayList<>();
        for (float speed : SPEEDS) {
            AudioPlayBack playBack = new AudioPlayBack();
            playBack.setSpeed(speed);
            list.add(playBack);
        }
        return list;
    }
}
