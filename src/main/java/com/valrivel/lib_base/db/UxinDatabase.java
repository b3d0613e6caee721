/*
 * Declares the main Room database over eleven entities at schema version 17, with one abstract
 * getter per DAO type that Room implements. getInstance shares a single instance, building it
 * lazily under a class lock from the application context with the day argument as the file name.
 * setInstance replaces the shared reference.
 */
package com.valrivel.lib_base.db;

import android.content.Context;
import android.util.Log;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.tencent.wcdb.room.db.WCDBOpenHelperFactory;

import java.io.UnsupportedEncodingException;

import app.db.BusinessPopDao;
import app.db.CacheDao;
import app.db.ChatSingleDao;
import app.db.ConfigDao;
import app.db.ContactOrgDao;
import app.db.MessageDao;
import app.db.MessageDao2;
import app.db.ParentMsgDao;
import app.db.SearchHistoryDao;
import app.db.StudentDao;
import app.db.UserDao;

import com.valrivel.lib_base.db.entity.AccountEntity;
import com.valrivel.lib_base.db.entity.CacheEntity;
import com.valrivel.lib_base.db.entity.ConfigEntity;
import com.valrivel.lib_base.db.entity.ContactOrg;
import com.valrivel.lib_base.db.entity.ContactStudent;
import com.valrivel.lib_base.db.entity.InteractMessage;
import com.valrivel.lib_base.db.entity.MessageEntity;
import com.valrivel.lib_base.db.entity.ParentMsg;
import com.valrivel.lib_base.db.entity.SearchHistory;
import com.valrivel.lib_base.db.entity.SessionEntity;
import com.valrivel.lib_base.db.entity.SettingEntity;

/**
 * @des: 数据库，本地存储
 */
@Database(entities = {
        SettingEntity.class,
        ContactOrg.class,
        ConfigEntity.class,
        ContactStudent.class,
        SessionEntity.class,
        CacheEntity.class,//数据缓存表
        MessageEntity.class,//网络返回消息相关的表
        InteractMessage.class,
        SearchHistory.class,
        AccountEntity.class,
        ParentMsg.class
}, version = 17, exportSchema = false)
public abstract class UxinDatabase extends RoomDatabase {

    public abstract UserDao getSettingDao();

    public abstract ContactOrgDao getDeviceDao();

    public abstract ChatSingleDao getSessionDao();

    public abstract StudentDao getLogDao();

    public abstract ConfigDao getConfigDao();

    public abstract CacheDao getCacheDao();

    //消息相关
    public abstract MessageDao getTaskDao();

    public abstract MessageDao2 getMessageDao();

    public abstract ParentMsgDao getRecordDao();

    public abstract SearchHistoryDao getStateDao();

    //账号相关操作
    public abstract BusinessPopDao getAccountDao();

    // Once set, this object is what getInstance returns, whatever name later calls pass.
    public static UxinDatabase instance;

    // Passing null makes the next getInstance call build a fresh database, under whatever name
    // that call gives.
    public static void setInstance(UxinDatabase instance) {
        UxinDatabase.instance = instance;
    }

    // Synchronized so that two threads reaching the null check together still build only one
    // database; a name passed after the first build is ignored.
    public static synchronized UxinDatabase getInstance(Context context, String day) {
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

            // Destructive fallback means that opening a file with an older version and no
            // migration path to 17 drops and recreates the tables, discarding stored rows.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    UxinDatabase.class, day)
                    //允许更新失败，使用默认的参数构建
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
