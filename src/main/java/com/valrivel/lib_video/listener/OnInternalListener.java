package com.valrivel.lib_video.listener;

/**
 * What a page that opens a player wants to hear back from it.
 */
public interface OnInternalListener {

    /**
     * Playback ended or the player closed: the media's duration, the time really played, the
     * position reached and whether the media played to its end.
     */
    void onPlayComplete(long duration, int playTime, long position, boolean isCompleted);

    /**
     * The player asks to go on to the next item.
     */
    void onEnterNext(String next);
}
