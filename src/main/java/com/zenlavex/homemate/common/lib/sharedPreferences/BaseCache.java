/*
 * Wraps Android SharedPreferences in static helpers that read, write and delete typed values,
 * mostly in the one file named by PREFERENCE_NAME and sometimes in a file the caller names. Every
 * helper reads the static context, so setContext must run first; until then writers return false,
 * removers do nothing and readers return a fallback value. Most writers use commit, which blocks
 * and reports success, while remove, removeCacheOnKeyHeader and putBoolean use apply and write in
 * the background. The getKey helpers build key strings, and getAppUUID builds a per-install
 * identifier on top of getString and putString.
 */
package com.zenlavex.homemate.common.lib.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.zenlavex.homemate.common.lib.log.MyLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 本地保存缓存类
 *
 */
public class BaseCache {
    /**
     * Name of the preferences file used by every overload that takes no file or table name.
     */
    public static final String PREFERENCE_NAME = "Constant.SPF_NAME";

    /**
     * Prefix that getCommonKey puts in front of a key; because all such keys share it,
     * getCacheOnKeyContainHeader or removeCacheOnKeyHeader called with KEY_HEAD selects every one
     * of them.
     */
    public static final String KEY_HEAD = "HOMEMATE_CACHE_";

    /**
     * Preference key under which getAppUUID stores the generated identifier.
     */
    private static final String KEY_UUID = "appUUID";
    /**
     * Suffix appended to the random UUID in getAppUUID.
     */
    private static final String PACKAGE_NAME = "com.zenlavex.homemate";

    /**
     * Set through setContext and read by every helper; while it is null no preferences file is
     * ever opened.
     */
    protected static Context context;

    /**
     * 是否要转换旧数据
     */
    public static final String ADAPT_OLD_DATA_KEY = "isAdaptOldData";

    /**
     * Must run before any other helper; storing null puts every helper back on its no-context
     * fallback.
     */
    public static void setContext(Context context) {
        BaseCache.context = context;
    }

    /**
     * 获取应用的唯一标识UUID生产的通用Key
     *
     * @return UUID
     */
    public static String getAppUUID() {
        // The stored value is read first so one identifier survives across calls: the first call
        // stores a random 36-character UUID followed by the package name, and later calls return
        // that same string. Without a context nothing is stored, so each call then returns a new
        // value.
        String uuid = getString(KEY_UUID);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString() + PACKAGE_NAME;
            putString(KEY_UUID, uuid);
        }

        return uuid;
    }


    /**
     * Writes synchronously with commit and returns its result; also returns false when no context
     * is set.
     */
    public static boolean putString(String key, String value) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Same as the two-argument form, but writes into the file named tableName instead of
     * PREFERENCE_NAME.
     */
    public static boolean putString(String tableName, String key, String value) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, value);
        return editor.commit();
    }


    /**
     * Reads from the file named tableName and returns defaultValue when the key is absent.
     */
    public static String getString(String tableName, String key, String defaultValue) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    /**
     * Removes a key from the default file by delegating to the two-argument form.
     */
    public static void remove(String key) {
        remove(PREFERENCE_NAME, key);
    }

    /**
     * Deletes with apply, so the in-memory value is gone at once while the disk write may still be
     * pending; any exception is logged, not thrown.
     */
    public static void remove(String fileName, String key) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences;
        Editor editor;
        try {
            preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            editor = preferences.edit();
            editor.remove(key);
            editor.apply();
        } catch (Exception e) {
            MyLogger.commLog().e(e);
        }
    }

    /**
     * 查询关键字前缀包含headkey的所有本地缓存
     *
     * @param headKey
     * @return
     */
    public static Map<String, Object> getCacheOnKeyContainHeader(String headKey) {
        // Searches the default file.
        return getCacheOnKeyContainHeader(PREFERENCE_NAME, headKey);
    }

    /**
     * 查询关键字前缀包含headkey的所有本地缓存
     *
     * @param fileName
     * @param headKey
     * @return
     */
    public static Map<String, Object> getCacheOnKeyContainHeader(String fileName,
                                                                 String headKey) {
        // Returns null only when no context is set. Because caches is created before the try, the
        // result is otherwise an empty map when nothing matches or an exception occurs.
        if (context == null) {
            return null;
        }
        SharedPreferences sp;
        Map<String, Object> caches = new HashMap<String, Object>();
        try {
            sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            // getAll returns every entry in the file; the raw Map is read with String keys in the
            // iterator below.
            Map map = sp.getAll();
            if (map != null && !map.isEmpty()) {
                Iterator<Map.Entry<String, Object>> entry = map.entrySet().iterator();
                Map.Entry<String, Object> temp;
                String key;
                while (entry.hasNext()) {
                    temp = entry.next();
                    key = temp.getKey();
                    // The match is a case-sensitive prefix test: headKey "HOMEMATE_CACHE_" keeps
                    // "HOMEMATE_CACHE_token" but not "x_HOMEMATE_CACHE_token". A null headKey
                    // makes startsWith throw at the first non-empty key, so the exception is
                    // logged and an empty map is returned.
                    if (!TextUtils.isEmpty(key) && key.startsWith(headKey)) {
                        caches.put(key, temp.getValue());
                    }
                }
            }
            // Logs every matched entry, values included.
            MyLogger.kLog().d("本地[" + fileName + "]所有key包含[" + headKey + "]的缓存有：" + caches);
        } catch (Exception e) {
            MyLogger.commLog().e(e);
        }
        return caches;

    }

    /**
     * 删除关键字前缀包含headkey的所有本地缓存
     *
     * @param fileName
     * @param headKey
     */
    public static void removeCacheOnKeyHeader(String fileName,
                                              String headKey) {
        // All removals are collected in one editor and written by a single apply. If an exception
        // occurs before apply, the editor is dropped and no key is removed.
        if (context == null) {
            return;
        }
        SharedPreferences sp;
        try {
            sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            Map map = sp.getAll();
            if (map != null && !map.isEmpty()) {
                Iterator<Map.Entry<String, Object>> entry = map.entrySet().iterator();
                Map.Entry<String, Object> temp;
                String key;
                while (entry.hasNext()) {
                    temp = entry.next();
                    key = temp.getKey();
                    // Same prefix test as in getCacheOnKeyContainHeader.
                    if (!TextUtils.isEmpty(key) && key.startsWith(headKey)) {
                        editor.remove(key);
                    }
                }
            }
            editor.apply();
        } catch (Exception e) {
            MyLogger.commLog().e(e);
        }
    }

    /**
     * 删除关键字前缀包含headkey的所有本地缓存
     */
    public static void removeCacheOnKeyHeader(String headKey) {
        // Removes matching keys from the default file.
        removeCacheOnKeyHeader(PREFERENCE_NAME, headKey);
    }

    /**
     * Unlike removeCacheOnKeyHeader, this matches key anywhere in the name and writes with commit.
     * For example, key "_token" removes both "a_token" and "b_token_old".
     */
    public static void removeContainKey(String fileName, String key) {
        if (context == null) {
            return;
        }
        SharedPreferences sp;
        try {
            sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            Map<String, Object> allMapKey = (Map<String, Object>) sp.getAll();
            if ((allMapKey != null) && !allMapKey.isEmpty()) {
                Iterator<Map.Entry<String, Object>> entry = allMapKey
                        .entrySet().iterator();
                Map.Entry<String, Object> temp;
                String keyItem;
                while (entry.hasNext()) {
                    temp = entry.next();
                    keyItem = temp.getKey();
                    if (!TextUtils.isEmpty(keyItem) && keyItem.contains(key)) {
                        editor.remove(keyItem);
                    }
                }
            }
            // Synchronous write, so the removals are on disk by the time the method returns.
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
    }

    /**
     * Applies the substring removal to the default file.
     */
    public static void removeContainKey(String key) {
        removeContainKey(PREFERENCE_NAME, key);
    }

    /**
     * Empties the whole named file in one synchronous commit; other files are untouched.
     */
    public static void clearAll(String fileName) {
        if (context == null) {
            return;
        }
        SharedPreferences sp;
        try {
            sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.clear();
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getString(String key) {
        return getString(key, null);
    }

    /**
     * Without a context defaultValue is returned, the same fallback a caller gets for a missing
     * key.
     */
    public static String getString(String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    public static boolean putInt(String key, int value) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * -1 also serves as the missing-key value, so a stored -1 cannot be told apart from no entry.
     */
    public static int getInt(String key) {
        return getInt(key, -1);
    }

    public static int getInt(String key, int defaultValue) {
        if (context == null) {
            return -1;
        }
        // getInt throws ClassCastException when the key holds a value of another type; that is
        // caught here and the method falls through to defaultValue.
        try {
            SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            return sp.getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }


    public static boolean putLong(String key, long value) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * -1 is widened to long, so an absent key reads as -1.
     */
    public static long getLong(String key) {
        return getLong(key, -1);
    }

    public static long getLong(String key, long defaultValue) {
        if (context == null) {
            return 0;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    public static boolean putFloat(String key, float value) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static float getFloat(String key) {
        return getFloat(key, -1);
    }

    public static float getFloat(String key, float defaultValue) {
        if (context == null) {
            return 0;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getFloat(key, defaultValue);
    }

    /**
     * Unlike the other typed writers this uses apply, so it returns true without waiting for the
     * disk write.
     */
    public static boolean putBoolean(String key, boolean value) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
        return true;
    }

    public static boolean getBoolean(String key) {
        // An absent key reads as false.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * Stores an unordered set, so the order of the elements is not kept; the write is synchronous
     * with commit.
     */
    public static boolean saveStringSet(String key, Set<String> set) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putStringSet(key, set);
        return editor.commit();
    }

    /**
     * Returns null both when no context is set and when the key is absent.
     */
    public static Set<String> getStringSet(String key) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getStringSet(key, null);
    }

    /**
     * Removes one key from the default file like remove(String), but synchronously with commit.
     */
    public static void clear(String key) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 获取带分隔符的key
     *
     * @param dvider
     * @param arg
     * @return
     */
    public static String getKey(String dvider, String arg) {
        // Plain concatenation with no separator added: getKey("_", "id") gives "_id", and
        // getKey(null, "x") gives "nullx". Any call with exactly two strings resolves here rather
        // than to the varargs form.
        return dvider + arg;
    }

    /**
     * 获取复合key
     *
     * @param args
     * @return
     */
    public static String getKey(String... args) {
        // Joins the parts in order with nothing between them, so ("dev", "_", "42") gives
        // "dev_42". No arguments give an empty string, and a null element is appended as the text
        // "null".
        if (args != null && args.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (String string : args) {
                sb.append(string);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * 获取通用的Key
     *
     * @param arg
     * @return
     */
    public static String getKey(String arg) {
        // A single-string call lands here, not in the varargs form, so getKey("x") gives
        // "HOMEMATE_CACHE_x" while getKey("x", "y") gives "xy".
        return getCommonKey(arg);
    }

    /**
     * 获取通用的Key
     *
     * @param arg
     * @return
     */
    public static String getCommonKey(String arg) {
        // getCommonKey("token") gives "HOMEMATE_CACHE_token"; a null arg gives
        // "HOMEMATE_CACHE_null".
        return KEY_HEAD + arg;
    }

}
