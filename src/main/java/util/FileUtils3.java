package util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers on paths: existence, name, extension (with its dot, e.g. ".pdf"), length,
 * directory creation, and a file's bytes as Base64.
 */
public class FileUtils3 {

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** The last path segment: "/a/b/c.png" gives "c.png". */
    public static String getFileName(String path) {
        if (path == null) return null;
        int i = path.lastIndexOf(File.separatorChar);
        return i < 0 ? path : path.substring(i + 1);
    }

    /** The extension of the file name with its dot ("a/b.pdf" gives ".pdf"), or "" without one. */
    public static String getFileExtension(String path) {
        String name = getFileName(path);
        if (name == null) return "";
        int i = name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i);
    }

    /** The length in bytes, or -1 when the file does not exist. */
    public static long getFileLength(String path) {
        File file = path == null ? null : new File(path);
        return file != null && file.isFile() ? file.length() : -1;
    }

    /** True when the directory exists afterwards. */
    public static boolean createOrExistsDir(String dirPath) {
        if (dirPath == null) return false;
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /** The whole file as Base64 without line breaks. */
    public static String readFileAsBase64(String path) throws IOException {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
