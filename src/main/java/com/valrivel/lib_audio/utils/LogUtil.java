package com.valrivel.lib_audio.utils;

import app.log.Logger;

/**
 * Debug log of the audio library.
 */
public class LogUtil {
    public static final String TAG = "lib_audio";

    public static void logD(String msg) {
        Logger.debug(TAG, msg);
    }
}
