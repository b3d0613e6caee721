package ui;

/**
 * Screen contract: a label plus start, retry and refresh hooks.
 */
public interface ScreenView extends provider.ServiceProvider {
    String getLabel();
    void onStart();
    void onRetry();
    void refresh();
}
