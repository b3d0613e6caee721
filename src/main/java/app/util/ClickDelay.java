/*
 * Shared state for click debouncing: the hash of the last clicked view, the time of its last
 * accepted click, and the minimum gap between repeated clicks on that view, 2000 ms by default.
 * The fields are static, so the INSTANCE accessors and direct field access see the same values
 * across the whole app.
 */
package app.util;

import org.jetbrains.annotations.NotNull;

public final class ClickDelay {
    public static int lastClickHash;
    public static long lastClickTime;
    public static long delayMillis = 2000L;
    @NotNull
    public static final ClickDelay INSTANCE = new ClickDelay();

    public final int getLastClickHash() {
        return this.lastClickHash;
    }

    public final void setLastClickHash(int hash) {
        this.lastClickHash = hash;
    }

    public final long getLastClickTime() {
        return this.lastClickTime;
    }

    public final void setLastClickTime(long time) {
        this.lastClickTime = time;
    }

    public final long getDelayMillis() {
        return this.delayMillis;
    }

    public final void setDelayMillis(long millis) {
        this.delayMillis = millis;
    }
}
