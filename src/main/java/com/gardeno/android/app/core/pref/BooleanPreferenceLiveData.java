/*
 * Specialises the SharedPreferences-backed LiveData base to booleans by supplying the typed read
 * the base class calls. The default is returned when the key is missing.
 */
package com.gardeno.android.app.core.pref;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BooleanPreferenceLiveData extends SharedPreferencesLiveData<Boolean> {

    @Nullable
    protected Boolean getValue(@NotNull SharedPreferences prefs, @NotNull String key, boolean defValue) {

        Intrinsics.checkParameterIsNotNull(prefs, "prefs");
        Intrinsics.checkParameterIsNotNull(key, "key");
        return prefs.getBoolean(key, defValue);
    }

    @Override
    public Boolean getValue(SharedPreferences prefs, String key, Boolean defValue) {
        // Bridges the boxed generic signature to the primitive overload above. Unboxing throws if
        // the default is null.
        return getValue(prefs, key, defValue.booleanValue());
    }

    public BooleanPreferenceLiveData(@NotNull SharedPreferences sharedPrefs, @NotNull String key, boolean defaultValue) {

        // The superclass call must come first, so the null checks only run after the base
        // constructor has received the arguments.
        super(sharedPrefs, key, defaultValue);
        Intrinsics.checkParameterIsNotNull(sharedPrefs, "sharedPrefs");
        Intrinsics.checkParameterIsNotNull(key, "key");
    }
}
