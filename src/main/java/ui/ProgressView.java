package ui;

/**
 * Three members: showProgress, hideProgress and a boolean setProgressVisible.
 */
public interface ProgressView extends provider.ServiceProvider {
    void hideProgress();
    void showProgress();
    void setProgressVisible(boolean visible);
}
