/*
 * Keeps small string and boolean settings in one private SharedPreferences file, so all keys share
 * one namespace and every call reopens that file by name. A missing string reads as "" and a
 * missing boolean as false, so callers cannot tell an unset key from a stored empty string or
 * false.
 */
package com.learning.hub.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储，全部存于同一个 preferences 文件
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "learning_hub";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有存值时返回 ""
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
