package ui;

/**
 * Routes are plain Strings; onBack takes no argument.
 */
public interface Navigable extends provider.ServiceProvider {
    void onNavigate(String route);
    void onBack();
}
