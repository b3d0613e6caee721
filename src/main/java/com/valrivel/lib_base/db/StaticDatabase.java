/*
 * Declares a Room database over three entity tables and shares one instance of it. getInstance
 * builds that instance lazily under a class lock, from the application context, using the day
 * argument as the database file name. setInstance replaces or clears the shared reference.
 */
package com.valrivel.lib_base.db;

import android.content.Context;
import android.util.Log;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.tencent.wcdb.room.db.WCDBOpenHelperFactory;

import java.io.UnsupportedEncodingException;

import app.db.StaticAppDao;
import app.db.StaticEventDao;
import app.db.StaticSubjectProductDao;

import com.valrivel.lib_base.db.entity.StaticApp;
import com.valrivel.lib_base.db.entity.StaticEvent;
import com.valrivel.lib_base.db.entity.StaticSubjectProduct;

/**
 * @des: 数据库，本地存储
 */
@Database(entities = {StaticEvent.class, StaticApp.class, StaticSubjectProduct.class}, version = 3, exportSchema = false)
public abstract class StaticDatabase extends RoomDatabase {

    public abstract StaticEventDao getAppDao();

    //账号相关操作
    public abstract StaticAppDao getEventDao();

    // Shared by all callers; once it is non-null, getInstance returns it unchanged whatever
    // context or name it is given.
    public static StaticDatabase instance;

    public abstract StaticSubjectProductDao getSubjectProductDao();

    public static void setInstance(StaticDatabase instance) {
        StaticDatabase.instance = instance;
    }

    // For example, getInstance(ctx, "a") followed by getInstance(ctx, "b") returns the database
    // named "a" both times, because the builder only runs while instance is null.
    public static synchronized StaticDatabase getInstance(Context context, String day) {
        if (instance == null) {
            //验证wcdb
            try {
                Log.d("findbug", "handle unused:" + new WCDBOpenHelperFactory()
                        .passphrase("passphrase".getBytes("UTF-8"))
                        .writeAheadLoggingEnabled(true)
                        .asyncCheckpointEnabled(true).hashCode());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The application context keeps the database from holding on to an activity. With
            // destructive fallback, opening a file of another schema version with no matching
            // migration drops and recreates every table, so stored rows are lost.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    StaticDatabase.class, day)
                    //允许更新失败，使用默认的参数构建
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
