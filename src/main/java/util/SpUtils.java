/*
 * Static facade over SpStore in which every read and write has an overload taking an explicit
 * SpStore and one using getDefaultStore. getDefaultStore returns the store set by setDefaultStore
 * or, while none is set, the shared "spUtils" instance. Writes without isCommit apply
 * asynchronously, and those with it commit on the calling thread when true. The getBoolean
 * overloads without a default report whether the key exists, not its value; getBoolean2 reads the
 * value.
 */
package util;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.Set;

public final class SpUtils {
    /**
     * Null until setDefaultStore is called; it is read on every call, so replacing it redirects
     * all later default-store calls at once.
     */
    public static SpStore sDefaultStore;

    /**
     * Returns "" when the key is missing.
     */
    public static String getString(@NonNull final String key, @NonNull final SpStore spStore) {
        return spStore.getString(key);
    }

    public static String getString(@NonNull final String key) {
        return getString(key, getDefaultStore());
    }

    /**
     * A literal null as the second argument matches both this overload and the SpStore one, so it
     * does not compile without a cast.
     */
    public static String getString(@NonNull final String key, final String defaultValue) {
        return getString(key, defaultValue, getDefaultStore());
    }

    /**
     * The overloads with an explicit store are the ones the default-store forms call, so a change
     * here reaches both.
     */
    public static String getString(@NonNull final String key,
                                   final String defaultValue,
                                   @NonNull final SpStore spStore) {
        return spStore.getString(key, defaultValue);
    }

    /**
     * Returns an empty immutable set when the key is missing.
     */
    public static Set<String> getStringSet(@NonNull final String key) {
        return getStringSet(key, getDefaultStore());
    }

    public static Set<String> getStringSet(@NonNull final String key, @NonNull final SpStore spStore) {
        return spStore.getStringSet(key);
    }

    /**
     * As with getString, a literal null default is ambiguous with the SpStore overload and needs a
     * cast.
     */
    public static Set<String> getStringSet(@NonNull final String key, final Set<String> defaultValue) {
        return getStringSet(key, defaultValue, getDefaultStore());
    }

    public static Set<String> getStringSet(@NonNull final String key,
                                           final Set<String> defaultValue,
                                           @NonNull final SpStore spStore) {
        return spStore.getStringSet(key, defaultValue);
    }

    /**
     * Applies asynchronously; the in-memory value updates at once, so a read on the same store
     * right after sees it before it reaches disk.
     */
    public static void putBoolean(@NonNull final String key, final boolean value) {
        putBoolean(key, value, getDefaultStore());
    }

    public static void putBoolean(@NonNull final String key,
                                  final boolean value,
                                  @NonNull final SpStore spStore) {
        spStore.putBoolean3(key, value);
    }

    /**
     * With isCommit true the call blocks the calling thread until the file is written.
     */
    public static void putBoolean(@NonNull final String key,
                                  final boolean value,
                                  final boolean isCommit) {
        putBoolean(key, value, isCommit, getDefaultStore());
    }

    public static void putBoolean(@NonNull final String key,
                                  final boolean value,
                                  final boolean isCommit,
                                  @NonNull final SpStore spStore) {
        spStore.putBoolean2(key, value, isCommit);
    }

    /**
     * Float, int, long, string and string-set writes follow the same four-overload pattern as
     * putBoolean, differing only in the value type.
     */
    public static void putFloat(@NonNull final String key, final float value) {
        putFloat(key, value, getDefaultStore());
    }

    public static void putFloat(@NonNull final String key,
                                final float value,
                                @NonNull final SpStore spStore) {
        spStore.putFloat3(key, value);
    }

    public static void putFloat(@NonNull final String key,
                                final float value,
                                final boolean isCommit) {
        putFloat(key, value, isCommit, getDefaultStore());
    }

    public static void putFloat(@NonNull final String key,
                                final float value,
                                final boolean isCommit,
                                @NonNull final SpStore spStore) {
        spStore.putFloat2(key, value, isCommit);
    }

    public static void putInt(@NonNull final String key, final int value) {
        putInt(key, value, getDefaultStore());
    }

    public static void putInt(@NonNull final String key, final int value, @NonNull final SpStore spStore) {
        spStore.putInt3(key, value);
    }

    public static void putInt(@NonNull final String key, final int value, final boolean isCommit) {
        putInt(key, value, isCommit, getDefaultStore());
    }

    public static void putInt(@NonNull final String key,
                              final int value,
                              final boolean isCommit,
                              @NonNull final SpStore spStore) {
        spStore.putInt2(key, value, isCommit);
    }

    public static void putLong(@NonNull final String key, final long value) {
        putLong(key, value, getDefaultStore());
    }

    public static void putLong(@NonNull final String key,
                               final long value,
                               @NonNull final SpStore spStore) {
        // Routes to putLong2, which for longs is the asynchronous SpStore method.
        spStore.putLong2(key, value);
    }

    public static void putLong(@NonNull final String key,
                               final long value,
                               final boolean isCommit) {
        putLong(key, value, isCommit, getDefaultStore());
    }

    public static void putLong(@NonNull final String key,
                               final long value,
                               final boolean isCommit,
                               @NonNull final SpStore spStore) {
        // Routes to putLong3, the SpStore method for longs that takes the commit flag.
        spStore.putLong3(key, value, isCommit);
    }

    public static void putString(@NonNull final String key, final String value) {
        putString(key, value, getDefaultStore());
    }

    public static void putString(@NonNull final String key,
                                 final String value,
                                 @NonNull final SpStore spStore) {
        spStore.putString3(key, value);
    }

    public static void putString(@NonNull final String key,
                                 final String value,
                                 final boolean isCommit) {
        putString(key, value, isCommit, getDefaultStore());
    }

    public static void putString(@NonNull final String key,
                                 final String value,
                                 final boolean isCommit,
                                 @NonNull final SpStore spStore) {
        spStore.putString2(key, value, isCommit);
    }

    public static void putStringSet(@NonNull final String key, final Set<String> value) {
        putStringSet(key, value, getDefaultStore());
    }

    public static void putStringSet(@NonNull final String key,
                                    final Set<String> value,
                                    @NonNull final SpStore spStore) {
        spStore.putStringSet3(key, value);
    }

    public static void putStringSet(@NonNull final String key,
                                    final Set<String> value,
                                    final boolean isCommit) {
        putStringSet(key, value, isCommit, getDefaultStore());
    }

    public static void putStringSet(@NonNull final String key,
                                    final Set<String> value,
                                    final boolean isCommit,
                                    @NonNull final SpStore spStore) {
        spStore.putStringSet2(key, value, isCommit);
    }

    /**
     * Returns every entry of the default store's file, keyed by preference name.
     */
    public static Map<String, ?> getAll() {
        return getAll(getDefaultStore());
    }

    public static Map<String, ?> getAll(@NonNull final SpStore spStore) {
        return spStore.getAll();
    }

    public static boolean getBoolean(@NonNull final String key) {
        return getBoolean(key, getDefaultStore());
    }

    /**
     * Returns contains(key), not the stored value; example: a key stored as false gives true here,
     * and a missing key gives false.
     */
    public static boolean getBoolean(@NonNull final String key, @NonNull final SpStore spStore) {

        return spStore.contains(key);
    }

    /**
     * Reads the stored value, falling back to defaultValue only when the key is missing.
     */
    public static boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return getBoolean(key, defaultValue, getDefaultStore());
    }

    public static boolean getBoolean(@NonNull final String key,
                                     final boolean defaultValue,
                                     @NonNull final SpStore spStore) {
        return spStore.getBoolean(key, defaultValue);
    }

    /**
     * Missing float, int and long keys read as -1 in the overloads without a default.
     */
    public static float getFloat(@NonNull final String key) {
        return getFloat(key, getDefaultStore());
    }

    public static float getFloat(@NonNull final String key, @NonNull final SpStore spStore) {
        return spStore.getFloat(key);
    }

    public static float getFloat(@NonNull final String key, final float defaultValue) {
        return getFloat(key, defaultValue, getDefaultStore());
    }

    public static float getFloat(@NonNull final String key,
                                 final float defaultValue,
                                 @NonNull final SpStore spStore) {
        return spStore.getFloat(key, defaultValue);
    }

    public static int getInt(@NonNull final String key) {
        return getInt(key, getDefaultStore());
    }

    public static int getInt(@NonNull final String key, @NonNull final SpStore spStore) {
        return spStore.getInt(key);
    }

    public static int getInt(@NonNull final String key, final int defaultValue) {
        return getInt(key, defaultValue, getDefaultStore());
    }

    public static int getInt(@NonNull final String key,
                             final int defaultValue,
                             @NonNull final SpStore spStore) {
        return spStore.getInt(key, defaultValue);
    }

    public static long getLong(@NonNull final String key) {
        return getLong(key, getDefaultStore());
    }

    public static long getLong(@NonNull final String key, @NonNull final SpStore spStore) {
        return spStore.getLong(key);
    }

    public static long getLong(@NonNull final String key, final long defaultValue) {
        return getLong(key, defaultValue, getDefaultStore());
    }

    public static long getLong(@NonNull final String key,
                               final long defaultValue,
                               @NonNull final SpStore spStore) {
        return spStore.getLong(key, defaultValue);
    }

    /**
     * Removal applies asynchronously unless an isCommit overload is called with true.
     */
    public static void remove(@NonNull final String key) {
        remove(key, getDefaultStore());
    }

    public static void remove(@NonNull final String key, @NonNull final SpStore spStore) {
        spStore.remove3(key);
    }

    public static void remove(@NonNull final String key, final boolean isCommit) {
        remove(key, isCommit, getDefaultStore());
    }

    public static void remove(@NonNull final String key,
                              final boolean isCommit,
                              @NonNull final SpStore spStore) {
        spStore.remove2(key, isCommit);
    }

    /**
     * Clears every key in the default store's file only.
     */
    public static void clear() {
        clear(getDefaultStore());
    }

    public static void clear(@NonNull final SpStore spStore) {
        spStore.clear3();
    }

    public static void clear(final boolean isCommit) {
        clear(isCommit, getDefaultStore());
    }

    public static void clear(final boolean isCommit, @NonNull final SpStore spStore) {
        spStore.clear2(isCommit);
    }

    /**
     * Reads the stored boolean, so a missing key gives false; this is the form to use when the
     * value, not its presence, is wanted.
     */
    public static boolean getBoolean2(@NonNull final String key) {
        return getBoolean2(key, getDefaultStore());
    }

    public static boolean getBoolean2(@NonNull final String key, @NonNull final SpStore spStore) {

        return spStore.getBoolean(key);
    }

    /**
     * 设置默认的@SpUtils
     */
    public static void setDefaultStore(final SpStore spStore) {
        // Passing null makes later calls fall back to the shared "spUtils" store.
        sDefaultStore = spStore;
    }

    public static SpStore getDefaultStore() {
        // Resolved on each call rather than cached, so SpStore.getDefault is looked up again
        // whenever no store has been set.
        return sDefaultStore == null ? SpStore.getDefault() : sDefaultStore;
    }
}
