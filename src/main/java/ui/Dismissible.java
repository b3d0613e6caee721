package ui;

/**
 * One callback, onDismiss, taking no arguments and returning nothing.
 */
public interface Dismissible extends provider.ServiceProvider {
    void onDismiss();
}
