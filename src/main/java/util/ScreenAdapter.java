/*
 * Rescales layout by rewriting the xdpi field of DisplayMetrics, so a target width or height in
 * abstract units fills the real screen. dp2px and px2dp then convert at 72 units per inch of that
 * xdpi. Each adapt method computes an xdpi and hands it to setXdpi, which writes it to the given
 * and the application Resources. It also writes it, by reflection, to every DisplayMetrics field
 * on the Resources class hierarchy. Those fields are found once and cached, and resetDensity
 * restores the system xdpi the same way.
 */
package util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class ScreenAdapter {
    /**
     * Null until the first scan; afterwards it holds the DisplayMetrics fields reused for every
     * later Resources object.
     */
    public static List<Field> metricsFields;

    /**
     * Any instantiation throws; every member is static.
     */
    public ScreenAdapter() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void resetDensity() {
        resetSystemDensity();
    }

    @NonNull
    public static Resources adaptHeight(@NonNull Resources resources, int heightDP) {
        return adaptHeight(resources, heightDP, false);
    }

    @NonNull
    public static Resources adaptHeight(@NonNull Resources resources, int heightDp, boolean includeNavBar) {
        int heightPixels = resources.getDisplayMetrics().heightPixels + (includeNavBar ? getNavigationBarHeight(resources) : 0);
        // Example: a 2340-pixel-high screen designed as 780 units gives xdpi 2340*72/780 = 216.
        // With includeNavBar true, the navigation bar height is added to the pixels first.
        float xdpi = heightPixels * 72f / heightDp;
        setXdpi(resources, xdpi);
        return resources;
    }

    @NonNull
    public static Resources adaptWidth(@NonNull Resources resources, int widthDp) {
        // Example: 1080 pixels wide at 360 units gives xdpi 216, so dp2px(10) returns
        // (int)(10*216/72+0.5) = 30.
        float xdpi = resources.getDisplayMetrics().widthPixels * 72f / widthDp;
        setXdpi(resources, xdpi);
        return resources;
    }

    public static void setXdpi(@NonNull Resources resources, float xdpi) {

        resources.getDisplayMetrics().xdpi = xdpi;
        Resources appResources = AppHolder.getApp().getResources();
        appResources.getDisplayMetrics().xdpi = xdpi;

        scanAndApplyXdpi(resources, xdpi);
    }

    public static void scanAndApplyXdpi(Resources resources, float xdpi) {
        if (metricsFields == null) {
            metricsFields = new ArrayList<>();
            Class resCls = resources.getClass();
            Field[] declaredFields = resCls.getDeclaredFields();
            while (declaredFields != null && declaredFields.length > 0) {
                for (Field field : declaredFields) {
                    // Matches any field whose declared type can hold a DisplayMetrics. readMetrics
                    // returns null for a field that is null or holds another type, and such fields
                    // are not cached.
                    if (field.getType().isAssignableFrom(DisplayMetrics.class)) {
                        field.setAccessible(true);
                        DisplayMetrics tm = readMetrics(resources, field);
                        if (tm != null) {
                            metricsFields.add(field);
                            tm.xdpi = xdpi;
                        }
                    }
                }
                // Walks up through superclasses until there are none, so inherited fields are
                // found too.
                resCls = resCls.getSuperclass();
                if (resCls == null) {
                    break;
                }
                declaredFields = resCls.getDeclaredFields();
            }
        } else {
            applyXdpiToCachedMetrics(resources, xdpi);
        }
    }

    public static void applyXdpiToCachedMetrics(Resources resources, float xdpi) {
        DisplayMetrics tm;
        // A field that fails to read is printed and skipped; the remaining fields still get the
        // new value.
        for (Field field : metricsFields) {
            try {
                tm = (DisplayMetrics) field.get(resources);
                if (tm != null) {
                    tm.xdpi = xdpi;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    public static Resources adaptDensity(@NonNull Resources resources) {
        // Example: system density 2.75 gives xdpi 198, so dp2px(10) = (int)(10*198/72+0.5) = 28,
        // matching the platform dp conversion.
        float xdpi = Resources.getSystem().getDisplayMetrics().density * 72;
        setXdpi(resources, xdpi);
        return resources;
    }

    public static DisplayMetrics readMetrics(Resources resources, Field field) {
        try {
            Object o = field.get(resources);
            return (DisplayMetrics) o;
        } catch (Exception e) {
            return null;
        }
    }

    public static int dp2px(float dpValue) {
        final float xdpi = AppHolder.getApp().getResources().getDisplayMetrics().xdpi;
        // Reads the application Resources' xdpi, so the result follows the last setXdpi call;
        // adding 0.5 rounds positive values half up.
        return (int) (dpValue * xdpi / 72f + 0.5);
    }

    public static int px2dp(float pxValue) {
        final float xdpi = AppHolder.getApp().getResources().getDisplayMetrics().xdpi;
        return (int) (pxValue * 72f / xdpi + 0.5);
    }

    public static int getNavigationBarHeight(@NonNull Resources resources) {
        // Returns 0 when the platform defines no such dimension.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id != 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    public static Runnable getResetRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                resetDensity();
            }
        };
    }

    public static void resetSystemDensity() {
        // Applies the system Resources' own xdpi, which undoes any earlier adaptation on the
        // application Resources and the reflected fields.
        Resources systemResources = Resources.getSystem();
        float xdpi = systemResources.getDisplayMetrics().xdpi;
        setXdpi(systemResources, xdpi);
    }
}
