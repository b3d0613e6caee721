/*
 * Holds a single instance method that does nothing.
 */
package app.core;

public class NoOpHelper {
    public void noop() {
    }
}
