/*
 * Classifies strings as web URLs or inline base64 image data, returning false for null or empty
 * input.
 */
package app.push3;

import android.text.TextUtils;

public class UrlUtils {

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        return url.startsWith("http");
    }

    public static boolean isBase64Image(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains(";base64") && url.startsWith("data:image/");
    }
}
