/*
 * Callback that receives the enabled and selected flags together in one call.
 */
package app.callback;

public interface FlagListener {
    void onFlagsChanged(boolean enabled, boolean selected);
}
