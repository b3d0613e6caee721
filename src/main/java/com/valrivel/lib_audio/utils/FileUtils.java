package com.valrivel.lib_audio.utils;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * File helpers of the recorders.
 */
public class FileUtils {

    /** True when the directory exists afterwards. */
    public static boolean createOrExistsDir(String dirPath) {
        if (dirPath == null) return false;
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /** The current time in the given format. */
    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    /** Creates the directory if needed and an empty file in it; null when that fails. */
    public static File createFile(String dirPath, String fileName) {
        if (!createOrExistsDir(dirPath)) return null;
        File file = new File(dirPath, fileName);
        try {
            if (file.exists() || file.createNewFile()) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Deletes every listed file. */
    public static void deleteAllFiles(List<String> paths) {
        if (paths == null) return;
        for (String path : paths) {
            deleteFile(path);
        }
    }

    /** True when the file is gone afterwards. */
    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** The size in bytes, 0 when there is no such file. */
    public static long getFileSize(String path) {
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }
}
