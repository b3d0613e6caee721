/**
 * Stand-in for Tinker (com.tencent.tinker.lib.util.TinkerLog, not served): the log that Bugly's
 * TinkerManager writes to when Beta.installTinker finds no Tinker application; it goes to logcat.
 */
package com.tencent.tinker.lib.util;

import android.util.Log;

public class TinkerLog {

    /** Implemented by Bugly's TinkerLogger; nothing installs one here. */
    public interface TinkerLogImp {
    }

    public static void e(String tag, String format, Object... obj) {
        Log.e(tag, String.format(format, obj));
    }
}
