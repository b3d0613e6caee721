package scan;

import org.jetbrains.annotations.NotNull;

/**
 * Result of one code scan: the decoded text, or the reason none was read.
 */
public interface ScanResult {
    void onSuccess(@NotNull String result);

    void onFailure(@NotNull String message);
}
