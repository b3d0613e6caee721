package cache;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import com.blankj.utilcode.util.FileUtils;
import com.valrivel.lib_base.base.BaseApplication;
import com.valrivel.lib_base.db.StaticDatabase;
import com.valrivel.lib_base.db.UxinDatabase;

import app.db.MessageDao;
import app.db.StaticAppDao;
import app.db.StaticEventDao;
import app.db.StaticSubjectProductDao;

/**
 * Local data of the app: the statistics database (usage records, events, subject durations
 * waiting for upload), the user database (messages, contacts) and the files under the cache
 * directories.
 */
public class CacheManager {

    public static final String STATIC_DB_NAME = "static_db";

    public static final String UXIN_DB_NAME = "uxin_db";

    public static volatile CacheManager instance;

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public static StaticDatabase getStaticDatabase() {
        return StaticDatabase.getInstance(BaseApplication.getInstance(), STATIC_DB_NAME);
    }

    public static UxinDatabase getDatabase() {
        return UxinDatabase.getInstance(BaseApplication.getInstance(), UXIN_DB_NAME);
    }

    // StaticDatabase names its two statistics getters crosswise: getEventDao holds the app
    // usage records and getAppDao the events.
    public StaticAppDao getStaticAppDao() {
        return getStaticDatabase().getEventDao();
    }

    public StaticEventDao getStaticEventDao() {
        return getStaticDatabase().getAppDao();
    }

    public StaticSubjectProductDao getStaticSubjectProductDao() {
        return getStaticDatabase().getSubjectProductDao();
    }

    public MessageDao getMessageDao() {
        return getDatabase().getTaskDao();
    }

    /**
     * Empties the user database (messages, contacts, conversations) after a logout. Room refuses
     * that on the main thread, so it runs on a thread of its own.
     */
    public static void clearCache() {
        new Thread() {
            @Override
            public void run() {
                getDatabase().clearAllTables();
            }
        }.start();
    }

    /**
     * Size of the internal and external cache directories, for example "12.34 MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = FileUtils.getLength(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += FileUtils.getLength(context.getExternalCacheDir());
        }
        return Formatter.formatFileSize(context, size);
    }

    /**
     * Deletes everything under the internal and external cache directories; the directories stay.
     */
    public static void clearAllCache(Context context) {
        FileUtils.deleteAllInDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            FileUtils.deleteAllInDir(context.getExternalCacheDir());
        }
    }
}
