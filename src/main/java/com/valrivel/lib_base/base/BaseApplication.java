/*
 * Application base that stores itself in a static field on creation and then initializes ARouter
 * and MmkvStore. ARouter logging and debug mode are turned on when the subclass's isDebug2 returns
 * true.
 */
package com.valrivel.lib_base.base;

import android.app.Application;

import androidx.annotation.NonNull;

import lanvavan.MmkvStore;

import com.alibaba.android.arouter.launcher.ARouter;

public abstract class BaseApplication extends Application {
    public static Application instance;

    /**
     * Throws instead of returning null when no instance has been set yet.
     */
    public static Application getInstance() {
        if (instance != null) {
            return instance;
        }

        throw new NullPointerException("please inherit BaseApplication or call setApplication.");
    }

    public static synchronized void setInstance(@NonNull Application app) {
        BaseApplication.instance = app;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before ARouter.init, which is passed the static instance.
        setInstance(this);

        if (isDebug2()) {
            ARouter.openLog();
            ARouter.openDebug();
        }

        ARouter.init(instance);

        MmkvStore.init(this);

        MmkvStore.setLogLevel(isDebug2());
    }

    public abstract boolean isDebug2();
}
