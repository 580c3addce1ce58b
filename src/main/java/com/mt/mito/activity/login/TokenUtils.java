package com.mt.mito.activity.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value cache (user id, phone, city, order and booking choices), kept in
 * SharedPreferences so it survives restarts.
 */
public class TokenUtils {
    /**
     * SettingActivity clears this file by the literal name "token" on logout, so a new NAME must
     * be changed there too.
     */
    private static final String NAME = "token";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The cached value of key, or null when nothing was cached under it.
     */
    public static String getCachedToken(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void cacheToken(Context context, String key, String value) {
        // apply writes to disk later, but a read right after this already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }
}
