package ui;

/**
 * Single query; callers read the enabled state and cannot change it here.
 */
public interface Toggleable extends provider.ServiceProvider {
    boolean isEnabled();
}
