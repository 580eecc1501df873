/*
 * Wraps one private SharedPreferences file; each call opens it by name. Writes go through commit,
 * which finishes the write before returning and reports whether it succeeded. Every getter has a
 * form that takes a default. The short forms default strings to null, booleans to false and ints
 * to Constant.USERDEFAULTID.
 */
package com.talrivel.shenzhouedu.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. An int that was never stored reads as {@link Constant#USERDEFAULTID}, so a
 * fresh install is logged out.
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "shenzhouedu";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // The boolean from commit is false when the write failed, so callers can check it; the put
        // methods for int and boolean work the same way.
        return preferences(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return preferences(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // A missing key yields USERDEFAULTID rather than 0; RecordStudyTools compares the stored
        // user id against this value to skip guests.
        return getInt(context, key, Constant.USERDEFAULTID);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return preferences(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }
}
