package util;

import android.app.Application;

import app.common.VersionUtils;

/**
 * Facts about the installed app, read from the application held by AppHolder.
 */
public class AppUtils {

    public static String getPackageName() {
        return AppHolder.getPackageName();
    }

    /**
     * The app's label, as the launcher shows it.
     */
    public static String getAppName() {
        Application app = AppHolder.getApp();
        return app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
    }

    /**
     * The version name, "" when it can't be read.
     */
    public static String getAppVersion() {
        return VersionUtils.getVersionName(AppHolder.getApp());
    }

    /**
     * Wipes the user data kept in the app's preference store (logout).
     */
    public static void clearAll() {
        SpUtils.clear();
    }
}
