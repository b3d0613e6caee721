package com.valrivel.lib_component.cache;

import com.valrivel.lib_base.base.BaseApplication;

/**
 * Entry to the sync database on the application context.
 */
public final class DatabaseHelper {

    public static final DatabaseHelper INSTANCE = new DatabaseHelper();

    public SyncDatabase getSyncDb() {
        return SyncDatabase.Companion.get(BaseApplication.getInstance());
    }
}
