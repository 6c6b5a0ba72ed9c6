/*
 * Static wrapper over the private "user_preferences" file; init must run before any get or put,
 * and getString returns null for a key never saved.
 */
package me.gold.day.android.function.p2pmessage.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户设置, init 一次后可静态读写
 */
public class UserPreferences {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences.getString(key, null);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
