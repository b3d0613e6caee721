package util;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * The activity on top of the app's stack.
 */
public class ActivityTracker {

    /**
     * Class name of the top activity, "" when there is none.
     */
    public static String getTopName() {
        Activity top = ActivityUtils.getTopActivity();
        return top == null ? "" : top.getClass().getName();
    }
}
