/*
 * Exposes one SharedPreferences key as a LiveData that refreshes only while it has active
 * observers. On becoming active it reads the current value through the subclass's getValue,
 * publishes it, then registers a change listener. The listener republishes only when the changed
 * key matches, and onInactive unregisters it again. Subclasses only decide how the typed value is
 * read.
 */
package com.gardeno.android.app.core.pref;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

public abstract class SharedPreferencesLiveData<T> extends LiveData<T> {

    private final SharedPreferences sharedPrefs;
    private final String key;
    private final T defValue;

    public SharedPreferencesLiveData(SharedPreferences sharedPrefs, String key, T defValue) {
        super();

        this.sharedPrefs = sharedPrefs;
        this.key = key;
        this.defValue = defValue;
    }

    /**
     * Kept in a field so that onInactive unregisters the very same listener instance that onActive
     * registered.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener
                = (SharedPreferences.OnSharedPreferenceChangeListener) (new SharedPreferences.OnSharedPreferenceChangeListener() {

            // Only reacts to changes of the observed key
            public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                if (Intrinsics.areEqual(key, SharedPreferencesLiveData.this.key)) {
                    SharedPreferencesLiveData.this.setValue(SharedPreferencesLiveData.this.getValue(prefs, key, defValue));
                }

            }

        });

    @Override
    protected void onActive() {
        super.onActive();
        // The value is read before the listener is registered, so observers get the stored value
        // (or defValue) at once, even if the key never changes afterwards.
        T currentValue = this.getValue(this.sharedPrefs, this.key, this.defValue);
        this.setValue(currentValue);
        this.sharedPrefs.registerOnSharedPreferenceChangeListener(this.preferenceChangeListener);
    }

    @Override
    protected void onInactive() {
        this.sharedPrefs.unregisterOnSharedPreferenceChangeListener(this.preferenceChangeListener);
        super.onInactive();
    }

    protected abstract T getValue(SharedPreferences sharedPrefs, String key, T defValue);

}
