package app.component;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import app.route2.ServicePaths;

/**
 * Starts the component module at app start: ARouter creates its service
 * ("/route_module_component/service_component") once and calls its init with the context; later
 * lookups of the route get the same instance.
 */
public final class ComponentRegistry {

    private static volatile ComponentRegistry instance;

    public static ComponentRegistry getInstance() {
        if (instance == null) {
            synchronized (ComponentRegistry.class) {
                if (instance == null) {
                    instance = new ComponentRegistry();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        ARouter.getInstance().build(ServicePaths.COMPONENT_SERVICE).navigation(context);
    }
}
