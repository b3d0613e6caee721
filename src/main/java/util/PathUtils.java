package util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where saved images go: the app's external Pictures directory, or its files directory when
 * there is no external storage.
 */
public class PathUtils {

    public static String getImageSaveDir() {
        Context context = AppHolder.getApp();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
