package com.alibaba.android.arouter.core;

import android.app.Activity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

/**
 * Test routes: serves a path with a plain activity, so that a test sees the screen the app opens
 * there (the started intent and its extras) even while the screen's own module is not built.
 */
public final class TestRoutes {
    private TestRoutes() {
    }

    /**
     * ARouter keeps the application of its first initialisation to start screens from; each test
     * has an application of its own, where the test looks for the screens started.
     */
    public static void startFrom(android.app.Application application) {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                    .getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, application);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void serve(String path) {
        serve(path, Activity.class);
    }

    /** Serves the path with the activity class given, so that a test tells apart screens opened without extras. */
    public static void serve(String path, Class<? extends Activity> screen) {
        String group = path.substring(1, path.indexOf('/', 1));
        Warehouse.routes.put(path, RouteMeta.build(RouteType.ACTIVITY, screen, path, group, -1, Integer.MIN_VALUE));
    }

    /**
     * Serves a fragment route that is not in the build with a plain fragment (a route in the build
     * keeps its own fragment).
     */
    public static void serveFragmentIfMissing(String path) {
        String group = path.substring(1, path.indexOf('/', 1));
        try {
            LogisticsCenter.completion(new com.alibaba.android.arouter.facade.Postcard(path, group));
        } catch (com.alibaba.android.arouter.exception.NoRouteFoundException e) {
            Warehouse.routes.put(path, RouteMeta.build(RouteType.FRAGMENT, androidx.fragment.app.Fragment.class,
                    path, group, -1, Integer.MIN_VALUE));
        }
    }
}
