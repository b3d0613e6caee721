/**
 * Stand-in for Tinker (com.tencent.tinker.entry.ApplicationLike, not served): the class the served
 * Bugly upgrade SDK (Beta.installTinker) names. No Tinker loader application creates one here, so
 * Beta finds none and installs no hot-fix.
 */
package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Intent;

public abstract class ApplicationLike {
    private final Application application;

    public ApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillisTime,
                           Intent tinkerResultIntent) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
