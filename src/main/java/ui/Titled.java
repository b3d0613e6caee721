package ui;

/**
 * The only member is showMessage, taking a single String.
 */
public interface Titled extends provider.ServiceProvider {
    void showMessage(String message);
}
