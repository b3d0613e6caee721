package ui;

/**
 * Declares onResume and onPageLoaded only; no pause method exists here.
 */
public interface Pausable extends provider.ServiceProvider {
    void onResume();
    void onPageLoaded();
}
