package scan;

import org.jetbrains.annotations.Nullable;

/**
 * Answers of the scan-or-type screen: the code read or typed, and a tap on its title bar's right
 * button.
 */
public interface ScanBoxCallback {
    void onResult(@Nullable String result);

    void onRightClick();
}
