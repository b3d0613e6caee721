package app.codec;

import android.util.Base64;

/**
 * Base64 of data: URIs (PDF, image).
 */
public class Base64Utils {
    /**
     * Decodes standard Base64 (line breaks allowed); throws IllegalArgumentException on bad input.
     */
    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
