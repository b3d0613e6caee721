/*
 * Reports whether a call came within 800 ms of the previous one; calls at 1000 and 1700 ms give
 * true. Every call updates lastClickTime, including fast ones.
 */
package com.valrivel.lib_audio.utils;

public class ViewUtil {
    public static long lastClickTime;
    public static final int MIN_CLICK_DELAY_TIME = 800;

    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
}
