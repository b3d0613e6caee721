package app.text;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Text carried in a token or URL (for example the user's real name): turns its percent-encoding
 * back into the text.
 */
public final class TokenParser {

    /**
     * The decoded text; null stays null, and text without escapes is returned as it is.
     */
    public static String parse(String text) {
        if (TextUtils.isEmpty(text) || text.indexOf('%') < 0) {
            return text;
        }
        return Uri.decode(text);
    }
}
