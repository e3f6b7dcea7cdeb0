/*
 * Keeps every value as a string in one private preferences file. savePreference stores
 * value.toString() and applies it in the background, and a null value clears the key so later
 * reads return the default.
 */
package com.cs.csgamesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's saved values in one preferences file, all of them text.
 */
public class SharedPreferenceUtil {
    private static final String FILE_NAME = "cs_game_sdk";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void savePreference(Context context, String key, Object value) {
        getSp(context).edit().putString(key, value == null ? null : value.toString()).apply();
    }

    public static Object getPreference(Context context, String key, Object defaultValue) {
        // The default must be a String or null, because the cast fails on any other type.
        return getSp(context).getString(key, (String) defaultValue);
    }
}
