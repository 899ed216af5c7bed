/*
 * Binds one int key in a SharedPreferences file to a Kotlin delegated property. A missing key
 * reads as the constructor default, and writes are applied through an editor.
 */
package com.gardeno.android.app.core.pref;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntPreference {

    private final SharedPreferences preferences;
    private final String name;
    private final int defaultValue;

    public IntPreference(@NotNull SharedPreferences preferences, @NotNull String name, int defaultValue) {

        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.preferences = preferences;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @NotNull
    public Integer getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {

        Intrinsics.checkParameterIsNotNull(property, "property");
        // Hits the preferences on every read, so changes made elsewhere are visible immediately.
        // thisRef is ignored.
        return preferences.getInt(name, defaultValue);
    }

    public void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, int value) {

        Intrinsics.checkParameterIsNotNull(property, "property");
        // apply makes the new value readable at once and persists it in the background without
        // blocking the caller.
        preferences.edit().putInt(name, value).apply();
    }
}
