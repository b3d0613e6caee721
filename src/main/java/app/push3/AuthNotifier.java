/*
 * Two static notification hooks for auth listeners; both bodies are empty, so calling either has
 * no effect.
 */
package app.push3;

public final class AuthNotifier {
    @SuppressWarnings("unused")
    public static void notifyAuthComplete(ShareAuth.AuthListener ref, ShareTarget platform) {
    }

    @SuppressWarnings("unused")
    public static void notifyAuthFailure(ShareAuth.AuthListener ref, ShareTarget platform, Throwable throwable) {
    }
}
