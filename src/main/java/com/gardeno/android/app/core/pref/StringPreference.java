/*
 * Binds one String key of a SharedPreferences to a property through getValue and setValue, which
 * take the thisRef and KProperty arguments that Kotlin property delegates receive. Both methods
 * ignore those arguments and use only the key and default given at construction.
 */
package com.gardeno.android.app.core.pref;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

public final class StringPreference {

    private final SharedPreferences preferences;
    private final String name;
    private final String defaultValue;

    public StringPreference(SharedPreferences preferences, String name, String defaultValue) {
        super();
        this.preferences = preferences;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getValue(Object thisRef, KProperty<?> property) {
        return this.preferences.getString(this.name, this.defaultValue);
    }

    public void setValue(Object thisRef, KProperty<?> property, String value) {
        SharedPreferences sharedPreferences = this.preferences;
        // apply writes to disk asynchronously, but the in-memory value, and so the next getValue,
        // changes at once.
        sharedPreferences.edit().putString(this.name, value).apply();
    }

}
