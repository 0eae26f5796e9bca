/*
 * Gives the whole app one wrapper over the private preferences file teldelor_tribe_prefs, for
 * reading and writing strings. Every write goes through apply, which updates memory at once and
 * writes to disk in the background.
 */
package com.teldelor.exceed.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldelor.exceed.injection.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * String values kept in the app's preferences file; a missing key reads as "".
 */
@Singleton
public class PrefsHelper {

    public static final String PREF_FILE_NAME = "teldelor_tribe_prefs";

    private final SharedPreferences mPref;

    @Inject
    public PrefsHelper(@ApplicationContext Context context) {
        mPref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return mPref;
    }

    public String get(String key) {
        return get(key, "");
    }

    /**
     * Throws ClassCastException if the key holds a value that is not a string.
     */
    public String get(String key, String defaultValue) {
        return mPref.getString(key, defaultValue);
    }

    /**
     * A null value removes the key.
     */
    public void save(String key, String value) {
        mPref.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        mPref.edit().remove(key).apply();
    }

    /**
     * Removes every key in the file, including ones written through getPreferences.
     */
    public void clear() {
        mPref.edit().clear().apply();
    }
}
