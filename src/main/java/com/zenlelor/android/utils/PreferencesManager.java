package com.zenlelor.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key/value settings kept in the app's shared preferences; the larger objects go to
 * {@link com.zenlelor.android.data.local.FileStorageManager}.
 */
public class PreferencesManager {

    private static final String PREFERENCES_NAME = "client_preferences";

    private final SharedPreferences preferences;

    public PreferencesManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The stored text, or null when the key was never set. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** The stored number, or 0 when the key was never set. */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** The stored flag, or false when the key was never set. */
    public boolean getBooleanValue(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
