package com.gardeno.android.app.core.pref;

import android.content.SharedPreferences;

/**
 * LiveData for one String key. It emits defValue while the key is absent.
 */
public final class StringPreferenceLiveData extends SharedPreferencesLiveData<String> {

    public StringPreferenceLiveData(SharedPreferences sharedPrefs, String key, String defValue) {
        super(sharedPrefs, key, defValue);
    }

    @Override
    protected String getValue(SharedPreferences sharedPrefs, String key, String defValue) {
        // Getting the current value of the preference using the given parameter and return its' value
        return sharedPrefs.getString(key, defValue);
    }

}
