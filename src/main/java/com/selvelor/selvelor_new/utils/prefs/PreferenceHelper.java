package com.selvelor.selvelor_new.utils.prefs;

/**
 * Reads the session settings that {@link com.selvelor.selvelor_new.utils.preferences.PreferenceHelper}
 * keeps.
 */
public class PreferenceHelper {

    public static int getInt(String key, int defaultValue) {
        return com.selvelor.selvelor_new.utils.preferences.PreferenceHelper.getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return com.selvelor.selvelor_new.utils.preferences.PreferenceHelper.getBoolean(key, defaultValue);
    }
}
