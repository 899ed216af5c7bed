package com.gardeno.android.app.core.pref;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * LiveData for one string-set key. SharedPreferences forbids modifying the returned set, so
 * observers must treat each emitted set as read-only.
 */
public final class StringSetPreferenceLiveData extends SharedPreferencesLiveData<Set<String>> {

    public StringSetPreferenceLiveData(SharedPreferences sharedPrefs, String key, Set<String> defValue) {
        super(sharedPrefs, key, defValue);
    }

    @Override
    protected Set<String> getValue(SharedPreferences sharedPrefs, String key, Set<String> defValue) {
        // Getting the current value of the preference using the given parameter and return its' value
        return sharedPrefs.getStringSet(key, defValue);
    }

}
