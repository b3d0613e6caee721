package url;

import android.text.TextUtils;

/**
 * Links the web views treat specially.
 */
public class UrlUtils {

    /**
     * The blank start page of a web view (nothing loaded yet); going back from it returns to the
     * page that was shown before.
     */
    public static boolean isHomeUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("about:blank");
    }
}
