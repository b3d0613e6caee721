/*
 * Two static hooks for string-coded share listeners; both bodies are empty, so neither call has
 * any effect.
 */
package app.push3;

public final class StringShareNotifier {

    @SuppressWarnings("unused")
    public static void notifyComplete(ShareKit.StringShareListener ref, String code) {
    }

    @SuppressWarnings("unused")
    public static void notifyError(ShareKit.StringShareListener ref, String code, Throwable throwable) {
    }
}
