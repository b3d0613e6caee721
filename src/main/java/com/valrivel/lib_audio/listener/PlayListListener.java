package com.valrivel.lib_audio.listener;

import com.valrivel.lib_audio.audio.controller.AbsAudioViewController;
import com.valrivel.lib_audio.view.audio.AudioView;

/**
 * Replaces the default play list an AudioView shows when its list button is tapped.
 */
public interface PlayListListener {

    void playList(AudioView audioView, AbsAudioViewController audioController);
}
