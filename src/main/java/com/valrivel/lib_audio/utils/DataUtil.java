package com.valrivel.lib_audio.utils;

import java.util.Locale;

/**
 * Time texts of the audio views.
 */
public class DataUtil {

    /**
     * Milliseconds as mm:ss, or h:mm:ss from one hour on: 65400 gives "01:05".
     */
    public static String stringForTime(int timeMs) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * Seconds as mm:ss: 75 gives "01:15".
     */
    public static String transformSeconds(long seconds) {
        long s = Math.max(seconds, 0);
        return String.format(Locale.getDefault(), "%02d:%02d", s / 60, s % 60);
    }
}
