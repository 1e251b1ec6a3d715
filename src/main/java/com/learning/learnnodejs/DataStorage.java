package com.learning.learnnodejs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps values in the SharedPreferences file of the given name, so that they last from one
 * launch to the next.
 */
public class DataStorage {
    /** Type code of a boolean value for Read. */
    public static final int TYPE_BOOLEAN = 5;
    private SharedPreferences preferences;

    public DataStorage(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /** Returns the value stored under key; a boolean never written reads false. */
    public Object Read(String key, int type) {
        if (type == TYPE_BOOLEAN) {
            return preferences.getBoolean(key, false);
        }
        return null;
    }

    public void write(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void write(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
