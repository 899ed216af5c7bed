/*
 * Specialises the SharedPreferences-backed LiveData base to longs by providing the typed read the
 * base class calls. The default is used when the key is absent.
 */
package com.gardeno.android.app.core.pref;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LongPreferenceLiveData extends SharedPreferencesLiveData<Long> {

    @Nullable
    protected Long getValue(@NotNull SharedPreferences prefs, @NotNull String key, long defValue) {

        Intrinsics.checkParameterIsNotNull(prefs, "prefs");
        Intrinsics.checkParameterIsNotNull(key, "key");
        return prefs.getLong(key, defValue);
    }

    @Override
    public Long getValue(SharedPreferences prefs, String key, Long defValue) {
        // Routes the boxed generic override to the primitive long read. Unboxing a null default
        // would throw.
        return getValue(prefs, key, defValue.longValue());
    }

    public LongPreferenceLiveData(@NotNull SharedPreferences sharedPrefs, @NotNull String key, long defaultValue) {

        // The superclass constructor call must be the first statement, so the null checks come
        // after it.
        super(sharedPrefs, key, defaultValue);
        Intrinsics.checkParameterIsNotNull(sharedPrefs, "sharedPrefs");
        Intrinsics.checkParameterIsNotNull(key, "key");
    }
}
