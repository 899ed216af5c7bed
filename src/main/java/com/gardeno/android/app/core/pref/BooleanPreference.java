/*
 * Binds one boolean key in a SharedPreferences file to a Kotlin delegated property. Reads fall
 * back to the constructor default when the key is absent, and writes go through an editor with
 * apply.
 */
package com.gardeno.android.app.core.pref;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BooleanPreference {

    private final SharedPreferences preferences;
    private final String name;
    private final boolean defaultValue;

    public BooleanPreference(@NotNull SharedPreferences preferences, @NotNull String name, boolean defaultValue) {

        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.preferences = preferences;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @NotNull
    public Boolean getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {

        Intrinsics.checkParameterIsNotNull(property, "property");
        // Reads on every access instead of caching, so a value written through another path is
        // seen at once. The thisRef argument is never used.
        return preferences.getBoolean(name, defaultValue);
    }

    public void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, boolean value) {

        Intrinsics.checkParameterIsNotNull(property, "property");
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after it already sees the new value.
        preferences.edit().putBoolean(name, value).apply();
    }
}
