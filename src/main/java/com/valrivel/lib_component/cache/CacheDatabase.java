package com.valrivel.lib_component.cache;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valrivel.lib_base.base.BaseApplication;

/**
 * Cached facts about resources (member levels, read counts), keyed by resource id.
 */
@Database(entities = {VipId.class}, version = 1, exportSchema = false)
public abstract class CacheDatabase extends RoomDatabase {

    public static final Companion Companion = new Companion();

    public static volatile CacheDatabase instance;

    public abstract VipIdDao getVipIdDao();

    public static final class Companion {

        // Builds the shared instance on first use, on the application context. Main-thread queries
        // are allowed: list adapters read a resource's row while binding it.
        public synchronized CacheDatabase get() {
            if (instance == null) {
                instance = Room.databaseBuilder(BaseApplication.getInstance(),
                        CacheDatabase.class, "cache_db")
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build();
            }
            return instance;
        }
    }
}
