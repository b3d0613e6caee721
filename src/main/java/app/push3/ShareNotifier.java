/*
 * Two static hooks for share listeners; both bodies are empty, so neither call notifies anything.
 */
package app.push3;

public final class ShareNotifier {

    @SuppressWarnings("unused")
    public static void notifyComplete(ShareKit.ShareListener ref, ShareTarget platform) {
    }

    @SuppressWarnings("unused")
    public static void notifyError(ShareKit.ShareListener ref, ShareTarget platform, Throwable throwable) {
    }
}
