/*
 * Binds one long key in a SharedPreferences file to a Kotlin delegated property. A missing key
 * reads as the constructor default, and writes are applied asynchronously through an editor.
 */
package com.gardeno.android.app.core.pref;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LongPreference {

    private final SharedPreferences preferences;
    private final String name;
    private final long defaultValue;

    public LongPreference(@NotNull SharedPreferences preferences, @NotNull String name, long defaultValue) {

        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.preferences = preferences;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @NotNull
    public Long getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {

        Intrinsics.checkParameterIsNotNull(property, "property");
        // Not cached: every read queries the preferences, so writes made through another path show
        // up at once. thisRef goes unused.
        return preferences.getLong(name, defaultValue);
    }

    public void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, long value) {

        Intrinsics.checkParameterIsNotNull(property, "property");
        // apply updates the in-memory copy at once and schedules the disk write, so the new value
        // is readable before it is saved.
        preferences.edit().putLong(name, value).apply();
    }
}
