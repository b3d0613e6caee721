package com.valrivel.lib_audio.constant;

/**
 * Player settings shared by the audio pages and the play service.
 */
public class PlayerConstants {
    /** Set when the speed changed: the next play starts where the current one stands. */
    public static boolean IS_PLAY_BACK = false;

    /** The playback speed; 1.0f is normal speed. */
    public static float CURRENT_PLAYBACK_SPEED = 1.0f;
}
