package com.selvelor.selvelor_new.utils.preferences;

/**
 * Reads the session settings that {@link PreferenceHelper} keeps.
 */
public class AppPreferences {

    public static String getString(String key, String defaultValue) {
        return PreferenceHelper.getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return PreferenceHelper.getInt(key, defaultValue);
    }
}
