/*
 * Stores a nullable Location in SharedPreferences as a string and exposes it as a Kotlin delegated
 * property. LocationExtKt converts between the two forms in both directions. The configured
 * default, which may itself be null, covers reads that give no location.
 */
package com.gardeno.android.app.core.pref;

import android.content.SharedPreferences;
import android.location.Location;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.gardeno.android.app.utils.LocationExtKt;

public final class LocationPreference {

    private final SharedPreferences preferences;
    private final String name;
    private final Location defaultValue;

    public LocationPreference(@NotNull SharedPreferences preferences, @NotNull String name, @Nullable Location defaultValue) {
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.preferences = preferences;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @Nullable
    public Location getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {

        Intrinsics.checkParameterIsNotNull(property, "property");
        // Passes null into asLocation when the key is absent. Whenever asLocation returns null,
        // the default is returned instead, so the result is null only if the default is also null.
        Location location = LocationExtKt.asLocation(preferences.getString(name, null));
        return location != null ? location : defaultValue;
    }

    public void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, @Nullable Location value) {

        Intrinsics.checkParameterIsNotNull(property, "property");
        // Saves whatever string asString produces for the value, the same form getValue parses
        // back with asLocation.
        preferences.edit().putString(name, LocationExtKt.asString(value)).apply();
    }
}
