/** Stand-in for skin-support (skin.support): the library's log. */
package skin.support.utils;

import android.util.Log;

public class Slog {
    private static final String TAG = "skin-support";

    public static void i(String subTag, String msg) {
        Log.i(TAG, subTag + ": " + msg);
    }
}
