package com.valrivel.lib_audio.audio.controller;

import androidx.lifecycle.LifecycleObserver;

import com.valrivel.lib_audio.entity.AudioPlayItem;
import com.valrivel.lib_audio.entity.AudioSourceData;

import java.util.List;

/**
 * What an AudioView asks of the controller that plays its list: the current item, the play list,
 * the loop mode (101 all, 102 single) and the playback commands. Added to a lifecycle, a controller
 * follows the page.
 */
public abstract class AbsAudioViewController implements LifecycleObserver {

    public abstract int getCurrentMode();

    public abstract String getCurrentResId();

    public abstract void setCurrentResId(String currentResId);

    public abstract List<AudioPlayItem> getPlayItemList();

    public abstract String getCurrentTitle();

    public abstract String getCurrentUrl();

    public abstract void startPlay(AudioSourceData audioSourceData);

    public abstract void playAudio(int lastPlayTime);

    public abstract void playBack();

    public abstract void playNext();

    public abstract void playPre();

    public abstract void seekTo(int duration);

    public abstract void setVisibility(boolean isVisibility);

    public abstract void switch2ModeAll();

    public abstract void switch2ModeSingle();
}
