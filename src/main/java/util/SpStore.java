/*
 * Wraps one SharedPreferences file with typed getters that supply fixed fallbacks and setters that
 * either apply in the background or commit synchronously. Instances are cached by file name in
 * sInstances, and getInstance maps a null or blank name to "spUtils". It creates each instance at
 * most once under a class lock, so all callers for one name share the same object. The SpUtils
 * facade forwards to these methods.
 */
package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Suppresses the lint warning that the commit branches below would otherwise raise.
 */
@SuppressLint("ApplySharedPref")
public final  class SpStore {

    /**
     * Keyed by the resolved file name; the synchronized map lets the unlocked first lookup in
     * getInstance run alongside a put.
     */
    public static final Map<String, SpStore> sInstances =
            Collections.synchronizedMap(new HashMap<String, SpStore>());
    public SharedPreferences prefs;
    /**
     * Opens the file in MODE_PRIVATE; getInstance uses the two-argument form instead.
     */
    public SpStore(final String name) {
        prefs = AppHolder.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SpStore(final String name, final int mode) {
        prefs = AppHolder.getApp().getSharedPreferences(name, mode);
    }

    /**
     * True for null, empty or all-whitespace strings; example: "  " is blank, " a" is not.
     */
    public static boolean isBlank(final String s) {
        if (s == null) {
            return true;
        }
        int length = s.length();
        for (int i = 0; i < length; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public boolean contains(@NonNull final String key) {
        return prefs.contains(key);
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * Single-argument getters delegate with fixed fallbacks: false here, -1 for the numeric types,
     * "" for strings and an empty set for string sets.
     */
    public boolean getBoolean(@NonNull final String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public float getFloat(@NonNull final String key) {
        return getFloat(key, -1f);
    }

    public float getFloat(@NonNull final String key, final float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    /**
     * A stored -1 and a missing key read the same; only contains tells them apart.
     */
    public int getInt(@NonNull final String key) {
        return getInt(key, -1);
    }

    public int getInt(@NonNull final String key, final int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(@NonNull final String key) {
        return getLong(key, -1L);
    }

    public long getLong(@NonNull final String key, final long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(@NonNull final String key) {
        return getString(key, "");
    }

    public String getString(@NonNull final String key, final String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public Set<String> getStringSet(@NonNull final String key) {
        // The fallback is the shared immutable empty set, so callers must not add to what a
        // missing key returns.
        return getStringSet(key, Collections.<String>emptySet());
    }

    public Set<String> getStringSet(@NonNull final String key,
                                    final Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    /**
     * Each method ending in 3 applies asynchronously, and its partner ending in 2 takes isCommit.
     * Longs are the exception: putLong2 applies and putLong3 takes the flag.
     */
    public void putBoolean3(@NonNull final String key, final boolean value) {
        putBoolean2(key, value, false);
    }

    /**
     * commit writes on the calling thread and its boolean result is discarded, while apply returns
     * at once and writes in the background. Each call opens its own editor, so consecutive puts
     * are separate edits.
     */
    public void putBoolean2(@NonNull final String key, final boolean value, final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public void putFloat3(@NonNull final String key, final float value) {
        putFloat2(key, value, false);
    }

    public void putFloat2(@NonNull final String key, final float value, final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putFloat(key, value).commit();
        } else {
            prefs.edit().putFloat(key, value).apply();
        }
    }

    public void putInt3(@NonNull final String key, final int value) {
        putInt2(key, value, false);
    }

    public void putInt2(@NonNull final String key, final int value, final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public void putLong2(@NonNull final String key, final long value) {
        putLong3(key, value, false);
    }

    public void putLong3(@NonNull final String key, final long value, final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putLong(key, value).commit();
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public void putString3(@NonNull final String key, final String value) {
        putString2(key, value, false);
    }

    public void putString2(@NonNull final String key, final String value, final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void putStringSet3(@NonNull final String key, final Set<String> value) {
        putStringSet2(key, value, false);
    }

    public void putStringSet2(@NonNull final String key,
                              final Set<String> value,
                              final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putStringSet(key, value).commit();
        } else {
            prefs.edit().putStringSet(key, value).apply();
        }
    }

    public void remove3(@NonNull final String key) {
        remove2(key, false);
    }

    public void remove2(@NonNull final String key, final boolean isCommit) {
        if (isCommit) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().remove(key).apply();
        }
    }

    public void clear3() {
        clear2(false);
    }

    /**
     * Removes every key in this file only; other cached instances keep their data.
     */
    public void clear2(final boolean isCommit) {
        if (isCommit) {
            prefs.edit().clear().commit();
        } else {
            prefs.edit().clear().apply();
        }
    }

    public static SpStore getDefault() {
        return getInstance("", Context.MODE_PRIVATE);
    }

    public static SpStore getWithMode(final int mode) {
        return getInstance("", mode);
    }

    public static SpStore getByName(final String name) {
        return getInstance(name, Context.MODE_PRIVATE);
    }

    /**
     * The mode matters only when the instance is first created. Example: getDefault() followed by
     * getWithMode(m) returns the same object, opened in MODE_PRIVATE.
     */
    public static SpStore getInstance(String spName, final int mode) {
        if (isBlank(spName)) {
            spName = "spUtils";
        }
        // The second lookup under the lock stops two threads that both missed here from each
        // creating an instance for the same name.
        SpStore spStore = sInstances.get(spName);
        if (spStore == null) {
            synchronized (SpStore.class) {
                spStore = sInstances.get(spName);
                if (spStore == null) {
                    spStore = new SpStore(spName, mode);
                    sInstances.put(spName, spStore);
                }
            }
        }
        return spStore;
    }
}
