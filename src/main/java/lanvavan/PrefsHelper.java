/*
 * Lazily created wrapper around one private SharedPreferences file, with a shared editor that
 * commits synchronously after each write. The preferences and editor live in static fields.
 * initPrefs keeps the first SharedPreferences it receives, so later constructions reuse it.
 * Missing keys read as 0 for longs and as an empty string for strings.
 */
package lanvavan;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public final static String PREFS_NAME = "LanvaVanSP";
    public static PrefsHelper instance;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        initPrefs(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
        // Each construction replaces the static editor, but getInstance constructs only while
        // instance is null.
        editor = prefs.edit();
    }

    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context);
        }

        return instance;
    }

    /**
     * Keeps the first non-null value it is given. Passing null while prefs is unset leaves it
     * unset, and the constructor's edit call would then throw.
     */
    public static void initPrefs(SharedPreferences prefs) {
        if (PrefsHelper.prefs == null) {
            PrefsHelper.prefs = prefs;
        }
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        // commit writes to disk on the calling thread and blocks until the write is done.
        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void remove(String key){
        editor.remove(key);
        editor.commit();
    }
}
