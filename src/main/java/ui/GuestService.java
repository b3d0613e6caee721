package ui;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The guest-mode service ("/router_module_guest/service_guest"): whether the app runs for a guest,
 * who must complete the profile before using a feature.
 */
public interface GuestService extends IProvider {
    boolean isEnabled();
}
