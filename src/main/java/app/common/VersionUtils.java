/*
 * Version helpers: a numeric comparison of dot-separated version strings and a lookup of the
 * installed app's version name.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;

public class VersionUtils {

    /**
     * 比较两个版本
     *
     * @param version1 版本1
     * @param version2 版本2
     * @return -1:version1更小，1:version1更大，0:相等
     */
    public static int compareVersions(String version1, String version2) {
        // Identical strings return early; after that one leading "V" is dropped from each, so
        // "V1.2" and "1.2.0" compare equal.
        if (version1.equals(version2)) {
            return 0;
        }
        if (version1.startsWith("V")) {
            version1 = version1.substring(1);
        }
        if (version2.startsWith("V")) {
            version2 = version2.substring(1);
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int length = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        int index = 0;
        for (; index < length; index++) {
            // Each part must parse as an integer or parseInt throws; comparing as numbers makes
            // "1.10" greater than "1.9".
            diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index]);
            if (diff != 0) {
                break;
            }
        }
        // If the shared parts match, any nonzero leftover part decides: "1.2.1" against "1.2"
        // gives 1, while a trailing "0" keeps the result at 0.
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }
            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * 获取版本名称
     *
     * @param context 上下文
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
