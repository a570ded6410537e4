package com.selvelor.selvelor_new.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvelor.selvelor_new.SelvelorApp;

/**
 * The app's session settings, kept in one SharedPreferences file. The members are static, so they
 * can be called on the class or through the instance that BaseActivity creates.
 */
public class PreferenceHelper {

    private static final String PREFS_NAME = "SelvelorPrefs";

    private static SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // The application's context hands out one cached object for the file, so this is the same one
    // that the constructor opened, for as long as the application runs
    private static SharedPreferences getSharedPreferences() {
        if (SelvelorApp.getAppContext() != null) {
            preferences = SelvelorApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Reads a String, int or boolean setting; the type of the default picks which.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(getSharedPreferences().getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(getSharedPreferences().getBoolean(key, (Boolean) defaultValue));
        }
        return (T) getSharedPreferences().getString(key, (String) defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    /**
     * Stores a String, int or boolean setting.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    public static void clear() {
        getSharedPreferences().edit().clear().apply();
    }
}
