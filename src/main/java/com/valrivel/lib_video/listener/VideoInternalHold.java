package com.valrivel.lib_video.listener;

/**
 * Holds the listener of the player opened last: the opening page sets it before it starts the
 * player, and the player reports to it.
 */
public class VideoInternalHold {
    private static OnInternalListener onInternalListener;

    public static void setOnInternalListener(OnInternalListener listener) {
        onInternalListener = listener;
    }

    public static OnInternalListener getOnInternalListener() {
        return onInternalListener;
    }
}
