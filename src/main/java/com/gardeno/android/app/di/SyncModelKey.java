/*
 * Annotation whose Class value, a SyncModel subtype, keys a Dagger map entry. It is kept at
 * runtime and placed on methods.
 */
package com.gardeno.android.app.di;

import com.gardeno.synchronization.SyncModel;

import dagger.MapKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MapKey
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SyncModelKey {
    Class<? extends SyncModel> value();
}
