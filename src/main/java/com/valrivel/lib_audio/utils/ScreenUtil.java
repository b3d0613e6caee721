package com.valrivel.lib_audio.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps the screen on while recording.
 */
public class ScreenUtil {

    /** true keeps the screen lit; false lets it turn off again. */
    public static void setScreenLight(Activity activity, boolean keepOn) {
        if (activity == null || activity.getWindow() == null) return;
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
