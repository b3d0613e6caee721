package com.valrivel.lib_component.cache;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Local copy of the sync-course state per subject: catalog, reading progress and resource data.
 */
@Database(entities = {SyncCatalogs.class, SyncProgress.class, SyncResData.class}, version = 1, exportSchema = false)
public abstract class SyncDatabase extends RoomDatabase {

    public static final Companion Companion = new Companion();

    public static volatile SyncDatabase instance;

    public abstract SyncCatalogsDao getSyncCatalogsDao();

    public abstract SyncProgressDao getSyncProgressDao();

    public abstract SyncResDataDao getSyncResDataDao();

    public static final class Companion {

        // Builds the shared instance on first use, on the application context. Main-thread queries
        // are allowed: item clicks read a subject's catalog on the main thread.
        public synchronized SyncDatabase get(Context context) {
            if (instance == null) {
                instance = Room.databaseBuilder(context.getApplicationContext(),
                        SyncDatabase.class, "sync_db")
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build();
            }
            return instance;
        }

        // Drops the shared instance; the next get opens the database again.
        public synchronized void setDatabaseNull() {
            if (instance != null) {
                instance.close();
            }
            instance = null;
        }
    }
}
