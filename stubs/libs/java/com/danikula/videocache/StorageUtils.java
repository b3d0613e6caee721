/**
 * Stand-in for AndroidVideoCache (com.danikula.videocache, not served): file helpers of the cache
 * directory.
 */
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public final class StorageUtils {

    private StorageUtils() {
    }

    /** The default cache directory, "video-cache" under the app's cache dir. */
    static File getIndividualCacheDirectory(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }

    /** Deletes every file under the directory (the directory stays); true when all went. */
    public static boolean deleteFiles(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean all = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    all &= deleteFiles(file);
                }
                all &= file.delete();
            }
        }
        return all;
    }

    /** Deletes the file; true when it is gone afterwards (also when it never existed). */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
