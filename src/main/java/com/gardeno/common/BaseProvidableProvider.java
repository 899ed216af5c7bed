/*
 * Keeps one providable per string key and hands it back on later lookups, building a new one
 * through the injected Factory when the key is absent or its stored model class does not fit the
 * requested class. Both get overloads end in the keyed form: the class-only form turns the class
 * into a default key first. Entries are never removed, only replaced under the same key, so the
 * map grows by one entry per distinct key.
 */
package com.gardeno.common;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseProvidableProvider<T, P extends Providable<? extends T>> implements ProvidableProvider<T, P> {

    private final Factory<T, P> factory;
    /**
     * Backing cache from key to providable; a LinkedHashMap also keeps keys in the order they were
     * first inserted.
     */
    private final Map<String, P> map;

    public BaseProvidableProvider(Factory<T, P> factory) {
        Intrinsics.checkParameterIsNotNull(factory, "factory");
        this.factory = factory;
        this.map = new LinkedHashMap<>();
    }

    @Override
    public <M extends T> P get(final Class<M> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        String modelClassName = modelClass.toString();
        Intrinsics.checkExpressionValueIsNotNull(modelClassName, "modelClass.toString()");
        // Builds the key from DEFAULT_KEY, a colon and Class.toString(), which gives "class " plus
        // the class name, so each distinct class gets its own default slot.
        return get(ProvidableProvider.DEFAULT_KEY + ":" + modelClassName, modelClass);
    }

    @Override
    public <M extends T> P get (final String key, final Class<M> modelClass) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        P providable = map.get(key);

        if (providable != null) {
            Log.d("BaseProvidableProvider", "modelClass = " + modelClass + ", providable.modelClass = " + providable.getModelClass());

            // Reuse happens when the stored model class is the requested class or a subtype of it:
            // asking for a supertype returns a cached subtype entry, while asking for a subtype
            // when a supertype entry is stored falls through and replaces it.
            if (modelClass.isAssignableFrom(providable.getModelClass())) {
                return providable;
            } else {
                Log.d("BaseProvidableProvider", "Providable not null but " + modelClass + " is not assignable from " + providable.getModelClass());
            }
        }

        // Missing or incompatible entry: create a new one and replace it under the same key
        P created = factory.create(modelClass);
        // Overwrites any incompatible entry, so a later lookup for the old class under this key
        // will create again.
        map.put(key, created);

        return created;
    }
}
