/*
 * Static wrappers over one multi-process MMKV store with a fixed ID, kept under the app's files
 * directory. init needs to run before any getter or setter, because getMmkv opens the store by ID
 * on each call through MMKV's static API. Each get and put forwards straight to that store, and
 * each put returns the store as a SharedPreferences.Editor so calls can be chained.
 */
package lanvavan;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.util.Set;

/**
 * mmkv 工具类
 */
public class MmkvStore {

    /*
     * 初始化MMKV，存储目录为应用的files目录
     */
    public static void init(Context context) {
        // Sets MMKV's root directory to the app's private files directory. Every store opened
        // afterwards lives there.
        MMKV.initialize(context.getFilesDir().getAbsolutePath() + "");
    }

    public static MMKV getMmkv() {
        // id 是文件名，mode MULTI_PROCESS_MODE 表示开启多进程，默认不开启
        MMKV mmkv = MMKV.mmkvWithID("vcom-push", MMKV.MULTI_PROCESS_MODE);
        // Every process of the app that opens this ID in multi-process mode sees the same data,
        // which MMKV keeps consistent between processes.
        return mmkv;
    }

    /**
     * Switches MMKV's own logging between debug output and fully off.
     */
    public static void setLogLevel(boolean isDebug) {
        if (isDebug) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        } else {
            MMKV.setLogLevel(MMKVLogLevel.LevelNone);
        }
    }

    /*-------------------------------------------------------------------*/

    /**
     * @param key          键
     * @param defaultValue 默认值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        // Returns defaultValue when the key is absent. The other getters follow the same rule.
        return getMmkv().getBoolean(key, defaultValue);
    }

    /**
     * @param key   要保存的键
     * @param value 要保存的值
     */
    public static SharedPreferences.Editor putBoolean(String key, boolean value) {
        return getMmkv().putBoolean(key, value);
    }

    public static float getFloat(String key, float defaultValue) {
        return getMmkv().getFloat(key, defaultValue);
    }

    public static SharedPreferences.Editor putFloat(String key, float value) {
        return getMmkv().putFloat(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return getMmkv().getInt(key, defaultValue);
    }

    public static SharedPreferences.Editor putInt(String key, int value) {
        return getMmkv().putInt(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return getMmkv().getLong(key, defaultValue);
    }

    public static SharedPreferences.Editor putLong(String key, long value) {
        return getMmkv().putLong(key, value);
    }

    /**
     * Both the default and the stored value may be null.
     */
    public static byte[] getBytes(String key, @Nullable byte[] defaultValue) {
        return getMmkv().getBytes(key, defaultValue);
    }

    public static SharedPreferences.Editor putBytes(String key, @Nullable byte[] value) {
        return getMmkv().putBytes(key, value);
    }

    @Nullable
    public static String getString(String key, @Nullable String defaultValue) {
        return getMmkv().getString(key, defaultValue);
    }

    public static SharedPreferences.Editor putString(String key, @Nullable String value) {
        return getMmkv().putString(key, value);
    }

    @Nullable
    public static Set<String> getStringSet(String key, @Nullable Set<String> defaultValue) {
        return getMmkv().getStringSet(key, defaultValue);
    }

    public static SharedPreferences.Editor putStringSet(String key, @Nullable Set<String> value) {
        return getMmkv().putStringSet(key, value);
    }

    /**
     * Deletes the key from this store only, not from the platform SharedPreferences.
     */
    public static SharedPreferences.Editor remove(String key) {
         return getMmkv().remove(key);
    }

    /**
     * Commits through the store fetched again by ID, which is the same store the puts wrote to.
     */
    public static boolean commit() {
        return MmkvStore.getMmkv().commit();
    }

}
