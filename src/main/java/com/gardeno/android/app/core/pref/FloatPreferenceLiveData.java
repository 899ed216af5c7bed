/*
 * Specialises the SharedPreferences-backed LiveData base to floats by supplying the typed read the
 * base class calls. The stored default is returned when the key is absent.
 */
package com.gardeno.android.app.core.pref;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FloatPreferenceLiveData extends SharedPreferencesLiveData<Float> {

    @Nullable
    protected Float getValue(@NotNull SharedPreferences prefs, @NotNull String key, float defValue) {

        Intrinsics.checkParameterIsNotNull(prefs, "prefs");
        Intrinsics.checkParameterIsNotNull(key, "key");
        return prefs.getFloat(key, defValue);
    }

    @Override
    public Float getValue(SharedPreferences prefs, String key, Float defValue) {
        // Adapts the boxed generic override to the primitive float read. A null default would
        // throw while unboxing.
        return getValue(prefs, key, defValue.floatValue());
    }

    public FloatPreferenceLiveData(@NotNull SharedPreferences sharedPrefs, @NotNull String key, float defaultValue) {

        // Java requires the superclass call first, so the null checks here follow it.
        super(sharedPrefs, key, defaultValue);
        Intrinsics.checkParameterIsNotNull(sharedPrefs, "sharedPrefs");
        Intrinsics.checkParameterIsNotNull(key, "key");
    }
}
