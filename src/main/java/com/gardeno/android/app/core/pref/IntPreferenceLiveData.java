/*
 * Specialises the SharedPreferences-backed LiveData base to ints by providing the typed read the
 * base class invokes. The default covers a missing key.
 */
package com.gardeno.android.app.core.pref;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntPreferenceLiveData extends SharedPreferencesLiveData<Integer> {

    @Nullable
    protected Integer getValue(@NotNull SharedPreferences prefs, @NotNull String key, int defValue) {

        Intrinsics.checkParameterIsNotNull(prefs, "prefs");
        Intrinsics.checkParameterIsNotNull(key, "key");
        return prefs.getInt(key, defValue);
    }

    @Override
    public Integer getValue(SharedPreferences prefs, String key, Integer defValue) {
        // Unboxes the generic default and delegates to the primitive overload. A null default
        // throws here.
        return getValue(prefs, key, defValue.intValue());
    }

    public IntPreferenceLiveData(@NotNull SharedPreferences sharedPrefs, @NotNull String key, int defaultValue) {

        // The base constructor must run before anything else, so the parameter checks follow it.
        super(sharedPrefs, key, defaultValue);
        Intrinsics.checkParameterIsNotNull(sharedPrefs, "sharedPrefs");
        Intrinsics.checkParameterIsNotNull(key, "key");
    }
}
