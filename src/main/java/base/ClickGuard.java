package base;

import com.blankj.utilcode.util.DebouncingUtils;

/**
 * Drops repeated taps: a call with the same key within the given milliseconds of the last
 * accepted one is throttled.
 */
public class ClickGuard {

    public static boolean isThrottled(long millis, String key) {
        return !DebouncingUtils.isValid(key, millis);
    }

    /**
     * The same for calls that share one key.
     */
    public static boolean isFastClick(long millis) {
        return isThrottled(millis, "fast_click");
    }
}
