package app.tools;

import android.text.TextUtils;

/**
 * Names of saved images.
 */
public class ImageUtils {

    /**
     * A name unique by time that keeps the hint's image extension: "cat.png" gives
     * "IMG_1700000000000.png"; an empty hint or one without an image extension gives ".jpg".
     */
    public static String createFileName(String hint) {
        String extension = ".jpg";
        if (!TextUtils.isEmpty(hint)) {
            String lower = hint.toLowerCase();
            for (String ext : new String[]{".png", ".jpg", ".jpeg", ".gif", ".webp", ".bmp"}) {
                if (lower.endsWith(ext)) {
                    extension = ext;
                    break;
                }
            }
        }
        return "IMG_" + System.currentTimeMillis() + extension;
    }
}
