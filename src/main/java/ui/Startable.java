package ui;

/**
 * Despite the name, the only member declared here is onStop.
 */
public interface Startable extends provider.ServiceProvider {
    void onStop();
}
