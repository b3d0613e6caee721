package ui;

/**
 * One no-argument callback, onRefreshed, with no return value.
 */
public interface Refreshable extends provider.ServiceProvider {
    void onRefreshed();
}
