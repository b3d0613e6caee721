package util;

import java.io.File;

/**
 * File sizes and deletion for the upload and video helpers.
 */
public class FileUtils {

    /** The length in bytes, -1 when it is not a file. */
    public static long getFileLength(File file) {
        return file != null && file.isFile() ? file.length() : -1;
    }

    /** The size in bytes of the file at path, 0 when there is none. */
    public static long getFileSize(String path) {
        if (path == null) return 0;
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    /** True when the file is gone afterwards. */
    public static boolean deleteFile(File file) {
        return file == null || !file.exists() || file.delete();
    }
}
