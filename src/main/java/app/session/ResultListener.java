/*
 * Callback that reports only whether an operation succeeded, with no error detail.
 */
package app.session;

public interface ResultListener {
    void onResult(boolean isSuccess);
}
