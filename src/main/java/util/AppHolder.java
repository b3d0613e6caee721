package util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Holds the application for code that has no context at hand, and the class name of the activity
 * that was resumed last.
 */
public class AppHolder {
    public static Application app;
    public static String currentName = "";

    /**
     * Later calls with the same application change nothing.
     */
    public static synchronized void init(Application application) {
        if (app == application) {
            return;
        }
        app = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                currentName = activity.getClass().getName();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Application getApp() {
        return app;
    }

    /**
     * Null before init.
     */
    public static Context getContext() {
        return app == null ? null : app.getApplicationContext();
    }

    public static String getPackageName() {
        return app.getPackageName();
    }

    /**
     * Class name of the last resumed activity, "" before the first one.
     */
    public static String getCurrentName() {
        return currentName;
    }
}
