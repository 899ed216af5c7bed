/*
 * Contract for fetching providables by key and model class, with a nested Factory that builds new
 * ones and DEFAULT_KEY as the prefix used for lookups that pass only a class.
 */
package com.gardeno.common;

public interface ProvidableProvider<T, P extends Providable<? extends T>> {

    final class Companion {
        public static final String DEFAULT_KEY = "com.gardeno.synchronization.ProvidableProvider.DefaultKey";
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }

    interface Factory<T, P extends Providable<? extends T>> {
        <M extends T> P create(Class<M> modelClass);
    }

    String DEFAULT_KEY = Companion.DEFAULT_KEY;

    <M extends T> P get(Class<M> modelClass);

    <M extends T> P get(String key, Class<M> modelClass);
}
