/*
 * Declares a single callback with no arguments and no result, which CallbackHolder stores and
 * fires.
 */
package app.callback2;

public interface Callback {
    void call();
}
