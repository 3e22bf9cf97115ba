/*
 * Static typed get and put helpers over one private preferences file named config. Each write goes
 * through apply(), so it returns before the disk write finishes.
 */
package com.belsaren.patient.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 所有配置保存在同一个SharedPreferences文件中
 */
public class PrefUtils {
    private static final String PREF_NAME = "config";

    private static SharedPreferences getPref(Context context) {
        // Looked up on every call; the platform caches the instance per file name, so repeated
        // lookups are cheap.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPref(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() writes to disk later, but reads in this process see the new value at once.
        getPref(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPref(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPref(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPref(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Removes a single key, after which the getters return their default value.
     */
    public static void removePre(Context context, String key) {
        getPref(context).edit().remove(key).apply();
    }

    /**
     * Wipes every key in config, not just those one caller stored.
     */
    public static void clearPre(Context context) {
        getPref(context).edit().clear().apply();
    }
}
