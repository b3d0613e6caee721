/*
 * Looks up a MIME type by reducing a URL or path to the text after its last dot and passing that
 * to Android's MimeTypeMap. Audio detection builds on that lookup by checking the returned type's
 * prefix.
 */
package com.valrivel.lib_video.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/**
 * MimeType工具类
 */
public class MimeTypeHelper {
    /**
     * 从文件名后缀来获取MimeType
     *
     * @param url 文件名地址
     * @return 文件类型说明
     */
    public static String getMimeTypeFromUrl(String url) {
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String extension = getFileExtensionFromUrl(url);
        return mime.getMimeTypeFromExtension(extension);
    }

    /**
     * 获取文件后缀
     *
     * @param url 文件地址
     * @return 文件后缀，没有时返回空字符串
     */
    public static String getFileExtensionFromUrl(String url) {
        // The url must be non-null, since it is lowercased before the empty check. Lowercasing
        // lets "Clip.MP4" match "mp4".
        url = url.toLowerCase();
        if (!TextUtils.isEmpty(url)) {
            // Remove fragment identifier
            int fragment = url.lastIndexOf('#');
            // Requiring an index above zero leaves a '#' or '?' at the very start of the string in
            // place.
            if (fragment > 0) {
                url = url.substring(0, fragment);
            }

            // Remove query string
            int query = url.lastIndexOf('?');
            if (query > 0) {
                url = url.substring(0, query);
            }

            // Remove path
            int filenamePos = url.lastIndexOf('/');
            String filename =
                    0 <= filenamePos ? url.substring(filenamePos + 1) : url;

            // Dotless filenames have no extension
            if (!filename.isEmpty()) {
                int dotPos = filename.lastIndexOf('.');
                if (0 <= dotPos) {
                    return filename.substring(dotPos + 1);
                }
            }
        }
        return "";
    }

    public static boolean isAudio(String url) {
        String mime = getMimeTypeFromUrl(url);
        // MimeTypeMap returns null for an unknown extension, so unknown files count as not audio.
        return mime != null && mime.startsWith("audio/");
    }

}
