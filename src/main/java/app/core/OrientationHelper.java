package app.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

/**
 * Android 8.0 (API 26) refuses a fixed orientation for an activity whose window is translucent or
 * floating (a dialog-style activity). The dialog activities ask needsOrientationFix first and then
 * clear the orientation with applyOrientationFix instead of requesting one.
 */
public final class OrientationHelper {

    /**
     * True when the activity's theme makes its window floating or translucent.
     */
    public static boolean needsOrientationFix(Activity activity) {
        // obtainStyledAttributes needs the attributes in ascending id order.
        TypedArray array = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        try {
            return array.getBoolean(0, false) || array.getBoolean(1, false);
        } finally {
            array.recycle();
        }
    }

    /**
     * Sets the activity's own ActivityInfo to an unspecified orientation, so the system no longer
     * treats it as asking for a fixed one. A failure of the reflection is printed and ignored.
     */
    public static void applyOrientationFix(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
