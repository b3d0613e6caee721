package ui;

/**
 * The guest-mode service ("/router_module_guest/service_guest"): whether the app runs for a guest,
 * who must complete the profile before using a feature.
 */
public interface GuestService extends Toggleable {
}
